/*
 * ButterKnife binding that finds an AddPicHolder's image and delete-button views when it is built
 * and clears them on unbind.
 */
package com.zalletia.hobay.function.me.commentary.publish;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalletia.hobay.R;

public class SelectImageAdapter$AddPicHolder_ViewBinding implements Unbinder {
    private SelectImageAdapter.AddPicHolder target;

    @UiThread
    public SelectImageAdapter$AddPicHolder_ViewBinding(SelectImageAdapter.AddPicHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the layout lacks the id or holds a different view type,
        // so the item layout must match.
        target.mIvPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'mIvPic'", ImageView.class);
        target.mIvDeletePic = Utils.findRequiredViewAsType(source, R.id.iv_delete_pic, "field 'mIvDeletePic'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SelectImageAdapter.AddPicHolder target = this.target;
        // A second unbind throws, because the first call already cleared the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvPic = null;
        target.mIvDeletePic = null;
    }
}
