/*
 * Holds a list of sharing entries, each of them parcelable, with two nested RspUserInfo objects
 * written as Parcelables. The parcel order of the flat fields differs from their declaration
 * order, so the writer and the Parcel constructor are the only reference for that order.
 */
package com.zalletia.hobay.data.response.familyBuy;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalletia.hobay.data.response.user.RspUserInfo;

import java.util.ArrayList;

public class RspFamilyKinshipListInfo {

    public ArrayList<MyKinshipListBean> myKinshipList;

    /**
     * The Parcelable entry type that myKinshipList stores in an ArrayList.
     */
    public static class MyKinshipListBean implements Parcelable {
        public long id;//  "主键Id"
        public long userId;// 自己id
        public long shareUserId;// 可分享者id
        public double shareLimit;//"分享返点额度"
        public int type;//等级分类 1会员消费额度,2工资消费额度
        public double consume;// "使用消费额度"
        public double ratio;// "返点比例"
        public double available;// "可用返点"
        public long createTime;// "创建时间"
        public String userAppellation;// "自己称呼
        public String shareUserAppellation;// "可分享者称呼"
        public String month;// "yyyy-MM"
        public int liked;//点赞数
        public int validity; //返点有效期 默认1
        public RspUserInfo user;
        public RspUserInfo shareUser;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeLong(this.id);
            dest.writeLong(this.userId);
            dest.writeLong(this.shareUserId);
            dest.writeDouble(this.shareLimit);
            dest.writeInt(this.type);
            dest.writeDouble(this.consume);
            dest.writeDouble(this.ratio);
            dest.writeDouble(this.available);
            dest.writeLong(this.createTime);
            // shareUserAppellation is written before userAppellation, the reverse of declaration
            // order. The constructor reads them in the same swapped order, so both must change
            // together.
            dest.writeString(this.shareUserAppellation);
            dest.writeString(this.userAppellation);
            dest.writeString(this.month);
            dest.writeInt(this.liked);
            dest.writeInt(this.validity);
            // writeParcelable needs RspUserInfo to implement Parcelable. It stores the class name
            // first and accepts null for either user.
            dest.writeParcelable(this.user, flags);
            dest.writeParcelable(this.shareUser, flags);
        }

        /**
         * Declared explicitly, since the Parcel constructor would otherwise leave no no-argument
         * constructor.
         */
        public MyKinshipListBean() {
        }

        protected MyKinshipListBean(Parcel in) {
            this.id = in.readLong();
            this.userId = in.readLong();
            this.shareUserId = in.readLong();
            this.shareLimit = in.readDouble();
            this.type = in.readInt();
            this.consume = in.readDouble();
            this.ratio = in.readDouble();
            this.available = in.readDouble();
            this.createTime = in.readLong();
            this.shareUserAppellation = in.readString();
            this.userAppellation = in.readString();
            this.month = in.readString();
            this.liked = in.readInt();
            this.validity = in.readInt();
            // The RspUserInfo class loader lets readParcelable resolve the class name stored in
            // the stream. user is read before shareUser, as when written.
            this.user = in.readParcelable(RspUserInfo.class.getClassLoader());
            this.shareUser = in.readParcelable(RspUserInfo.class.getClassLoader());
        }

        /**
         * A static CREATOR that Android looks up to rebuild an entry from a Parcel and to size
         * typed arrays.
         */
        public static final Parcelable.Creator<MyKinshipListBean> CREATOR = new Parcelable.Creator<MyKinshipListBean>() {
            @Override
            public MyKinshipListBean createFromParcel(Parcel source) {
                return new MyKinshipListBean(source);
            }

            @Override
            public MyKinshipListBean[] newArray(int size) {
                return new MyKinshipListBean[size];
            }
        };
    }
}
