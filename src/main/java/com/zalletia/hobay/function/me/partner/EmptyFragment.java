/*
 * Shows a fixed notice on the empty layout telling a user who already holds agent status that this
 * feature is not yet open; it has no presenter and wires no events.
 */
package com.zalletia.hobay.function.me.partner;

import android.widget.TextView;

import butterknife.BindView;

import com.zalletia.hobay.R;
import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.base.view.BaseFragment;

public class EmptyFragment extends BaseFragment {

    @BindView(R.id.tv_empty_desc)
    TextView mTvEmptyDesc;

    @Override
    public void initData() {
        mTvEmptyDesc.setText("您目前已是代理商身份,该功能暂未开放,\n敬请期待...");
    }

    @Override
    public void initEvents() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.empty;
    }

    @Override
    public BasePresenter createPresenter() {
        // No presenter is created, since the screen only shows static text.
        return null;
    }
}
