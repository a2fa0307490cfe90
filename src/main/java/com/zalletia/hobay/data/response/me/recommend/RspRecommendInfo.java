/*
 * Recommendation record: cash and CBP commissions, the recommended user's info, and two ids.
 */
package com.zalletia.hobay.data.response.me.recommend;

import com.zalletia.hobay.data.response.user.RspUserInfo;

public class RspRecommendInfo {

    public double cashCommission;
    public double cbpCommission;

    public RspUserInfo smallUser;
    public long userId;
    public long id;
}
