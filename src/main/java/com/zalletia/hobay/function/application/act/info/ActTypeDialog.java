/*
 * Bottom sheet that lists promotion options in a RecyclerView and reports the chosen one through
 * SelectListener. Callers chain setPromotionOptions and setSelectListener before show(), because
 * onCreate builds the adapter from whatever list is held at that moment. Confirm reads the
 * adapter's selected position and refuses when nothing is selected. Otherwise it passes the
 * matching option to the listener and closes the dialog.
 */
package com.zalletia.hobay.function.application.act.info;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalletia.hobay.R;
import com.zalletia.hobay.data.response.act.ActInfoResponse;
import com.zalletia.hobay.general.DIYItemDecoration;
import com.zalletia.hobay.utils.ToastUtils;
import com.zalletia.hobay.utils.DisplayUtils;
import com.zalletia.hobay.utils.RapidClickGuard;

import java.util.List;

public class ActTypeDialog extends Dialog {
  @BindView(R.id.rv_select_city)
  RecyclerView mRvSelectCity;
  private SelectListener selectListener;
  private DialogActTypeAdapter adapter;
  /**
   * Shared by the adapter and the confirm step, so the selected position indexes this same list.
   */
  private List<ActInfoResponse.PromotionOptionsBean> promotionOptions;

  public ActTypeDialog(@NonNull Context context) {
    super(context, R.style.ShareStyle);

  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    Window window = getWindow();
    if (window != null) {
      window.getDecorView().setPadding(0, 0, 0, 0);
      WindowManager.LayoutParams lp = window.getAttributes();
      lp.width = WindowManager.LayoutParams.MATCH_PARENT;
      lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
      // Anchors the full-width window to the bottom edge of the screen.
      lp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
      window.setAttributes(lp);
    }
    setContentView(R.layout.dialog_act_type);
    ButterKnife.bind(this);
    setCanceledOnTouchOutside(true);
    setupList();
  }

  private void setupList() {
    adapter = new DialogActTypeAdapter();
    // promotionOptions must already be set here; a setter call made after onCreate does not reach
    // the adapter.
    adapter.setItems(promotionOptions);
    mRvSelectCity.setAdapter(adapter);
    mRvSelectCity.addItemDecoration(new DIYItemDecoration(0) {
      @Override
      protected boolean needTopSpace(int position) {
        // Top space is set to 15dp and applies only to position 0.
        setSpace((int) DisplayUtils.dpToPx(15));
        return position == 0;
      }

      @Override
      protected boolean needBottomSpace(int position) {
        // Every item gets bottom space: the last item gets 15dp and the others 10dp. With three
        // items, positions 0 and 1 get 10dp and position 2 gets 15dp.
        if (position == adapter.getItemCount() - 1) {
          setSpace((int) DisplayUtils.dpToPx(15));
        } else {
          setSpace((int) DisplayUtils.dpToPx(10));
        }
        return true;
      }
    });
  }

  @OnClick(R.id.tv_confirm)
  public void onViewClicked() {
    if(RapidClickGuard.getInstance().isRapidClick()) return;
    int mine = adapter.getSelectedPosition();
    // A position of -1 means no option is selected; a toast is shown and the dialog stays open.
    if (mine == -1) {
      ToastUtils.showToast(R.string.select_free);
      return;
    }
    if (selectListener != null) {
      // The adapter's index matches promotionOptions because the adapter was filled from this
      // list.
      selectListener.next(promotionOptions.get(mine));
    }
    // Closes even when no listener was set.
    cancel();
  }

  public ActTypeDialog setPromotionOptions(List<ActInfoResponse.PromotionOptionsBean> promotionOptions) {
    this.promotionOptions = promotionOptions;
    return this;
  }

  public ActTypeDialog setSelectListener(SelectListener selectListener) {
    this.selectListener = selectListener;
    return this;
  }

  public interface SelectListener {
    void next(ActInfoResponse.PromotionOptionsBean bean);
  }
}
