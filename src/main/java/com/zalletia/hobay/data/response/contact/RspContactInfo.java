/*
 * One contact row in the searchable list, from either the phone book or a registered user, with
 * its invitation state. It matches search text against name, pinyin and phone.
 */
package com.zalletia.hobay.data.response.contact;

import android.text.TextUtils;

public class RspContactInfo implements SearchAbleMultiEntity  {

    public Long id;
    public String phone;
    //0 表示电话本里的好友, 1表示注册的好友
    public int type;
    public String headPortrait;
    public String name;
    public String pinyin;
    public String firstEnglishChar;
    public boolean isInvited;

    /**
     * Matching runs only when both name and firstEnglishChar are non-empty; otherwise it returns
     * false, and an empty query never matches. Name and pinyin are compared case-insensitively by
     * upper-casing both sides, so "zh" matches the pinyin "ZHANG". Phone uses a plain substring
     * check.
     */
    @Override
    public boolean contains(String str) {
        if (TextUtils.isEmpty(str)) {
            return false;
        }
        if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(firstEnglishChar)) {
            boolean isContain = name.toUpperCase().contains(str.toUpperCase());
            if (isContain) {
                return true;
            }
            isContain = pinyin.toUpperCase().contains(str.toUpperCase());
            if (isContain) {
                return true;
            }
            return phone.contains(str);
        } else {
            return false;
        }
    }

    @Override
    public int getItemType() {
        return 102;
    }
}
