/*
 * Shows a full-window loading overlay with an animated image and an optional caption. titleHidden
 * decides both whether the caption is visible and whether the background is transparent. After the
 * first hideDialog it is forced to true, so every later showWithTitle shows only the animation
 * over a transparent background.
 */
package com.zalletia.hobay.dialog.progress;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.zalletia.hobay.R;
import com.zalletia.hobay.function.chat2.input.ChatInputUtils;

public class ProgressDialog extends Dialog {
    @BindView(R.id.iv_loading)
    ImageView mIvLoading;
    @BindView(R.id.tv_progress_title)
    TextView tvProgressTitle;
    @BindView(R.id.v_bg)
    View mVBg;
    private boolean titleHidden;

    public ProgressDialog(@NonNull Context context, boolean titleHidden) {
        super(context, R.style.TransparentDialog);
        this.titleHidden = titleHidden;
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
        // Loaded through Glide so the gif resource plays as an animation.
        Glide.with(mIvLoading).load(R.drawable.gif_loading).into(mIvLoading);

        // onCreate runs once per dialog, so this covers only a dialog built with the title hidden;
        // hideDialog handles the switch later.
        if (titleHidden) {
            mVBg.setBackgroundColor(Color.TRANSPARENT);
        }
    }

    public void showWithTitle(String content) {
        // show() comes first because its first call triggers onCreate, which binds
        // tvProgressTitle; touching the field earlier would hit null.
        super.show();
        tvProgressTitle.setText(content);
        if (titleHidden) {
            // INVISIBLE rather than GONE keeps the caption's layout space.
            tvProgressTitle.setVisibility(View.INVISIBLE);
        } else {
            tvProgressTitle.setVisibility(View.VISIBLE);
        }
    }

    public void hideDialog() {
        super.dismiss();
        // Since onCreate will not run again, the background is made transparent here to match the
        // hidden-title state of later shows.
        if (!titleHidden) {
            mVBg.setBackgroundColor(Color.TRANSPARENT);
        }
        //此后再次显示时不显示标题
        this.titleHidden = true;
    }
}
