/*
 * One user grade: id, name, type, ratios, fee, give and giftBuy; cbpLimit is a boxed Double and
 * can be null.
 */
package com.zalletia.hobay.data.response.me.assets;

public class UserGradeBean {

    public int id;
    public String name;
    public int type;
    public double cbpRatio;
    public double commissionRatio;
    public Double cbpLimit;
    public double giftBuy;
    public double fee;
    public double give;


}
