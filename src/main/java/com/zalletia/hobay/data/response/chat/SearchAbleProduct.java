/*
 * Lets a chat product take part in keyword search as a SearchAbleMultiEntity, always as item type
 * 0.
 */
package com.zalletia.hobay.data.response.chat;

import android.text.TextUtils;

import com.zalletia.hobay.data.response.contact.SearchAbleMultiEntity;

public class SearchAbleProduct extends RspChatProduct implements SearchAbleMultiEntity {
    @Override
    public int getItemType() {
        return 0;
    }

    @Override
    public boolean contains(String keyword) {
        return !TextUtils.isEmpty(productName) && productName.contains(keyword);
    }
}
