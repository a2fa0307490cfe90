/*
 * Aggregates a partner's info data: the agent type name, confirmation status and end time, a
 * PartnerBeanBean with reward figures and wallet snapshots, and a PartnerPriceBean with fee and
 * deposit amounts. One wallet type, UserWalletTempBean, serves both the temporary and the main
 * wallet fields. WalletDetail holds the individual change entries.
 */
package com.zalletia.hobay.data.response.me.partner;

import java.util.List;

public class PartnerInfoResp {
    /**
     * agentTypeName : 非一般纳税人
     * confirmationStatus : –1  确认书上传状态，-1 待上传，1待确认，2已确认（注意：用户上传签字确认书默认为确认状态）
     * endTime : 1592562848000
     */

    public String agentTypeName;
    public int confirmationStatus;
    public long endTime;
    public PartnerBeanBean partnerBean;
    public PartnerPriceBean partnerPrice;


    /**
     * Reward figures and wallet state; isValue and isOver derive yes/no flags from these numbers.
     */
    public static class PartnerBeanBean {
        /**
         * id : 5
         * inspireAmount : 10  激励金
         * ratio : 1  交易比例
         * tradingReward : 20  交易奖励
         * tradingRewardLimit : 100
         * userWalletTemp : {"cash":0,"cbpIncome":0,"createTime":1590572725000,"id":29,"sourceType":0,"updateTime":1590574061000,"userId":331}         *
         * userWallet : {"cash":0,"cbpIncome":0,"createTime":1590574282000,"id":29,"sourceType":0,"updateTime":1590574061000,"userId":331}        *
         * walletDetailList : [{"category":0,"changes":10,"createTime":1589866687000,"id":5,"note":"阅读协议奖励"}]
         * validTime: 1  有效期限
         */


        public double inspireAmount;
        public double ratio;
        public double tradingReward;
        public double tradingRewardLimit;
        public long validTime;
        public UserWalletTempBean userWalletTemp;
        public UserWalletTempBean userWallet;//当用户钱包主表有变动时，对应的变化值（表示钱包流水详情对应的变化值）
        public List<WalletDetail> walletDetailList;

        //是否有激励金
        public boolean isValue() {
            // True only when inspireAmount is strictly positive; 0 or a negative value means no
            // incentive.
            return inspireAmount > 0;
        }

        public boolean isOver() {
            // True once tradingReward reaches or passes tradingRewardLimit. For example, 100
            // against a limit of 100 is over, while the sample's 20 against 100 is not.
            return tradingReward >= tradingRewardLimit;
        }
    }

    /**
     * The same shape serves userWalletTemp and userWallet; cash and cbpIncome are boxed and may be
     * null.
     */
    public static class UserWalletTempBean {
        /**
         * cash : 0
         * cbpIncome : 0
         * createTime : 1590572725000
         * id : 29
         * sourceType : 0
         * updateTime : 1590574061000
         * userId : 331
         */

        public Double cash;
        public Double cbpIncome;
        public long createTime;
        public long id;
        public int sourceType;
        public long updateTime;
        public long userId;
    }

    public static class WalletDetail {
        /**
         * category : 0
         * changes : 10
         * createTime : 1589866687000
         * id : 5
         * note : 阅读协议奖励
         */

        public int category;
        /**
         * changes is boxed, so it can be null; the sample shows a change of 10.
         */
        public Double changes;
        public long createTime;
        public long id;
        public String note;
    }

    /**
     * All four amounts are Strings, not numbers, so arithmetic needs parsing first.
     */
    public static class PartnerPriceBean {
        /**
         * id : 3
         * advancedDeposit : 200000  保证金（无需缴纳保证金，分公司申请到次数略有提高）
         * advancedInitialFee : 400000 入驻费（最低认购一个分公司 9 个市，最高认购 30 个分公司 255 个市）
         * angelDeposit : 2000000 保证金（无需缴纳保证金，分公司申请到次数略有提高）
         * angelInitialFee : 10000000  入驻费（最低认购一个城市，到最高认购全国市场， 具体请致电合伙人服务热线）
         */

        public String advancedDeposit;
        public String advancedInitialFee;
        public String angelDeposit;
        public String angelInitialFee;
    }
}
