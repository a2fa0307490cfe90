/*
 * Flat holder for a city: numeric code, name and the first English letter of its name.
 */
package com.zalletia.hobay.data.source;

public class CityBean {
    public String firstEnglishChar;
    public int code;
    public String name;
}
