/*
 * Holds the JSON snapshots of the specification screen's starting state (first, second and third
 * attributes in value, extra and picUrl, the stock map in picPath) and turns objects into JSON to
 * compare against them.
 */
package com.zalletia.hobay.function.publishproduct.product.specification;

import com.google.gson.Gson;

public class AttributesJsonHelper {

    private final Gson gson = new Gson();

    public String value;
    public String extra;
    public String picUrl;
    public String picPath;

    /** JSON of the object; null gives "null", so an absent list equals an absent list. */
    public String toJson(Object object) {
        return gson.toJson(object);
    }
}
