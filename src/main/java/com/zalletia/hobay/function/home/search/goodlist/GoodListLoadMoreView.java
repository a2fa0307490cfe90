/*
 * The load-more row of the app's paged lists: a spinner with "正在加载..." while the next page
 * loads, a retry text when it failed (a tap on it asks for the page again) and "没有更多了" once
 * the list is complete.
 */
package com.zalletia.hobay.function.home.search.goodlist;

import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.zalletia.hobay.R;

public class GoodListLoadMoreView extends LoadMoreView {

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
        return R.id.home_load_more_end;
    }
}
