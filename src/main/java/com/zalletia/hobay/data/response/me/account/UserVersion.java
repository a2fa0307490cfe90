/*
 * Wraps a user's versioned profile: version number, avatar URL, name, sex and a page of receiving
 * addresses.
 */
package com.zalletia.hobay.data.response.me.account;

import android.text.TextUtils;

import com.zalletia.hobay.data.response.PageResp;
import com.zalletia.hobay.data.response.card.shippingaddress.AddressResponse;

public class UserVersion {
    public User data;

    public static class User {

        public int version;
        public String headerUrl;
        public String name;
        public String sex;
        public PageResp<AddressResponse> receiveAddress;

        /**
         * Maps the raw sex code to a label: null or empty gives "", exactly "FEMALE" gives 女, and
         * any other value, even lowercase "female", gives 男.
         */
        public String getSex() {
            if (TextUtils.isEmpty(sex)) {
                return "";
            }
            if (TextUtils.equals("FEMALE", sex)) {
                return "女";
            } else {
                return "男";
            }
        }
    }
}
