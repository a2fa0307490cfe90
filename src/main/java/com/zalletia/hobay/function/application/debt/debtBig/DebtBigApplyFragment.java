/*
 * Shows the intro screen of the flow and forwards a tap on its apply button to whatever listener
 * the host set. When no listener is set, the tap does nothing.
 */
package com.zalletia.hobay.function.application.debt.debtBig;

import android.view.View;

import butterknife.OnClick;

import com.zalletia.hobay.R;
import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.base.view.BaseFragment;

public class DebtBigApplyFragment extends BaseFragment {

    private View.OnClickListener clickListener;

    public void setClickListener(View.OnClickListener listener) {
        this.clickListener = listener;
    }

    @Override
    public BasePresenter createPresenter() {
        // The intro has no presenter of its own.
        return null;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initEvents() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.frag_debt_big_apply;
    }

    @OnClick(R.id.btn_immediately_apply)
    public void onViewClicked(View view) {
        if (clickListener != null) {
            clickListener.onClick(view);
        }
    }
}
