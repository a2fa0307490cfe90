/*
 * Lets the user enter an amount and a note for the creditor chosen earlier, then raises the submit
 * action. initView reads the creditor from the arguments and limits the amount's decimals. It also
 * shows the avatar, name and phone and ties the submit button's enabled state to the accept
 * checkbox. On submit, the amount is parsed and checked to be above zero, then packed with the
 * note and the creditor's id into a ReqSendDebtInfo for the OnSubmitClickListener. Separately, a
 * PayPresenter loads a banner that is shown only for a non-null response.
 */
package com.zalletia.hobay.function.application.debt.debtSmall;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalletia.hobay.App;
import com.zalletia.hobay.R;
import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.base.view.BaseFragment;
import com.zalletia.hobay.base.view.pay.PayMethod;
import com.zalletia.hobay.data.request.dabt.ReqSendDebtInfo;
import com.zalletia.hobay.data.response.user.RspUserInfo;
import com.zalletia.hobay.data.response.wallet.ActStartResp;
import com.zalletia.hobay.data.response.wallet.ChargePay;
import com.zalletia.hobay.data.response.wallet.MyWallet;
import com.zalletia.hobay.function.pay.PayContract;
import com.zalletia.hobay.function.pay.PayPresenter;
import com.zalletia.hobay.utils.FormValidator;
import com.zalletia.hobay.utils.RapidClickGuard;
import com.zalletia.hobay.utils.TextFormatUtils;
import com.zalletia.hobay.utils.ToastUtils;
import com.zalletia.hobay.utils.ValidationException;
import com.zalletia.hobay.utils.image.ImageLoader;
import com.zalletia.hobay.view.CustomEditText;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * 书写欠条页面
 */
public class WriteDebtFragment extends BaseFragment implements PayContract.PayView {

    @BindView(R.id.iv_avatar)
    CircleImageView mIvAvatar;
    @BindView(R.id.tv_username)
    TextView mTvUsername;
    @BindView(R.id.tv_phone_num)
    TextView mTvPhoneNum;
    @BindView(R.id.tv_how_much)
    TextView mTvHowMuch;
    @BindView(R.id.et_how_much)
    CustomEditText mEtHowMuch;
    @BindView(R.id.tv_hobay_protocol)
    TextView mTvHobayProtocol;
    @BindView(R.id.tv_bottom_tips)
    TextView mTvBottomTips;
    @BindView(R.id.btn_submit)
    Button mBtnSubmit;
    @BindView(R.id.tv_say_what)
    TextView mTvSayWhat;
    @BindView(R.id.et_say_what)
    CustomEditText mEtSayWhat;
    @BindView(R.id.cb_read_and_accept)
    CheckBox mCbReadAndAccept;
    /**
     * Comes from the arguments and is null when none were passed; in that case fillUserInfo leaves
     * the header empty.
     */
    private RspUserInfo userInfo;
    private OnSubmitClickListener submitClickListener;
    private OnDebtInitViewListener debtInitViewListener;
    @BindView(R.id.iv_activity_start)
    ImageView view515;
    private PayPresenter payPresenter;
    /**
     * Written by validateAmount and read by buildDebtInfo, so a request is built only from an
     * amount that has just passed validation.
     */
    private double amount;


    @Override
    public void initView() {
        if (getArguments() != null)
            userInfo = getArguments().getParcelable("args_user_info");
        TextFormatUtils.limitDecimalInput(mEtHowMuch);
        fillUserInfo();
        mCbReadAndAccept.setOnCheckedChangeListener(this::onAcceptChanged);
        if (debtInitViewListener != null) {
            // Hands the bound views to the host before any user input, so a host can relabel or
            // hide them.
            debtInitViewListener.onInitView(mTvHowMuch, mEtHowMuch, mTvSayWhat, mEtSayWhat, mBtnSubmit, mTvBottomTips, mTvHobayProtocol);
        }
    }

    private void onAcceptChanged(CompoundButton buttonView, boolean isChecked) {
        // Unchecking the box disables submit, so the protocol must stay accepted for a submit tap
        // to reach the handler.
        mBtnSubmit.setEnabled(isChecked);
    }

    private void fillUserInfo() {
        if (userInfo == null) return;
        ImageLoader.load(mIvAvatar, userInfo.headPortrait);
        String userName = TextUtils.isEmpty(userInfo.nickname) ? "" : userInfo.nickname;
        // The suffix is added only when no host listener customizes the screen. With a listener a
        // nickname "A" stays "A"; without one it becomes "A" followed by the creditor label. An
        // empty or null nickname gives just the label.
        if (debtInitViewListener == null)
            userName += getString(R.string.creditor_with_brackets);
        mTvUsername.setText(userName);
        mTvPhoneNum.setText(userInfo.phone);
    }

    @Override
    public BasePresenter createPresenter() {
        payPresenter = new PayPresenter();
        payPresenter.attachView(this);
        return payPresenter;
    }

    @Override
    public void loadData() {
        // payPresenter is created in createPresenter, so this call depends on that having run
        // first.
        payPresenter.loadActStart();
    }


    @Override
    public int getLayoutId() {
        return R.layout.frag_write_debt;
    }

    @Override
    public void showWallet(MyWallet myWallet) {

    }


    @OnClick({R.id.tv_hobay_protocol, R.id.btn_submit})
    public void onViewClicked(View v) {
        if (RapidClickGuard.getInstance().isRapidClick()) return;
        switch (v.getId()) {
            case R.id.tv_hobay_protocol:
                if (submitClickListener != null)
                    submitClickListener.onProtocolAOrSubmitClick(v, null);
                break;
            case R.id.btn_submit:
                // The analytics event is logged on every submit tap that passes the rapid-click
                // guard, including taps that then fail validation.
                App.logUmengEvent("Debt_Free-Debt_Repayment-Now");
                if (validateAmount()) {
                    if (submitClickListener != null) {
                        submitClickListener.onProtocolAOrSubmitClick(v, buildDebtInfo());
                    }
                }
                break;
        }
    }

    private boolean validateAmount() {
        try {
            FormValidator.checkNotEmpty(mEtHowMuch);
            String amountText = mEtHowMuch.getText().toString().trim();
            try {
                // Double.valueOf throws for text such as "1.2.3", and that is turned into the
                // format-error message; "12.5" sets amount to 12.5.
                amount = Double.valueOf(amountText);
            } catch (Exception e) {
                throw new ValidationException(getString(R.string.tips_input_format_error), mEtHowMuch);
            }
            // Zero and negative values such as "0" parse but are rejected here with the
            // must-be-above-zero message.
            if (amount <= 0)
                throw new ValidationException(getString(R.string.debt_count_must_big_than_zero), mEtHowMuch);
            return true;
        } catch (ValidationException e) {
            ToastUtils.showToast(e.getMessage());
            return false;
        }
    }

    public void setSubmitClickListener(OnSubmitClickListener submitClickListener) {
        this.submitClickListener = submitClickListener;
    }

    public void setOnDebtInitViewListener(OnDebtInitViewListener listener) {
        debtInitViewListener = listener;
    }

    public interface OnSubmitClickListener {
        void onProtocolAOrSubmitClick(View view, ReqSendDebtInfo info);
    }

    public interface OnDebtInitViewListener {
        void onInitView(TextView tvHowMuch, CustomEditText etHowMuch, TextView tvSayWhat, CustomEditText etSayWhat, Button btnSubmit, TextView tvBottomTips, TextView tvProtocol);
    }

    private ReqSendDebtInfo buildDebtInfo() {
        ReqSendDebtInfo reqSendDebtInfo = new ReqSendDebtInfo();
        reqSendDebtInfo.cbp = amount;
        // The note is taken as typed, without trimming, and may be empty.
        reqSendDebtInfo.note = mEtSayWhat.getText().toString();
        // The request always names exactly one recipient, the creditor from the arguments.
        reqSendDebtInfo.toUserIds = new long[]{userInfo.id};
        return reqSendDebtInfo;
    }

    @Override
    public void showCbpResult(PayMethod method) {
    }

    @Override
    public void showChargeResult(ChargePay chargePay) {

    }

    @Override
    public void showOrderExpired() {

    }

    @Override
    public void showActStart(ActStartResp actStartResp) {
        if (actStartResp != null) {
            // The banner stays hidden for a null response; otherwise its image loads, with
            // ic_me_515 shown until it arrives.
            view515.setVisibility(View.VISIBLE);
            ImageLoader.loadWithPlaceholder(view515, actStartResp.imgUrl, R.drawable.ic_me_515);
        }
    }
}
