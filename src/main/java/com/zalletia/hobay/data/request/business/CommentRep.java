/*
 * Comment record with ids, content, a 1/0 isDelete flag, the commenting user, an optional price
 * detail id, and update and creation times.
 */
package com.zalletia.hobay.data.request.business;

/**
 * 评论
 */
public class CommentRep {

    /**
     * id
     */
    public long id;
    /**
     * 动态id
     */
    public long dynamicId;

    /**
     * 评论内容
     */
    public String content;
    /**
     * 是否删除 1-是 0-否
     */
    public int isDelete;
    /**
     * 评论用户id
     */
    public long userId;
    /**
     * price明细id 商品评论下该字段有值
     */
    public long detailsId;
    /**
     * 更新时间
     */
    public long updateTime;
    public long createTime;
}
