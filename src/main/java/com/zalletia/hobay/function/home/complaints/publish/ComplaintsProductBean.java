/*
 * The product a complaint is about, handed from the product detail screen to
 * ComplaintsProductFragment in its arguments: title, first picture, product type (the price unit),
 * price, product id and the seller (receiveId) who receives the complaint.
 */
package com.zalletia.hobay.function.home.complaints.publish;

import android.os.Parcel;
import android.os.Parcelable;

public class ComplaintsProductBean implements Parcelable {

    public String name;
    public String imageUrl;
    public String unit;
    public double price;
    public long productId;
    public long receiveId;

    public ComplaintsProductBean(String name, String imageUrl, String unit, double price, long productId) {
        this.name = name;
        this.imageUrl = imageUrl;
        this.unit = unit;
        this.price = price;
        this.productId = productId;
    }

    protected ComplaintsProductBean(Parcel in) {
        name = in.readString();
        imageUrl = in.readString();
        unit = in.readString();
        price = in.readDouble();
        productId = in.readLong();
        receiveId = in.readLong();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(imageUrl);
        dest.writeString(unit);
        dest.writeDouble(price);
        dest.writeLong(productId);
        dest.writeLong(receiveId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ComplaintsProductBean> CREATOR = new Creator<ComplaintsProductBean>() {
        @Override
        public ComplaintsProductBean createFromParcel(Parcel in) {
            return new ComplaintsProductBean(in);
        }

        @Override
        public ComplaintsProductBean[] newArray(int size) {
            return new ComplaintsProductBean[size];
        }
    };
}
