/*
 * A product record in the chat package that keeps its price as a raw string and exposes it as a
 * Double. It also derives a display price from optional discount settings. getFixPrice branches on
 * discountType and falls back to getPrice whenever a needed value is missing or the string fails
 * to parse. The object is Parcelable and writes and reads its fields in one fixed order, so it can
 * travel in an Intent or Bundle.
 */
package com.zalletia.hobay.data.response.chat;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalletia.hobay.utils.TextFormatUtils;

public class RspChatProduct implements Parcelable {

    private Integer discountType;
    private Double salePrice;
    private Double discount;
    public long productId;
    public long productStockId;
    public long createTime;
    public long updateTime;
    public Long mainStorageId;
    private String price;
    public String imageUrl;
    public String productName;
    public String productType;
    public boolean isSelected;

    public void setPrice(String price) {
        this.price = price;
    }

    /**
     * Parses the stored string on every call. Null, empty or non-numeric text makes Double.valueOf
     * throw, and the catch turns that into null, so callers must handle a null price.
     */
    public Double getPrice() {
        try {
            return Double.valueOf(price);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * With no discountType, or any type other than 1 or 2, the plain parsed price is returned.
     */
    public Double getFixPrice(){
        if (discountType == null) return getPrice();
        switch (discountType){
            // Type 2 returns salePrice as-is when present, ignoring the string price.
            case 2:
                if (salePrice == null) return getPrice();
                return salePrice;
            // Type 1 scales discount by 0.1 and passes it with the parsed price to
            // TextFormatUtils.multiply; a discount of 8 enters as 0.8.
            case 1:
                if (discount == null) return getPrice();
                // If the price string does not parse, the exception is caught and getPrice is
                // returned, which yields null for that same string.
                try {
                    Double price = Double.valueOf(this.price);
                    if (price == null) return getPrice();
                    return TextFormatUtils.multiply(discount * 0.1, price);
                } catch (Exception e) {
                    return getPrice();
                }
            default:
                return getPrice();
        }
    }

    /**
     * Nullable boxed fields go through writeValue so that null survives the round trip. The Parcel
     * constructor must read back in this same order.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.discountType);
        dest.writeValue(this.salePrice);
        dest.writeValue(this.discount);
        dest.writeLong(this.productId);
        dest.writeLong(this.productStockId);
        dest.writeLong(this.createTime);
        dest.writeLong(this.updateTime);
        dest.writeValue(this.mainStorageId);
        dest.writeString(this.price);
        dest.writeString(this.imageUrl);
        dest.writeString(this.productName);
        dest.writeString(this.productType);
        // isSelected is stored as byte 1 or 0 and read back as true for any nonzero byte.
        dest.writeByte(this.isSelected ? (byte) 1 : (byte) 0);
    }


    public RspChatProduct() {
    }

    /**
     * Reads in exactly the order writeToParcel writes, using the boxed types' class loaders for
     * readValue.
     */
    protected RspChatProduct(Parcel in) {
        this.discountType = (Integer) in.readValue(Integer.class.getClassLoader());
        this.salePrice = (Double) in.readValue(Double.class.getClassLoader());
        this.discount = (Double) in.readValue(Double.class.getClassLoader());
        this.productId = in.readLong();
        this.productStockId = in.readLong();
        this.createTime = in.readLong();
        this.updateTime = in.readLong();
        this.mainStorageId = (Long) in.readValue(Long.class.getClassLoader());
        this.price = in.readString();
        this.imageUrl = in.readString();
        this.productName = in.readString();
        this.productType = in.readString();
        this.isSelected = in.readByte() != 0;
    }

    /**
     * Static CREATOR that Android requires to rebuild single objects and arrays from a Parcel.
     */
    public static final Parcelable.Creator<RspChatProduct> CREATOR = new Parcelable.Creator<RspChatProduct>() {
        @Override
        public RspChatProduct createFromParcel(Parcel source) {
            return new RspChatProduct(source);
        }

        @Override
        public RspChatProduct[] newArray(int size) {
            return new RspChatProduct[size];
        }
    };
}
