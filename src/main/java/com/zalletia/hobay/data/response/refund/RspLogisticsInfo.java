/*
 * Carries a return shipment's tracking number and courier name and number, and can be flattened
 * into an Android Parcel to pass between components. writeToParcel and the Parcel constructor must
 * handle the fields in the same order, because a Parcel stores no field names and reads them back
 * by position.
 */
package com.zalletia.hobay.data.response.refund;

import android.os.Parcel;
import android.os.Parcelable;

public class RspLogisticsInfo implements Parcelable {

    public Long id;
    public Long orderId;
    public String logisticsNum;
    public String logisticsCompany;// 快递公司名称
    public String companyNum;// 快递公司编号

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The boxed ids use writeValue so that a null id survives the round trip and comes back as
        // null.
        dest.writeValue(this.id);
        dest.writeValue(this.orderId);
        dest.writeString(this.logisticsNum);
        dest.writeString(this.logisticsCompany);
        dest.writeString(this.companyNum);
    }

    public RspLogisticsInfo() {
    }

    protected RspLogisticsInfo(Parcel in) {
        this.id = (Long) in.readValue(Long.class.getClassLoader());
        this.orderId = (Long) in.readValue(Long.class.getClassLoader());
        this.logisticsNum = in.readString();
        this.logisticsCompany = in.readString();
        this.companyNum = in.readString();
    }

    public static final Parcelable.Creator<RspLogisticsInfo> CREATOR = new Parcelable.Creator<RspLogisticsInfo>() {
        @Override
        public RspLogisticsInfo createFromParcel(Parcel source) {
            return new RspLogisticsInfo(source);
        }

        @Override
        public RspLogisticsInfo[] newArray(int size) {
            return new RspLogisticsInfo[size];
        }
    };
}
