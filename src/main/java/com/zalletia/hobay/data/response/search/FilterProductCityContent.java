/*
 * Represents one selectable option in a filter list: a category, city or province label with a
 * selection flag. The factory methods fix the type code at 0, 1 or 2.
 */
package com.zalletia.hobay.data.response.search;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class FilterProductCityContent implements MultiItemEntity {

    public String content;
    public int type;// 0-分类 1-市 2-省

    public boolean isSelected = false;

    public FilterProductCityContent(String content, int type) {
        this.content = content;
        this.type = type;
    }

    public static FilterProductCityContent city(String content) {
        return new FilterProductCityContent(content, 1);
    }

    public static FilterProductCityContent province(String content) {
        return new FilterProductCityContent(content, 2);
    }

    public static FilterProductCityContent category(String content) {
        return new FilterProductCityContent(content, 0);
    }


    /**
     * Returns 102 for every option, whatever its type field holds.
     */
    @Override
    public int getItemType() {
        return 102;
    }
}
