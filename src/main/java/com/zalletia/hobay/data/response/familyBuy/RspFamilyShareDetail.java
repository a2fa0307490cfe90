/*
 * Wraps one wallet detail bean that carries amounts, names, a month string, two RspUserInfo
 * objects and a list of UseDetailsBean records. Only UseDetailsBean is Parcelable. The wallet
 * detail bean has no Parcel methods, so it cannot be written to a Parcel as a whole.
 */
package com.zalletia.hobay.data.response.familyBuy;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalletia.hobay.data.response.user.RspUserInfo;

import java.util.ArrayList;

public class RspFamilyShareDetail {
    public MyShareWalletDetailBean myShareWalletDetail;

    public static class MyShareWalletDetailBean {
        public long id;// 分享返利id
        public long userId;//自己id
        public long shareUserId;// 可分享用户id
        public int type;//类型（等级分类 1会员消费额度,2工资消费额度）
        public double shareLimit;//分享返点额度
        public double available;//可用返点额度
        public double ratio;//比例
        public double consume;// 已消耗返点额度
        public int kinshipDay;//自动解除亲属关系的时间   当type=1时为 天。当type=2 时为 月份
        public long createTime;//分享时间
        public String userAppellation;// 用户称呼
        public String shareUserAppellation;// 可分享者称呼
        public String month;// "yyyy-MM"
        public double useTotal;//用量统计（通过计算获得）

        public ArrayList<UseDetailsBean> useDetails;//详细消费使用记录（通过计算获得）

        public RspUserInfo user;
        public RspUserInfo shareUser;

    }

    /**
     * A single usage record. Its three fields go to the Parcel as a double, a long and a string,
     * and are read back in that order.
     */
    public static class UseDetailsBean implements Parcelable {
        public double changes;//金额（动账金额）
        public long createTime;
        public String note;//备注

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeDouble(this.changes);
            dest.writeLong(this.createTime);
            dest.writeString(this.note);
        }

        /**
         * Written out because the Parcel constructor would otherwise remove the no-argument
         * constructor.
         */
        public UseDetailsBean() {
        }

        protected UseDetailsBean(Parcel in) {
            this.changes = in.readDouble();
            this.createTime = in.readLong();
            this.note = in.readString();
        }

        /**
         * Android uses this CREATOR to rebuild records and allocate arrays, for example when a
         * list of them is read back from a Parcel.
         */
        public static final Creator<UseDetailsBean> CREATOR = new Creator<UseDetailsBean>() {
            @Override
            public UseDetailsBean createFromParcel(Parcel source) {
                return new UseDetailsBean(source);
            }

            @Override
            public UseDetailsBean[] newArray(int size) {
                return new UseDetailsBean[size];
            }
        };
    }
}
