/*
 * Assigns the fragment's RecyclerView and RefreshView from the inflated root, failing fast if
 * either id is missing or has another type, and clears both fields on unbind.
 */
package com.zalletia.hobay.function.chat2.selectgoods;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalletia.hobay.R;
import com.zalletia.hobay.base.refresh.RefreshView;

public class ChatSelectGoodsChildFragment_ViewBinding implements Unbinder {
    private ChatSelectGoodsChildFragment target;

    @UiThread
    public ChatSelectGoodsChildFragment_ViewBinding(ChatSelectGoodsChildFragment target, View source) {
        this.target = target;

        target.mRvSelectGoodsSetting = Utils.findRequiredViewAsType(source, R.id.rvSelectGoodsSetting, "field 'mRvSelectGoodsSetting'", RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", RefreshView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ChatSelectGoodsChildFragment target = this.target;
        // unbind may run only once; a second call finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRvSelectGoodsSetting = null;
        target.mRefreshLayout = null;
    }
}
