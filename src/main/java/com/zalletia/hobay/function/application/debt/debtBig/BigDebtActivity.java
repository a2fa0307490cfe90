/*
 * Runs a four-step application flow inside one container: an intro screen, then an info form, a
 * debtee form and a property form. Each form is added on top of the previous step and recorded in
 * the back stack. Every step fragment reports its button clicks through a listener, and
 * handleClick picks the next step by the clicked view's id. On the last button the activity reads
 * the data collected by the three form fragments, and the presenter builds and saves it. The
 * presenter's call to showSuccess then swaps the container for the success panel, and from then on
 * the back arrow closes the screen instead of popping a step.
 */
package com.zalletia.hobay.function.application.debt.debtBig;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalletia.hobay.R;
import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.base.view.BaseActivity;
import com.zalletia.hobay.base.view.BaseFragment;
import com.zalletia.hobay.data.request.dabt.DebtBigInfo;
import com.zalletia.hobay.utils.RapidClickGuard;

public class BigDebtActivity extends BaseActivity implements DebtBigInfoContract.View2 {
    @BindView(R.id.head)
    View head;
    @BindView(R.id.tv_center)
    TextView mTvCenter;
    /**
     * Created in createPresenter and used both to build the submitted data and to save it.
     */
    private DebtBigInfoPresenter presenter;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_des)
    TextView tvDes;
    @BindView(R.id.fl_container)
    FrameLayout mFlContainer;
    @BindView(R.id.include_success)
    View mViewSuccess;

    /**
     * Each step is kept in a field so a later step can hide it and the final step can read the
     * values it collected.
     */
    private DebtBigApplyFragment applyFragment;
    private DebtBigApplyInfoFragment applyInfoFragment;
    private DebtBigApplyInfoAddFragment applyInfoAddFragment;
    private DebtBigApplyInfoAddMoneyFragment applyInfoAddMoneyFragment;

    public void onResume2() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_small_debt;
    }

    @Override
    public void initData() {
        head.setBackgroundColor(ContextCompat.getColor(getBaseContext(), R.color.colorPrimary));
        mTvCenter.setText(getString(R.string.debt_big_debt));
        // The success panel's texts are set up front, while the panel itself stays hidden until
        // showSuccess runs.
        tvTitle.setText(getString(R.string.debt_submit_success));
        tvDes.setText(getString(R.string.debt_submit_success_desc));
        applyFragment = new DebtBigApplyFragment();
        applyFragment.setClickListener(this::onApplyFragmentClick);
        // The intro uses replace and is not added to the back stack, so it is the base screen that
        // back returns to from the first form.
        showCbpResult(applyFragment);
    }

    private void onApplyFragmentClick(View view) {
        handleClick(view);
    }

    private void showCbpResult(BaseFragment fragment) {
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_container, fragment).commit();
    }

    @Override
    public void initEvents() {
    }

    @Override
    public BasePresenter createPresenter() {
        presenter = new DebtBigInfoPresenter();
        presenter.attachView(this);
        return presenter;
    }

    /**
     * Adds the new step over the container and records it on the back stack under its class's
     * simple name, so onBackPressed undoes the whole transaction and shows the hidden previous
     * step again. from may be null when nothing needs hiding.
     */
    private void addFragment(BaseFragment from, BaseFragment to){
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.add(R.id.fl_container, to).addToBackStack(to.getClass().getSimpleName());
        if (from != null) {
            ft.hide(from);
        }
        ft.show(to).commit();
    }

    private void showApplyInfoFragment() {
        applyInfoFragment = new DebtBigApplyInfoFragment();
        applyInfoFragment.setOnNextClickListener(this::onApplyInfoFragmentClick);
        addFragment(null, applyInfoFragment);
    }

    private void onApplyInfoFragmentClick(View view) {
        handleClick(view);
    }

    private void showApplyInfoAddFragment() {
        applyInfoAddFragment = new DebtBigApplyInfoAddFragment();
        applyInfoAddFragment.setNextListener(this::onApplyInfoAddFragmentClick);
        addFragment(applyInfoFragment, applyInfoAddFragment);
    }

    private void onApplyInfoAddFragmentClick(View view) {
        handleClick(view);
    }

    private void showApplyInfoAddMoneyFragment() {
        applyInfoAddMoneyFragment = new DebtBigApplyInfoAddMoneyFragment();
        applyInfoAddMoneyFragment.setNextListener(this::onApplyInfoAddMoneyFragmentClick);
        addFragment(applyInfoAddFragment, applyInfoAddMoneyFragment);
    }

    private void onApplyInfoAddMoneyFragmentClick(View view) {
        handleClick(view);
    }

    /**
     * All step buttons reach this one switch. Each case creates the next step, so by the final
     * case the three form fragments have already been created by the steps before it.
     */
    private void handleClick(View view) {
        switch (view.getId()) {
            case R.id.btn_immediately_apply:
                showApplyInfoFragment();
                break;
            case R.id.btn_debt_info_next:
                showApplyInfoAddFragment();
                break;
            case R.id.btn_debt_info_add_next:
                showApplyInfoAddMoneyFragment();
                break;
            case R.id.btn_debt_info_add_money_next:
                // Takes the name and phone fields from the info step and the lists held by the
                // presenters of the two later steps.
                DebtBigInfo bigInfo = presenter.buildDebtBigInfo(
                        applyInfoFragment.applyName,
                        applyInfoFragment.applyPhoneNumber,
                        applyInfoAddFragment.getDebteeList(),
                        applyInfoAddMoneyFragment.getPropertyList());
                submitDebt(bigInfo);
                break;

            default:
                break;
        }
    }
    
    private void submitDebt(DebtBigInfo bigInfo) {
        presenter.saveDebtBigInfo(bigInfo);
    }

    @OnClick({R.id.iv_back, R.id.btn_close})
    public void onViewClicked(View view) {
        // Drops a tap that the guard reports as following too quickly on the previous one.
        if(RapidClickGuard.getInstance().isRapidClick()){
            return;
        }
        switch (view.getId()) {
            case R.id.iv_back:
                // Once the success panel is showing, back finishes the activity instead of popping
                // back into forms that were already submitted.
                if(mViewSuccess.getVisibility()==View.VISIBLE){
                    finish();
                }else{
                    onBackPressed();
                }
                break;
            case R.id.btn_close:
                finish();
                break;
        }
    }

    /**
     * Called after saving. Hiding the container and showing the panel is also what makes iv_back
     * switch to finishing the activity.
     */
    @Override
    public void showSuccess() {
        mFlContainer.setVisibility(View.GONE);
        mViewSuccess.setVisibility(View.VISIBLE);
    }
}
