/*
 * Shows the user's service charge balance and the recharge bonus tiers, and leads on to the
 * recharge and payment detail screens. initData asks the presenter for the tiers and the assets,
 * and the presenter answers through showChargeOffers and showAssets, which fill the bound views.
 * The recharge button opens RechargeFrag and the right-hand menu title opens PayDetailActivity. An
 * OK result returned to this fragment closes the host activity.
 */
package com.zalletia.hobay.function.me.assets.serviceCharge;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import com.zalletia.hobay.data.response.me.assets.ServiceChargeRatioResp;
import com.zalletia.hobay.function.me.assets.paydetail.PayDetailActivity;
import com.zalletia.hobay.function.me.assets.serviceCharge.recharge.RechargeFragKT;
import com.zalletia.hobay.utils.DisplayUtils;
import com.zalletia.hobay.utils.RapidClickGuard;
import com.zalletia.hobay.utils.TextFormatUtils;

import java.util.List;
import java.util.Locale;

public class ServiceChargeFragment extends BaseFragment implements CommonActivity.OnMenuRightClickListener, ServiceChargeContract.View2 {

    @BindView(R.id.tv_service_charge)
    TextView mTvServiceCharge;

    @BindView(R.id.ll_service_charge_offer)
    LinearLayout mLlServiceChargeOffer;
    /**
     * Set only in createPresenter, which also hands the same instance to the base class, so
     * initData relies on createPresenter having run first.
     */
    private ServiceChargePresenter mPresenter;

    public static void open(BaseActivity activity) {
        activity.openFragment(activity.getString(R.string.service_charge), ServiceChargeFragment.class);
    }

    @Override
    public BasePresenter createPresenter() {
        mPresenter = new ServiceChargePresenter();
        mPresenter.attachView(this);
        return mPresenter;
    }

    @Override
    public void initData() {
        mPresenter.loadChargeRatios();
        mPresenter.loadAssets();

    }

    @OnClick(R.id.btn_recharge)
    public void onViewClicked() {
        if (RapidClickGuard.getInstance().isRapidClick()) {
            return;
        }
        RechargeFragKT.start(activity);
    }

    @Override
    public void showChargeOffers(List<ServiceChargeRatioResp> offers) {
        // Stays true unless at least one tier has a non-zero bonus, so a null list or one whose
        // bonuses are all zero hides the container.
        boolean empty = true;
        if (offers != null) {
            // One params object with a 6dp top margin is reused for every row added below.
            ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.topMargin = (int) DisplayUtils.dpToPx(6);
            for (ServiceChargeRatioResp o : offers) {
                // Tiers with no bonus are skipped and produce no row.
                if (o.give == 0d) {
                    continue;
                } else {
                    empty = false;
                }
                TextView tv = new TextView(activity);
                tv.setTextSize(12f);
                tv.setTextColor(ContextCompat.getColor(activity, R.color.login_gray));
                // A tier with a max shows a min-max range, and one without shows an open upper
                // bound. Both end with give times 100 and a percent sign, so min 100, max 500 and
                // give 0.05 read as a 100.00-500.00 recharge with a bonus of 5 percent, as
                // formatted by TextFormatUtils.
                if (o.max != null) {
                    tv.setText(String.format(Locale.CHINA, "充值 %.2f-%.2f 赠送%s", o.min, o.max, TextFormatUtils.multiplyFormatted(o.give, 100.0)) + "%");
                } else
                    tv.setText(String.format(Locale.CHINA, "充值 %.2f以上 赠送%s", o.min, TextFormatUtils.multiplyFormatted(o.give, 100.0) +"%"));
                tv.setLayoutParams(lp);
                mLlServiceChargeOffer.addView(tv);
            }
        }
        mLlServiceChargeOffer.setVisibility(empty ? View.GONE : View.VISIBLE);
    }

    @Override
    public void showAssets(MyAssets data) {
        mTvServiceCharge.setText(TextFormatUtils.formatAmount(data.commission));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code is not checked, so any OK result delivered to this fragment ends the
        // host activity.
        if (resultCode == Activity.RESULT_OK) {
            super.finishActivity();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.frag_service_charge;
    }

    @Override
    public int getMenuId() {
        return 0;
    }

    @Override
    public void onRetry() {

    }

    @Override
    public String getRightTitle() {
        return App.getInstance().getString(R.string._detail);
    }

    @Override
    public void onDetailClick(View view) {
        Intent intent = new Intent(activity, PayDetailActivity.class);
        intent.putExtra("PayDetailEnter", 3);
        startActivity(intent);
    }
}
