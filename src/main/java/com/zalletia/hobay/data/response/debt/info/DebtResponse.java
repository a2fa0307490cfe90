/*
 * A record with ids, type, amount, status, counters, timestamps and two nested user beans, all
 * writable to an Android Parcel. writeToParcel and the Parcel constructor handle the flat fields
 * in one fixed order. They then handle the two user beans through writeParcelable and
 * readParcelable, so the outer and nested types must each keep their write and read orders in
 * step. CREATOR is how Android rebuilds records and arrays of them.
 */
package com.zalletia.hobay.data.response.debt.info;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 个人资金详情（EC账户）Response
 * sendUser是当type=1时的引荐人，当type=2时，sendUser则是当前用户；
 */

public class DebtResponse implements Parcelable {

    public long id;
    public long sendUserId;//送出欠款人id
    public long toUserId;//接受欠款人id
    public int type;//1为 用户给用户欠款；2：用户给平台欠款
    public double cbp;
    public String note;
    public int status;//状态  0:待上链        1:已上链       2:上链失败       3:预接受欠款    4.拒绝收取欠款
    public long platformUserId; //平台用户id
    public int liked;//点赞数
    public int limitDay;//限制
    public double available;//总可用欠款额度
    public double consume;//已消耗的欠款额度
    public long createTime;
    public long updateTime;
    public UserBean sendUser;
    public UserBean toUser;

    /**
     * A nested user summary that has its own Parcel methods, so the outer record can write it with
     * writeParcelable.
     */
    public static class UserBean implements Parcelable {
        public long id;
        public String username;
        public String sex;
        public long companyId;
        public String nickname;
        public String name;
        public long gradeId;
        public int type;
        public String headPortrait;
        public String email;
        public String companyname;
        public String phone;
        public int clientType;
        public int status;

        /**
         * Written out because declaring the Parcel constructor removes the implicit no-argument
         * constructor.
         */
        public UserBean() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Values go out in declaration order and the Parcel constructor reads them back in
            // that same order; a mismatch shifts every later field.
            dest.writeLong(this.id);
            dest.writeString(this.username);
            dest.writeString(this.sex);
            dest.writeLong(this.companyId);
            dest.writeString(this.nickname);
            dest.writeString(this.name);
            dest.writeLong(this.gradeId);
            dest.writeInt(this.type);
            dest.writeString(this.headPortrait);
            dest.writeString(this.email);
            dest.writeString(this.companyname);
            dest.writeString(this.phone);
            dest.writeInt(this.clientType);
            dest.writeInt(this.status);
        }

        protected UserBean(Parcel in) {
            this.id = in.readLong();
            this.username = in.readString();
            this.sex = in.readString();
            this.companyId = in.readLong();
            this.nickname = in.readString();
            this.name = in.readString();
            this.gradeId = in.readLong();
            this.type = in.readInt();
            this.headPortrait = in.readString();
            this.email = in.readString();
            this.companyname = in.readString();
            this.phone = in.readString();
            this.clientType = in.readInt();
            this.status = in.readInt();
        }

        public static final Creator<UserBean> CREATOR = new Creator<UserBean>() {
            @Override
            public UserBean createFromParcel(Parcel source) {
                return new UserBean(source);
            }

            @Override
            public UserBean[] newArray(int size) {
                return new UserBean[size];
            }
        };
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeLong(this.sendUserId);
        dest.writeLong(this.toUserId);
        dest.writeInt(this.type);
        // cbp, available and consume are doubles and must be read back with readDouble at these
        // positions; any other read width would misalign the rest.
        dest.writeDouble(this.cbp);
        dest.writeString(this.note);
        dest.writeInt(this.status);
        dest.writeLong(this.platformUserId);
        dest.writeInt(this.liked);
        dest.writeInt(this.limitDay);
        dest.writeDouble(this.available);
        dest.writeDouble(this.consume);
        dest.writeLong(this.createTime);
        dest.writeLong(this.updateTime);
        // writeParcelable records the bean's class name before its fields and accepts null, so a
        // missing sendUser or toUser comes back as null.
        dest.writeParcelable(this.sendUser, flags);
        dest.writeParcelable(this.toUser, flags);
    }

    public DebtResponse() {
    }

    protected DebtResponse(Parcel in) {
        this.id = in.readLong();
        this.sendUserId = in.readLong();
        this.toUserId = in.readLong();
        this.type = in.readInt();
        this.cbp = in.readDouble();
        this.note = in.readString();
        this.status = in.readInt();
        this.platformUserId = in.readLong();
        this.liked = in.readInt();
        this.limitDay = in.readInt();
        this.available = in.readDouble();
        this.consume = in.readDouble();
        this.createTime = in.readLong();
        this.updateTime = in.readLong();
        // The UserBean class loader lets readParcelable resolve the class named in the stream.
        // sendUser must be read before toUser to match the write order.
        this.sendUser = in.readParcelable(UserBean.class.getClassLoader());
        this.toUser = in.readParcelable(UserBean.class.getClassLoader());
    }

    /**
     * Android looks up this static CREATOR to rebuild a record from a Parcel and to allocate
     * arrays of records.
     */
    public static final Creator<DebtResponse> CREATOR = new Creator<DebtResponse>() {
        @Override
        public DebtResponse createFromParcel(Parcel source) {
            return new DebtResponse(source);
        }

        @Override
        public DebtResponse[] newArray(int size) {
            return new DebtResponse[size];
        }
    };
}
