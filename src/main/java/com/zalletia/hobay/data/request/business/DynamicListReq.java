/*
 * Paging request whose private status starts at 1 and has no setter.
 */
package com.zalletia.hobay.data.request.business;

/**
 * 动态请求实体类
 */
public class DynamicListReq {
    public int pageNo;
    public int pageSize;
    private int status = 1;
}
