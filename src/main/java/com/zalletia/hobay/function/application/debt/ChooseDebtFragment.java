/*
 * Lets the user pick between the small-debt and big-debt flows. initData reads an amount from the
 * arguments and builds two styled two-line labels; the big-debt label embeds that amount, floored
 * at 100000, in red. Clicks pass through RapidClickGuard and open BigDebtActivity directly, or
 * SmallDebtActivity for a result. A result code of 102 from SmallDebtActivity opens
 * DebtHomeActivity.
 */
package com.zalletia.hobay.function.application.debt;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalletia.hobay.R;
import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.base.view.BaseFragment;
import com.zalletia.hobay.function.application.debt.debtBig.BigDebtActivity;
import com.zalletia.hobay.function.application.debt.debtSmall.SmallDebtActivity;
import com.zalletia.hobay.function.application.salaryoffset.company.SalaryOffsetCompanyAct;
import com.zalletia.hobay.utils.RapidClickGuard;
import com.zalletia.hobay.utils.SpannableUtils;

import java.text.DecimalFormat;

public class ChooseDebtFragment extends BaseFragment {

    /**
     * onActivityResult matches this code to recognise the result coming back from
     * SmallDebtActivity.
     */
    private static final int REQUEST_SMALL_DEBT = 101;

    @BindView(R.id.tv_debt_small) TextView mTvDebtSmall;

    @BindView(R.id.tv_debt_big) TextView mTvDebtBig;

    /**
     * Read from the arguments under SalaryOffsetCompanyAct.getAmountKey(). DebtHomeActivity puts 0
     * there when cbpAvailable is null.
     */
    private double debtAmount;

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.frag_choose_debt;
    }

    @Override
    public void initData() {
        Bundle bundle = getArguments();

        debtAmount = bundle.getDouble(SalaryOffsetCompanyAct.getAmountKey());

        String debtSmall = getString(R.string.debt_small_debt);
        String text = debtSmall + "\n" + getString(R.string.debt_small_debt_im_good);
        SpannableString debtSmallSpan = new SpannableString(text);
        // Only the first line, the title, gets size 42 and the blue colour. The second line keeps
        // the TextView's own style.
        SpannableUtils.applyAbsoluteSize(debtSmallSpan, 42,
                0, debtSmall.length());
        int colorBlue = ContextCompat.getColor(activity, R.color.register_et_textcolror);
        SpannableUtils.applyForegroundColor(debtSmallSpan, colorBlue,
                0, debtSmall.length());
        mTvDebtSmall.setText(debtSmallSpan);

        String debtBig = getString(R.string.debt_big_debt);
        DecimalFormat decimalFormat = new DecimalFormat(",###.##");
        // Amounts up to 100000 are shown as 100000. With this pattern, 100000 formats as 100,000
        // and 123456.789 as 123,456.79.
        String debtAmountStr = decimalFormat.format(debtAmount > 100000 ? debtAmount : 100000);//format 返回的是字符串
        String str = debtBig + "\n" + "大于 " + debtAmountStr + " 的债务, 请使用大债通";
        SpannableString debtBigSpan = new SpannableString(str);
        SpannableUtils.applyAbsoluteSize(debtBigSpan, 42,
                0, debtBig.length());
        SpannableUtils.applyForegroundColor(debtBigSpan, colorBlue,
                0, debtBig.length());
        // The red span starts after the title, the newline (1 character) and the three characters
        // of the 大于 prefix with its space, and it ends after the amount. For 100,000 it covers
        // seven characters.
        SpannableUtils.applyForegroundColor(debtBigSpan, ContextCompat.getColor(activity, R.color.hobay_red),
                debtBig.length() + 1 + 3,
                debtBig.length() + 1 + 3 + debtAmountStr.length());
        mTvDebtBig.setText(debtBigSpan);
    }

    @Override
    public void initEvents() {

    }

    @OnClick({R.id.tv_debt_small, R.id.tv_debt_big})
    public void onViewClicked(View view) {
        // A tap is ignored whenever RapidClickGuard reports it as a rapid click.
        if (RapidClickGuard.getInstance().isRapidClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_debt_big:
                startActivity(new Intent(activity, BigDebtActivity.class));
                break;
            case R.id.tv_debt_small:
                startActivityForResult(new Intent(activity, SmallDebtActivity.class), REQUEST_SMALL_DEBT);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_SMALL_DEBT && resultCode == 102) {
            Intent intent = new Intent(activity, DebtHomeActivity.class);
            startActivity(intent);
        }
    }

}
