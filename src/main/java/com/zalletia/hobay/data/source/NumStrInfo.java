/*
 * Pairs a number with a unit string. The unit defaults to an empty string rather than null.
 */
package com.zalletia.hobay.data.source;

/*
自动格式化实体类
 */

public class NumStrInfo {
    public double num;
    public String unit = "";

    public String getUnit() {
        return unit;
    }
}
