/*
 * Shows a right-anchored, full-height filter panel where the user picks one of three categories
 * and an optional low and high price, then hands the parsed values to an OnCompleteListener.
 * onCreate sizes the window, inflates the layout and binds the views with ButterKnife before
 * wiring listeners, because setupInputListeners dereferences the bound views. The category field
 * is shared state: the radio group's change listener writes it, reset clears it, and Complete
 * reads it alongside the two price fields. The Complete button's enabled state follows whether any
 * input is present, and dismiss detaches the text listener set up in onCreate.
 */
package com.zalletia.hobay.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalletia.hobay.R;
import com.zalletia.hobay.utils.DisplayUtils;
import com.zalletia.hobay.utils.RapidClickGuard;
import com.zalletia.hobay.utils.TextFormatUtils;
import com.zalletia.hobay.utils.ToastUtils;
import com.zalletia.hobay.view.CustomEditText;

public class FilterDialog extends Dialog {

    @BindView(R.id.radio_group)
    RadioGroup mRadioGroup;
    @BindView(R.id.et_low)
    CustomEditText mEtLow;
    @BindView(R.id.et_high)
    CustomEditText mEtHigh;
    @BindView(R.id.btn_complete)
    Button mBtnComplete;

    private OnCompleteListener completeListener;
    /**
     * Null means no category chosen; otherwise 1, 2 or 3 as set in onCategoryChecked, passed
     * unchanged to the listener.
     */
    private Long category;
    /**
     * Kept as a field so dismiss can remove this same instance from both price inputs.
     */
    private CustomEditText.TextChangeListener textListener;

    public FilterDialog(@NonNull Context context) {
        super(context, R.style.filter_dialog);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, which is called below.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        Window window = getWindow();
        if (window != null) {
            // Clearing the decor padding lets the content fill exactly the width computed below.
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
            // Width is 85% of the screen width, rounded half up: on a 1080-pixel-wide screen 0.85
            // * 1080 + 0.5 = 918.5, cast to 918.
            lp.width = (int) (0.85 * DisplayUtils.getDisplayMetrics2().widthPixels + 0.5);
            lp.gravity = Gravity.END;
            window.setAttributes(lp);
        }

        setContentView(R.layout.dialog_filter);
        // Binding must follow setContentView because the views are looked up in the inflated
        // layout.
        ButterKnife.bind(this);

        setCanceledOnTouchOutside(true);
        setCancelable(true);

        setupInputListeners();
    }

    private void setupInputListeners() {
        mRadioGroup.setOnCheckedChangeListener(this::onCategoryChecked);

        textListener = new CustomEditText.TextChangeListener() {
            @Override
            public void afterTextChanged2(View view, Editable editable) {
                // Enables Complete when either trimmed price is non-empty or any radio button is
                // checked; text made only of spaces counts as empty.
                mBtnComplete.setEnabled(!TextUtils.isEmpty(mEtLow.getText().toString().trim()) ||
                        !TextUtils.isEmpty(mEtHigh.getText().toString().trim()) ||
                        mRadioGroup.getCheckedRadioButtonId() != View.NO_ID);
            }

            @Override
            public void onTextChanged2(View view, CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void beforeTextChanged2(View view, CharSequence charSequence, int i, int i1, int i2) {
            }
        };
        mEtLow.setTextChangeListener(textListener);
        mEtHigh.setTextChangeListener(textListener);

        TextFormatUtils.limitDecimalInput(mEtLow);
        TextFormatUtils.limitDecimalInput(mEtHigh);
    }

    // Maps the checked radio button to the category id passed to the listener
    private void onCategoryChecked(RadioGroup group, int checkedId) {
        // Any change of the checked button enables Complete, whatever the price fields hold.
        if (!mBtnComplete.isEnabled()){
            mBtnComplete.setEnabled(true);
        }
        // Example: checking rb_card stores 2L; an id outside the three cases leaves category
        // unchanged, which is why reset sets it to null itself.
        switch (checkedId){
            case R.id.rb_goods:
                category = 1L;
                break;
            case R.id.rb_card:
                category = 2L;
                break;
            case R.id.rb_service:
                category = 3L;
                break;
        }
    }

    @OnClick({R.id.tv_reset, R.id.btn_complete})
    public void onViewClicked(View view) {
        // Returns early when RapidClickGuard reports a rapid click, on top of the debouncing in
        // the binding's click listeners.
        if (RapidClickGuard.getInstance().isRapidClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_reset:
                mRadioGroup.clearCheck();
                // clearCheck reports no matching id to onCategoryChecked, so the category must be
                // cleared here.
                category = null;
                mEtLow.setText("");
                mEtHigh.setText("");
                break;
            case R.id.btn_complete:
                // Without a listener, Complete does nothing and the dialog stays open.
                if (completeListener != null) {
                    try {
                        String minPrice = mEtLow.getText().toString().trim();
                        // An empty field becomes null, meaning no bound: low "50" with high ""
                        // gives (50.0, null, category).
                        Double minVal = TextUtils.isEmpty(minPrice) ? null : Double.parseDouble(minPrice);
                        String maxPrice = mEtHigh.getText().toString().trim();
                        Double maxVal = TextUtils.isEmpty(maxPrice) ? null : Double.parseDouble(maxPrice);

                        completeListener.onCompleteClick(minVal, maxVal, category);

                        // Reached only when both parses and the listener call succeeded.
                        dismiss();
                    } catch (NumberFormatException e) {
                        ToastUtils.showToast("数据格式错误, 请重试");
                    }
                }
                break;
        }
    }

    /**
     * Returns this so the call can be chained before show().
     */
    public FilterDialog setOnCompleteListener(OnCompleteListener completeListener) {
        this.completeListener = completeListener;
        return this;
    }

    public interface OnCompleteListener {
        /**
         * low and high are null for empty fields; category is null when no button is checked.
         */
        void onCompleteClick(Double low, Double high, Long category);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Detaches the shared text listener so the price fields stop driving the Complete button
        // after dismissal.
        mEtHigh.removeTextChangeListener(textListener);
        mEtLow.removeTextChangeListener(textListener);
    }
}
