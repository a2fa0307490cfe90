/*
 * Carries description text tied to an evaluation, its detail entry, and the product, store and
 * user ids.
 */
package com.zalletia.hobay.data.request.commentary;

public class CommentaryReq {

    public String description;
    public long evaluationId;
    public long evaluationDetailId;
    public long productId;
    public long storeId;
    public long userId;
}
