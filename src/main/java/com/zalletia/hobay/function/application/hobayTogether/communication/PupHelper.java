/*
 * The like / comment popup of the friend circle, shown beside the tapped like icon of a post. Its
 * two entries report taps to the click listener as views with the ids R.id.like and R.id.comment,
 * together with the item the popup was shown for; the like entry reads "取消" for a post already
 * liked.
 */
package com.zalletia.hobay.function.application.hobayTogether.communication;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zalletia.hobay.R;
import com.zalletia.hobay.utils.DisplayUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public class PupHelper<T> {

    private final View contentView;
    private final PopupWindow pup;
    private final int width;
    private final int height;
    private T data;
    private Function2<? super View, ? super T, Unit> pupClickListener;

    public PupHelper(Context context) {
        width = (int) (DisplayUtils.dpToPx(150f) + 0.5f);
        height = (int) (DisplayUtils.dpToPx(34f) + 0.5f);
        contentView = LayoutInflater.from(context).inflate(R.layout.layout_tgthr_com_pup_comment, null);
        pup = new PopupWindow(contentView, width, height, false);
        pup.setBackgroundDrawable(new ColorDrawable(0));
        pup.setOutsideTouchable(true);
        View like = contentView.findViewById(R.id.ll_like);
        View comment = contentView.findViewById(R.id.ll_comment);
        // The screens tell the two entries apart by these ids
        like.setId(R.id.like);
        comment.setId(R.id.comment);
        View.OnClickListener click = v -> {
            if (pupClickListener != null) {
                pupClickListener.invoke(v, data);
            }
        };
        like.setOnClickListener(click);
        comment.setOnClickListener(click);
    }

    public void setPupClickListener(Function2<? super View, ? super T, Unit> listener) {
        pupClickListener = listener;
    }

    /** Shows the popup to the left of the anchor, centred on it. */
    public void show(boolean isLike, View anchor, T data) {
        this.data = data;
        TextView tvLike = contentView.findViewById(R.id.tv_like);
        if (tvLike != null) {
            tvLike.setText(isLike ? "取消" : "赞");
        }
        int xOff = (int) (-width - DisplayUtils.dpToPx(5f) + 0.5f);
        int yOff = -height / 2 - anchor.getMeasuredHeight() / 2;
        pup.showAsDropDown(anchor, xOff, yOff);
    }

    public void dismiss() {
        pup.dismiss();
    }

    /** Closes the popup if it is open. */
    public void dismiss2() {
        if (pup.isShowing()) {
            pup.dismiss();
        }
    }
}
