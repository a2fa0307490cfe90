/*
 * Section header row in a searchable multi-type contact list, keyed by its first letter. It never
 * matches a search and reports item type 101, which differs from the 102 of RspContactInfo.
 */
package com.zalletia.hobay.data.response.contact;

import android.text.TextUtils;

public class ContactHeaderInfo implements SearchAbleMultiEntity {

    public String firstLetter;

    public ContactHeaderInfo() {
    }

    public ContactHeaderInfo(String firstLetter) {
        this.firstLetter = firstLetter;
    }

    /**
     * Equal only when both sides are ContactHeaderInfo with the same non-empty letter. A header
     * with a null or empty letter equals nothing, not even itself.
     */
    @Override
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        if (TextUtils.isEmpty(firstLetter)) {
            return false;
        }
        if (o instanceof ContactHeaderInfo) {
            ContactHeaderInfo other = (ContactHeaderInfo) o;
            if (TextUtils.isEmpty(other.firstLetter)) {
                return false;
            }
            return firstLetter.equals(other.firstLetter);
        }
        return false;
    }

    @Override
    public boolean contains(String query) {
        return false;
    }


    @Override
    public int getItemType() {
        return 101;
    }
}
