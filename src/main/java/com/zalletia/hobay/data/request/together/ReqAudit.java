/*
 * Request body listing products, each with id, category and name, sent for audit in the barter
 * circle given by barterCircleId.
 */
package com.zalletia.hobay.data.request.together;

import java.util.List;

public class ReqAudit {

    public List<AuditProductListBean> auditProductList;
    public long barterCircleId;

    public static class AuditProductListBean {
        public long productId;
        public long categoryId;
        public String categoryName;
        public String productName;
    }
}
