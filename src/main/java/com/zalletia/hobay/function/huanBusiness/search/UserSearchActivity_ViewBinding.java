/*
 * Connects UserSearchActivity's back icon, search field and result list to their views, and sends
 * clicks on the icon and the field to onViewClicked. unbind clears the fields and removes both
 * click listeners. The clickable views are kept in fields only so that unbind can reach them.
 */
package com.zalletia.hobay.function.huanBusiness.search;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalletia.hobay.R;

public class UserSearchActivity_ViewBinding implements Unbinder {
    private UserSearchActivity target;

    private View viewBack;
    private View viewSearch;

    @UiThread
    public UserSearchActivity_ViewBinding(UserSearchActivity target) {
        // With no source given, views are looked up under the activity window's decor view, so the
        // content layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UserSearchActivity_ViewBinding(final UserSearchActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is missing from the layout, and the message names
        // the field and the method.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
        target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
        viewBack = view;
        // Repeat clicks that land before the first one is handled are ignored, so a quick double
        // tap on back finishes the activity once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.et_search, "field 'mEtSearch' and method 'onViewClicked'");
        target.mEtSearch = Utils.castView(view, R.id.et_search, "field 'mEtSearch'", EditText.class);
        viewSearch = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The list has no listener, so it is only looked up and cast.
        target.mRcyUserSearch = Utils.findRequiredViewAsType(source, R.id.rcy_user_search, "field 'mRcyUserSearch'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UserSearchActivity target = this.target;
        // A second unbind throws instead of passing silently. Clearing target first marks the
        // binding as used.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvBack = null;
        target.mEtSearch = null;
        target.mRcyUserSearch = null;

        // Removing both listeners stops the views from calling into the activity after unbinding.
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewSearch.setOnClickListener(null);
        viewSearch = null;
    }
}
