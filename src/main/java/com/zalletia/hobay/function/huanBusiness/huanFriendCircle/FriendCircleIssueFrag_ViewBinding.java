/*
 * ButterKnife binding that sets FriendCircleIssueFrag's EditText and RecyclerView fields from the
 * inflated view and sets them back to null in unbind.
 */
package com.zalletia.hobay.function.huanBusiness.huanFriendCircle;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalletia.hobay.R;

public class FriendCircleIssueFrag_ViewBinding implements Unbinder{
    private FriendCircleIssueFrag target;

    @UiThread
    public FriendCircleIssueFrag_ViewBinding(FriendCircleIssueFrag target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has another type.
        target.mEditContent = Utils.findRequiredViewAsType(source, R.id.edit_content, "field 'mEditContent'", EditText.class);
        target.mRcyImg = Utils.findRequiredViewAsType(source, R.id.rcy_img, "field 'mRcyImg'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FriendCircleIssueFrag target = this.target;
        // A second unbind finds target already null and throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEditContent = null;
        target.mRcyImg = null;
    }
}
