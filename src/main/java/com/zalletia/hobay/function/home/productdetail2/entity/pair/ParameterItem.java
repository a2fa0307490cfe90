/*
 * Holds a pair of text values, first and second, and prints them as first followed by a comma, a
 * space and second.
 */
package com.zalletia.hobay.function.home.productdetail2.entity.pair;

public class ParameterItem {
    public String first;
    public String second;

    public ParameterItem(String first, String second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public String toString()
    {
        return first + ", " + second;
    }
}
