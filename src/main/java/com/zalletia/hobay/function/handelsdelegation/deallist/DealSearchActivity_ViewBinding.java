/*
 * Connects DealSearchActivity to its layout. The back button and search field are found by id,
 * assigned to the activity and given debouncing click listeners that call onViewClicked with the
 * clicked view. The results RecyclerView is assigned by a typed lookup. unbind nulls the three
 * fields, removes both listeners and throws if called again.
 */
package com.zalletia.hobay.function.handelsdelegation.deallist;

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

public class DealSearchActivity_ViewBinding implements Unbinder {
    private DealSearchActivity target;

    private View ivBackClick;
    private View etSearchClick;

    /**
     * Uses the window's decor view as the root, so it must run after the content view is set.
     */
    @UiThread
    public DealSearchActivity_ViewBinding(DealSearchActivity activity) {
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public DealSearchActivity_ViewBinding(final DealSearchActivity target, View source) {
        this.target = target;

        // Throws if iv_back is missing, naming both the field and the click method in the message.
        View view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        ivBackClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.et_search, "field 'etSearch' and method 'onViewClicked'");
        // castView checks that the view is an EditText, so a different type in the layout fails
        // here.
        target.etSearch = Utils.castView(view, R.id.et_search, "field 'etSearch'", EditText.class);
        etSearchClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // No listener is attached to the results list.
        target.rcyDel = Utils.findRequiredViewAsType(source, R.id.rcyDel, "field 'rcyDel'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        final DealSearchActivity target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");

        // Nulling target first makes a repeated unbind throw above instead of touching cleared
        // fields.
        this.target = null;

        target.ivBack = null;
        target.etSearch = null;
        target.rcyDel = null;

        ivBackClick.setOnClickListener(null);
        ivBackClick = null;
        etSearchClick.setOnClickListener(null);
        etSearchClick = null;
    }
}
