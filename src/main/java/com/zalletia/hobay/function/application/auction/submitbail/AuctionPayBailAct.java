/*
 * Lets the user pay an auction bail order by picking one of four payment options, and confirms the
 * options that need a password in a dialog. initData reads the OrderParamsBean passed as
 * "payDetailInfo", shows its total and asks PayPresenter for the pay ways. showWallet then fills
 * in both balances and preselects the first option that covers the total. The chosen option is
 * kept only as whichever check icon is VISIBLE, and submitPay reads those icons to send the
 * payment to the presenter or to the BasePayActKT pay methods. showCbpResult ends the flow by
 * opening the success page and returning RESULT_OK.
 */
package com.zalletia.hobay.function.application.auction.submitbail;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalletia.hobay.R;
import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.base.view.pay.BasePayActKT;
import com.zalletia.hobay.base.view.pay.PayMethod;
import com.zalletia.hobay.data.response.card.confirmorder.OrderParamsBean;
import com.zalletia.hobay.data.response.wallet.ActStartResp;
import com.zalletia.hobay.data.response.wallet.ChargePay;
import com.zalletia.hobay.data.response.wallet.MyWallet;
import com.zalletia.hobay.function.pay.PayContract;
import com.zalletia.hobay.function.pay.PayPresenter;
import com.zalletia.hobay.utils.CryptoUtils;
import com.zalletia.hobay.utils.PayPasswordDialogs;
import com.zalletia.hobay.utils.TextFormatUtils;
import com.zalletia.hobay.utils.ToastUtils;
import com.zalletia.hobay.utils.UserPrefs;
import com.zalletia.hobay.view.PayPasswordEditText;

import org.jetbrains.annotations.NotNull;

public class AuctionPayBailAct extends BasePayActKT implements PayContract.PayView {
    @BindView(R.id.iv_select_yhe)
    ImageView ivSelectYhe;
    @BindView(R.id.iv_select_crash)
    ImageView ivSelectCrash;
    @BindView(R.id.iv_select_zhifubao)
    ImageView ivSelectZhifubao;
    @BindView(R.id.iv_select_weixin)
    ImageView ivSelectWeixin;
    @BindView(R.id.tv_yhe_text)
    TextView mTvYheText;
    @BindView(R.id.tv_yhe)
    TextView mTvYhe;
    @BindView(R.id.tv_crash_text)
    TextView mTvCrashText;
    @BindView(R.id.tv_crash)
    TextView mTvCrash;
    @BindView(R.id.rl_yhe)
    RelativeLayout mRlYhe;
    @BindView(R.id.rl_crash)
    RelativeLayout mRlCrash;
    @BindView(R.id.tv_order_price)
    TextView mTvOrderPrice;
    @BindView(R.id.tv_center)
    TextView mTvCenter;

    /**
     * Created and attached in createPresenter; initData, the password dialog and the wallet
     * callback all depend on it.
     */
    private PayPresenter presenter;
    /**
     * Set only in initData; showWallet, submitPay, the dialog and getTradeNum all read it, so none
     * of them may run before initData.
     */
    private OrderParamsBean orderParams;

    @Override
    public BasePresenter createPresenter() {
        presenter = new PayPresenter();
        presenter.attachView(this);
        return presenter;
    }

    @Override
    public void initTitle() {
        mTvCenter.setText(R.string.apply_pay);
    }

    @Override
    public int getLayoutId() {
        return R.layout.frag_auction_paybail;
    }

    @Override
    public void initData() {
        // AuctionSubmitBailFrag fills "payDetailInfo" in onEnrollAndPay; if the extra is missing,
        // orderParams is null and the next line throws.
        this.orderParams = super.getIntent().getParcelableExtra("payDetailInfo");
        mTvOrderPrice.setText(TextFormatUtils.formatAmount(orderParams.totalPayAmount));
        presenter.loadOrderPayWays(orderParams.tradeNum);
    }

    @OnClick({R.id.iv_back, R.id.tv_pay, R.id.rl_yhe, R.id.rl_crash, R.id.rl_zhifubao,
            R.id.rl_weixin})
    public void onViewClicked(View view) {
        // The payment rows act as a radio group: each row case shows its own check icon and hides
        // the other three, so after any row tap exactly one icon is VISIBLE.
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.tv_pay:
                submitPay();
                break;
            case R.id.rl_yhe:
                ivSelectYhe.setVisibility(View.VISIBLE);
                ivSelectCrash.setVisibility(View.GONE);
                ivSelectZhifubao.setVisibility(View.GONE);
                ivSelectWeixin.setVisibility(View.GONE);
                break;
            case R.id.rl_crash:
                ivSelectYhe.setVisibility(View.GONE);
                ivSelectCrash.setVisibility(View.VISIBLE);
                ivSelectZhifubao.setVisibility(View.GONE);
                ivSelectWeixin.setVisibility(View.GONE);
                break;
            case R.id.rl_zhifubao:
                ivSelectYhe.setVisibility(View.GONE);
                ivSelectCrash.setVisibility(View.GONE);
                ivSelectZhifubao.setVisibility(View.VISIBLE);
                ivSelectWeixin.setVisibility(View.GONE);
                break;
            case R.id.rl_weixin:
                ivSelectYhe.setVisibility(View.GONE);
                ivSelectCrash.setVisibility(View.GONE);
                ivSelectZhifubao.setVisibility(View.GONE);
                ivSelectWeixin.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    private void submitPay() {
        // The selection is read back from icon visibility. If no icon is VISIBLE nothing happens,
        // and the order of the checks decides between yhe or crash first, then zhifubao, then
        // weixin.
        int yhe = ivSelectYhe.getVisibility();
        int crash = ivSelectCrash.getVisibility();
        int zfb = ivSelectZhifubao.getVisibility();
        int wx = ivSelectWeixin.getVisibility();
        if (yhe == View.VISIBLE || crash == View.VISIBLE) {
            // Both wallet options need a pay password, so if none is set the user is sent to the
            // set-password dialog instead of paying.
            if (!UserPrefs.getInstance().isPayPasswordSet()) {
                PayPasswordDialogs.showSetPayPasswordDialog(activity);
                return;
            }
            // Passing true sends the password to presenter.requestOrderPay; passing false sends it
            // to payWithPassword in the base class.
            showPayPasswordDialog(yhe == View.VISIBLE);
        } else if (zfb == View.VISIBLE) {
            super.payAlbaba(orderParams.tradeNum);
        } else if (wx == View.VISIBLE) {
            super.payWeichat(orderParams.tradeNum);
        }
    }

    /**
     * Shows the amount, waits for the full password, then dismisses, encrypts it with CryptoUtils
     * and pays with the encrypted value; the plain password is not passed on.
     */
    private void showPayPasswordDialog(boolean isYUE) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        View dialogView = View.inflate(activity, R.layout.dialog_confirm_pay, null);
        AlertDialog dialog = builder.setView(dialogView)
                .show();

        TextView tvOrderPrice = dialogView.findViewById(R.id.tv_money);
        TextFormatUtils.setIconAmount(orderParams.totalPayAmount, tvOrderPrice);

        PayPasswordEditText editText = (PayPasswordEditText) dialogView.findViewById(R.id.et_password);
        // Runs once the PayPasswordEditText reports that input has ended; the dialog is dismissed
        // first, so its dismiss listener hides the keyboard before payment starts.
        editText.setInputEndListener((String psw) -> {
            dialog.dismiss();
            String encryptPsw = CryptoUtils.encrypt(psw);
            if (isYUE) {
                presenter.requestOrderPay(orderParams, encryptPsw);
            } else {
                super.payCash(orderParams.tradeNum, encryptPsw);
            }
        });
        //对话框关闭时收起软键盘
        dialog.setOnDismissListener((DialogInterface dialog1) -> hideSoftInputFromWindow(mTvCenter));
        editText.requestFocus();
        // Posted so the keyboard request runs after the dialog's view is attached and has taken
        // focus.
        editText.post(() -> showKeyboard(editText));
    }

    private void showKeyboard(PayPasswordEditText editText) {
        ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(editText, 0);
    }

    @Override
    public void showWallet(MyWallet myWallet) {
        // A null wallet leaves the balances and the preselection untouched.
        if (myWallet == null) return;
        double balance = myWallet.myWallet.getAvailable();
        mTvYhe.setText(String.format("余额:%s", TextFormatUtils.formatAmount(balance)));
        double crash = myWallet.myCashWallet.cash;
        mTvCrash.setText(String.format("余额:%s", TextFormatUtils.formatAmount(crash)));

        // Preselection cascade: with a total of 100, a balance of 80 and a crash of 120, the yhe
        // row is greyed and disabled and crash is selected. If crash is also only 50, both rows
        // are disabled and zhifubao is selected. Disabled rows stop taking taps, so onViewClicked
        // cannot pick an option that does not cover the total.
        if (balance >= orderParams.totalPayAmount) {
            ivSelectYhe.setVisibility(View.VISIBLE);
        } else {
            mTvYheText.setTextColor(ContextCompat.getColor(activity, R.color.login_gray));
            mRlYhe.setEnabled(false);
            if (crash >= orderParams.totalPayAmount) {
                ivSelectCrash.setVisibility(View.VISIBLE);
            } else {
                mRlCrash.setEnabled(false);
                mTvCrashText.setTextColor(ContextCompat.getColor(activity, R.color.login_gray));
                ivSelectZhifubao.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void showChargeResult(ChargePay chargePay) {

    }

    @Override
    public void showOrderExpired() {
        // The bail order can no longer be paid.
        ToastUtils.showToast("订单已过期");
    }

    @Override
    public void showActStart(ActStartResp actStart) {

    }

    @Override
    public void showCbpResult(PayMethod code) {
        // infoId defaults to 0 when the extra is missing, and AuctionPayBailSuccessFrag skips its
        // sign request for 0.
        long infoId = super.getIntent().getLongExtra("infoId", 0);
        AuctionPayBailSuccessFrag.launch(activity, infoId);
        // RESULT_OK lets AuctionSubmitBailFrag's onActivityResult close its own screen as well.
        super.setResult(Activity.RESULT_OK);
        super.finish();
    }
    /**
     * Returns null if called before initData has set orderParams.
     */
    @NotNull
    @Override
    public String getTradeNum() {
        return orderParams.tradeNum;
    }
}
