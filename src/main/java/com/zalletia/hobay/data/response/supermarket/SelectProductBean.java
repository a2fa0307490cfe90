/*
 * Represents a product that can be chosen for a market and passed between Android components as a
 * Parcelable, with a checked flag for selection lists. The Parcel constructor and writeToParcel
 * must read and write the fields in exactly the same order, and equality depends only on the
 * product id.
 */
package com.zalletia.hobay.data.response.supermarket;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

public class SelectProductBean implements Parcelable {

    public Double discount;
    public Integer discountType;
    public long id;
    public String imageUrl;
    public long mainStorageId;

    /**
     * 价格
     */
    public double price;

    public String productType;

    public Double specialOffer;

    /**
     * 标题
     */
    public String title;

    public Integer type;

    public boolean checked;

    public SelectProductBean() {
    }

    protected SelectProductBean(Parcel in) {
        // Boxed fields go through readValue so that a null written by writeValue comes back as
        // null instead of failing.
        discount = (Double) in.readValue(Double.class.getClassLoader());
        discountType = (Integer) in.readValue(Integer.class.getClassLoader());
        id = in.readLong();
        imageUrl = in.readString();
        mainStorageId = in.readLong();
        price = in.readDouble();
        productType = in.readString();
        specialOffer = (Double) in.readValue(Double.class.getClassLoader());
        title = in.readString();
        type = (Integer) in.readValue(Integer.class.getClassLoader());
        // checked travels as a single byte, where 1 means true and 0 means false, because it is
        // written that way in writeToParcel.
        checked = in.readByte() != 0;
    }

    public static final Creator<SelectProductBean> CREATOR = new Creator<SelectProductBean>() {
        @Override
        public SelectProductBean createFromParcel(Parcel in) {
            return new SelectProductBean(in);
        }

        @Override
        public SelectProductBean[] newArray(int size) {
            return new SelectProductBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order must mirror the Parcel constructor field for field; adding, removing or reordering
        // a field on only one side shifts every value read after it.
        dest.writeValue(discount);
        dest.writeValue(discountType);
        dest.writeLong(id);
        dest.writeString(imageUrl);
        dest.writeLong(mainStorageId);
        dest.writeDouble(price);
        dest.writeString(productType);
        dest.writeValue(specialOffer);
        dest.writeString(title);
        dest.writeValue(type);
        dest.writeByte((byte) (checked ? 1 : 0));
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        // Two beans are equal when their ids match, whatever their price, title or checked state;
        // other objects fall back to Object.equals.
        if (obj instanceof SelectProductBean) {
            SelectProductBean productBean = (SelectProductBean) obj;
            return id == productBean.id;
        }else
        return super.equals(obj);
    }

    @Override
    public int hashCode() {
        return (int) (id ^ (id >>> 32));
    }
}
