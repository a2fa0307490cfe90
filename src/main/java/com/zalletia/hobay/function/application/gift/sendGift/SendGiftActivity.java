/*
 * Runs the gift-sending flow as two screens that take turns in one container. The first is a
 * recipient entry screen, and the text entered there is looked up through the presenter. The
 * second is an amount-and-message screen for the user that was found, and it is pushed on the back
 * stack. Submitting checks that a pay password exists, asks the presenter for the service fee,
 * then opens a pay dialog whose encoded password goes out with the gift request. Presenter
 * callbacks arrive through SendGiftView and drive each step; on success the back stack is cleared
 * and the success panel takes the container's place.
 */
package com.zalletia.hobay.function.application.gift.sendGift;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalletia.hobay.App;
import com.zalletia.hobay.R;
import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.base.view.BaseActivity;
import com.zalletia.hobay.data.request.dabt.ReqSendDebtInfo;
import com.zalletia.hobay.data.response.user.RspUserInfo;
import com.zalletia.hobay.data.response.wallet.ChargePay;
import com.zalletia.hobay.dialog.pay.PayDialog;
import com.zalletia.hobay.dialog.select.SelectDialog;
import com.zalletia.hobay.function.application.debt.debtSmall.WriteCreditorFragment;
import com.zalletia.hobay.function.application.debt.debtSmall.WriteDebtFragment;
import com.zalletia.hobay.function.application.gift.giftList.GiftListFragment;
import com.zalletia.hobay.function.me.assets.serviceCharge.recharge.RechargeFragKT;
import com.zalletia.hobay.function.webview.WebViewFragment;
import com.zalletia.hobay.setting.Environmental;
import com.zalletia.hobay.utils.AppConstants;
import com.zalletia.hobay.utils.CryptoUtils;
import com.zalletia.hobay.utils.KeyboardUtils;
import com.zalletia.hobay.utils.PayPasswordDialogs;
import com.zalletia.hobay.utils.RapidClickGuard;
import com.zalletia.hobay.utils.UserPrefs;
import com.zalletia.hobay.view.CustomEditText;
import com.zalletia.hobay.view.PayPasswordEditText;

public class SendGiftActivity extends BaseActivity implements SendGiftContract.SendGiftView {
    @BindView(R.id.fl_container)
    FrameLayout mFlContainer;
    /**
     * Created and attached in createPresenter; every user step is handed to it, and its results
     * come back through the SendGiftView methods below.
     */
    private SendGiftPresenterImpl mPresenter;
    @BindView(R.id.include_success)
    View mViewSuccess;
    @BindView(R.id.tv_center)
    TextView mTvCenter;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_des)
    TextView mTvDes;
    /**
     * Key under which showDebtInfo puts the looked-up user into the amount fragment's arguments.
     */
    public static final String ARG_USER_INFO = "args_user_info";

    @Override
    public BasePresenter createPresenter() {
        mPresenter = new SendGiftPresenterImpl();
        // The presenter reports every result through its view, so it is attached here before any
        // request can start.
        mPresenter.attachView(this);
        return mPresenter;
    }
    @Override
    public int getLayoutId() {
        return R.layout.act_small_debt;
    }
    @Override
    public void initView() {
        // The shared debt layout is relabelled with gift texts, and the success panel's texts are
        // set now so the panel is ready when onSendSuccess shows it.
        mTvCenter.setText(R.string.gift_lo);
        mTvTitle.setText(R.string.geft_already_send);
        mTvDes.setText(R.string.please_contact_other_to_take_geft);

        // The first step reuses the creditor fragment: its next callback starts a user search, and
        // its view callback relabels its fields for a gift recipient. It is not added to the back
        // stack, so Back from this step leaves the activity.
        WriteCreditorFragment fragment = new WriteCreditorFragment();
        fragment.setOnNextClickListener(creditor -> {onCreditorSelected(creditor);});
        fragment.setOnInitViewListener((tvTitle, etName, ivUpload) -> {setupCreditorView(tvTitle, etName, ivUpload);});

        getSupportFragmentManager().beginTransaction().replace(R.id.fl_container,fragment).commit();

    }

    private void onCreditorSelected(String creditor) {
        // The keyboard is hidden before the search; a match comes back through showDebtInfo and a
        // failure message through showToast4.
        KeyboardUtils.hideKeyboard(this);
        mPresenter.searchUser(creditor);
    }

    /**
     * Called by the creditor fragment with its own views; it turns the name field into a prompt
     * for the other party's phone number and shows the upload icon.
     */
    private void  setupCreditorView(TextView tvTitle, CustomEditText etName, ImageView ivUpload) {
        tvTitle.setText(getString(R.string.send_gift_to_who));
        etName.setHint(getString(R.string.please_input_other_phone_num));
        etName.setEmptyTips(getString(R.string.please_input_other_phone_num));
        ivUpload.setVisibility(View.VISIBLE);
    }

    @OnClick({R.id.tv_close, R.id.tv_records})
    public void onViewClicked(View view) {
        // A tap that comes too soon after the last one is dropped here, on top of the debouncing
        // done by the binding class.
        if (RapidClickGuard.getInstance().isRapidClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_records:
                // The gift list opens first and then this activity finishes, so the form is not
                // left under the list.
                openFragment(getString(R.string.gift_list), GiftListFragment.class);
                finish();
                break;
            case R.id.tv_close:
                onBackPressed();
                break;
        }
    }

    @Override
    public void showDebtInfo(RspUserInfo info) {
        // Second step: the amount fragment gets the found user in its arguments, sends submit and
        // protocol clicks to onDebtClicked, and is relabelled by setupDebtView. It is added to the
        // back stack, so Back returns to recipient entry.
        WriteDebtFragment f = new WriteDebtFragment();
        f.setSubmitClickListener((view, info1) -> {
            onDebtClicked(view, info1);
        });
        f.setOnDebtInitViewListener((tvTitle, etName, tvAmount, etMoney, btnSubmit, tvInfo, tvProtocol) -> {
            setupDebtView(tvTitle, etName, tvAmount, etMoney, btnSubmit, tvInfo, tvProtocol);
        });
        Bundle args = new Bundle();
        args.putParcelable(ARG_USER_INFO, info);
        f.setArguments(args);

        getSupportFragmentManager().beginTransaction().replace(R.id.fl_container, f).addToBackStack(f.getClass().getSimpleName()).commit();

    }

    private void onDebtClicked(View view, ReqSendDebtInfo info) {
        switch (view.getId()) {
            case R.id.btn_submit:
                App.logUmengEvent("Give_Gift-Now_Give_Gift");

                KeyboardUtils.hideKeyboard(this);
                // Without a pay password, the set-password dialog is shown instead. Otherwise
                // checkServiceFee runs, and its result arrives in showPayDialog.
                if (!UserPrefs.getInstance().isPayPasswordSet()) {
                    PayPasswordDialogs.showSetPayPasswordDialog(activity);
                } else {
                    mPresenter.checkServiceFee(info);
                }
                break;
            case R.id.tv_hobay_protocol:
                // The protocol link opens the gift agreement URL in a web view fragment, passed
                // under the "link" key.
                Bundle bundle = new Bundle();
                bundle.putString("link", AppConstants.NO_GIFT_URL);
                openFragment(getString(R.string.hobay_gift_protocol_title), WebViewFragment.class, bundle);
                break;
        }
    }

    /**
     * Static and touches only the views passed in: the name field becomes the gift quota input and
     * the money field becomes the message input.
     */
    private static void setupDebtView(TextView tvTitle, CustomEditText etName, TextView tvAmount, CustomEditText etMoney, Button btnSubmit, TextView tvInfo, TextView tvProtocol) {
        tvTitle.setText(R.string.gift_send_how_much);
        etName.setHint(R.string.input_the_quota_you_want_send);
        etName.setEmptyTips(R.string.input_the_quota_you_want_send);
        tvAmount.setText(R.string.say_something);
        etMoney.setHint(R.string.input_the_word_you_want_say_to_TA);
        btnSubmit.setText(R.string.send_gift_right_know);
        tvInfo.setText(R.string.send_a_world_that_full_of_relationship);
        tvProtocol.setText(Environmental.ColorTextUtils.colorize("《乐享礼品账户电子协议》"));
    }

    @Override
    public void onSendSuccess() {
        // Result code 103 is set for the caller before the screen changes.
        setResult(103);
        FragmentManager f = getSupportFragmentManager();
        // Every entry is popped immediately, so the amount step is gone before the container is
        // hidden and the success panel is shown.
        while (f.getBackStackEntryCount() > 0) {
            f.popBackStackImmediate();
        }
        mFlContainer.setVisibility(View.GONE);
        mViewSuccess.setVisibility(View.VISIBLE);
    }

    @Override
    public void showOrderError() {
        // This server error gets the same set-pay-password dialog as the check on submit.
        PayPasswordDialogs.showSetPayPasswordDialog(activity);
    }

    @Override
    public void showRechargeDialog() {
        // Only the right button is given a listener here, and it opens the recharge screen.
        new SelectDialog(activity).setTitleRes(R.string.service_fee_not_enough).setLeftTextRes(R.string.cancel).setRightTextRes(R.string.Recharge).setRightListener(v -> onRechargeClicked(v)).show();
    }

    private void onRechargeClicked(View v) {
        RechargeFragKT.start(activity);
    }

    @Override
    public void showPayDialog(ChargePay info, ReqSendDebtInfo debt) {
        KeyboardUtils.hideKeyboard(this);
        PayDialog dialog = new PayDialog(activity);
        dialog.setInputListener((PayPasswordEditText.InputEndListener) pwd -> onPayPasswordInput(debt, dialog, pwd));
        // The dialog shows the fee info from checkServiceFee alongside the gift amount cbp as
        // text.
        dialog.bindChargeInfo(info, String.valueOf(debt.cbp));
        dialog.show();
    }
    private void onPayPasswordInput(ReqSendDebtInfo info, PayDialog dialog, String password) {
        // The password is encoded before it reaches the presenter, and the dialog is closed right
        // after the request starts. The outcome comes back through onSendSuccess or the
        // result-code callbacks.
        mPresenter.sendGift(info, CryptoUtils.encodePassword(password));
        dialog.dismiss();
    }
    @Override
    public void showToast4(String msg) {
    }
    @Override
    public void onRechargeSuccess() {
    }
    @Override
    public void showError(String msg) {
    }
    public void hideLoading() {
    }
    @Override
    public void onRetry() {
    }

}
