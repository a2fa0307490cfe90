/*
 * Holds a refund application id together with the logistics record for the returned goods, and
 * lets both travel through an Android Parcel, for example inside an Intent or Bundle. The outer
 * writeToParcel writes the id and then hands the nested bean to writeParcelable. The protected
 * constructors read the fields back in exactly the order they were written. Each CREATOR passes
 * the Parcel to those constructors.
 */
package com.zalletia.hobay.data.request.refund;

import android.os.Parcel;
import android.os.Parcelable;

public class RefundReturnGoodsInfo implements Parcelable {

    public Long refundApplyId;
    /**
     * Written with writeParcelable, so a null value survives the round trip and comes back as
     * null.
     */
    public RefundApplyLogisticsBean refundApplyLogistics;

    public static class RefundApplyLogisticsBean implements Parcelable {

        public String companyNum;
        public Long id;
        public String logisticsCompany;
        public String logisticsNum;
        public Long orderId;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.companyNum);
            // The Long fields go through writeValue rather than writeLong so that a null id is
            // kept. readValue returns them as Object, hence the casts in the constructor.
            dest.writeValue(this.id);
            dest.writeString(this.logisticsCompany);
            dest.writeString(this.logisticsNum);
            dest.writeValue(this.orderId);
        }

        public RefundApplyLogisticsBean() {
        }

        /**
         * Reads must follow writeToParcel field for field. A new field has to be added at the same
         * position in both places, or every later value shifts.
         */
        protected RefundApplyLogisticsBean(Parcel in) {
            this.companyNum = in.readString();
            this.id = (Long) in.readValue(Long.class.getClassLoader());
            this.logisticsCompany = in.readString();
            this.logisticsNum = in.readString();
            this.orderId = (Long) in.readValue(Long.class.getClassLoader());
        }

        public static final Creator<RefundApplyLogisticsBean> CREATOR = new Creator<RefundApplyLogisticsBean>() {
            @Override
            public RefundApplyLogisticsBean createFromParcel(Parcel source) {
                return new RefundApplyLogisticsBean(source);
            }

            @Override
            public RefundApplyLogisticsBean[] newArray(int size) {
                return new RefundApplyLogisticsBean[size];
            }
        };
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.refundApplyId);
        dest.writeParcelable(this.refundApplyLogistics, flags);
    }

    public RefundReturnGoodsInfo() {
    }

    protected RefundReturnGoodsInfo(Parcel in) {
        this.refundApplyId = (Long) in.readValue(Long.class.getClassLoader());
        // The nested bean's class loader lets the Parcel find RefundApplyLogisticsBean's CREATOR
        // from the class name that writeParcelable stored.
        this.refundApplyLogistics = in.readParcelable(RefundApplyLogisticsBean.class.getClassLoader());
    }

    public static final Creator<RefundReturnGoodsInfo> CREATOR = new Creator<RefundReturnGoodsInfo>() {
        @Override
        public RefundReturnGoodsInfo createFromParcel(Parcel source) {
            return new RefundReturnGoodsInfo(source);
        }

        @Override
        public RefundReturnGoodsInfo[] newArray(int size) {
            return new RefundReturnGoodsInfo[size];
        }
    };
}
