/*
 * Binds SelectImageAdapter.ViewHolder's picture, delete badge and caption fields to the views of
 * an inflated item. Construction fails if any id is missing from the item layout. unbind clears
 * those fields and refuses to run twice. The holder's ButterKnife.bind call creates this binding.
 */
package com.zalletia.hobay.function.publishproduct;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalletia.hobay.R;

public class SelectImageAdapter$ViewHolder_ViewBinding implements Unbinder {
    private SelectImageAdapter.ViewHolder target;

    @UiThread
    public SelectImageAdapter$ViewHolder_ViewBinding(SelectImageAdapter.ViewHolder target, View source) {
        this.target = target;

        target.mIvPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'mIvPic'", ImageView.class);
        target.mIvDeletePic = Utils.findRequiredViewAsType(source, R.id.iv_delete_pic, "field 'mIvDeletePic'", ImageView.class);
        target.mTvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'mTvDesc'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SelectImageAdapter.ViewHolder target = this.target;
        // The target reference is the only state, so nulling it marks the binding as spent and
        // makes a later unbind throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvPic = null;
        target.mIvDeletePic = null;
        target.mTvDesc = null;
    }
}
