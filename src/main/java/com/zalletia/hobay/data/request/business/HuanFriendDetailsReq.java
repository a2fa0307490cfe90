/*
 * Request that pairs the current user id with a dynamic id.
 */
package com.zalletia.hobay.data.request.business;

public class HuanFriendDetailsReq {
    /**
     * userId  当前用户Id
     * dynamicId    动态Id
     */
    public long userId;
    public long dynamicId;

}
