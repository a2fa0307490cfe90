/*
 * Load-more row of the record lists: the same loading and retry row as GoodListLoadMoreView, but
 * without an end text: once every page is loaded the row stays empty.
 */
package com.zalletia.hobay.function.home.search.goodlist;

public class CustomLoadMoreView extends GoodListLoadMoreView {

    @Override
    protected int getLoadEndViewId() {
        return 0;
    }
}
