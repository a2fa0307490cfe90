/*
 * A drop-down popup with three menu rows: linkman, add-friends and scan. Showing it dims the host
 * window to alpha 0.8, and the dismiss listener restores alpha 1, so the context must be an
 * Activity. It is wrap-sized, focusable and closes on outside touches.
 */
package com.zalletia.hobay.function.client;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.zalletia.hobay.R;

public class ClientMenuPopup extends PopupWindow {

    private RelativeLayout linkmanLayout;
    private RelativeLayout addFriendsLayout;
    private RelativeLayout scanLayout;
    private Context context;

    public ClientMenuPopup(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(context).inflate(R.layout.item_client_pop, null);
        linkmanLayout = view.findViewById(R.id.rl_linkman_pop);
        addFriendsLayout = view.findViewById(R.id.rl_add_friends);
        scanLayout = view.findViewById(R.id.rl_scan_pop);
        setContentView(view);
        configure();
    }

    private void configure() {
        context.getResources().getDisplayMetrics();
        this.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.update();
        // PopupWindow needs a background drawable for outside touches to dismiss it reliably; a
        // fully transparent one keeps the layout's own look.
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        setOnDismissListener(new OnDismissListener() {

            @Override
            public void onDismiss() {
                // Undoes the 0.8 dimming from showAt whenever the popup closes, however it was
                // closed.
                setWindowAlpha((Activity) context, 1f);
            }
        });
    }

    /**
     * 设置窗体透明度
     */
    public void setWindowAlpha(Activity ac, float f) {
        WindowManager.LayoutParams langp = ac.getWindow().getAttributes();
        langp.alpha = f;
        ac.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        ac.getWindow().setAttributes(langp);
    }

    public void showAt(View view) {
        setWindowAlpha((Activity) context, 0.8f);
        // getWidth returns the width set on the popup, here WRAP_CONTENT (-2), not a measured
        // size. For a 200px anchor the offset is Math.abs((200 + 2) / 2) = 101px to the right, and
        // 10px down.
        showAsDropDown(view, Math.abs((view.getWidth() - this.getWidth()) / 2), 10);
    }

    public void setLinkmanClickListener(View.OnClickListener listener) {
        // Here dismiss runs before the listener is attached, while the other two setters attach
        // first; either way the popup is closed when a setter is called.
        dismiss();
        linkmanLayout.setOnClickListener(listener);
    }

    public void setAddFriendsClickListener(View.OnClickListener listener) {
        addFriendsLayout.setOnClickListener(listener);
        dismiss();

    }

    public void setScanClickListener(View.OnClickListener listener) {
        scanLayout.setOnClickListener(listener);
        dismiss();
    }
}
