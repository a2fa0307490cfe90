/*
 * Load-more row of the record lists: the same loading and retry row as GoodListLoadMoreView, but
 * without an end text: once every page is loaded the row stays empty.
 */
package com.zalletia.hobay.function.home.search.goodlist;

import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.zalletia.hobay.R;

public class CustomLoadMoreView extends LoadMoreView {

    @Override
    public int getLayoutId() {
        return R.layout.home_load_more;
    }

    @Override
    protected int getLoadingViewId() {
        return R.id.home_load_more_loading;
    }

    @Override
    protected int getLoadFailViewId() {
        return R.id.home_load_more_fail;
    }

    @Override
    protected int getLoadEndViewId() {
        return 0;
    }
}
