/*
 * A single-button notice dialog with a title, an optional subtitle and a confirm button. Setters
 * store their values in fields and also update the views once they are bound. onCreate binds the
 * layout, and refreshViews then copies the stored values across. A confirm click dismisses the
 * dialog and calls the confirm listener with the button as the clicked view.
 */
package com.zalletia.hobay.dialog.select;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalletia.hobay.R;
import com.zalletia.hobay.utils.RapidClickGuard;
import com.zalletia.hobay.utils.TextFormatUtils;

public class TipDialog extends Dialog {

    private CharSequence title;
    private String subtitle;
    private String confirmText;
    private View.OnClickListener confirmListener;

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_sub_title)
    TextView mTvSubtitle;
    @BindView(R.id.btn_confirm)
    Button mBtnConfirm;

    public TipDialog(@NonNull Context context) {
        // No window sizing is applied, so the dialog's size and placement come entirely from the
        // style and the layout.
        super(context, R.style.ShareStyle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.setContentView(R.layout.dialog_tip);
        super.setCanceledOnTouchOutside(true);
        // Binding comes after setContentView, and refreshViews depends on the bound fields it
        // fills in.
        ButterKnife.bind(this);
        refreshViews();
    }

    private void refreshViews() {
        // An empty subtitle leaves the view's visibility as the layout defines it; nothing here
        // ever sets it to GONE.
        if (!TextUtils.isEmpty(subtitle))
            mTvSubtitle.setVisibility(View.VISIBLE);
        mTvSubtitle.setText(subtitle);
        mTvTitle.setText(title);
        mTvTitle.setTypeface(TextFormatUtils.getIconTypeface());
        if (!TextUtils.isEmpty(confirmText))
            mBtnConfirm.setText(confirmText);
    }

    @OnClick(R.id.btn_confirm)
    public void onViewClicked() {
        // A rapid click is rejected before dismiss is called, so in that case the dialog stays
        // open.
        if (RapidClickGuard.getInstance().isRapidClick())
            return;
        dismiss();
        if (confirmListener != null) confirmListener.onClick(mBtnConfirm);
    }

    public TipDialog setTitleText(CharSequence text) {
        if (mTvTitle != null)
            mTvTitle.setText(text);
        title = text;
        return this;
    }

    /**
     * The dialog's message, shown in the title line.
     */
    public TipDialog setMessage(CharSequence text) {
        return setTitleText(text);
    }

    public TipDialog setTitleRes(@StringRes int strRes) {
        return setTitleText(super.getContext().getString(strRes));
    }

    public TipDialog setSubtitleRes(@StringRes int strRes) {
        return setSubtitleText(super.getContext().getString(strRes));
    }

    public TipDialog setSubtitleText(String text) {
        if (mTvSubtitle != null) {
            mTvSubtitle.setText(text);
            // Once the view exists, the subtitle is made visible even when the text is empty.
            mTvSubtitle.setVisibility(View.VISIBLE);
        }
        subtitle = text;
        return this;
    }

    public TipDialog setConfirmTextRes(@StringRes int strRes) {
        return setConfirmText(super.getContext().getString(strRes));
    }

    public TipDialog setConfirmText(String text) {
        if (mBtnConfirm != null)
            mBtnConfirm.setText(text);
        confirmText = text;
        return this;
    }

    public TipDialog setConfirmListener(View.OnClickListener confirmListener) {
        this.confirmListener = confirmListener;
        return this;
    }
}
