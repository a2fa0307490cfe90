/*
 * A centered, full-width confirm dialog with a title, an optional subtitle and up to two buttons.
 * Each setter stores its value in a field and, if the views are already bound, also writes it to
 * the view. This lets callers configure the dialog before or after it is created, because onCreate
 * copies every stored field onto the freshly bound views. Button clicks reach onViewClicked
 * through the generated binding, which cancels the dialog and then runs the listener for the
 * tapped button.
 */
package com.zalletia.hobay.dialog.select;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalletia.hobay.R;
import com.zalletia.hobay.utils.RapidClickGuard;
import com.zalletia.hobay.utils.TextFormatUtils;

public class SelectDialog extends Dialog {

    /**
     * The visibility flags are fixed at construction and no setter changes them, so they only take
     * effect when onCreate runs.
     */
    private boolean showLeft = true;
    private boolean showRight = true;
    /**
     * Applied in onCreate; only the two-argument constructor can set it to false.
     */
    private boolean touchOutsideCancelable = true;
    private CharSequence title;
    private String subtitle;
    private String leftText;
    private String rightText;
    private View.OnClickListener leftListener;
    private View.OnClickListener rightListener;

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_subtitle)
    TextView mTvSubtitle;
    @BindView(R.id.btn_left)
    TextView mBtnLeft;
    @BindView(R.id.btn_right)
    TextView mBtnRight;
    @BindView(R.id.line_bottom)
    View mLine;

    public SelectDialog(@NonNull Context context) {
        this(context, true);
    }

    public SelectDialog(@NonNull Context context,boolean touchOutsideCancelable) {
        super(context, R.style.SelectStyle);
        this.touchOutsideCancelable=touchOutsideCancelable;
    }

    /**
     * This constructor leaves touchOutsideCancelable at its default of true.
     */
    public SelectDialog(@NonNull Context context, boolean showLeft, boolean showRight) {
        super(context, R.style.SelectStyle);
        this.showLeft = showLeft;
        this.showRight = showRight;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView adds content, so this call has
        // to stay ahead of it.
        super.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = super.getWindow();
        if (window != null) {
            // Clearing the decor padding keeps the MATCH_PARENT width set below from being
            // narrowed by the decor view's own insets.
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            params.gravity = Gravity.CENTER;
            window.setAttributes(params);
        }
        super.setContentView(R.layout.dialog_select);
        // Binding must follow setContentView. Until it runs, the view fields are null, which is
        // why every setter checks them for null.
        ButterKnife.bind(this);
        mTvTitle.setText(title);
        // A null or empty label keeps the button text defined in the layout.
        if (!TextUtils.isEmpty(leftText))
            mBtnLeft.setText(leftText);
        if (!TextUtils.isEmpty(rightText))
            mBtnRight.setText(rightText);
        mTvSubtitle.setText(subtitle);
        // The subtitle is hidden when it is null or empty; for example, a subtitle of "" gives
        // GONE.
        mTvSubtitle.setVisibility(TextUtils.isEmpty(subtitle) ? View.GONE : View.VISIBLE);
        mBtnLeft.setVisibility(showLeft ? View.VISIBLE : View.GONE);
        mBtnRight.setVisibility(showRight ? View.VISIBLE : View.GONE);
        // The divider follows the right button, so a dialog built without a right button hides the
        // divider as well.
        mLine.setVisibility(showRight ? View.VISIBLE : View.GONE);
        mTvTitle.setTypeface(TextFormatUtils.getIconTypeface());
        super.setCanceledOnTouchOutside(touchOutsideCancelable);
    }

    @OnClick({R.id.btn_left, R.id.btn_right})
    public void onViewClicked(View view) {
        // The dialog is cancelled before the rapid-click check. A click rejected as rapid still
        // closes the dialog, but no listener runs.
        super.cancel();
        if (RapidClickGuard.getInstance().isRapidClick())
            return;
        switch (view.getId()) {
            case R.id.btn_left:
                // With a null listener, the button only closes the dialog.
                if (leftListener != null) leftListener.onClick(view);
                break;
            case R.id.btn_right:
                if (rightListener != null) rightListener.onClick(view);
                break;
        }
    }

    public SelectDialog setTitleText(CharSequence text) {
        if (mTvTitle != null)
            mTvTitle.setText(text);
        // The field is kept as well as the view so that a call made before onCreate is not lost.
        title = text;
        return this;
    }

    public SelectDialog setTitleRes(@StringRes int strRes) {
        return setTitleText(super.getContext().getString(strRes));
    }

    public SelectDialog setSubtitleRes(@StringRes int strRes) {
        return setSubtitleText(super.getContext().getString(strRes));
    }

    public SelectDialog setSubtitleText(String text) {
        // Once the view exists, this always makes the subtitle visible, even for empty text,
        // whereas onCreate hides it for empty text.
        if (mTvSubtitle != null) {
            mTvSubtitle.setVisibility(View.VISIBLE);
            mTvSubtitle.setText(text);
        }
        subtitle = text;
        return this;
    }

    public SelectDialog setLeftText(String text) {
        if (mBtnLeft != null)
            mBtnLeft.setText(text);
        leftText = text;
        return this;
    }

    public SelectDialog setLeftTextRes(@StringRes int strRes) {
        return setLeftText(super.getContext().getString(strRes));
    }

    public SelectDialog setRightText(String text) {
        if (mBtnRight != null)
            mBtnRight.setText(text);
        rightText = text;
        return this;
    }

    public SelectDialog setRightTextRes(@StringRes int strRes) {
        return setRightText(super.getContext().getString(strRes));
    }

    /**
     * Listeners are read only when a click happens, so they can be set or replaced at any time.
     */
    public SelectDialog setLeftListener(View.OnClickListener leftListener) {
        this.leftListener = leftListener;
        return this;
    }

    public SelectDialog setRightListener(View.OnClickListener rightListener) {
        this.rightListener = rightListener;
        return this;
    }

    //------------------------- the names other screens call for the same settings -------------------------

    /**
     * The message line, which is the title line of this dialog.
     */
    public SelectDialog setMessage(CharSequence text) {
        return setTitleText(text);
    }

    public SelectDialog setContent(CharSequence text) {
        return setTitleText(text);
    }

    public SelectDialog setContent(@StringRes int strRes) {
        return setTitleRes(strRes);
    }

    public SelectDialog setCancelText(String text) {
        return setLeftText(text);
    }

    public SelectDialog setCancelText(@StringRes int strRes) {
        return setLeftTextRes(strRes);
    }

    public SelectDialog setNegativeText(@StringRes int strRes) {
        return setLeftTextRes(strRes);
    }

    public SelectDialog setConfirmText(String text) {
        return setRightText(text);
    }

    public SelectDialog setConfirmText(@StringRes int strRes) {
        return setRightTextRes(strRes);
    }

    public SelectDialog setPositiveText(@StringRes int strRes) {
        return setRightTextRes(strRes);
    }

    public SelectDialog setOnConfirmListener(View.OnClickListener listener) {
        return setRightListener(listener);
    }

    public SelectDialog setOnConfirmClick(View.OnClickListener listener) {
        return setRightListener(listener);
    }

    public SelectDialog setOnPositiveClickListener(View.OnClickListener listener) {
        return setRightListener(listener);
    }
}
