/*
 * Request body for posting a comment in a barter circle thread. Both constructors are private, so
 * it can only be built through the two static factories. commentFloor leaves
 * barterCircleEvalueteDetailId null, which makes the comment a reply to the floor's poster.
 * commentOther sets that field to the target comment's id. id stays null on both paths.
 */
package com.zalletia.hobay.data.request.together;

/**群主楼发帖
 */
public class ReqTgthrSendCommentInfo {
    //有值代表回复评论,没值代表回复楼主
    public Long barterCircleEvalueteDetailId = null;
    public Long id = null;
    public long barterCircleId;
    //评论楼层Id
    public long barterCircleEvalueteId;
    public String content;

    private ReqTgthrSendCommentInfo(long barterCircleId, long floorId, String content){
        this.barterCircleId = barterCircleId;
        this.barterCircleEvalueteId = floorId;
        this.content = content;
    }

    //回复评论
    private ReqTgthrSendCommentInfo(long barterCircleId, long floorId, long detailsId, String content){
        // Reuses the floor constructor, so both paths set the same three fields before the detail
        // id is added.
        this(barterCircleId, floorId, content);
        this.barterCircleEvalueteDetailId = detailsId;
    }

    /**回复楼主（群主楼发帖）*/
    public static final ReqTgthrSendCommentInfo commentFloor(long barterCircleId, long floorId, String content){
        return new ReqTgthrSendCommentInfo(barterCircleId, floorId, content);
    }

    /**回复评论*/
    public static final ReqTgthrSendCommentInfo commentOther(long barterCircleId, long floorId, long detailsId, String content){
        return new ReqTgthrSendCommentInfo(barterCircleId, floorId, detailsId, content);
    }
}
