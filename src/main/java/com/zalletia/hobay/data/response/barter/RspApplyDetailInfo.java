/*
 * Holds the detail of a join application and flattens it into a multi-type list for display. The
 * order is the header itself (type 1), then products (type 2), then a separator (type 3) and
 * categories (type 4). Inside this file, the nested ProductsBean hides the package-level class of
 * the same name.
 */
package com.zalletia.hobay.data.response.barter;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.zalletia.hobay.data.response.DiscountInfo;

import java.util.ArrayList;
import java.util.List;

public class RspApplyDetailInfo implements MultiItemEntity {

    public String headName;
    public String headHeadPortrait;
    public String headCompany;
    public String barterGroupTitle;
    public String note;
    public long createTime;
    public long applyId;
    public long userId;
    public List<CategoriesBean> categories;
    public List<ProductsBean> products;

    @Override
    public int getItemType() {
        return 1;
    }

    /**
     * Builds a new list on every call. For example, 3 products and 2 categories give 1 + 3 + 1 + 2
     * = 7 items.
     */
    public List<MultiItemEntity> generateData() {
        List<MultiItemEntity> data = new ArrayList<>();
        data.add(this);

        if (products != null && products.size() > 0) {
            data.addAll(products);
            // The last product gets showSubLine false. The flag is set on the shared object, so it
            // stays false on later calls.
            products.get(products.size() - 1).showSubLine = false;
        }
        if (categories != null && categories.size() > 0) {
            // The separator is added only when categories exist, so it never appears without
            // categories after it.
            data.add(new MultiItemEntity() {
                @Override
                public int getItemType() {
                    return 3;
                }
            });
            data.addAll(categories);
        }
        return data;
    }

    public static class CategoriesBean implements MultiItemEntity {
        /**
         * categoryName : android
         */

        public String categoryName;


        @Override
        public int getItemType() {
            return 4;
        }
    }

    public static class ProductsBean implements MultiItemEntity {

        public String imageUrl;
        public String title;
        public double price;
        public long id;
        public boolean showSubLine = true;
        public DiscountInfo discount;

        public Double getDisPrice() {
            if (discount == null) {
                return price;
            }
            return discount.getDisPrice(price);
        }

        @Override
        public int getItemType() {
            return 2;
        }
    }
}
