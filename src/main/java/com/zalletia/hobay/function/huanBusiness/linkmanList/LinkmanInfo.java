/*
 * Mutable holder for a contact's name, numeric type and id. The constructor sets only name and
 * type, so id stays 0 until setId is called.
 */
package com.zalletia.hobay.function.huanBusiness.linkmanList;

public class LinkmanInfo {
    private String name;
    private int type;
    private long id;

    public LinkmanInfo(String name, int type) {
        this.name = name;
        this.type = type;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
