/*
 * List-item contract that adds a text-match check to the adapter library's multi-type item
 * interface.
 */
package com.zalletia.hobay.data.response.contact;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public interface SearchAbleMultiEntity extends MultiItemEntity {
    boolean contains(String query);
}
