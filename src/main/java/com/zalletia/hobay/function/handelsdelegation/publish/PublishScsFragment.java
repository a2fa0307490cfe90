/*
 * Shows the page that follows a submitted barter group. It reuses the review-failure layout with a
 * waiting icon, a title and a message, and gives its re-apply button a new label. The barter id
 * comes in through the arguments set by start. The button opens that group's details and closes
 * the screen, or only closes it when the id is -1 or missing.
 */
package com.zalletia.hobay.function.handelsdelegation.publish;

import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalletia.hobay.R;
import com.zalletia.hobay.base.view.BaseActivity;
import com.zalletia.hobay.base.view.BaseFragment;
import com.zalletia.hobay.function.handelsdelegation.info.DealDetailActivity;
import com.zalletia.hobay.utils.RapidClickGuard;

public class PublishScsFragment extends BaseFragment {

    @BindView(R.id.iv_status)
    ImageView mIvStatus;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_fail_reason)
    TextView mTvFailReason;
    @BindView(R.id.btn_re_apply)
    Button mBtnReApply;

    /**
     * Called from PublishBarterFragment.onPublishSuccess; the id is -1 when the presenter got no
     * bean back.
     */
    public static void start(BaseActivity activity, long id) {
        Bundle args = new Bundle();
        args.putLong("args_barter_id", id);
        activity.openFragment(activity.getString(R.string.goods_team), PublishScsFragment.class, args);
    }

    @Override
    public int getLayoutId() {
        return R.layout.frag_review_fail;
    }

    @Override
    public void initView() {
        mIvStatus.setImageResource(R.drawable.ic_wait);
        mTvTitle.setText("请等待审核");
        mTvFailReason.setText("工作人员会在3个工作日内进行审核，请耐心等待");
        mBtnReApply.setText(R.string.finished);
    }

    public void onDataEmpty() {

    }

    @OnClick(R.id.btn_re_apply)
    public void onViewClicked() {
        if (RapidClickGuard.getInstance().isRapidClick()) return;

        // -1 is the default for a missing argument and also the value PublishPresenter passes when
        // publishing returned no bean.
        long barterId = getArguments().getLong("args_barter_id", -1L);
        if (barterId == -1L) {
            super.finishActivity();
            return;
        }
        DealDetailActivity.start(activity, barterId);
        super.finishActivity();
    }
}
