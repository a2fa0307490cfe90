/*
 * Shows the layout frag_debt_setting_success, whose done button starts HomeActivity. The fragment
 * creates no presenter and does no work during view setup or when loading finishes.
 */
package com.zalletia.hobay.function.application.debt.debtBig;

import android.content.Intent;
import android.view.View;

import butterknife.OnClick;

import com.zalletia.hobay.R;
import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.base.view.BaseFragment;
import com.zalletia.hobay.function.main.HomeActivity;

public class DebtCompleteFragment extends BaseFragment {
    private View.OnClickListener clickListener;

    public DebtCompleteFragment() {

    }


    @Override
    public int getLayoutId() {
        return R.layout.frag_debt_setting_success;
    }

    @Override
    public void initViews() {

    }

    @Override
    public void onLoadFinished() {

    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    public void setOnCompleteClickListener(View.OnClickListener listener) {
        this.clickListener = listener;
    }

    /**
     * DebtCompleteFragment_ViewBinding wraps this handler in a debouncing listener.
     */
    @OnClick(R.id.btn_done)
    public void onViewClicked() {
        navigateHome();
    }

    /**
     * Uses a plain Intent with no flags, so HomeActivity starts on top of the current task.
     */
    private void navigateHome() {
        Intent intent = new Intent(getContext(), HomeActivity.class);
        startActivity(intent);
    }
}
