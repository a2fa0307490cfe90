/*
 * A dialog that reads one number for batch setting. In type 1 it takes a discount limited to two
 * decimal places; in type 2 it takes a price capped at maxPrice. The caller builds it with a type,
 * sets the listener and cap, and then shows it. onCreate sizes the window and configures the input
 * for the type. Confirm rejects zero or negative values and keeps the dialog open for them.
 * Otherwise it passes the trimmed text to the listener and closes.
 */
package com.zalletia.hobay.function.me.specialsell;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalletia.hobay.R;
import com.zalletia.hobay.utils.DisplayUtils;
import com.zalletia.hobay.function.chat2.hongbao.SimpleTextWatcher;
import com.zalletia.hobay.utils.LogisticsNav;
import com.zalletia.hobay.utils.TextFormatUtils;
import com.zalletia.hobay.utils.ToastUtils;

public class SetPriceDialog extends Dialog {
    @BindView(R.id.tv_dialog_title)
    TextView tvDialogTitle;
    @BindView(R.id.et_dialog_input_price)
    EditText etDialogInputPrice;
    /**
     * May be null; then confirm just closes the dialog without reporting anything.
     */
    private PriceConfirmListener confirmListener;
    @BindView(R.id.tv_defeat)
    TextView tvDefeat;
    @BindView(R.id.tv_zhe)
    TextView tvZhe;
    private int type;
    /**
     * Read only by PriceTextWatcher, which is attached only in type 2, so the cap never applies to
     * discounts.
     */
    private Double maxPrice;

    public SetPriceDialog(@NonNull Context context,int type) {
        super(context, R.style.SelectStyle);
        this.type=type;
    }

    public SetPriceDialog setMaxPrice(Double maxPrice) {
        this.maxPrice = maxPrice;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature must be requested before setContentView, as Android requires.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = super.getWindow();
        setContentView(R.layout.dialog_all_setting);
        ButterKnife.bind(this);

        if (window != null) {
            WindowManager.LayoutParams attrs = window.getAttributes();
            DisplayMetrics metrics = DisplayUtils.getDisplayMetrics2();
            // The window width is the screen width less 120 pixels, for example 1080 gives 960.
            // The height is 230 dp rounded to the nearest pixel.
            int width = metrics.widthPixels - 120;
            int height = (int) (DisplayUtils.dpToPx(230.0f) + 0.5f);
            attrs.width = width;
            attrs.height = height;
            attrs.gravity = Gravity.CENTER;
            window.setAttributes(attrs);
        }
        // Price mode retitles the dialog, hides the two discount labels and adds the cap watcher.
        // Discount mode only limits input to two decimal places.
        if (type==2){
            tvDialogTitle.setText("批量设置价格");
            tvDefeat.setVisibility(View.GONE);
            tvZhe.setVisibility(View.GONE);
            PriceTextWatcher watcher = new PriceTextWatcher();
            etDialogInputPrice.addTextChangedListener(watcher);
        }else {
            TextFormatUtils.limitTwoDecimalInput(etDialogInputPrice);
        }
        setCanceledOnTouchOutside(true);
    }

    @OnClick({R.id.iv_cancel, R.id.confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_cancel:
                cancel();
                break;
            case R.id.confirm:
                String discount = etDialogInputPrice.getText().toString().trim();
                // Empty input or a missing listener skips validation and falls through to close
                // the dialog.
                if (!TextUtils.isEmpty(discount)&&confirmListener!=null){
                    Double aDouble = LogisticsNav.toDouble(discount);
                    // Zero or a negative value shows a mode-specific toast and returns before
                    // cancel, so the user can correct it.
                    if (aDouble<0||aDouble==0){
                        if (type==1){
                            ToastUtils.showToast("输入的折扣不能为0");
                        }else {
                            ToastUtils.showToast("输入的价格不能为0");
                        }
                        return;
                    }
                    // The listener gets the trimmed text, not the parsed number;
                    // SetDiscountPriceFragment parses it again.
                    confirmListener.onClick(view,discount);
                }
                this.cancel();
                break;
        }
    }

    @Override
    public void cancel() {
        // Hides the soft keyboard while the input is still attached, then closes; confirm also
        // closes through this method.
        InputMethodManager inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(etDialogInputPrice.getWindowToken(), 0);
        super.cancel();
    }

    public void setConfirmListener(PriceConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    public interface PriceConfirmListener {
        void onClick(View view,String discount);
    }

    /**
     * 限制输入
     */
    private class PriceTextWatcher extends SimpleTextWatcher{
        @Override
        public void afterTextChanged(Editable s) {
            Double aDouble = LogisticsNav.toDouble(s.toString());
            if (maxPrice!=null&&aDouble!=null&&aDouble>maxPrice){
                String s1 = TextFormatUtils.formatAmount(maxPrice);
                ToastUtils.showToast("最大价格为" + s1);
                etDialogInputPrice.setText(s1);
                etDialogInputPrice.setSelection(etDialogInputPrice.getText().length());
            }
        }
    }
}
