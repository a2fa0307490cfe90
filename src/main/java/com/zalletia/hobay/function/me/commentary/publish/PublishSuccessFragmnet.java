/*
 * Shows the page that follows a published review by retitling the shared success layout and its
 * button. Tapping the button opens the user's review list and closes this page, and
 * RapidClickGuard drops repeated taps.
 */
package com.zalletia.hobay.function.me.commentary.publish;

import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalletia.hobay.R;
import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.base.view.BaseFragment;
import com.zalletia.hobay.function.me.commentary.CommentaryListFragment;
import com.zalletia.hobay.utils.RapidClickGuard;

public class PublishSuccessFragmnet extends BaseFragment {

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.btn_complete)
    Button mBtnComplete;
    @Override
    public void initView() {
        mTvTitle.setText("评价成功");
        mBtnComplete.setText("查看我的评价");
    }

    @Override
    public int getLayoutId() {
        return R.layout.frag_account_success;
    }

    @Override
    public void initData() {

    }

    @Override
    public BasePresenter createPresenter() {
        // This page loads nothing, so it has no presenter.
        return null;
    }

    @OnClick(R.id.btn_complete)
    public void onViewClicked() {
        // A tap that comes too soon after the last one is dropped, so the list is not opened
        // twice. The list is opened first, then this page closes.
        if (RapidClickGuard.getInstance().isRapidClick())return;
        openFragment(super.getString(R.string.my_commentary), CommentaryListFragment.class);
        super.finishActivity();
    }
}
