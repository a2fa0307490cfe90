/*
 * One page of records, with page number, page size, total count and an optional total page count.
 */
package com.zalletia.hobay.data.response;

import java.util.List;

public class PageResp<T> {

    public int pageNum;
    public int numPerPage;
    public int totalCount;
    public List<T> recordList;
    public Integer totalPage;
}
