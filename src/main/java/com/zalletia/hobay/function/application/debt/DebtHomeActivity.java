/*
 * Fills the debt home screen's slots from BaseWaveAnimActivity with debt texts, icons and actions.
 * The right button and btnBuy both lead to onOptionClicked, which ignores rapid clicks and
 * dispatches on view id. tvStaffShare opens DebtListFragment, and btnBuy logs an event and opens
 * ChooseDebtFragment with the available amount. The sell button and both wave views are hidden,
 * and the centre circle does nothing.
 */
package com.zalletia.hobay.function.application.debt;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.zalletia.hobay.App;
import com.zalletia.hobay.R;
import com.zalletia.hobay.base.baseWaveAnim.BaseWaveAnimActivity;
import com.zalletia.hobay.function.application.debt.debtInfo.DebtListFragment;
import com.zalletia.hobay.function.application.salaryoffset.company.SalaryOffsetCompanyAct;
import com.zalletia.hobay.utils.RapidClickGuard;

/**
 * 债务中心首页
 */
public class DebtHomeActivity extends BaseWaveAnimActivity {


    @Override
    protected void onCenterCircleClick() {
    }


    @Override
    protected void setupCenterView(TextView tvCenter) {
        tvCenter.setText(getString(R.string.debt));

    }


    @Override
    protected void setupRightView(TextView tvBtnRight) {
        tvBtnRight.setVisibility(View.VISIBLE);
        tvBtnRight.setText(getString(R.string.debts));
        // The click goes through onButtonClicked into onOptionClicked, which acts only on the
        // tvStaffShare and btnBuy ids.
        tvBtnRight.setOnClickListener(
                v -> onButtonClicked(v)
        );
    }


    private void onButtonClicked(View v) {
        onOptionClicked(v);
    }


    @Override
    protected void setupIconViews(TextView tvIcon1, TextView tvIcon2, TextView tvIcon3, TextView tvIcon4) {
        tvIcon1.setText(R.string.debt_text_super_simple);
        tvIcon2.setText(R.string.debt_text_through_debt);
        tvIcon3.setText(R.string.debt_text_you_love_me_willing);
        tvIcon4.setText(R.string.debt_text_legally_legible);
        // Each icon goes in the top slot so it shows above its label, and the 0 arguments leave
        // the other sides empty.
        tvIcon1.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_debt_icon_first, 0, 0);
        tvIcon2.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_debt_icon_second, 0, 0);
        tvIcon3.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_debt_icon_third, 0, 0);
        tvIcon4.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_debt_icon_fourth, 0, 0);
    }


    @Override
    protected void setupStaffShare(TextView tvStaffShare) {
        tvStaffShare.setText(R.string.debt_account);
    }

    @Override
    protected void setupButtons(Button btnBuy, Button btnSell) {
        btnBuy.setText(R.string.give_back_debt);
        btnBuy.setOnClickListener(
                 v -> onOptionClicked(v)
        );
        // Only one action is offered, so the sell button is removed from the layout.
        btnSell.setVisibility(View.GONE);
    }

    @Override
    protected void setupWaveViews(TextView tvWave1, TextView tvWave2) {
        // The texts below are still set even though both views are GONE, so showing them again
        // needs only a visibility change.
        tvWave1.setVisibility(View.GONE);
        tvWave2.setVisibility(View.GONE);
        tvWave1.setText(getString(R.string.debt_small_debt_im_good));
        tvWave2.setText(getString(R.string.debt_big_debt_that_is_me));
    }

    @Override
    public String getBottomTips() {
        return getString(R.string.debt_home_bottom_tips);
    }

    private void onOptionClicked(View v) {
        if (RapidClickGuard.getInstance().isRapidClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.tv_right:
                openFragment(getString(R.string.debts), DebtListFragment.class);
                break;
            case R.id.btn_left:
                App.logUmengEvent("Debt_Free-Debt_Repayment");
                Bundle bundle = new Bundle();

                // cbpAvailable is compared with null, so it is a reference value not declared
                // here. A null is sent as 0, which ChooseDebtFragment then shows as the 100000
                // floor.
                if (cbpAvailable == null) {
                    bundle.putDouble(SalaryOffsetCompanyAct.getAmountKey(), 0);
                } else {
                    bundle.putDouble(SalaryOffsetCompanyAct.getAmountKey(), cbpAvailable);
                }
                openFragment(getString(R.string.debt), ChooseDebtFragment.class, bundle);
                break;
        }
    }

}
