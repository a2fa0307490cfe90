/*
 * max and min are boxed Doubles that can be null, unlike the primitive give.
 */
package com.zalletia.hobay.data.response.me.assets;

public class ServiceChargeRatioResp {

    public Double max;
    public Double min;
    public double give;
}
