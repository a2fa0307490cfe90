/*
 * Models a titled group of options in a filter list and flattens it into adapter rows led by the
 * title.
 */
package com.zalletia.hobay.data.response.search;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.List;

public class FilterProductTitleInfo implements MultiItemEntity {
    public String title;
    public int type;
    public int arrowType = 0;//  0-无图标 1-上 2-下

    private int maxItem = 6;// 最大展示6个选项
    private List<FilterProductCityContent> tagList;// 选项
    private List<MultiItemEntity> subList = null;

    public FilterProductTitleInfo(String title, List<FilterProductCityContent> tagList) {
        this.title = title;
        this.tagList = tagList;
    }

    public FilterProductTitleInfo(String title) {
        this.title = title;
        this.tagList = null;
        this.arrowType = 0;
    }

    public List<FilterProductCityContent> getTagList() {
        return tagList;
    }

    public int getMaxItem() {
        return maxItem;
    }

    /**
     * Cached after the first call. A null or empty tag list yields an empty list, with no title
     * row either. More than maxItem tags shows only the first maxItem and sets arrowType to 1, so
     * eight tags give the title plus six options.
     */
    public List<MultiItemEntity> createSubList() {
        if (subList == null) {
            subList = new ArrayList<>();
            if (tagList != null && tagList.size() > 0) {
                subList.add(this);
                if (tagList.size() > getMaxItem()) {
                    arrowType = 1;
                    subList.addAll(tagList.subList(0, getMaxItem()));
                } else {
                    arrowType = 0;
                    subList.addAll(tagList);
                }
            }
        }
        return subList;
    }

    @Override
    public int getItemType() {
        return 101;
    }
}
