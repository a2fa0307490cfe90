/*
 * Comment request on a barter group detail. host() builds one with evaluationId -1, while user()
 * passes a base comment id through.
 */
package com.zalletia.hobay.data.request.barter;

public class ReqSendedComment {

    public long barterGroupDetailsId;
    public String description;
    public long evaluationId = -1;

    public static ReqSendedComment host(long barterGroupDetailsId, String description) {
        return new ReqSendedComment(barterGroupDetailsId, description, -1);
    }

    /**
     * Passes baseCommetId straight to the constructor without checking it, so -1 can also come in
     * this way.
     */
    public static ReqSendedComment user(long barterGroupDetailsId, String description, long baseCommetId) {
        return new ReqSendedComment(barterGroupDetailsId, description, baseCommetId);
    }

    public ReqSendedComment(long barterGroupDetailsId, String description, long baseCommentId) {
        this.barterGroupDetailsId = barterGroupDetailsId;
        this.description = description;
        this.evaluationId = baseCommentId;
    }
}
