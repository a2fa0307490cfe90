/*
 * Wraps a post's comments as one item in a multi-type list, keeping the total count apart from the
 * comments already loaded.
 */
package com.zalletia.hobay.data.response.barter;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class BarterCommentBean implements MultiItemEntity {
    public List<CommentBean> comments;
    public long mTotalCommentNum;
    public RspBarterCommunication mParentBean;

    /**
     * Registers itself as parentBean.commentBean, so a null parent throws and the parent can
     * re-add this item later through getSubItem.
     */
    public BarterCommentBean(List<CommentBean> comments, RspBarterCommunication parentBean, long totalCommentNum) {
        this.comments = comments;
        mTotalCommentNum = totalCommentNum;
        parentBean.commentBean = this;
        mParentBean = parentBean;
    }

    @Override
    public int getItemType() {
        return 4;
    }

    public void addComment(CommentBean commentBean) {
        // The total and the list grow together, so comments must be a mutable list.
        ++mTotalCommentNum;
        comments.add(commentBean);
    }
}
