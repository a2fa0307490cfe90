/*
 * Phone-book contact with name, phone and a selection flag, made groupable by an indexable list
 * through the library's IndexableEntity.
 */
package com.zalletia.hobay.data.response.client;

import me.yokeyword.indexablerv.IndexableEntity;

public class ContactsResp implements IndexableEntity {

    public String name;

    public String phone;

    public int isSelected;

    public ContactsResp(String name, String phone){
        this.name = name;
        this.phone = phone;
    }

    /**
     * The list indexes entries by name, and setFieldIndexBy writes back into that same name field.
     */
    @Override
    public String getFieldIndexBy() {
        return name;
    }

    @Override
    public void setFieldIndexBy(String indexByString) {
        this.name = indexByString;
    }

    /**
     * The pinyin the library passes in is dropped, because nothing here stores it.
     */
    @Override
    public void setFieldPinyinIndexBy(String pinyin) {

    }
}
