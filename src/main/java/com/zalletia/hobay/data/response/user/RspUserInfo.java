/*
 * Holds a user profile from the server and lets it pass between Android components as a
 * Parcelable. writeToParcel writes every field in a fixed order, and the Parcel constructor,
 * reached through CREATOR, reads them back in exactly that order. Adding, removing or reordering a
 * field on one side without the other shifts every later value. The helper methods only read
 * fields: two parse string fields into ints, one picks a display name and one reads the
 * profile-completion flag.
 */
package com.zalletia.hobay.data.response.user;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

/**
 * 用户信息返回
 */

public class RspUserInfo implements Parcelable {

    public long id;
    public String username;
    public String payPassword;
    public String password;
    public String sex;
    public long companyId;
    public String nickname;
    public String name;
    public String gradeId;
    public String headPortrait;
    public String email;
    public String phone;
    public int clientType;
    public String clientId;
    public String phoneModel;
    public String status;
    public long createTime;
    public long updateTime;
    public String recommender;
    public int agentType;
    public String province;
    public String city;
    public String area;
    public String address;
    public double lon;
    public double lat;
    public String companyName;
    public String englishName;
    public String firstEnglishChar;
    public String secretKey;
    public int type;//0:普通注册用户 1: 企业认证用户 2:线下交易用户
    public String surname;
    public String usersig;

    /**
     * Being an Integer, this can be null; it is written with writeValue so that null survives
     * parceling, and only needCompletionInfo reads it.
     */
    private Integer perfectStatus;

    /**
     * Parses payPassword as a decimal int, so "0123" gives 123. Null, non-digit text or a value
     * outside the int range throws, and the method then returns -1, so -1 means there is no usable
     * number.
     */
    public int getPayPassword() {
        int pay = -1;
        try {
            Integer rs = Integer.valueOf(payPassword);
            pay = rs != null ? rs : -1;
        } catch (Exception e) {
        }
        return pay;
    }

    /**
     * Works the same way as getPayPassword but on password: "42" gives 42, and null or unparsable
     * text gives -1.
     */
    public int getPassword() {
        int ps = -1;
        try {
            Integer rs = Integer.valueOf(password);
            ps = rs != null ? rs : -1;
        } catch (Exception e) {
        }
        return ps;
    }

    /**
     * 获取姓名
     * @return
     */
    public String getName(){
        // Returns nickname, not the name field, and "" when nickname is null or empty, so callers
        // never receive null.
        return !TextUtils.isEmpty(nickname) ? nickname : "";
    }

    /**
     * 是否需要完善资料
     * @return true 需要 false 不需要
     */
    public boolean needCompletionInfo(){
        // True only when perfectStatus is exactly -1; null or any other value gives false.
        return perfectStatus != null && perfectStatus == -1;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeString(this.username);
        dest.writeString(this.payPassword);
        dest.writeString(this.password);
        dest.writeString(this.sex);
        dest.writeLong(this.companyId);
        dest.writeString(this.nickname);
        dest.writeString(this.name);
        dest.writeString(this.gradeId);
        dest.writeString(this.headPortrait);
        dest.writeString(this.email);
        dest.writeString(this.phone);
        dest.writeInt(this.clientType);
        dest.writeString(this.clientId);
        dest.writeString(this.phoneModel);
        dest.writeString(this.status);
        dest.writeLong(this.createTime);
        dest.writeLong(this.updateTime);
        dest.writeString(this.recommender);
        dest.writeInt(this.agentType);
        dest.writeString(this.province);
        dest.writeString(this.city);
        dest.writeString(this.area);
        dest.writeString(this.address);
        dest.writeDouble(this.lon);
        dest.writeDouble(this.lat);
        dest.writeString(this.companyName);
        dest.writeString(this.englishName);
        dest.writeString(this.firstEnglishChar);
        dest.writeString(this.secretKey);
        // usersig is written between secretKey and type, and the constructor reads it at the same
        // point.
        dest.writeString(this.usersig);
        dest.writeInt(this.type);
        dest.writeString(this.surname);
        // writeValue records the value's type with it, so a null Integer reads back as null.
        dest.writeValue(this.perfectStatus);
    }

    public RspUserInfo() {
    }

    protected RspUserInfo(Parcel in) {
        this.id = in.readLong();
        this.username = in.readString();
        this.payPassword = in.readString();
        this.password = in.readString();
        this.sex = in.readString();
        this.companyId = in.readLong();
        this.nickname = in.readString();
        this.name = in.readString();
        this.gradeId = in.readString();
        this.headPortrait = in.readString();
        this.email = in.readString();
        this.phone = in.readString();
        this.clientType = in.readInt();
        this.clientId = in.readString();
        this.phoneModel = in.readString();
        this.status = in.readString();
        this.createTime = in.readLong();
        this.updateTime = in.readLong();
        this.recommender = in.readString();
        this.agentType = in.readInt();
        this.province = in.readString();
        this.city = in.readString();
        this.area = in.readString();
        this.address = in.readString();
        this.lon = in.readDouble();
        this.lat = in.readDouble();
        this.companyName = in.readString();
        this.englishName = in.readString();
        this.firstEnglishChar = in.readString();
        this.secretKey = in.readString();
        this.usersig = in.readString();
        this.type = in.readInt();
        this.surname = in.readString();
        // The cast matches the Integer written by writeValue, and a null written there comes back
        // as null.
        this.perfectStatus = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    public static final Parcelable.Creator<RspUserInfo> CREATOR = new Parcelable.Creator<RspUserInfo>() {
        @Override
        public RspUserInfo createFromParcel(Parcel source) {
            return new RspUserInfo(source);
        }

        @Override
        public RspUserInfo[] newArray(int size) {
            return new RspUserInfo[size];
        }
    };
}
