/*
 * Transfer payload for custom chat messages, Parcelable for passing between components. The note
 * defaults to a localized transfer text, and getNote applies that default again when the note is
 * emptied. setPayWay normalizes the wallet text through Environmental before storing it.
 */
package com.zalletia.hobay.data.response.chat2.modul.custom.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.zalletia.hobay.App;
import com.zalletia.hobay.R;
import com.zalletia.hobay.setting.Environmental;

public class MsgTransferBean implements Parcelable {
    public long identifier;//业务id
    public double amount = 0;
    public int status = -1;//状态
    public long sellerUserId;//接受方的用户ID
    /**
     * Set from resources during construction, so App.getInstance() must already be available when
     * an instance is made.
     */
    private String note = App.getInstance().getString(R.string.transfer_to_you);//转账的备注
    private String payWay;//钱包
    public String toWho;//转账给谁
    public String head;//转账头像

    public MsgTransferBean() {
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getNote() {
        // Null or empty note falls back to the default text, so the message never shows a blank
        // note.
        return TextUtils.isEmpty(note) ? App.getInstance().getString(R.string.transfer_to_you) : note;
    }

    public String getPayWay() {
        return payWay;
    }

    public void setPayWay(String payWay) {
        // Every value passes through formatPayWay, so getPayWay returns the formatted form, not
        // the argument as passed.
        payWay = Environmental.INSTANCE.formatPayWay(payWay);

        this.payWay = payWay;
    }

    /**
     * Reads in the same order writeToParcel writes: identifier, sellerUserId, note, amount,
     * payWay, toWho, status, head.
     */
    protected MsgTransferBean(Parcel in) {
        this.identifier = in.readLong();
        this.sellerUserId = in.readLong();
        this.note = in.readString();
        this.amount = in.readDouble();
        // Assigned directly, not through setPayWay, so the text written to the Parcel is kept
        // without formatting it again.
        this.payWay = in.readString();
        this.toWho = in.readString();
        this.status = in.readInt();
        this.head = in.readString();
    }

    public static final Creator<MsgTransferBean> CREATOR = new Creator<MsgTransferBean>() {
        @Override
        public MsgTransferBean createFromParcel(Parcel source) {
            return new MsgTransferBean(source);
        }

        @Override
        public MsgTransferBean[] newArray(int size) {
            return new MsgTransferBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Any change to this order needs the same change in the Parcel constructor.
        dest.writeLong(this.identifier);
        dest.writeLong(this.sellerUserId);
        dest.writeString(this.note);
        dest.writeDouble(this.amount);
        dest.writeString(this.payWay);
        dest.writeString(this.toWho);
        dest.writeInt(this.status);
        dest.writeString(this.head);
    }
}
