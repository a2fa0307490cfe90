/*
 * Groups the user's wallets as returned by the server. Main, wages, coupon and shared wallets use
 * MyKinshipBean, while cash and storage wallets use CashBean. myKinship is a list with one entry
 * per shared wallet and can be null when absent.
 */
package com.zalletia.hobay.data.response.wallet;

import java.util.List;

/**
 * 我的钱包
 */

public class MyWallet {

    /**
     * myWallet : {"userAppellation":"普卡","payWayName":"宝萃钱包","available":"0.000","shareWalletUserPhone":"","commission":0,"payMethod":257}
     * myKinship : [{"userAppellation":"金卡","payWayName":"宝萃钱包","available":"210.000","shareWalletUserPhone":"","commission":0,"shareWalletUserId":2,"shareWalletId":3,"payMethod":257}]
     * myCashWallet : {"available":"0.000","cash":90.96,"payWayName":"现金钱包"}
     * myStorageUserWallet : {"available":"0.000","cash":400,"payWayName":"私密金钱包"}
     * myWages : {"userAppellation":"","payWayName":"宝萃钱包","available":"0.000","shareWalletUserPhone":"","commission":"0.000","payMethod":258}
     */
  public MyKinshipBean myWallet;
  public CashBean myCashWallet;
  public CashBean myStorageUserWallet;
  public MyKinshipBean myWages;
  public MyKinshipBean myCoupon; // 代金券
  public List<MyKinshipBean> myKinship;

    /**
     * Describes one spendable wallet: its level name, balance, commission, owner and payment
     * method.
     */
    public static class MyKinshipBean {
        /**
         * userAppellation : 普卡
         * payWayName : 宝萃钱包10
         * available : 0.000
         * shareWalletUserPhone :
         * commission : 0
         * payMethod : 257
         * shareWalletUserId : 2
         * shareWalletId : 3
         */

        public String userAppellation;    // 等级名称
        public String payWayName;
        /**
         * This raw value can be negative; getAvailable clamps it.
         */
        public double available;             // 可用余额
        public String shareWalletUserPhone;
        public double commission;
        public long shareWalletUserId; //谁的钱包
        public long shareWalletId;        // 钱包id
        /**
         * Holds 259 unless something assigns another value.
         */
        public int payMethod = 259;             // 支付方式

        // 余额为负数时按0处理
        public double getAvailable(){
            // Negative balances read as 0: -5.0 gives 0, while 12.5 gives 12.5. The field itself
            // is left unchanged.
            return available < 0 ? 0:available;
        }
    }

    /**
     * Lighter wallet shape holding an available balance, a cash amount and a display name.
     */
    public static class CashBean {
        /**
         * available : 0.000
         * cash : 90.96
         * payWayName : 现金钱包
         */

        public double available;
        public double cash;
        public String payWayName;
    }
}
