/*
 * One membership benefit entry: a type code, names, a string value and an isFirst flag.
 */
package com.zalletia.hobay.data.response.me.assets;

public class MemberInterestsResp {

    public int type;
    public String name;
    public String typeName;
    public String value;
    public boolean isFirst;
}
