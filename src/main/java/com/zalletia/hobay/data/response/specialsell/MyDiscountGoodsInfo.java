/*
 * Holds a list of discounted-goods entries, each pairing discount terms (sale price, discount,
 * minimum price and a begin and end time) with a nested product record that carries its own list
 * of image records. The classes have only public fields and no logic, so whatever fills them sets
 * the fields directly. Data nests from result to ResultBean, then to DiscountProductImgStockBean,
 * then to ProductImagesBean.
 */
package com.zalletia.hobay.data.response.specialsell;

import java.util.List;

public class MyDiscountGoodsInfo {

    public List<ResultBean> result;
    

    public static class ResultBean {

        public long _id;
        public long id;
        public long productId;
        public int userId;
        public int type;
        /**
         * Boxed Double rather than double, so these three may be null when a value is absent;
         * unboxing one without a check throws NullPointerException.
         */
        public Double salePrice;
        public Double discount;
        public Double minPrice;
        /**
         * Boxed Long, so either end of the time window may be null, unlike createTime, which is a
         * primitive and defaults to 0.
         */
        public Long beginTime;
        public Long endTime;
        public long createTime;
        public int recommend;
        public DiscountProductImgStockBean productWithImages;
        public boolean checked;

        public static class ProductImagesBean {

            public int id;
            public int productId;
            public String imageUrl;
            public int orders;
            public int _id;
        }

        public static class DiscountProductImgStockBean {

            public long id;
            public String name;
            public String title;
            public long userId;
            public int companyId;
            public int categoryId;
            public int parentCategoryId;
            public String brandId;
            public int renqi;
            public String deliveryWay;
            public int sales;
            public Double price;
            public int freight;
            public String address;
            public int status;
            public int putaway;
            public int conditions;
            public Long createTime;
            public String description;
            public String remark;
            public String companyLogo;
            public int firstCategory;
            public String companyName;
            public String afterSaleGuarantee;
            public int sellWay;
            public List<ProductImagesBean> productImages;
        }
    }
}
