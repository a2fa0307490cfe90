/*
 * Fills a staff row holder's view fields by finding each required child of the row by id and
 * casting it to the expected widget type, and clears them again on unbind. The constructor must
 * run before the holder's bind touches these fields. Unbind works only once, since a second call
 * finds no holder and throws.
 */
package com.zalletia.hobay.function.application.staffManage.verify;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalletia.hobay.R;

public class StaffVerifyAdapter$Holder_ViewBinding implements Unbinder {
    private StaffVerifyAdapter.Holder holder;

    @UiThread
    public StaffVerifyAdapter$Holder_ViewBinding(StaffVerifyAdapter.Holder holder, View source) {
        this.holder = holder;

        // The quoted text names the field in the error raised when the id is missing or has
        // another type.
        holder.mCbSelect = Utils.findRequiredViewAsType(source, R.id.cb_select, "field 'mCbSelect'", CheckBox.class);
        holder.mIvPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'mIvPic'", ImageView.class);
        holder.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
        holder.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        StaffVerifyAdapter.Holder holder = this.holder;
        if (holder == null) throw new IllegalStateException("Bindings already cleared.");
        this.holder = null;

        holder.mCbSelect = null;
        holder.mIvPic = null;
        holder.mTvName = null;
        holder.mTvPhone = null;
    }
}
