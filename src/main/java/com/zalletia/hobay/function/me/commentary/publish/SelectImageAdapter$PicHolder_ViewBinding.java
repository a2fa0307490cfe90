/*
 * ButterKnife binding that fills PicHolder's count text view from its layout when built and clears
 * it on unbind.
 */
package com.zalletia.hobay.function.me.commentary.publish;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalletia.hobay.R;

public class SelectImageAdapter$PicHolder_ViewBinding implements Unbinder {
    private SelectImageAdapter.PicHolder target;

    @UiThread
    public SelectImageAdapter$PicHolder_ViewBinding(SelectImageAdapter.PicHolder target, View source) {
        this.target = target;

        // Throws if the layout has no view with this id or that view is not a TextView.
        target.mTvPicNumber = Utils.findRequiredViewAsType(source, R.id.tv_pic_number, "field 'mTvPicNumber'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SelectImageAdapter.PicHolder target = this.target;
        // A second unbind throws, since the first call nulls the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvPicNumber = null;
    }
}
