/*
 * Lets the user pick how to pay an order and then runs the payment. The launching intent carries a
 * PayParameterBean: its payType (1, 2 or 3) decides which methods are shown and preselected, and
 * its expireTime drives a once-per-second countdown on the pay button. PayPresenter results come
 * back through showWallet, showChargeResult, showActStart and showCbpResult, and showWallet may
 * preselect cash or a wallet account. The chosen PayMethod is held in payType. doPay asks for a
 * password for CASH and CBP before payByMethod dispatches, while the other two methods go straight
 * to the base class with the trade number.
 */
package com.zalletia.hobay.function.pay;

import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import kotlin.Unit;

import com.zalletia.hobay.R;
import com.zalletia.hobay.base.CommonActivity;
import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.base.view.pay.BasePayActKT;
import com.zalletia.hobay.base.view.pay.PayMethod;
import com.zalletia.hobay.data.response.card.confirmorder.OrderParamsBean;
import com.zalletia.hobay.data.response.wallet.ActStartResp;
import com.zalletia.hobay.data.response.wallet.ChargePay;
import com.zalletia.hobay.data.response.wallet.MyWallet;
import com.zalletia.hobay.function.me.assets.serviceCharge.recharge.RechargeFragKT;
import com.zalletia.hobay.function.shoppingcart.PayOrderSuccessFragment;
import com.zalletia.hobay.general.DIYItemDecoration;
import com.zalletia.hobay.utils.DisplayUtils;
import com.zalletia.hobay.utils.RapidClickGuard;
import com.zalletia.hobay.utils.TextFormatUtils;
import com.zalletia.hobay.utils.ToastUtils;
import com.zalletia.hobay.utils.image.ImageLoader;

import java.util.List;

public class PayOrderActivity extends BasePayActKT implements PayContract.PayView {
    /**
     * The launching intent must carry the PayParameterBean under this key, because initEvents
     * dereferences it directly.
     */
    public static final String EXTRA_BUNDLE_DATA = "bundleData";

    @BindView(R.id.iv_recharge)
    ImageView mIvRecharge;
    @BindView(R.id.tv_recharge)
    TextView mTvRecharge;
    @BindView(R.id.tv_price)
    TextView mTvPrice;
    @BindView(R.id.btn_pay)
    TextView mBtnPay;
    @BindView(R.id.order)
    TextView mOrder;
    /**
     * Bound by a raw id; initData sets its text to the pay-method title.
     */
    @BindView(2131298158)
    TextView mTvCenter;

    @BindView(R.id.tv_alibaba)
    TextView mTvAlibaba;
    @BindView(R.id.tv_wechat)
    TextView mTvWechat;

    /**
     * Null until a method is chosen, and doPay refuses to pay while it is null.
     */
    private PayMethod payType;
    @BindView(R.id.ll_pay_cbp)
    RelativeLayout mLlPayCbp;
    private PayPresenter presenter;
    /**
     * Set by showWallet. While it is null, the cash option is refused and the account dialog
     * retries the load instead of opening.
     */
    private MyWallet wallet;
    /**
     * Remaining milliseconds shown on the pay button. It starts at payParams.expireTime and drops
     * by 1000 each tick.
     */
    private long countdownMillis;
    /**
     * Written at each countdown tick and in onResume, to measure the time since the last of them.
     */
    private long lastTickMillis;
    @BindView(R.id.tv_cbp_service_charge)
    TextView mTvCbpServiceCharge;
    @BindView(R.id.tv_rmb_service_charge)
    TextView mTvRmbServiceCharge;
    @BindView(R.id.tv_gift)
    TextView mTvGift;
    @BindView(R.id.rl_offer)
    RelativeLayout mLlOffer;
    @BindView(R.id.tv_cash_title)
    TextView mTvCashTitle;
    @BindView(R.id.tv_cbp)
    TextView mTvCbp;
    @BindView(R.id.tv_pay_cbp)
    TextView mTvPayCbp;
    private AlertDialog payDialog;
    private SelectPayAccountAdapter accountAdapter;
    /**
     * The wallet account used for CBP payment; payByMethod dispatches on its payMethod.
     */
    private MyWallet.MyKinshipBean selectedKinship;
    private OrderParamsBean orderParams;
    private PayParameterBean payParams;
    @BindView(R.id.tv_cash)
    TextView mTvCash;
    @BindView(R.id.tv_cash_account)
    TextView mTvCashAccount;
    @BindView(R.id.iv_act_start)
    ImageView ivActStart;

    @Override
    public void initData() {
        { //init recharge hint text
            String suffiex = "去充值";
            String originText = "参与服务费充返可以获得更多\n优惠哦，" + suffiex;
            SpannableStringBuilder builder = new SpannableStringBuilder(originText);
            int index = originText.indexOf(suffiex);
            builder.setSpan(new ForegroundColorSpan(super.getResources().getColor(R.color.login_gray)),
                    0, index, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            builder.setSpan(new ForegroundColorSpan(super.getResources().getColor(R.color.color_3A77FB)),
                    index, index + suffiex.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            mTvRecharge.setText(builder);
        }
        mTvCenter.setText(R.string.pay_method);
    }

    @Override
    public void initEvents() {

        // orderParams may be null here, so the amount is only shown when it exists.
        payParams = super.getIntent().getParcelableExtra(EXTRA_BUNDLE_DATA);
        orderParams = payParams.orderParams;
        if (orderParams != null) {
            TextFormatUtils.setIconAmount(orderParams.totalPayAmount, mTvPrice);
        }

        // Activity banner data is requested only when payType is not 1 and useBalance is set.
        if (payParams.payType != 1 && payParams.useBalance) {
            presenter.loadActStart();
        }

        // Loads payment ways for the order number that getOrderNum picks, only when orderParams
        // is set, since getOrderNum needs it.
        if (orderParams != null) {
            presenter.loadOrderPayWays(getOrderNum());
        }

        // payType 1 preselects ALIBABA and hides the wallet row and the recharge hint. payType 2
        // hides every method except the wallet row. payType 3 only preselects ALIBABA.
        switch (payParams.payType) {
            case 1:
                fitSystemWindows();
                mLlPayCbp.setVisibility(View.GONE);
                mTvRecharge.setVisibility(View.GONE);
                mIvRecharge.setVisibility(View.GONE);
                mTvPrice.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
                mOrder.setText("订单金额");
                TextFormatUtils.setIconAmount(orderParams.totalPayAmount, mTvPrice);
                break;
            case 2:
                hideExtraPayMethods();
                break;
            case 3:
                fitSystemWindows();
                break;
        }

        // A negative expireTime skips the countdown entirely, and zero shows the value once and
        // disables the button. For example, 3000 shows 3000, 2000, 1000 and 0 at one-second steps,
        // then disables the pay button.
        countdownMillis = payParams.expireTime;
        if (countdownMillis >= 0) {
            mBtnPay.post(new Runnable() {
                @Override
                public void run() {
                    // The runnable keeps reposting itself, so it stops once the bound button is
                    // gone.
                    if (mBtnPay == null) {
                        return;
                    }
                    mBtnPay.setText(presenter.formatCountdown(countdownMillis));
                    if (countdownMillis <= 0) {
                        mBtnPay.setEnabled(false);
                    } else {
                        countdownMillis -= 1000;
                        lastTickMillis = System.currentTimeMillis();
                        mBtnPay.postDelayed(this, 1000);
                    }
                }
            });
        }
    }

    /**
     * Pulls the wallet row to the top and hides the Alibaba, WeChat and cash entries, so only
     * wallet payment remains.
     */
    private void hideExtraPayMethods() {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mLlPayCbp.getLayoutParams();
        params.topMargin = 0;
        mLlPayCbp.setLayoutParams(params);
        mTvAlibaba.setVisibility(View.GONE);
        mTvWechat.setVisibility(View.GONE);
        mTvCash.setVisibility(View.GONE);
        mTvCashAccount.setVisibility(View.GONE);
        mTvCashTitle.setVisibility(View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Subtracts the wall-clock time since lastTickMillis only when more than a second would
        // remain, so the loop's own zero step still disables the button. For example, 60000 left
        // with 5000 elapsed gives 55000, while 1500 left with 800 elapsed stays unchanged.
        if (countdownMillis > 0) {
            long ccc = System.currentTimeMillis();
            long diff = ccc - lastTickMillis;
            if (countdownMillis - diff > 1000) {
                countdownMillis -= diff;
                mBtnPay.setText(presenter.formatCountdown(countdownMillis));
            }
            lastTickMillis = ccc;
        }
    }

    @Override
    public BasePresenter createPresenter() {
        // Kept as a typed field so PayPresenter-specific methods can be called directly.
        presenter = new PayPresenter();
        presenter.attachView(this);
        return presenter;
    }

    /**
     * A single order number is used as is; zero or several fall back to tradeNum. For example, [A]
     * gives A, and [A, B] gives tradeNum.
     */
    private String getOrderNum() {
        List<String> orderNums = orderParams.orderNums;
        if (orderNums != null && orderNums.size() == 1) {
            return orderNums.get(0);
        }
        return orderParams.tradeNum;
    }

    @OnClick({R.id.tv_alibaba, R.id.tv_wechat, R.id.iv_back, R.id.tv_cash_title, R.id.btn_pay,
            R.id.btn_change_pay_count, R.id.tv_pay_cbp, R.id.tv_recharge})
    public void onViewClicked(View view) {
        // Too-rapid clicks are dropped before any other check.
        if (RapidClickGuard.getInstance().isRapidClick()) {
            return;
        }

        // Every action, including back, is blocked while orderParams is null.
        if (orderParams == null) {
            ToastUtils.showToast(R.string.order_error);
            return;
        }

        switch (view.getId()) {
            // Cash is refused while the wallet is unloaded or when its cash is below the order
            // total.
            case R.id.tv_cash_title:
                if (wallet == null) {
                    return;
                }
                if (orderParams.totalPayAmount > wallet.myCashWallet.cash) {
                    ToastUtils.showToast(super.getString(R.string.increase_the_amount));
                    return;
                }
                selectCash();
                break;
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.tv_pay_cbp:
                if (selectedKinship != null) {
                    selectCbp(selectedKinship);
                } else {
                    ToastUtils.showToast(R.string.insufficient_balance);
                }
                break;
            case R.id.tv_recharge:
                RechargeFragKT.start(activity);
                break;
            case R.id.btn_pay:
                doPay();
                break;
            // The Alibaba entry selects ALIBABA and the WeChat entry selects WEI_CHAT through the
            // helpers below.
            case R.id.tv_alibaba:
                fitSystemWindows();
                break;
            case R.id.tv_wechat:
                returnToHome();
                break;
            case R.id.btn_change_pay_count:
                showPayAccountDialog();
        }
    }

    /**
     * Returns early when the method is unchanged. Otherwise all four entries are redrawn so only
     * the chosen one carries the check mark on its right.
     */
    private void updatePayType(PayMethod method) {
        if (payType == method) {
            return;
        }
        payType = method;
        mTvCashTitle.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_pay_cash, 0,
                payType == PayMethod.CASH ? R.drawable.ic_checked_right : 0, 0);
        mTvAlibaba.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_pay_alibaba, 0,
                payType == PayMethod.ALIBABA ? R.drawable.ic_checked_right : 0, 0);
        mTvWechat.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_pay_weichat, 0,
                payType == PayMethod.WEI_CHAT ? R.drawable.ic_checked_right : 0, 0);
        mTvPayCbp.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_pay_cash, 0,
                payType == PayMethod.CBP ? R.drawable.ic_checked_right : 0, 0);
    }

    private void selectCash() {
        updatePayType(PayMethod.CASH);
        mLlOffer.setVisibility(View.GONE);
    }

    /**
     * This only selects WEI_CHAT and hides the offer row.
     */
    private void returnToHome() { //修改支付类型 微信支付
        updatePayType(PayMethod.WEI_CHAT);
        mLlOffer.setVisibility(View.GONE);
    }

    /**
     * This only selects ALIBABA and hides the offer row.
     */
    private void fitSystemWindows() { //修改支付类型 支付宝支付
        updatePayType(PayMethod.ALIBABA);
        mLlOffer.setVisibility(View.GONE);
    }

    /**
     * The offer row is shown only for an account with payMethod 257 while useBalance is set. The
     * open account dialog is closed, and the account is stored for payByMethod.
     */
    private void selectCbp(MyWallet.MyKinshipBean myKinshipBean) {
        if (myKinshipBean.payMethod == 257 && payParams.useBalance) {
            mLlOffer.setVisibility(View.VISIBLE);
        } else {
            mLlOffer.setVisibility(View.GONE);
        }

        updatePayType(PayMethod.CBP);
        if (payDialog != null) {
            payDialog.dismiss();
        }
        selectedKinship = myKinshipBean;
        mTvCbp.setText(getString(R.string.over, TextFormatUtils.formatAmount(myKinshipBean.getAvailable())
                , myKinshipBean.payWayName));
    }

    /**
     * Without wallet data, the load is retried and a wait toast shown instead. The dialog is built
     * once and reused. Before it is shown again, the adapter is synced to the current CBP account,
     * or cleared with -1 when another method is chosen.
     */
    private void showPayAccountDialog() {
        if (wallet == null) {
            presenter.loadOrderPayWays(getOrderNum());
            ToastUtils.showToast(R.string.please_wait);
            return;
        }

        if (accountAdapter != null) {
            if (payType == PayMethod.CBP) {
                accountAdapter.selectAccount(selectedKinship);
            } else {
                accountAdapter.setSelectedPosition(-1);
            }
        }

        if (payDialog == null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            View view = View.inflate(activity, R.layout.dialog_pay_cbp, null);
            builder.setView(view);
            payDialog = builder.show();
            Window window = payDialog.getWindow();
            if (window != null) {
                WindowManager.LayoutParams attributes = window.getAttributes();
                // Caps the dialog at two thirds of the screen height; on a 1920-pixel display the
                // cap is 1280.
                int maxHeight = DisplayUtils.getDisplayMetrics2().heightPixels * 2 / 3;
                if (attributes.height > maxHeight) {
                    attributes.height = maxHeight;
                    window.setAttributes(attributes);
                }
            }

            initAccountList(view);
        } else {
            payDialog.show();
        }
    }

    private void initAccountList(View view) {
        RecyclerView recyclerView = view.findViewById(R.id.rv_select_account);
        recyclerView.addItemDecoration(new DIYItemDecoration());
        // The adapter gets the order total and the wallet, and picking a row calls
        // onAccountSelected.
        accountAdapter = new SelectPayAccountAdapter(orderParams.totalPayAmount);
        accountAdapter.setWallet(wallet);
        accountAdapter.setOnAccountSelectedListener(this::onAccountSelected);
        recyclerView.setAdapter(accountAdapter);
    }

    private void onAccountSelected(MyWallet.MyKinshipBean item, int position) {
        selectedKinship = item;
        selectCbp(item);
    }

    /**
     * For CASH and CBP, the base class first asks for the pay password, whose callback continues
     * in payByMethod.
     */
    private void doPay() {
        if (payType == null) {
            ToastUtils.showToast("请选择支付方式");
            return;
        }

        switch (payType) {
            case CASH:
            case CBP:
                super.needPayPassword(orderParams.totalPayAmount, this::submitPayPassword);
                break;
            case ALIBABA: //支付宝支付取的是交易号
                super.payAlbaba(orderParams.tradeNum);
                break;
            case WEI_CHAT: //微信支付取的是交易号
                super.payWeichat(orderParams.tradeNum);
                break;
        }
    }

    /**
     * Bridges the base class's password callback to payByMethod; it always returns null.
     */
    private Unit submitPayPassword(String password) {
        payByMethod(password);
        return null;
    }

    /**
     * Cash is greyed and disabled when it does not cover the total, and preselected when it does
     * unless payType is 2. For payType other than 1, the wallet account's balance is shown. If the
     * account covers the total, it is given payMethod 257 and selected, which overrides a cash
     * preselection. For example, total 100, cash 150 and available 200 with payType 3 ends on CBP.
     */
    @Override
    public void showWallet(MyWallet wallet) {
        if (wallet == null) {
            return;
        }
        this.wallet = wallet;

        double cash = wallet.myCashWallet.cash;
        if (orderParams.totalPayAmount > cash) {
            mTvCashAccount.setTextColor(ContextCompat.getColor(activity, R.color.login_gray));
            mTvCashTitle.setEnabled(false);
            mTvCashTitle.setClickable(false);
        }
        mTvCash.setText(String.format("余额:%s", TextFormatUtils.formatAmount(cash)));

        MyWallet.MyKinshipBean kinship = this.wallet.myWallet;
        if (cash >= orderParams.totalPayAmount && payParams.payType != 2) {
            selectCash();
        }
        if (payParams.payType != 1 && kinship != null) {
            mTvCbp.setText(getString(R.string.over, TextFormatUtils.formatAmount(kinship.getAvailable())
                    , kinship.payWayName));
            if (kinship.available >= orderParams.totalPayAmount) {
                // Setting 257 sends a later payment down the requestOrderPay branch and lets
                // selectCbp show the offer row.
                kinship.payMethod = 257;
                selectCbp(kinship);
            }
        }
    }

    @Override
    public void showChargeResult(ChargePay result) {
        // Both service charges are shown, and the gift line is hidden when returnMoney is zero or
        // negative.
        mTvCbpServiceCharge.setText(TextFormatUtils.formatAmount(result.cbpCommission));
        mTvRmbServiceCharge.setText(TextFormatUtils.formatAmount(result.cashCommission));
        if (result.returnMoney <= 0d) {
            mTvGift.setVisibility(View.GONE);
        }
        mTvGift.setText(Html.fromHtml(super.getString(R.string.recharge_gift,
                TextFormatUtils.formatAmount(result.returnMoney),
                TextFormatUtils.formatAmount(result.saveMoney))));
    }

    /**
     * The server refused the payment because the order has expired: the pay button is disabled.
     */
    @Override
    public void showOrderExpired() {
        ToastUtils.showToast("订单已过期");
        mBtnPay.setEnabled(false);
    }

    @Override
    public void showActStart(ActStartResp resp) {
        // The image is made visible only when data arrives; otherwise it keeps its layout
        // visibility.
        if (resp != null) {
            ivActStart.setVisibility(View.VISIBLE);
            ImageLoader.loadWithPlaceholder(ivActStart, resp.imgUrl, R.drawable.ic_me_515);
        }
    }

    /**
     * CASH pays by trade number. Every other method needs a selected account and dispatches on its
     * payMethod: 258 calls requestVoucherPay, 257 calls requestOrderPay, and 259 and 260 call
     * requestSharePay with the last flag true or false. Any other code does nothing.
     */
    private void payByMethod(String password) {
        switch (payType) {
            case CASH:
                super.payCash(orderParams.tradeNum, password);
                break;
            default:
                MyWallet.MyKinshipBean account = selectedKinship;
                if (account == null) {
                    ToastUtils.showToast("请选择支付类型");
                    return;
                }
                switch (account.payMethod) {
                    case 258:
                        presenter.requestVoucherPay(orderParams, password);
                        break;
                    case 257:
                        presenter.requestOrderPay(orderParams, password);
                        break;
                    case 259:
                        presenter.requestSharePay(orderParams, account.shareWalletId,
                                account.shareWalletUserId, password, true);
                        break;
                    case 260:
                        presenter.requestSharePay(orderParams, account.shareWalletId,
                                account.shareWalletUserId, password, false);
                        break;
                }
        }
    }

    @Override
    public void showCbpResult(PayMethod payMethod) {
        // A result screen opens only when useCoupon is set. It is the success fragment with the
        // total and method code when payRemark is empty, otherwise a common page with the remark
        // and extras. Either way the activity finishes with RESULT_OK.
        if (payParams.useCoupon) {
            if (TextUtils.isEmpty(payParams.payRemark)) {
                Bundle bundle = new Bundle();
                bundle.putDouble("confirmOrder", orderParams.totalPayAmount);
                bundle.putInt("payMethod", payMethod.getCode());
                openFragment(super.getString(R.string.system_hint), PayOrderSuccessFragment.class, bundle);
            } else {
                CommonActivity.start(this, getString(R.string.system_hint), payParams.payRemark, payParams.extras, 0);
            }
        }
        super.setResult(Activity.RESULT_OK);
        activity.finish();
    }

    @org.jetbrains.annotations.Nullable
    @Override
    public String getTradeNum() {
        // Returns the combined trade number, never a single order number, and needs orderParams to
        // be set.
        return orderParams.tradeNum;
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_pay_order;
    }
}
