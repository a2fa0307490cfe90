/*
 * Wraps one wallet transaction record with its amounts, categorising codes and the linked order's
 * seller details. WallDetail.getType turns the codes into an underscore-joined key string,
 * choosing which codes to join by whether the caller asks for the cash variant.
 */
package com.zalletia.hobay.data.response.me;

import java.util.Locale;

public class PayDetailInfo {

    public WallDetail walletDetail;

    public static class WallDetail {

        public long createTime;
        public long updateTime;
        public long id;
        public long userId;
        public int type;
        public long sourceId;
        public long sourceUserId;
        public String note;
        public int category;
        public Double current;
        public Double changes;
        public Double result;
        public int bizType;
        public int secondType;
        public int isReturn;
        public Order order;
        public String months;

        /**
         * With isCash false the key joins type and bizType, so type 3 and bizType 7 give "3_7";
         * with isCash true it joins type and secondType, plus isReturn unless that is -1.
         */
        public String getType(boolean isCash) {
            if (isCash) {
                // An isReturn of -1 drops the third part: type 2 and secondType 5 give "2_5",
                // while isReturn 0 would give "2_5_0".
                if (isReturn == -1) {
                    return String.format(Locale.CHINA, "%d_%d", type, secondType);
                } else {
                    return String.format(Locale.CHINA, "%d_%d_%d", type, secondType, isReturn);
                }
            } else {
                return String.format(Locale.CHINA, "%d_%d", type, bizType);
            }
        }

        public static class Order {

            public String orderNum;
            public String tradeNum;
            public String sellerUserName;
            public String sellerName;
            public String sellerPhone;
            public String sellerHeadPortrait;
            public String sellerCompanyName;
            public String sellerCompanyLogo;
            public int payType;
            public String note;
        }
    }


}
