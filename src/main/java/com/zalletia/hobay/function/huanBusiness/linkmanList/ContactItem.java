/*
 * Entry for the indexable list, which sorts by indexBy. The library's getter and setter for the
 * index field read and write the same indexBy field that getIndexBy and setIndexBy use.
 */
package com.zalletia.hobay.function.huanBusiness.linkmanList;

import me.yokeyword.indexablerv.IndexableEntity;

public class ContactItem implements IndexableEntity {
    private String indexBy;
    private String name;
    private String pinyin;

    public ContactItem(String indexBy, String name) {
        this.indexBy = indexBy;
        this.name = name;
    }

    public String getPinyin() {
        return pinyin;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIndexBy() {
        return indexBy;
    }

    public void setIndexBy(String indexBy) {
        this.indexBy = indexBy;
    }

    @Override
    public String getFieldIndexBy() {
        return indexBy;
    }

    @Override
    public void setFieldIndexBy(String indexBy) {
        this.indexBy = indexBy;
    }

    /**
     * The pinyin value the library passes here is dropped, so getPinyin returns only what
     * setPinyin stored, which is null by default.
     */
    @Override
    public void setFieldPinyinIndexBy(String s) {

    }
}
