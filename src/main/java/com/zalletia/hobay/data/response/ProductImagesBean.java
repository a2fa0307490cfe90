/*
 * Image entry for a multi-type adapter. getItemType always returns TYPE_IMAGE, which is 3, so
 * every instance uses the same view type.
 */
package com.zalletia.hobay.data.response;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class ProductImagesBean implements MultiItemEntity {

    public static final int TYPE_IMAGE = 3;

    public int orders;
    public String imageUrl;


    public ProductImagesBean() {
    }

    public ProductImagesBean(String imageUrl) {
        this.imageUrl = imageUrl;
    }


    @Override
    public int getItemType() {
        return TYPE_IMAGE;
    }

}
