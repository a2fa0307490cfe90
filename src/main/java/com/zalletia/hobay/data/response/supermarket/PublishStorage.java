/*
 * Pairs a storage id with the list of product ids to publish; the constructor keeps the given list
 * reference.
 */
package com.zalletia.hobay.data.response.supermarket;

import java.util.List;

public class PublishStorage {

    public long storageId;

    public List<Long> ids;

    public PublishStorage(long storageId, List<Long> ids) {
        this.storageId = storageId;
        this.ids = ids;
    }
}
