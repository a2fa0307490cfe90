/*
 * Describes who writes a comment and whom it replies to. The no-argument constructor fills the
 * logged-in user's name, id and avatar from UserPrefs.
 */
package com.zalletia.hobay.data.response.barter;

import com.zalletia.hobay.utils.UserPrefs;

public class GeneralCommentInfo {
    public long userId;
    public long commentId;
    public String nikeName;
    public String replyNickName;
    /**
     * -1 stands for no reply target until a constructor sets one.
     */
    public long replyUserId = -1L;
    public String headPortrait;

    /**
     * Does not call the no-argument constructor, so headPortrait stays null and the author comes
     * only from the arguments.
     */
    public GeneralCommentInfo(long commentId, String nikeName, long userId, String replyNickName, long replyUserId) {
        this.commentId = commentId;
        this.nikeName = nikeName;
        this.userId = userId;
        this.replyNickName = replyNickName;
        this.replyUserId = replyUserId;
    }

    /**
     * The author fields come from the logged-in user through this(); only the reply target comes
     * from the arguments.
     */
    public GeneralCommentInfo(long commentId, String replyNickName, long replyUserId) {
        this();
        this.commentId = commentId;
        this.replyNickName = replyNickName;
        this.replyUserId = replyUserId;
    }

    public GeneralCommentInfo() {
        nikeName = UserPrefs.getInstance().getNickName();
        userId = UserPrefs.getInstance().getUserId();
        headPortrait = UserPrefs.getInstance().getAvatar();
    }
}
