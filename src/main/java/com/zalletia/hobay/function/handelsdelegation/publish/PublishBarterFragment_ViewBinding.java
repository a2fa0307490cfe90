/*
 * Connects PublishBarterFragment to its layout. Each bound field is looked up in the source view
 * and cast to its type, and each clickable view gets a debouncing listener that forwards to
 * onViewClicked. The clickable views are also kept in fields so unbind can detach their listeners.
 * unbind is meant to run once after construction: it nulls the target's view fields and releases
 * every stored view.
 */
package com.zalletia.hobay.function.handelsdelegation.publish;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalletia.hobay.R;
import com.zalletia.hobay.view.CustomEditText;

public class PublishBarterFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared first thing in unbind; a null value marks the bindings as
   * already released.
   */
  private PublishBarterFragment target;

  /**
   * Each stored view is one that got a click listener, and it is held only so unbind can remove
   * that listener.
   */
  private View view2131297097;

  private View view2131296774;

  private View view2131296773;

  private View view2131296776;

  private View view2131296851;

  private View view2131296792;

  private View view2131296570;

  @UiThread
  public PublishBarterFragment_ViewBinding(final PublishBarterFragment target, View source) {
    this.target = target;

    View view;
    // The required lookups fail rather than return null when a view is absent, so a layout missing
    // any of these ids cannot be bound.
    target.mEtBarterName = Utils.findRequiredViewAsType(source, R.id.et_barter_name, "field 'mEtBarterName'", CustomEditText.class);
    target.mEtBarterIntro = Utils.findRequiredViewAsType(source, R.id.et_barter_intro, "field 'mEtBarterIntro'", CustomEditText.class);
    target.mTvWantPlace = Utils.findRequiredViewAsType(source, R.id.tv_want_place, "field 'mTvWantPlace'", TextView.class);
    view = Utils.findRequiredView(source, R.id.et_choose_place, "field 'mEtChoosePlace' and method 'onViewClicked'");
    target.mEtChoosePlace = Utils.castView(view, R.id.et_choose_place, "field 'mEtChoosePlace'", TextView.class);
    view2131296774 = view;
    // Every listener calls the same onViewClicked with the clicked view, and that method switches
    // on the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_choose_owned, "field 'mEtChooseOwned' and method 'onViewClicked'");
    target.mEtChooseOwned = Utils.castView(view, R.id.et_choose_owned, "field 'mEtChooseOwned'", CustomEditText.class);
    view2131296773 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_choose_want, "field 'mEtChooseWant' and method 'onViewClicked'");
    target.mEtChooseWant = Utils.castView(view, R.id.et_choose_want, "field 'mEtChooseWant'", CustomEditText.class);
    view2131296776 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_start_time, "field 'mEtStartTime' and method 'onViewClicked'");
    target.mEtStartTime = Utils.castView(view, R.id.et_start_time, "field 'mEtStartTime'", CustomEditText.class);
    view2131296851 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_end_time, "field 'mEtEndTime' and method 'onViewClicked'");
    target.mEtEndTime = Utils.castView(view, R.id.et_end_time, "field 'mEtEndTime'", CustomEditText.class);
    view2131296792 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_img_bg, "field 'mIvImgBg' and method 'onViewClicked'");
    target.mIvImgBg = Utils.castView(view, R.id.iv_img_bg, "field 'mIvImgBg'", ImageView.class);
    view2131297097 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvAddImage = Utils.findRequiredViewAsType(source, R.id.tv_add_image, "field 'mTvAddImage'", TextView.class);
    // The submit view is bound only for its click and is not stored on the target.
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onViewClicked'");
    view2131296570 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PublishBarterFragment target = this.target;
    // A second call throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtBarterName = null;
    target.mEtBarterIntro = null;
    target.mTvWantPlace = null;
    target.mEtChoosePlace = null;
    target.mEtChooseOwned = null;
    target.mEtChooseWant = null;
    target.mEtStartTime = null;
    target.mEtEndTime = null;
    target.mIvImgBg = null;
    target.mTvAddImage = null;

    // Removing each listener drops that view's reference back to the fragment before the stored
    // view is released.
    view2131296774.setOnClickListener(null);
    view2131296774 = null;
    view2131296773.setOnClickListener(null);
    view2131296773 = null;
    view2131296776.setOnClickListener(null);
    view2131296776 = null;
    view2131296851.setOnClickListener(null);
    view2131296851 = null;
    view2131296792.setOnClickListener(null);
    view2131296792 = null;
    view2131297097.setOnClickListener(null);
    view2131297097 = null;
    view2131296570.setOnClickListener(null);
    view2131296570 = null;
  }
}
