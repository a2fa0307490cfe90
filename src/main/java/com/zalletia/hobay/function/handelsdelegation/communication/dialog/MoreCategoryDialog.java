/*
 * Shows a list of categories in a three-column grid inside a dialog that sits at the bottom of the
 * screen and spans its full width. The height wraps the content but is capped at 85% of the screen
 * height. The data comes in through showCategories, which stores the topic id and the list,
 * rebinds the grid if the views exist and then shows the dialog. showOrFetch reuses that stored
 * pair when the id matches. Otherwise it only asks the CommentPresenter to load categories and
 * does not show the dialog itself.
 */
package com.zalletia.hobay.function.handelsdelegation.communication.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.orhanobut.logger.Logger;
import com.zalletia.hobay.R;
import com.zalletia.hobay.data.response.barter.RspBarterCommunication;
import com.zalletia.hobay.function.handelsdelegation.communication.adapter.MoreCategoryAdapter;
import com.zalletia.hobay.function.handelsdelegation.communication.CommentPresenter;
import com.zalletia.hobay.utils.DisplayUtils;
import com.zalletia.hobay.utils.RapidClickGuard;

import java.util.List;

public class MoreCategoryDialog extends Dialog {


    @BindView(R.id.rv_comment)
    RecyclerView mRvComment;
    private MoreCategoryAdapter adapter;
    /**
     * Starts at -1, so the first showOrFetch call with any other id always fetches.
     */
    private long targetId = -1;
    private List<RspBarterCommunication.CategoryBean> categories;
    private ViewTreeObserver.OnGlobalLayoutListener heightCapListener;

    public MoreCategoryDialog(@NonNull Context context) {
        super(context, R.style.CommentStyle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content is added, so this call comes before
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        if (window != null) {
            // Zero decor padding lets the dialog reach both screen edges whatever padding the
            // style gives.
            window.getDecorView().setPadding(0, 0, 0, 0);
            // Final because the layout listener below captures it and changes the same object
            // later.
            final WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
            attributes.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(attributes);
            // 添加全局监听, 高度最多为屏幕高度的85%
            heightCapListener = new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // Adding 0.5 before the int cast rounds to the nearest pixel. For example, a
                    // 2000 px screen gives 2000 * 0.85 + 0.5 = 1700.5, which becomes 1700.
                    final int height = (int) (DisplayUtils.getDisplayMetrics2().heightPixels * 0.85 + 0.5);
                    int measuredHeight = window.getDecorView().getMeasuredHeight();
                    Logger.e("addOnGlobalLayoutListener : " + attributes.height + "--" + measuredHeight + "--" + attributes.width);
                    // The height is only ever lowered to the cap. Content shorter than the cap
                    // keeps WRAP_CONTENT.
                    if (measuredHeight > height) {
                        attributes.height = height;
                        window.setAttributes(attributes);
                    }
                    // The listener is detached after the first pass with a real measured height,
                    // so the cap is checked once per list shown. removeOnGlobalLayoutListener needs API 16, and
                    // on older versions the listener stays and runs on every layout.
                    if (measuredHeight > 0 && Build.VERSION.SDK_INT >= 16) {
                        window.getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                }
            };
            window.getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(heightCapListener);
        }
        // ButterKnife.bind searches the window's views, so it must run after the content view is
        // set. initAdapter needs mRvComment, which that bind fills in.
        super.setContentView(R.layout.dialog_more_category);
        ButterKnife.bind(this);
        super.setCanceledOnTouchOutside(true);
        initAdapter();
    }

    /**
     * The first call creates the adapter with the current list and a 3-column grid. The list may
     * still be null if onCreate runs before showCategories. Later calls only swap the data in the
     * existing adapter.
     */
    private void initAdapter() {
        if (adapter == null) {
            adapter = new MoreCategoryAdapter(categories);
            mRvComment.setAdapter(adapter);
            mRvComment.setLayoutManager(new GridLayoutManager(getContext(), 3));
        } else {
            adapter.setNewData(categories);
        }
    }

    @OnClick(R.id.iv_close)
    public void onViewClicked() {
        if (RapidClickGuard.getInstance().isRapidClick()) { return; }
        dismiss();
    }


    /**
     * Before the first show, onCreate has not run and mRvComment is null. The list is then only
     * stored, and initAdapter picks it up when show() triggers onCreate.
     */
    public void showCategories(long topicId, List<RspBarterCommunication.CategoryBean> categories) {
        this.targetId = topicId;
        this.categories = categories;
        if (mRvComment != null) {
            initAdapter();
            if (heightCapListener != null && Build.VERSION.SDK_INT >= 16) {
                ViewTreeObserver observer = getWindow().getDecorView().getViewTreeObserver();
                observer.removeOnGlobalLayoutListener(heightCapListener);
                observer.addOnGlobalLayoutListener(heightCapListener);
            }
        }
        super.show();
    }

    /**
     * 如果tagId相同并且分类信息不为空, 则直接显示dialog, 否则请求加载该tagId的分类
     *
     * @param tagId
     */
    public void showOrFetch(long tagId, CommentPresenter productLoader) {
        // The dialog is reshown without a request only when both the id matches and a list has
        // already arrived.
        if (targetId == tagId && categories != null) {
            super.show();
        } else {
            productLoader.loadCategories(tagId);
        }
    }
}
