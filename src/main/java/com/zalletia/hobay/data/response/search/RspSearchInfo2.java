/*
 * Holds a generic page of search results, with paging counters alongside items, params and facets
 * whose types are set by the type parameters T, D and F.
 */
package com.zalletia.hobay.data.response.search;

import java.util.List;

public class RspSearchInfo2<T, D, F> {
    public int totalCount;
    public int pageSize;
    public int firstPage;

    public int lastPage;

    public int totalPages;

    public int prePage;

    public int nextPage;

    public int currentPage;

    public SortsBean sorts;
    public boolean totalCountAble;
    public int first;
    public D params;
    public F facets;
    /**
     * 数据
     */
    public List<T> result;


    public static class SortsBean {


    }
}
