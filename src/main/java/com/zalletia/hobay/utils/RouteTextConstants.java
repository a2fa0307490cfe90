/*
 * Chinese text fragments used to build route and navigation descriptions: distance units, walking
 * and transit step words, and origin, destination and address labels. They are all compile-time
 * string constants, so their values are copied into callers when those are compiled.
 */
package com.zalletia.hobay.utils;

public class RouteTextConstants {

    /**
     * 公里
     */
    public static final String UNIT_KM = "公里";
    /**
     * 米
     */
    public static final String UNIT_M = "米";

    /**
     * 步行
     */
    public static final String WALK = "步行";

    /**
     * 去往
     */
    public static final String HEADING_TO = "去往";


    /**
     * 车站
     */
    public static final String BUS_STOP = "车站";

    /**
     * 到达终点
     */
    public static final String DESTINATION = "目的地";

    /**
     * 出发地
     */
    public static final String ORIGIN = "出发地";

    /**
     * APPROXIMATELY and DIRECTION have no doc comment; their values read "about" and "direction".
     */
    public static final String APPROXIMATELY = "大约";

    public static final String DIRECTION = "方向";

    /**
     * 上车
     */
    public static final String BOARD="上车";
    /**
     * 下车
     */
    public static final String ALIGHT="下车";
    /**
     * 站点
     */
    public static final String STATION="站";

    /**
     * 交叉路口
     */
    public static final String INTERSECTION="交叉路口";


    /**
     * 类别
     */
    public static final String CATEGORY = "类别";

    /**
     * 地址
     */
    public static final String ADDRESS = "地址";

    /**
     * 上一步
     */
    public static final String PREVIOUS_STEP = "上一步";

    /**
     * 下一步
     */
    public static final String NEXT_STEP = "下一步";

    /**
     * These three values read "bus", "take a ride" and "arrive".
     */
    public static final String BUS="公交";

    public static final String RIDE="乘车";

    public static final String ARRIVE="到达";

}
