/*
 * Holds the string keys used to pass friend-circle arguments between screens as Intent extras.
 */
package com.zalletia.hobay.function.huanBusiness;

public class FriendCircleArgs {

    /**
     * Each constant is only a key name; the value type is fixed by the code that puts and reads
     * the extra.
     */
    public static final String ARGS_FRIEND_CIRCLE_ID = "args_friend_circle_id";
    public static final String ARGS_ISSUE_TYPE = "args_issue_type";
    public static final String ARGS_FROM_CHAT_ACT = "args_from_chat_act";
    public static final String ARGS_FRIEND_SEARCH_TYPE = "args_friend_search_type";
    public static final String ARGS_FRIEND_STATUS="args_friend_status";
    public static final String ARGS_USER_ID="args_user_id";
}
