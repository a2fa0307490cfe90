/*
 * BarterSelectCategoryActivity implements this and accepts only values above 60.
 */
package com.zalletia.hobay.function.handelsdelegation.publish.selectCategory;

/**
 * 用于修改可选分类数量上限的回调
 */
public interface SelectCategoryCallback {
    void setMaxCount(int count);
}
