/*
 * Binds HuanFriendListFrag's single indexable layout field when the view is created and clears it
 * on unbind.
 */
package com.zalletia.hobay.function.huanBusiness.linkmanList;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalletia.hobay.R;

import me.yokeyword.indexablerv.IndexableLayout;

public class HuanFriendListFrag_ViewBinding implements Unbinder {
    private HuanFriendListFrag target;

    @UiThread
    public HuanFriendListFrag_ViewBinding(HuanFriendListFrag target, View source) {
        this.target = target;

        target.mIndexableLayout = Utils.findRequiredViewAsType(source, R.id.indexableLayout, "field 'mIndexableLayout'", IndexableLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HuanFriendListFrag target = this.target;
        // A second unbind throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIndexableLayout = null;
    }
}
