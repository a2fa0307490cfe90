/*
 * Wraps a chosen CategoryBean together with the list row it was picked from, so that selected tags
 * can be filtered for duplicates.
 */
package com.zalletia.hobay.data.source;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 供应需求编辑界面选择的标签,需要过滤重复的
 *
 */
public class BarterSelectedCategoryBean {
    public CategoryBean mCategoryBean;
    public MultiItemEntity mParentItem;
    /**
     * Type only records where the pick came from. equals ignores it.
     */
    public int type;//1：subBeans里面的  2：categorys里面的


    public BarterSelectedCategoryBean(int type, CategoryBean mCategoryBean, MultiItemEntity mParentItem) {
        this.type = type;
        this.mCategoryBean = mCategoryBean;
        this.mParentItem = mParentItem;
    }

    /**
     * Two selections match when both wrap non-null categories with the same id and parentId. Type
     * and mParentItem are ignored, so one tag picked from subBeans and again from categorys counts
     * as a duplicate.
     */
    @Override
    public boolean equals(Object obj) {
        if(obj==null) return false;
        if(obj instanceof BarterSelectedCategoryBean){
            BarterSelectedCategoryBean m = (BarterSelectedCategoryBean) obj;
            if(mCategoryBean!=null&&m.mCategoryBean!=null
                && mCategoryBean.id == m.mCategoryBean.id
                && mCategoryBean.parentId == m.mCategoryBean.parentId)
                return true;
        }
        return false;
    }
}
