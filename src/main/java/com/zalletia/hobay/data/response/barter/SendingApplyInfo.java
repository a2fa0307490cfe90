/*
 * Carries who sends an application, expressed as one of four role constants, together with the
 * target user, a floor and the row's position in a list.
 */
package com.zalletia.hobay.data.response.barter;

public class SendingApplyInfo {

    /**
     * sendType is expected to hold one of these four values.
     */
    public static final int HOST = 1;
    public static final int BARTER_LIST_USER = 2;//提品单拥有者
    public static final int EX_LIST_USER = 3;//换品单成员
    public static final int OTHER = 4;//旁观者


    public int sendType;
    public long userId;
    public long floorId;
    /**
     * The constructor does not set commentId, so it stays 0 until assigned directly.
     */
    public long commentId;

    public int listPosition;//标识在列表中的位置

    /**
     *
     * @param sendType 发送类型
     * @param userId userId
     * @param floorId 楼层
     * @param listPosition 列表位置
     */
    public SendingApplyInfo(int sendType, Long userId, long floorId, int listPosition) {
        this.sendType = sendType;
        // A null userId is stored as -1, because unboxing null into the primitive long field would
        // throw a NullPointerException.
        this.userId = userId==null?-1:userId;
        this.floorId = floorId;
        this.listPosition = listPosition;
    }
}
