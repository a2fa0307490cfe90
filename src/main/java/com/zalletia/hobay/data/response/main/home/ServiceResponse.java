/*
 * Holds one service entry with name, colour, icon, link and type.
 */
package com.zalletia.hobay.data.response.main.home;

/**
 * 服务列表
 *
 */

public class ServiceResponse {

    public String name;
    public String colour;
    public int type;
    public String icon;
    public String id;
    public int iconRes;
    public String linkUrl;
    /**
     * Starts at -1 unless it is set.
     */
    public int stringRes = -1;

    public boolean isNew;
}
