/*
 * Request that holds only the list type code; its default of 0 means all.
 */
package com.zalletia.hobay.data.request.business;

public class HuanFriendListReq {
    /**
     * @Param type -0-全部 1-好友 2-助理
     */
    public int type;

}
