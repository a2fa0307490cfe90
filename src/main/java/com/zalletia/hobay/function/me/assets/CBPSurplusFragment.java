/*
 * Shows the balance breakdown: credit, income, amount to repay and available amount. On resume it
 * asks the presenter for assets and partner type; onAssetsLoaded fills the texts, reveals the
 * quick-credit entry when there is no credit and no temporary application, and asks for a sales
 * check when the user owes; onPartnerLoaded reveals the partner row. setBalanceClickable can swap
 * the quick-credit tap for a toast.
 */
package com.zalletia.hobay.function.me.assets;

import android.content.Intent;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalletia.hobay.App;
import com.zalletia.hobay.R;
import com.zalletia.hobay.base.CommonActivity;
import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.base.view.BaseActivity;
import com.zalletia.hobay.base.view.BaseFragment;
import com.zalletia.hobay.data.response.me.assets.MyAssets;
import com.zalletia.hobay.data.response.me.partner.PartnerTypeRsp;
import com.zalletia.hobay.function.credit2.quick.QuickCreditMainFrag;
import com.zalletia.hobay.function.credit2.CreditFragKT;
import com.zalletia.hobay.function.me.assets.paydetail.PayDetailActivity;
import com.zalletia.hobay.function.me.assets.serviceCharge.ServiceChargeContract;
import com.zalletia.hobay.function.me.assets.serviceCharge.ServiceChargePresenter;
import com.zalletia.hobay.function.me.partner.PartnerFragment;
import com.zalletia.hobay.utils.DisplayUtils;
import com.zalletia.hobay.utils.TextFormatUtils;
import com.zalletia.hobay.utils.ToastUtils;

public class CBPSurplusFragment extends BaseFragment implements CommonActivity.OnMenuRightClickListener, ServiceChargeContract.View2 {
    /**
     * Created at field initialisation, so createPresenter only attaches this fragment as its view.
     */
    private ServiceChargePresenter presenter = new ServiceChargePresenter();

    @BindView(R.id.tv_charge)
    TextView mTvCharge;
    @BindView(R.id.tv_cbp_second)
    TextView mTvCbpSecond;
    @BindView(R.id.tv_cbp_third)
    TextView mTvCbpThird;
    @BindView(R.id.tv_t)
    TextView mTvT;
    @BindView(R.id.tv_money)
    TextView mTvMoney;
    @BindView(R.id.line)
    View mLine;
    @BindView(R.id.tv_balance)
    TextView mTvBalance;
    @BindView(R.id.ll_h)
    View mLLH;

    public static void start(BaseActivity activity) {
        activity.openFragment(activity.getString(R.string.cbp), CBPSurplusFragment.class);
    }

    @Override
    public int getLayoutId() {
        return R.layout.frag_cbp_surplus;
    }

    @Override
    public BasePresenter createPresenter() {
        presenter.attachView(this);
        return presenter;
    }

    @Override
    public void initViews() {
        mTvT.setTypeface(TextFormatUtils.getIconTypeface());
        mTvT.setText("账户余额（易贝）");
    }

    @Override
    public int getTitleBarHeight() {
        return 0;
    }

    /**
     * The two requests call back onAssetsLoaded and onPartnerLoaded separately, so each callback
     * touches only its own views and neither depends on the other.
     */
    @Override
    public void onResumeData() {
        presenter.loadAssets();
        presenter.loadPartnerType();
    }

    @Override
    public String getTitle() {
        return App.getInstance().getString(R.string._detail);
    }

    /**
     * Logs the analytics event before opening payment detail with entry code 1.
     */
    @Override
    public void onClick(View view) {
        App.logUmengEvent("Barter_Credit-Credit_Yibei-Detail");
        Intent intent = new Intent(activity, PayDetailActivity.class);
        intent.putExtra("PayDetailEnter", 1);
        startActivity(intent);
    }

    /**
     * The first length characters get 16sp and the given colour, the rest 12sp gray, so the amount
     * must open the text and length must not exceed it.
     */
    private SpannableString buildSpan(int length, String text, @ColorInt int color) {
        SpannableString span = new SpannableString(text);
        span.setSpan(new AbsoluteSizeSpan((int) DisplayUtils.spToPx(16)), 0, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        span.setSpan(new ForegroundColorSpan(color), 0, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        span.setSpan(new AbsoluteSizeSpan((int) DisplayUtils.spToPx(12)), length, text.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        span.setSpan(new ForegroundColorSpan(ContextCompat.getColor(activity, R.color.login_gray)), length, text.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return span;
    }

    /**
     * No rapid-click guard here. The tv_money route is replaced once setBalanceClickable(true)
     * sets a new listener on that view.
     */
    @OnClick({R.id.tv_get, R.id.tv_money, R.id.ll_h})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_get:
                App.logUmengEvent("Barter_Credit-Credit_Yibei-Get_Yibei");
                super.openFragment(super.getString(R.string.barter_credit), CreditFragKT.class);
                break;
            case R.id.tv_money:
                QuickCreditMainFrag.start(getActivity2());
                break;
            case R.id.ll_h:
                PartnerFragment.startPartnerPage(0, activity);
                break;
        }
    }


    @Override
    public void onAssetsLoaded(MyAssets assets) {
        // A null result leaves every view as it was.
        if (assets == null) return;
        double cbpIncome = assets.cbpIncome;
        mTvCharge.setText(TextFormatUtils.formatAmount(cbpIncome));

        double totalCredit = assets.totalCredit;
        // The credit is shown as a magnitude: -300 and 300 both display formatAmount(300).
        String format = TextFormatUtils.formatAmount(Math.abs(totalCredit));
        mTvBalance.setText(String.format("信用易贝  %s", format));

        //应还易贝
        String income = assets.getIncome();
        // The amount comes first and the label after a line break, so the income string's length
        // marks where the large coloured part ends.
        SpannableString span1 = buildSpan(income.length(), String.format("%s\n应还易贝", income), ContextCompat.getColor(activity, R.color.FD1340));
        mTvCbpSecond.setText(span1);

        //无信用额度且未申请临时额度时显示
        if (totalCredit == 0 && assets.hasApplyTempCredit == 0) {
            mTvMoney.setVisibility(View.VISIBLE);
            mLine.setVisibility(View.VISIBLE);
        }
        //可用易贝
        String format2 = TextFormatUtils.formatAmount(assets.cbpAvailable);
        SpannableString span2 = buildSpan(format2.length(), String.format("%s\n可用易贝", format2), ContextCompat.getColor(activity, R.color.color_222));
        mTvCbpThird.setText(span2);

        // The sales-restriction check is requested only when isOwe is true.
        if (assets.isOwe()) {
            presenter.checkSalesRestriction();
        }

    }

    @Override
    public void onPartnerLoaded(PartnerTypeRsp rsp) {
        // The partner row appears only for a non-null response whose isNormal is true, and nothing
        // here hides it again.
        if (rsp != null) {
            if (rsp.isNormal()) {
                mLLH.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * A view holds one click listener, so true replaces the bound quick-credit route with the
     * toast; false leaves whatever listener is already set.
     */
    @Override
    public void setBalanceClickable(boolean clickable) {
        if (clickable) {
            mTvMoney.setOnClickListener(v -> showNotApplicable(v));
        }
    }

    /**
     * Static and ignores the view; the toast text is fixed.
     */
    private static void showNotApplicable(View v) {
        ToastUtils.showToast(R.string.sales_are_not_applicable);
    }

}
