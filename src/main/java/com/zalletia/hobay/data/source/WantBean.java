/*
 * Category chosen for a purchase request: its id, a top-level category id and its display name.
 */
package com.zalletia.hobay.data.source;

//发布的求购的类目
public class WantBean {
    public long categoryId;
    public int firstCategoryId;
    public String categoryName;
}
