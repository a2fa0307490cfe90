/*
 * Pairs a token with a user record wrapped in BaseBean.
 */
package com.zalletia.hobay.data.response.login;

import com.zalletia.hobay.data.response.BaseBean;
import com.zalletia.hobay.data.response.user.RspUserInfo;

public class RspLoginBindInfo {

    public String token;

    public BaseBean<RspUserInfo> user;

}
