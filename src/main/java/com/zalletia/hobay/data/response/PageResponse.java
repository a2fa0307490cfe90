/*
 * Generic response wrapper with many optional fields of type T or lists of T; which ones are
 * filled depends on the call.
 */
package com.zalletia.hobay.data.response;

import java.util.List;

public class PageResponse<T> {
    public T page;
    public T toPage;
    public int status;
    public T dishonestysmall;
    public List<T> proxyAreaBeanlist;
    public List<T> partneragentarea;
    public List<T> partneragentareaList;
    public T usercompanygrade;//获取审核等级
    public T bill;//获取账号信息
    public T giveWallet;//支付公司余额

}
