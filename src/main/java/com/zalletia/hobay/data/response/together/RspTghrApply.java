/*
 * Plain field holder linking a circle id, a user id and an enroll id.
 */
package com.zalletia.hobay.data.response.together;

public class RspTghrApply {
    public int barterCircleId;
    public int userId;
    public int enrollId;
}
