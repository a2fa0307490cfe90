/*
 * Shows a fixed success screen from the frag_debt_setting_success layout, with a bound title,
 * description and complete button. It has no presenter and loads nothing, so initView and loadData
 * leave the layout as inflated. A tap on the complete button only passes through the shared
 * rapid-click guard.
 */
package com.zalletia.hobay.function.application.debt.debtSmall;

import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalletia.hobay.R;
import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.base.view.BaseFragment;
import com.zalletia.hobay.utils.RapidClickGuard;

public class DebtSuccessFragment extends BaseFragment {


    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_des)
    TextView mTvDes;
    @BindView(R.id.btn_complete)
    Button mBtnComplete;


    @Override
    public void initView() {

    }

    @Override
    public void loadData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.frag_debt_setting_success;
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @OnClick(R.id.btn_complete)
    public void onViewClicked() {
        if (RapidClickGuard.getInstance().isRapidClick()) return;
    }
}
