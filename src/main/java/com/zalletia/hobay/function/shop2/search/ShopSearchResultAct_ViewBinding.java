/*
 * Binds ShopSearchResultAct's search field, sort tabs and product list by id. Clicks on the search
 * field, back button and four sort tabs go to the activity's single onViewClicked through
 * debouncing listeners. Each clickable view is also kept here so unbind can remove its listener,
 * because the back, newest and hot tabs have no field in the activity. unbind may run only once,
 * and afterwards the activity's bound fields are null.
 */
package com.zalletia.hobay.function.shop2.search;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalletia.hobay.R;

public class ShopSearchResultAct_ViewBinding implements Unbinder {
    private ShopSearchResultAct target;

    /**
     * These references are kept only for unbind, because each attached listener captures the
     * activity.
     */
    private View searchView;
    private View sortComplexView;
    private View sortPriceView;
    private View backView;
    private View sortNewView;
    private View sortHotView;

    @UiThread
    public ShopSearchResultAct_ViewBinding(ShopSearchResultAct target) {
        // Looks views up from the window's decor view, so the content view must be set before this
        // constructor runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ShopSearchResultAct_ViewBinding(final ShopSearchResultAct target, View source) {
        this.target = target;

        View view;
        // The search field is both a field and a click target: it is found once, cast to TextView
        // and given a listener. A tap on it then opens a new search or closes the screen,
        // depending on whether a keyword is set.
        view = Utils.findRequiredView(source, R.id.et_search, "field 'mEtSearch' and method 'onViewClicked'");
        target.mEtSearch = Utils.castView(view, R.id.et_search, "field 'mEtSearch'", TextView.class);
        searchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The price tab needs a field because the activity compares clicks against it and sets its
        // sort icon.
        view = Utils.findRequiredView(source, R.id.tv_sort_price, "field 'mTvSortPrice' and method 'onViewClicked'");
        target.mTvSortPrice = Utils.castView(view, R.id.tv_sort_price, "field 'mTvSortPrice'", TextView.class);
        sortPriceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mRvGoodList = Utils.findRequiredViewAsType(source, R.id.rv_good_list, "field 'mRvGoodList'", RecyclerView.class);
        // The overall tab needs a field because initView selects it at start.
        view = Utils.findRequiredView(source, R.id.tv_sort_complex, "field 'mTvSortComplex' and method 'onViewClicked'");
        target.mTvSortComplex = Utils.castView(view, R.id.tv_sort_complex, "field 'mTvSortComplex'", TextView.class);
        sortComplexView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The back, newest and hot views are bound for clicks only, and the activity tells them
        // apart by view id.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_sort_new, "method 'onViewClicked'");
        sortNewView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_sort_hot, "method 'onViewClicked'");
        sortHotView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // A second call finds target null and throws.
        ShopSearchResultAct target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mEtSearch = null;
        target.mTvSortPrice = null;
        target.mRvGoodList = null;
        target.mTvSortComplex = null;

        // Removing the listeners drops their captured reference to the activity.
        searchView.setOnClickListener(null);
        searchView = null;
        sortPriceView.setOnClickListener(null);
        sortPriceView = null;
        sortComplexView.setOnClickListener(null);
        sortComplexView = null;
        backView.setOnClickListener(null);
        backView = null;
        sortNewView.setOnClickListener(null);
        sortNewView = null;
        sortHotView.setOnClickListener(null);
        sortHotView = null;
    }
}
