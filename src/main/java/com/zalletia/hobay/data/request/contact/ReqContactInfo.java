/*
 * Name-and-phone pair with value equality, so instances holding the same two strings compare equal
 * and hash alike, as hash-based collections need.
 */
package com.zalletia.hobay.data.request.contact;

import android.text.TextUtils;

import java.util.Arrays;

public class ReqContactInfo {
    public String name;
    public String phone;

    public ReqContactInfo(String name, String phone) {
        this.name = name;
        this.phone = phone;
    }

    /**
     * Equal only when both name and phone match through TextUtils.equals, which also counts two
     * nulls as a match.
     */
    @Override
    public boolean equals(Object obj) {

        if (this == obj) {
            return true;
        }

        // Object.equals against null yields false, so this branch always returns false.
        if (obj == null) {
            return super.equals(obj);
        }

        if (!(obj instanceof ReqContactInfo)) {
            return false;
        }

        ReqContactInfo ref = (ReqContactInfo) obj;
        if (!TextUtils.equals(name, ref.name)) {
            return false;
        } else if (!TextUtils.equals(phone, ref.phone)) {
            return false;
        } else {
            return true;
        }

    }

    /**
     * Hashes exactly the two fields equals compares, so equal instances share a hash; null fields
     * are allowed.
     */
    @Override
    public int hashCode() {
        return Arrays.hashCode(new String[]{name, phone});
    }
}
