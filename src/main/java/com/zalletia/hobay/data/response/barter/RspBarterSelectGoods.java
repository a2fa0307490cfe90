/*
 * Describes a product chosen for a barter, with its category path, price, quantity, optional
 * discount and a checked flag for selection, and makes it Parcelable. equals looks only at
 * productId, so two entries for the same product with different quantities or checked states count
 * as equal. This lets list lookups such as contains, indexOf or remove find a product whatever its
 * other fields hold. The Parcel layout mixes plain writes with writeValue and writeParcelable for
 * the fields that may be null.
 */
package com.zalletia.hobay.data.response.barter;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalletia.hobay.data.response.DiscountInfo;

public class RspBarterSelectGoods implements Parcelable {


    public long id;
    public String title;
    /**
     * Boxed Long so that a missing storage id stays null instead of becoming 0.
     */
    public Long mainStorageId;
    public long parentCategoryId;
    public long categoryId;
    public String productType;
    public String categoryName;
    public String parentCategoryName;
    public String productImg;
    public long productId;
    public double price;
    public int qty;
    public boolean checked;
    public DiscountInfo discount;

    @Override
    public boolean equals(Object obj) {
        if (obj==null){
            return false;
        }
        if (!(obj instanceof RspBarterSelectGoods)){
            return false;
        }
        return ((RspBarterSelectGoods) obj).productId==productId;
    }

    @Override
    public int hashCode() {
        return (int) (productId ^ (productId >>> 32));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeString(this.title);
        // writeValue puts a type marker before the number, so a null Long is recorded too;
        // readValue in the constructor returns either a Long or null.
        dest.writeValue(this.mainStorageId);
        dest.writeLong(this.parentCategoryId);
        dest.writeLong(this.categoryId);
        dest.writeString(this.productType);
        dest.writeString(this.categoryName);
        dest.writeString(this.parentCategoryName);
        dest.writeString(this.productImg);
        dest.writeLong(this.productId);
        dest.writeDouble(this.price);
        dest.writeInt(this.qty);
        // Parcel has no boolean write here, so true goes out as byte 1 and false as 0; reading
        // treats any non-zero byte as true.
        dest.writeByte(this.checked ? (byte) 1 : (byte) 0);
        // Writes the discount's class name before its fields; a null discount is written as a
        // marker and read back as null.
        dest.writeParcelable(this.discount, flags);
    }

    public RspBarterSelectGoods() {
    }

    protected RspBarterSelectGoods(Parcel in) {
        this.id = in.readLong();
        this.title = in.readString();
        // The cast holds because writeValue on the other side only wrote a Long or null.
        this.mainStorageId = (Long) in.readValue(Long.class.getClassLoader());
        this.parentCategoryId = in.readLong();
        this.categoryId = in.readLong();
        this.productType = in.readString();
        this.categoryName = in.readString();
        this.parentCategoryName = in.readString();
        this.productImg = in.readString();
        this.productId = in.readLong();
        this.price = in.readDouble();
        this.qty = in.readInt();
        this.checked = in.readByte() != 0;
        this.discount = in.readParcelable(DiscountInfo.class.getClassLoader());
    }

    public static final Creator<RspBarterSelectGoods> CREATOR = new Creator<RspBarterSelectGoods>() {
        @Override
        public RspBarterSelectGoods createFromParcel(Parcel source) {
            return new RspBarterSelectGoods(source);
        }

        @Override
        public RspBarterSelectGoods[] newArray(int size) {
            return new RspBarterSelectGoods[size];
        }
    };
}
