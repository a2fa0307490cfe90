/*
 * Carries a trade number, total payable amount, order ids and order numbers through an Android
 * Parcel, so the set can be put in an Intent or Bundle.
 */
package com.zalletia.hobay.data.response.card.confirmorder;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class OrderParamsBean implements Parcelable {

    public String tradeNum;
    public double totalPayAmount;
    public List<Long> orderIds;
    public List<String> orderNums;


    public OrderParamsBean() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; changing one side without the
     * other shifts and corrupts every later field.
     */
    protected OrderParamsBean(Parcel in) {
        this.tradeNum = in.readString();
        this.totalPayAmount = in.readDouble();
        // readList fills an existing list instead of returning one, so the list must be created
        // before the call.
        this.orderIds = new ArrayList<Long>();
        in.readList(this.orderIds, Long.class.getClassLoader());
        // Unlike readList, createStringArrayList builds and returns its own list.
        this.orderNums = in.createStringArrayList();
    }



    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.tradeNum);
        dest.writeDouble(this.totalPayAmount);
        dest.writeList(this.orderIds);
        dest.writeStringList(this.orderNums);

    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    /**
     * Static CREATOR that Android requires to rebuild instances and arrays from a Parcel.
     */
    public static final Parcelable.Creator<OrderParamsBean> CREATOR = new Parcelable.Creator<OrderParamsBean>() {
        @Override
        public OrderParamsBean createFromParcel(Parcel source) {
            return new OrderParamsBean(source);
        }

        @Override
        public OrderParamsBean[] newArray(int size) {
            return new OrderParamsBean[size];
        }
    };
}
