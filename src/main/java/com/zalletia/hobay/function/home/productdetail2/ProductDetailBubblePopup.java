/*
 * Shows a transparent, focusable drop-down bubble with store, save and complaint entries, and dims
 * the activity window while it is open. All three entries route to this popup's onClick. That
 * method closes the bubble and then passes the tapped view on to the caller's listener.
 * showAsDropDown halves the window alpha before display and dismiss sets it back to 1, so every
 * show must end in dismiss.
 */
package com.zalletia.hobay.function.home.productdetail2;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zalletia.hobay.R;
import com.zalletia.hobay.utils.DisplayUtils;
import com.zalletia.hobay.utils.ViewExtKt;

public class ProductDetailBubblePopup extends PopupWindow implements View.OnClickListener {
    private Activity activity;
    private View.OnClickListener clickListener;
    private boolean hideComplaints = false;

    public ProductDetailBubblePopup(Activity activity, View.OnClickListener listener) {
        this(activity, listener, false, false);
    }

    /**
     * The two flags act separately. hideComplaints is passed negated to setGone for the complaint
     * text and its divider. hideComplaint is applied last and forces both to GONE whatever the
     * first flag gave.
     */
    public ProductDetailBubblePopup(Activity activity, View.OnClickListener listener, boolean hideComplaints, boolean hideComplaint) {
        super(activity);
        clickListener = listener;
        this.hideComplaints = hideComplaints;
        this.activity= activity;
        View view = LayoutInflater.from(activity).inflate(R.layout.layout_bubble_product_detail, null);
        view.findViewById(R.id.tv_store).setOnClickListener(this);
        view.findViewById(R.id.tv_save).setOnClickListener(this);

        View complaintsLine = view.findViewById(R.id.v_complaints);
        TextView complaintText = view.findViewById(R.id.tv_complaints);
        complaintText.setOnClickListener(this);
        ViewExtKt.setGone(!hideComplaints, complaintText, complaintsLine);

        setContentView(view);

        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable and outside-touchable with a non-null background means a tap outside or the
        // back key closes the popup through dismiss, which restores the alpha.
        setFocusable(true);
        setTouchable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        if (hideComplaint) {
            view.findViewById(R.id.tv_complaints).setVisibility(View.GONE);
            view.findViewById(R.id.v_complaints).setVisibility(View.GONE);
        }
    }

    /**
     * Sets alpha on the whole activity window, so 0.5 fades the screen behind the bubble and 1.0
     * brings it back.
     */
    private void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams wl = activity.getWindow().getAttributes();
        wl.alpha = alpha;
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        activity.getWindow().setAttributes(wl);
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff, int gravity) {
        setWindowAlpha(0.5f);
        super.showAsDropDown(anchor, xoff, yoff, gravity);
    }

    public void showNearView(View view) {
        // The dp offsets are negated, so the bubble sits 90dp left of and 9dp above the normal
        // spot under the anchor's bottom-left corner.
        showAsDropDown(view, -(int)DisplayUtils.dpToPx(90f), -(int)DisplayUtils.dpToPx(9f));
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if (activity != null) {
            setWindowAlpha(1.0f);
        }
    }

    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onClick(View v) {
        // With no listener, taps are ignored and the bubble stays open; otherwise it closes first,
        // so the alpha is restored before the listener runs.
        if (clickListener != null) {
            dismiss();
            clickListener.onClick(v);
        }
    }
}
