/*
 * Red-packet payload for a custom chat message, Parcelable for passing between components. Numeric
 * fields default to -1, so an unset value can be told apart from zero. The note gets a localized
 * default both when the object is created and when it is read back empty.
 */
package com.zalletia.hobay.data.response.chat2.modul.custom.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.zalletia.hobay.App;
import com.zalletia.hobay.R;

/**
 * 自定义消息 -> 红包
 */
public class MsgHongBaoBean implements Parcelable {
    public long identifier;//业务id
    /**
     * Set from resources during construction, so App.getInstance() must already be available when
     * an instance is made.
     */
    private String note = App.getInstance().getString(R.string.hong_bao_tips);//备注
    public int payType = -1;
    private String payWay;//钱包
    public double amount = -1;//金额
    public int status = -1;//状态
    public long endTime = -1;//结束时间
    public long receiveTime = -1;//领取时间

    public void setNote(String note) {
        this.note = note;
    }

    public String getNote() {
        // Falls back to the default again if setNote stored null or an empty string, so callers
        // never get a blank note.
        return TextUtils.isEmpty(note) ? App.getInstance().getString(R.string.hong_bao_tips) : note;
    }

    public void setPayWay(String payWay) {
        this.payWay = payWay;
    }

    public String getPayWay() {
        return payWay;

    }

    public MsgHongBaoBean() {
    }

    /**
     * Read order must match writeToParcel exactly: identifier, note, payType, payWay, amount,
     * status, endTime, receiveTime.
     */
    protected MsgHongBaoBean(Parcel in) {
        this.identifier = in.readLong();
        this.note = in.readString();
        this.payType = in.readInt();
        this.payWay = in.readString();
        this.amount = in.readDouble();
        this.status = in.readInt();
        this.endTime = in.readLong();
        this.receiveTime = in.readLong();
    }

    public static final Parcelable.Creator<MsgHongBaoBean> CREATOR = new Parcelable.Creator<MsgHongBaoBean>() {
        @Override
        public MsgHongBaoBean createFromParcel(Parcel source) {
            return new MsgHongBaoBean(source);
        }

        @Override
        public MsgHongBaoBean[] newArray(int size) {
            return new MsgHongBaoBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Same sequence the Parcel constructor reads; change both together.
        dest.writeLong(this.identifier);
        dest.writeString(this.note);
        dest.writeInt(this.payType);
        dest.writeString(this.payWay);
        dest.writeDouble(this.amount);
        dest.writeInt(this.status);
        dest.writeLong(this.endTime);
        dest.writeLong(this.receiveTime);
    }
}
