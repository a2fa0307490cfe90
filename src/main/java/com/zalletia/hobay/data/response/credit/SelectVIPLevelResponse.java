/*
 * Holds a list of level entries, each of which can be written to an Android Parcel and rebuilt
 * from one.
 */
package com.zalletia.hobay.data.response.credit;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 授信等级列表
 */

public class SelectVIPLevelResponse {

    public List<UsergradeListBean> usergradeList;

    /**
     * One level entry. Its Parcel write order and read order must stay identical, because a Parcel
     * carries values without names.
     */
    public static class UsergradeListBean implements Parcelable {
        public long id;
        public String name;//等级名称
        public double cbpRatio;//CBP 扣率 农商等级为折扣比，供应商为自留*****
        public double commissionRatio;//升级返点 升级返点（农商升级返点为自购返点 供应商为升级返点*****）

        /**
         * {1:买手; 8:农商; 4:供应商;}
         * 等级分类|1:会员等级;2:农商等级;4:平台特殊用户等级;
         */
        public int type;

        public double fee;//升级费用 普通等级才会有 普通等级
        public double cbpLimit;//最低限额 普通等级才会有 普通等级
        public double give;//升级赠送 普通等级才会有 供应商等级

        public double realFee;//实交金额 普通等级才会有 供应商等级
        public double giftBuy;//采购礼包*****


        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Any field added here has to be read at the same position in the Parcel constructor,
            // or every later value is read into the wrong field.
            dest.writeLong(this.id);
            dest.writeString(this.name);
            dest.writeDouble(this.cbpRatio);
            dest.writeDouble(this.commissionRatio);
            dest.writeInt(this.type);
            dest.writeDouble(this.fee);
            dest.writeDouble(this.cbpLimit);
            dest.writeDouble(this.give);
            dest.writeDouble(this.realFee);
            dest.writeDouble(this.giftBuy);
        }

        /**
         * Written out because declaring the Parcel constructor removes the implicit no-argument
         * constructor.
         */
        public UsergradeListBean() {
        }

        protected UsergradeListBean(Parcel in) {
            this.id = in.readLong();
            this.name = in.readString();
            this.cbpRatio = in.readDouble();
            this.commissionRatio = in.readDouble();
            this.type = in.readInt();
            this.fee = in.readDouble();
            this.cbpLimit = in.readDouble();
            this.give = in.readDouble();
            this.realFee = in.readDouble();
            this.giftBuy = in.readDouble();
        }

        /**
         * Android uses CREATOR to rebuild entries from a Parcel and to allocate typed arrays of
         * them.
         */
        public static final Creator<UsergradeListBean> CREATOR = new Creator<UsergradeListBean>() {
            @Override
            public UsergradeListBean createFromParcel(Parcel source) {
                return new UsergradeListBean(source);
            }

            @Override
            public UsergradeListBean[] newArray(int size) {
                return new UsergradeListBean[size];
            }
        };
    }
}
