package com.zalletia.hobay.function.publishproduct;

/**
 * 图片选择列表的回调
 */

public interface ImageNumberListener {

    /**
     * 点击添加图片时回调
     */
    void selectPic();

    /**
     * 当图片数量为空，要显示标题图时，自定义标题图显示
     */
    void showTitlePic();
}
