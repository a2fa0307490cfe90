/*
 * price and limits start at -1, so a value never assigned reads as -1 rather than 0.
 */
package com.zalletia.hobay.data.response.buassociataion;

public class SimpleRecruitInfo {

    public long id;
    public long userId;
    public String name;
    public String introduce;
    public double price = -1;
    public int limits = -1;
}
