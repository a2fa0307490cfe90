/*
 * Shared integer codes and Intent or cache key strings for the search screens: page types, entry
 * types, sort directions and price-sort states, plus the names of an argument key and a cache.
 */
package com.zalletia.hobay.function.home.search;

/**
 * 搜索页面常量
 */

public interface SearchConstants {
    int SEARCH_PAGE_TYPE_1 = 1;
    int SEARCH_PAGE_TYPE_2 = 2;
    int SEARCH_PAGE_TYPE_3 = 3;
    int SEARCH_PAGE_TYPE_4 = 4;

    String KEY_WORD_ARG = "args_key_word";
    int ENTER_TYPE_SEARCH = 101;
    int ENTER_TYPE_CATEGORY = 102;
    int ENTER_TYPE_TAG = 103;
    int ENTER_TYPE_NEARBY = 104;

    int SORT_NONE_CODE = 0;
    int SORT_UP_CODE = 1;
    int SORT_DOWN_CODE = 2;

    int PRICE_SORT_NONE = 0;
    int PRICE_SORT_UP = 1;
    int PRICE_SORT_DOWN = 2;
    String TAG_POS_ARG = "args_tag_pos";
    String SEARCH_CACHE_NAME = "search_cash";
}
