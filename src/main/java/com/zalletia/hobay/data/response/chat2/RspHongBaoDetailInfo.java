/*
 * Red-packet detail for the viewer, passed between Android components as a Parcelable. The status
 * helpers turn the raw endStatus and hasGet codes into one receive state. getName falls back to
 * the locally stored nickname when no name came back and the packet belongs to the current user.
 * Write and read order of the Parcel must stay identical field by field.
 */
package com.zalletia.hobay.data.response.chat2;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.zalletia.hobay.utils.UserPrefs;

/**
 * 红包详情
 */
public class RspHongBaoDetailInfo implements Parcelable {

    /**
     * Values of payType; getType shows 元 for 1 and 易贝 for any other value.
     */
    public static final int CASH = 1;


    public static final int CBP = 2;
    public long endTime;
    public int endStatus;//-1 -> 红包已过期/领取完
    public int hasGet;//1 -> 已领取
    public String headPortrait;//发送者的头像
    public String name;//发送者的名字
    public String note;//红包的描述
    public double rewalletTotal;//红包总金额
    public int payType;//支付类型;1->现金红包，2->易贝红包
    public int status;
    public long userId;//发送者的ID

    public long receiveTime;//领取时间
    public String receiveUserName;//领取到红包的人的用户名字
    public String receiveUserHeadPortrait;//领取到红包的人的头像


    public String getName() {
        if (TextUtils.isEmpty(name)) {
            // Empty or null name gives the stored nickname when self() is true, otherwise an empty
            // string.
            return self() ? UserPrefs.getInstance().getNickName() : "";
        }
        return name;
    }

    /**
     * 已经领完
     */
    public boolean finished() {
        return endStatus == -1;
    }

    /**
     * 已领取
     */
    public boolean received() {
        return hasGet == 1;
    }

    public String getType() {
        // Any payType other than 1, including 0 when the field was never set, is labelled 易贝.
        return payType == 1 ? "元" : "易贝";

    }

    /**
     * 是否是自己的红包
     */
    public boolean self() {
        long userId = UserPrefs.getInstance().getUserId();
        // The -1 check stops a stored id of -1 from matching a packet whose userId is also -1.
        return userId != -1 && userId == this.userId;
    }


    /**
     * 已领取返回 2，已领完或过期返回 3，否则返回 1
     */
    public int getReceiveStatus() {
        // received() is checked first, so a claimed packet that is also used up returns 2, not 3;
        // for example hasGet=1 and endStatus=-1 gives 2.
        if (received()) return 2;
        else if (finished()) return 3;
        else return 1;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must match the Parcel constructor's read order exactly; adding a field in only one of
        // the two shifts every later value.
        dest.writeLong(this.endTime);
        dest.writeInt(this.endStatus);
        dest.writeInt(this.hasGet);
        dest.writeString(this.headPortrait);
        dest.writeString(this.name);
        dest.writeString(this.note);
        dest.writeDouble(this.rewalletTotal);
        dest.writeInt(this.payType);
        dest.writeInt(this.status);
        dest.writeLong(this.userId);
        dest.writeLong(this.receiveTime);
        dest.writeString(this.receiveUserName);
        dest.writeString(this.receiveUserHeadPortrait);
    }

    /**
     * No-arg constructor, used when the object is not restored from a Parcel.
     */
    public RspHongBaoDetailInfo() {
    }

    protected RspHongBaoDetailInfo(Parcel in) {
        this.endTime = in.readLong();
        this.endStatus = in.readInt();
        this.hasGet = in.readInt();
        this.headPortrait = in.readString();
        this.name = in.readString();
        this.note = in.readString();
        this.rewalletTotal = in.readDouble();
        this.payType = in.readInt();
        this.status = in.readInt();
        this.userId = in.readLong();
        this.receiveTime = in.readLong();
        this.receiveUserName = in.readString();
        this.receiveUserHeadPortrait = in.readString();
    }

    public static final Parcelable.Creator<RspHongBaoDetailInfo> CREATOR = new Parcelable.Creator<RspHongBaoDetailInfo>() {
        @Override
        public RspHongBaoDetailInfo createFromParcel(Parcel source) {
            return new RspHongBaoDetailInfo(source);
        }

        @Override
        public RspHongBaoDetailInfo[] newArray(int size) {
            return new RspHongBaoDetailInfo[size];
        }
    };
}
