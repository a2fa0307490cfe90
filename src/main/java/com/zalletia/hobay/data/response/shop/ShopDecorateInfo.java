/*
 * Describes one shop membership tier for the decoration screen: a drawable resource, a Chinese
 * display title, a selection flag and a numeric level. Static factories build each tier, and
 * getMemList returns all five in ascending level order.
 */
package com.zalletia.hobay.data.response.shop;

import com.zalletia.hobay.R;

import java.util.ArrayList;
import java.util.List;

public class ShopDecorateInfo{
    public int src;
    public String title;
    /**
     * Selection state for the UI; each factory call returns a new instance, so selecting one item
     * never changes another list's copy.
     */
    public boolean isSelected = false;
    public int level;

    /**
     * Always starts unselected; src is a drawable resource id from R.drawable, not an image.
     */
    public ShopDecorateInfo(int src, String title, int level) {
        this.src = src;
        this.title = title;
        this.isSelected = false;
        this.level = level;
    }

    /**
     * Lowest tier, level 1; each later factory raises the level by one, up to 5.
     */
    public static ShopDecorateInfo normal(){
        return new ShopDecorateInfo(R.drawable.ic_shop_decorate_bg_normal, "普通会员", 1);
    }

    public static ShopDecorateInfo baiYin(){
        return new ShopDecorateInfo(R.drawable.ic_shop_decorate_bg_baiyin, "白银会员", 2);
    }

    public static ShopDecorateInfo huangJin(){
        return new ShopDecorateInfo(R.drawable.ic_shop_decorate_bg_huangjing, "黄金会员", 3);
    }

    public static ShopDecorateInfo boJin(){
        return new ShopDecorateInfo(R.drawable.ic_shop_decorate_bg_bojin, "铂金会员", 4);
    }

    public static ShopDecorateInfo zhuanShi(){
        return new ShopDecorateInfo(R.drawable.ic_shop_decorate_bg_zhuan_shi, "钻石会员", 5);
    }

    /**
     * Builds a fresh list on every call, ordered by level from 1 to 5, so index 0 is level 1 and
     * index 4 is level 5.
     */
    public static List<ShopDecorateInfo> getMemList() {
        List<ShopDecorateInfo> list = new ArrayList<>();
        list.add(normal());
        list.add(baiYin());
        list.add(huangJin());
        list.add(boJin());
        list.add(zhuanShi());
        return list;
    }

}
