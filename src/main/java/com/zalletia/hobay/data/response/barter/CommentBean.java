/*
 * Holds one comment on a barter post: the author, text and time, plus the name of the user it
 * replies to.
 */
package com.zalletia.hobay.data.response.barter;

public class CommentBean {
    public Long barterGroupDetailsId;
    public long userId;
    public String userName;
    public String description;
    /**
     * -1 means no evaluation id has been set; both constructors leave it at -1.
     */
    public long evaluationId = -1;
    public String backUserName;
    public Long createTime;

    public CommentBean() {
    }

    /**
     * Leaves evaluationId at -1 and backUserName null. The boxed Long fields stay null when the
     * caller passes null.
     */
    public CommentBean(Long barterGroupDetailsId, long userId, String userName, String description, Long createTime) {
        this.barterGroupDetailsId = barterGroupDetailsId;
        this.userId = userId;
        this.userName = userName;
        this.description = description;
        this.createTime = createTime;
    }

    @Override
    public String toString() {
        return "CommentBean{" +
                "barterGroupDetailsId=" + barterGroupDetailsId +
                ", userName='" + userName + '\'' +
                ", description='" + description + '\'' +
                ", evaluationId=" + evaluationId +
                ", backUserName='" + backUserName + '\'' +
                '}';
    }
}
