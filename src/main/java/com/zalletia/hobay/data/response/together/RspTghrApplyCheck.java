/*
 * Plain field holder pairing a circle id with a user id.
 */
package com.zalletia.hobay.data.response.together;

public class RspTghrApplyCheck {
    public long barterCircleId;
    public long userId;
}
