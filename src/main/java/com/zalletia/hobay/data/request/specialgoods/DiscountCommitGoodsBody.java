/*
 * Request body for submitting discount goods, made of public fields only with no behaviour. The
 * discountParam list starts empty rather than null. Its nested bean keeps ids and prices boxed, so
 * any of them can be null.
 */
package com.zalletia.hobay.data.request.specialgoods;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品提交给服务器的参数
 */
public class DiscountCommitGoodsBody {
    public long               userId;
    public Long               createTime;
    public int                id;
    public Long               beginTime;
    public Long               endTime;
    public int                recommend;
    public int                type;
    public long               _id;
    public List<DiscountParamBean> discountParam = new ArrayList<>();

    public static class DiscountParamBean {
        public Long   id;
        public Long   productId;
        public Double salePrice;
        public Double discount;
    }
}
