/*
 * Holds one page of search results with paging counters, the filter facets for the query, and two
 * item lists, recordList and result.
 */
package com.zalletia.hobay.data.response.search;

import java.util.List;

public class RspSearchInfo<T> {

    public int totalCount;
    public int pageSize;
    public int lastPage;
    public int totalPages;
    public int prePage;
    public int nextPage;
    public int currentPage;
    public int firstPage;
    public int first;
    public SortsBean sorts;
    public boolean totalCountAble;
    public ParamsBean params;
    public RspSearchProductFilterInfo facets;
    public List<T> recordList;
    public List<T> result;


    public static class ParamsBean {
    }

    public static class SortsBean {
    }
}
