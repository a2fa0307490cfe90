/*
 * Shows the user's asset summary: a ring chart of coupon, available and cash amounts, the
 * formatted totals, and three two-tone credit lines. On each onStart the presenter built in
 * createPresenter loads assets and calls back onAssetsLoaded, which stores them and redraws every
 * view through bindAssets. Taps on the amounts go through onViewClicked to the detail screen for
 * each asset kind, and the host's right menu action opens the bill web page.
 */
package com.zalletia.hobay.function.me.assets;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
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
import com.zalletia.hobay.function.me.assets.bill.BillWebLauncher;
import com.zalletia.hobay.function.me.assets.supermarket.MarketAssetsFragKT;
import com.zalletia.hobay.function.me.assets.cash.CashFragment;
import com.zalletia.hobay.function.me.assets.serviceCharge.ServiceChargeContract;
import com.zalletia.hobay.function.me.assets.serviceCharge.ServiceChargeFragment;
import com.zalletia.hobay.function.me.assets.serviceCharge.ServiceChargePresenter;
import com.zalletia.hobay.function.webview.WebUrls;
import com.zalletia.hobay.function.webview.WebViewActKT;
import com.zalletia.hobay.utils.DisplayUtils;
import com.zalletia.hobay.utils.RapidClickGuard;
import com.zalletia.hobay.utils.TextFormatUtils;
import com.zalletia.hobay.view.StatisticsCircleView;

public class AssetsFragment extends BaseFragment implements CommonActivity.OnMenuRightClickListener, ServiceChargeContract.View2 {
    private ServiceChargePresenter presenter;
    /**
     * Last assets delivered by the presenter; null until the first onAssetsLoaded, so bindAssets
     * must not run before then.
     */
    private MyAssets assets;

    @BindView(R.id.tv_total_money)
    TextView mTvTotalMoney;
    @BindView(R.id.tv_question)
    ImageView mTvQuestion;
    @BindView(R.id.circle)
    StatisticsCircleView mCircle;
    @BindView(R.id.cbp)
    TextView mTvCbp;
    @BindView(R.id.cbp_card)
    TextView mTvCbpCard;
    @BindView(R.id.tv_cash)
    TextView mTvCash;
    @BindView(R.id.tv_cbp_first)
    TextView mTvCbpFirst;
    @BindView(R.id.tv_cbp_second)
    TextView mTvCbpSecond;
    @BindView(R.id.tv_cbp_third)
    TextView mTvCbpThird;
    @BindView(R.id.tv_service_money)
    TextView mTvServiceMoney;

    public static void start(BaseActivity activity) {
        AssetsLauncher.start(activity);
    }

    @Override
    public int getLayoutId() {
        return R.layout.frag_assets;
    }

    @Override
    public BasePresenter createPresenter() {
        // Kept in a field as well as returned, because onStart calls loadAssets on it directly.
        presenter = new ServiceChargePresenter();
        presenter.attachView(this);
        return presenter;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Reloads on every start, not only once, so the figures refresh when the user comes back
        // from a detail screen.
        presenter.loadAssets();
    }

    @Override
    public void initViews() {
    }

    @Override
    public int getTitleBarHeight() {
        return 0;
    }

    /**
     * Writes every figure from assets, which must be non-null. The chart colours are passed in the
     * same order as the three numbers given to setNumber: coupon, available, cash.
     */
    private void bindAssets() {
        mTvTotalMoney.setText(TextFormatUtils.formatAmount(assets.totalAssets));
        mCircle.setColor(getColor(R.color.hobay_red), getColor(R.color.family_buy_yellow), getColor(R.color.clickable_link_blue));
        mCircle.setNumber(assets.coupon, assets.cbpAvailable, assets.cash);
        mTvCbp.setText(TextFormatUtils.formatAmount(assets.getCbpAvailable()));
        mTvCbpCard.setText(TextFormatUtils.formatAmount(assets.coupon));
        mTvCash.setText(TextFormatUtils.formatAmount(assets.cash));
        // Each credit line starts with the formatted amount, so its length tells buildSpan where
        // the large coloured part ends; the string resource must put the amount first for the
        // split to land right.
        String format = TextFormatUtils.formatAmount(assets.totalCredit);
        SpannableString span1 = buildSpan(format.length(), super.getString(R.string.cbp_credits_assets, format),
                ContextCompat.getColor(activity, R.color.clickable_link_blue));
        mTvCbpFirst.setText(span1);
        String format2 = TextFormatUtils.formatAmount(assets.getCbpAvailable());
        SpannableString span2 = buildSpan(format2.length(), super.getString(R.string.cbp_available, format2),
                ContextCompat.getColor(activity, R.color.family_buy_yellow));
        mTvCbpSecond.setText(span2);
        double cbpIncome = assets.cbpIncome;
        // The magnitude is formatted and the sign is carried by the choice of string and colour:
        // an income of -50 formats 50 into cbp_negative_income in red, while 50 or 0 uses
        // cbp_income in the regular text colour.
        format = TextFormatUtils.formatAmount(Math.abs(cbpIncome));
        if (cbpIncome < 0) {
            SpannableString span3 = buildSpan(format.length(), super.getString(R.string.cbp_negative_income, format),
                    ContextCompat.getColor(activity, R.color.hobay_red));
            mTvCbpThird.setText(span3);
        } else {
            SpannableString span3 = buildSpan(format.length(), super.getString(R.string.cbp_income, format),
                    ContextCompat.getColor(activity, R.color.register_et_textcolror));
            mTvCbpThird.setText(span3);
        }
        mTvServiceMoney.setText(TextFormatUtils.formatAmount(assets.commission));
    }

    /**
     * Splits text at length: characters 0 to length-1 get 16sp and the given colour, the rest 12sp
     * gray. For a six-character amount in a twenty-character line, indices 0-5 are large and
     * coloured and 6-19 small. length must not exceed text.length() or setSpan throws.
     */
    private SpannableString buildSpan(int length, String text, @ColorInt int color) {
        SpannableString span = new SpannableString(text);
        span.setSpan(new AbsoluteSizeSpan((int) DisplayUtils.spToPx(16)), 0, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        span.setSpan(new ForegroundColorSpan(color), 0, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        span.setSpan(new AbsoluteSizeSpan((int) DisplayUtils.spToPx(12)), length, text.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        span.setSpan(new ForegroundColorSpan(ContextCompat.getColor(activity, R.color.login_gray)), length, text.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return span;
    }

    private int getColor(@ColorRes int color) {
        return ContextCompat.getColor(activity, color);
    }

    @Override
    public String getTitle() {
        return App.getInstance().getString(R.string.bill);
    }

    /**
     * Handles the host's right menu tap by opening the bill web page.
     */
    @Override
    public void onClick(View view) {
        BillWebLauncher.open(activity);
    }

    /**
     * Loading happens in onStart, so nothing is needed here.
     */
    @Override
    public void onResumeData() {

    }

    @OnClick({R.id.tv_question, R.id.circle, R.id.cbp, R.id.cbp_card, R.id.tv_cash, R.id.tv_cbp_first, R.id.tv_cbp_second, R.id.tv_cbp_third, R.id.tv_cbp_card, R.id.cbp_surplus, R.id.cash_label, R.id.tv_service_money})
    public void onViewClicked(View view) {
        // Drops taps that RapidClickGuard judges too close to the previous one, on top of the
        // binding's own debouncing, so a quick double tap does not open a screen twice.
        if (RapidClickGuard.getInstance().isRapidClick()) return;
        switch (view.getId()) {
            case R.id.tv_question:
                WebViewActKT.start(super.getActivity2(), WebUrls.HELP_LIST_URL, "");
                break;
            case R.id.tv_service_money:
                ServiceChargeFragment.open(activity);
                break;
            case R.id.circle:
                MarketAssetsFragKT.start(activity);
                break;
            // The amount and its label open the same screen; the cash pair below works the same
            // way.
            case R.id.cbp_card:
            case R.id.tv_cbp_card:
                CBPCardFragment.start(activity);
                break;
            case R.id.tv_cash:
            case R.id.cash_label:
                super.openFragment(super.getString(R.string.cash), CashFragment.class);
                break;
            // The available amount and all three credit lines lead to the same balance detail
            // screen.
            case R.id.cbp:
            case R.id.cbp_surplus:
            case R.id.tv_cbp_first:
            case R.id.tv_cbp_second:
            case R.id.tv_cbp_third:
                CBPSurplusFragment.start(activity);
                break;
        }
    }


    /**
     * Presenter callback; replaces any earlier assets and redraws everything.
     */
    @Override
    public void onAssetsLoaded(MyAssets assets) {
        this.assets = assets;
        bindAssets();
    }

}
