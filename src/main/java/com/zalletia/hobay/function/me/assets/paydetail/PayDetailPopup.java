/*
 * A drop-down with three filter choices (all, in and out), anchored below a view. Clicking a
 * choice closes the popup and passes the tapped view to the listener, which identifies the choice
 * by its id and text. The popup is focusable and outside-touchable with a background set, so a tap
 * outside it dismisses it.
 */
package com.zalletia.hobay.function.me.assets.paydetail;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.zalletia.hobay.R;
import com.zalletia.hobay.utils.DisplayUtils;

public class PayDetailPopup extends PopupWindow implements View.OnClickListener {
    private Activity activity;
    private PopupItemListener listener;

    public PayDetailPopup(Activity activity) {
        this.activity = activity;
                        /*导入布局*/
        LayoutInflater inflater = LayoutInflater.from(activity);
        View view = inflater.inflate(R.layout.pp_select, null);

        view.findViewById(R.id.tv_all).setOnClickListener(this);
        view.findViewById(R.id.tv_pay_in).setOnClickListener(this);
        view.findViewById(R.id.tv_pay_out).setOnClickListener(this);

        /*设置弹窗窗口内容为布局*/
        setContentView(view);
        // The size is fixed at 100 by 120 dp and rounded to the nearest pixel by adding 0.5 before
        // truncating, so 262.5 px becomes 263.
        setWidth((int) (DisplayUtils.dpToPx(100f) + 0.5f));
        setHeight((int) (DisplayUtils.dpToPx(120f) + 0.5f));
        setFocusable(true);
        setTouchable(true);
        setOutsideTouchable(true);
        /*设置窗口背景为透明*/
        setBackgroundDrawable(new ColorDrawable(0));
    }

    public void setListener(PopupItemListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        // Without a listener, clicks are ignored and the popup stays open.
        if (listener != null) {
            dismiss();
            listener.ItemClickListener(view);
        }
    }

    /**
     * 设置窗口透明度
     */
    private void setWindowAlpha(float f) {
        WindowManager.LayoutParams layoutParams = activity.getWindow().getAttributes();
        layoutParams.alpha = f;
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        activity.getWindow().setAttributes(layoutParams);
    }

    public void show(View parent) {
        // Placed 150 px to the left of the anchor's left edge and 6 dp below it.
        showAsDropDown(parent, -150, (int) (DisplayUtils.dpToPx(6f) + 0.5f));
    }

    @Override
    public void dismiss() {
        super.dismiss();
        Activity activity = this.activity;
    }

    public interface PopupItemListener {
        void ItemClickListener(View view);
    }
}
