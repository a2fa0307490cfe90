/*
 * Shows a static confirmation page after a recruit is published, filling a title and a description
 * from string resources. Leaving by the Done button and leaving by Back both post event 21 with
 * true on RxBus, so listeners are told either way. The page has no presenter and loads no data; it
 * holds only text and one button.
 */
package com.zalletia.hobay.function.application.associationManager.recruitMember.addRecruit;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalletia.hobay.R;
import com.zalletia.hobay.bus.RxBus;
import com.zalletia.hobay.base.CommonActivity.BackPressListener;
import com.zalletia.hobay.base.CommonActivity.OnMenuRightClickListener;
import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.base.view.BaseFragment;
import com.zalletia.hobay.utils.RapidClickGuard;

public class AddRecruitSuccessFragment extends BaseFragment implements BackPressListener, OnMenuRightClickListener {

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_des)
    TextView mTvDes;

    @Override
    public int getLayoutId() {
        return R.layout.frag_debt_setting_success;
    }

    public void onViewPrepared(View view) {

    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    public int getContentTopMargin() {
        return 0;
    }

    @Override
    public void onRefresh() {

    }

    public String getPageTitle() {
        return null;
    }

    @Override
    public void initViews() {
        mTvTitle.setText(R.string.publish_success);
        mTvDes.setText(R.string.recruit_member_publish_success);
    }

    @OnClick({R.id.btn_done})
    public void onViewClicked(View view) {
        // A tap the guard reports as rapid is dropped, so the event is not posted twice and
        // finishActivity is not repeated.
        if (RapidClickGuard.getInstance().isRapidClick()) {
            return;
        }

        if(view.getId() == R.id.btn_done) {
            // The event is posted before the activity is finished, so it goes out while this page
            // still exists.
            RxBus.getInstance().post(21, true);
            finishActivity();
        }
    }

    @Override
    public boolean onBackPressed() {
        // Posts the same event as Done, so going back is reported the same way as finishing; the
        // false result is handed back to the host activity.
        RxBus.getInstance().post(21, true);
        return false;
    }

    public void hideRowLabel(TextView label) {
        // Hides the label and also any view with id divider inside the label's parent, so a hidden
        // row leaves no stray line. If the parent is not a ViewGroup or has no divider, only the
        // label is hidden.
        label.setVisibility(View.GONE);
        ViewParent parent = label.getParent();
        if (parent instanceof ViewGroup) {
            ViewGroup wrapper = (ViewGroup) parent;
            View dividerView = wrapper.findViewById(R.id.divider);
            if (dividerView != null) {
                dividerView.setVisibility(View.GONE);
            }
        }
    }


}
