/*
 * A small popup with two tappable options, product and image, shown centred just above an anchor
 * view. The content is measured once at construction so that show can compute its position.
 * Showing and dismissing both set the host window's alpha to 1, and the context must be an
 * Activity because it is cast for that.
 */
package com.zalletia.hobay.function.huanBusiness.huanFriendCircle;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zalletia.hobay.R;

public class FriendCirclePopup extends PopupWindow {
    int[] screenLocation = new int[2];
    Context context;
    private TextView productView;
    private TextView imgView;
    private int contentHeight;
    private int contentWidth;

    public FriendCirclePopup(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    private void initView() {
        View contentView = LayoutInflater.from(context).inflate(R.layout.item_friend_circle_pop, null);
        productView = contentView.findViewById(R.id.product);
        imgView = contentView.findViewById(R.id.img);
        // Measured with unspecified specs to get the natural size that show uses to centre the
        // popup above the anchor.
        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        contentWidth = contentView.getMeasuredWidth();
        contentHeight = contentView.getMeasuredHeight();

        setContentView(contentView);
        setupPopup();
    }

    private void setupPopup() {
        // Width is 35% of the screen width, for example 378 px on a 1080 px screen.
        setWidth((int) (context.getResources().getDisplayMetrics().widthPixels * 0.35));
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        update();
        // A transparent background, together with outside touchability, lets a touch outside the
        // popup dismiss it.
        ColorDrawable dw = new ColorDrawable(0);
        setBackgroundDrawable(dw);
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha((Activity) context, 1.0f);
            }
        });
    }

    /**
     * 控制popupwindow背景是否要为黑色阴影
     */
    public void setWindowAlpha(Activity context, float f) {
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = f;
        context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        context.getWindow().setAttributes(lp);
    }

    public void show(View anchor) {
        setWindowAlpha((Activity) context, 1f);
        anchor.getLocationOnScreen(screenLocation);
        // The left edge centres the content over the anchor, and the top sits one content height
        // above it: an anchor at x 100 with width 200 and content width 80 gives x 160.
        showAtLocation(anchor, Gravity.NO_GRAVITY, screenLocation[0] + anchor.getWidth() / 2 - contentWidth / 2, screenLocation[1] -
                contentHeight);
    }

    /**
     * Each setter also dismisses the popup right after attaching the listener.
     */
    public void setProductClickListener(View.OnClickListener listener) {
        productView.setOnClickListener(listener);
        dismiss();
    }

    public void setImgClickListener(View.OnClickListener listener) {
        imgView.setOnClickListener(listener);
        dismiss();
    }
}
