/*
 * Collects a payment password in a centered dialog and hands it to a caller-supplied listener once
 * entry ends. Callers configure it through chained setters for price, service-charge visibility
 * and charge details, which may run before or after the views exist. Each setter caches its value
 * and updates the views only once ButterKnife has bound them, and onCreate replays the cached
 * values. show() opens the keyboard on the password field, and dismiss() clears the field and
 * hides the keyboard, including when the dialog closes itself after input ends.
 */
package com.zalletia.hobay.dialog.pay;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalletia.hobay.R;
import com.zalletia.hobay.data.response.wallet.ChargePay;
import com.zalletia.hobay.utils.KeyboardUtils;
import com.zalletia.hobay.utils.TextFormatUtils;
import com.zalletia.hobay.view.PayPasswordEditText;

public class PayDialog extends Dialog {

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.iv_delete)
    ImageView mIvDelete;
    @BindView(R.id.ppet)
    PayPasswordEditText mPpet;
    @BindView(R.id.tv_price)
    TextView mTvPrice;
    @BindView(R.id.tv_cbp_service_charge)
    TextView mTvCbpServiceCharge;
    @BindView(R.id.tv_rmb_service_charge)
    TextView mTvRmbServiceCharge;
    @BindView(R.id.tv_gift)
    TextView mTvGift;
    @BindView(R.id.rv_center)
    RelativeLayout mRvCenter;
    @BindView(R.id.ll_service_charge)
    LinearLayout mLlServiceCharge;
    @BindView(R.id.rmb_service_charge)
    LinearLayout mRmbServiceCharge;
    private View.OnClickListener clickListener;
    private PayPasswordEditText.InputEndListener inputListener;
    /**
     * Cached so onCreate can render a price that was set before the views were bound.
     */
    private String price;
    /**
     * Kept from bindChargeInfo so onCreate can fill the charge views when that call came before
     * they existed.
     */
    private ChargePay chargePay;

    /**
     * Read by updateServiceViews; true shows both service-charge rows and the gift line.
     */
    private boolean serviceChargeVisible = true;

    /**
     * When false, onCreate hides the whole center area and skips rendering the price and charge
     * details.
     */
    private boolean centerVisible = true;

    public PayDialog(@NonNull Context context) {
        super(context, R.style.ShareStyle);
    }

    public PayDialog(@NonNull Context context, boolean centerVisiable) {
        this(context);
        this.centerVisible = centerVisiable;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, because a window feature cannot be requested after
        // content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window dialogWindow = getWindow();
        if (dialogWindow != null) {
            dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.gravity = Gravity.CENTER;
            dialogWindow.setAttributes(lp);
        }
        setContentView(R.layout.dialog_pay_input_pwd);
        ButterKnife.bind(this);

        setCanceledOnTouchOutside(true);

        mPpet.setInputEndListener(this::onPasswordInput);
        // Applies a visibility chosen with setServiceChargeVisible before the views existed.
        updateServiceViews();

        if (!centerVisible) {
            mRvCenter.setVisibility(View.GONE);
            return;
        }
        TextFormatUtils.setIconText(price, mTvPrice);
        // Non-null only if bindChargeInfo ran before creation; replaying it fills the commission
        // and gift views now that they are bound.
        if (chargePay != null) {
            bindChargeInfo(chargePay, price);
        }
    }

    private void onPasswordInput(String s) {
        // Dismisses first, which empties the field and hides the keyboard; s is already captured,
        // so the listener still receives the full entry.
        dismiss();
        if (inputListener != null) {
            inputListener.inputResult(s);
        }
    }

    private void updateServiceViews() {
        if (serviceChargeVisible) {
            mLlServiceCharge.setVisibility(View.VISIBLE);
            mRmbServiceCharge.setVisibility(View.VISIBLE);
            mTvGift.setVisibility(View.VISIBLE);
        } else {
            mTvGift.setVisibility(View.GONE);
            mLlServiceCharge.setVisibility(View.GONE);
            mRmbServiceCharge.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.iv_delete)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_delete:
                dismiss();
                break;
        }
    }

    public PayDialog setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        return this;
    }

    public PayDialog setInputListener(PayPasswordEditText.InputEndListener listener) {
        this.inputListener = listener;
        return this;
    }

    public PayDialog setPrice(String price) {
        this.price = price;
        if (mTvPrice != null)
            TextFormatUtils.setIconText(this.price, mTvPrice);
        return this;
    }

    public PayDialog setServiceChargeVisible(boolean serviceChargeVisible) {
        this.serviceChargeVisible = serviceChargeVisible;
        // Before onCreate these views are null, and the stored flag is applied there instead.
        if (mLlServiceCharge != null && mRmbServiceCharge != null) {
            updateServiceViews();
        }
        return this;
    }

    public void bindChargeInfo(ChargePay chargePay, String originalPrice) {
        this.chargePay = chargePay;
        setPrice(originalPrice);
        // Views not bound yet; onCreate replays the stored chargePay later.
        if(mTvCbpServiceCharge==null){
            return;
        }
        mTvCbpServiceCharge.setText(TextFormatUtils.formatAmount(chargePay.cbpCommission));
        mTvRmbServiceCharge.setText(TextFormatUtils.formatAmount(chargePay.cashCommission));
        // A gift of zero or less hides the gift line. For example, returnMoney 0 sets it to GONE,
        // and its text is still set below.
        if (chargePay.returnMoney <= 0) {
            mTvGift.setVisibility(View.GONE);
        }
        mTvGift.setText(Html.fromHtml(getContext().getString(R.string.recharge_gift, TextFormatUtils.formatAmount(chargePay.returnMoney), TextFormatUtils.formatAmount(chargePay.saveMoney))));
    }

    @Override
    public void show() {
        super.show();
        // Posted so the keyboard request runs after show() returns and the password field is
        // attached to the visible window.
        mPpet.post(this::showKeyboard);
    }

    private void showKeyboard() {
        KeyboardUtils.showKeyboard(mPpet, getContext());
    }

    @Override
    public void dismiss() {
        // Null when dismiss runs before onCreate has bound the views; clearing the text keeps an
        // earlier entry from appearing on the next show().
        if (mPpet != null) {
            mPpet.setText("");
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Activity.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(mPpet.getWindowToken(), 0);  //强制隐藏键盘
        }
        super.dismiss();
    }

}
