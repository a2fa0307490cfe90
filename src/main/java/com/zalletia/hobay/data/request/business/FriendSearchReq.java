/*
 * Search request that pairs a searchType code with the friendKey text to match.
 */
package com.zalletia.hobay.data.request.business;

/**
 * 好友实体类
 */
public class FriendSearchReq {
    /**
     *
     * @Param searchType   搜索类型 1-手机号 2-昵称
     * @Param    friendKey    搜索内容
     */
       public int searchType;
       public String friendKey;
}
