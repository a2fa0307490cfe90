/*
 * Shows a full-window transparent overlay with an error icon and a fixed retry prompt, reusing the
 * progress layout. A tap on the background runs the listener given at construction. Touches
 * outside the dialog do not close it, which leaves retry and dismissal to that listener or the
 * caller.
 */
package com.zalletia.hobay.dialog.progress;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalletia.hobay.R;
import com.zalletia.hobay.function.chat2.input.ChatInputUtils;

public class ErrorDialog extends Dialog {
    @BindView(R.id.iv_loading)
    ImageView mIvLoading;
    @BindView(R.id.tv_progress_title)
    TextView tvProgressTitle;
    @BindView(R.id.v_bg)
    View mVBg;
    /**
     * Passed straight to setOnClickListener in onCreate; it is the only reaction to a tap on the
     * overlay.
     */
    private final View.OnClickListener clickListener;

    public ErrorDialog(@NonNull Context context, View.OnClickListener listener) {
        super(context, R.style.TransparentDialog);
        this.clickListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window dialogWindow = getWindow();
        if (dialogWindow != null) {
            dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = getContext().getResources().getDisplayMetrics().heightPixels - ChatInputUtils.StatusBarHeight.getHeight();
            dialogWindow.setAttributes(lp);
        }
        setContentView(R.layout.dialog_progress);
        setCanceledOnTouchOutside(false);
        ButterKnife.bind(this);
        // Puts a static error icon in the shared layout's image slot.
        mIvLoading.setImageResource(R.drawable.ic_error);
        tvProgressTitle.setText("网络请求失败,点击重试");
        mVBg.setOnClickListener(clickListener);
    }


}
