/*
 * Holds a login result: a token, the user, and store information together with an integer code for
 * its type.
 */
package com.zalletia.hobay.data.response.login;

import com.zalletia.hobay.data.response.selfinfo.StoreInformation;
import com.zalletia.hobay.data.response.user.RspUserInfo;

public class RspLoginResponse {

    public String token;

    public RspUserInfo user;
    public int storeInformationType;


    public StoreInformation storeinformation;




}
