/*
 * Holds paging, keyword and sort fields for a market product search.
 */
package com.zalletia.hobay.data.response.supermarket;

public class SearchBean {

    public int currentPage;
    public String createSort;
    public String keyword;
    public String priceSort;
    public Long storageId;
    public String saleSort;
    /**
     * Defaults to ten results per page unless a caller changes it.
     */
    public int pageSize = 10;
}
