/*
 * Plain holder for a circle banner image, whose type takes one of the TOP, RIGHT or LEFT constants
 * declared below.
 */
package com.zalletia.hobay.data.response.together;

public class RspTgthrBanner {

    public long id;
    public long barterCircleId;//社群id
    public String bannerImageUrl;// banner图片路径
    public int type;//1:顶部，2:右侧按钮，3:左侧按钮

    /**
     * These constants carry the same codes listed on the type field.
     */
    public static final int TOP = 1;
    public static final int RIGHT = 2;
    public static final int LEFT = 3;
}
