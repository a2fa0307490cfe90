/*
 * Parcelable discount settings that turn an original price into the price to display. getDisPrice
 * chooses a rule by type. writeToParcel and the Parcel constructor must write and read discount,
 * type and salePrice in the same order, or the fields come back mixed up.
 */
package com.zalletia.hobay.data.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalletia.hobay.utils.TextFormatUtils;

public class DiscountInfo implements Parcelable {
    public Double discount;
    public int type;
    public Double salePrice;

    /**
     * Type 1 reads discount in tenths: discount 8 on price 100 passes 0.8 and 100 to
     * multiplyPrecise. A missing discount keeps the price, and a missing price returns null. Type
     * 2 returns salePrice, falling back to the price when salePrice is null. Type 0 and unknown
     * types return the price unchanged.
     */
    public Double getDisPrice(Double realprice) {
        switch (type) {
            case 0:
            default:
                return realprice;
            case 1:
                if (discount == null) {
                    return realprice;
                }
                if (realprice == null) {
                    return null;
                }
                return TextFormatUtils.multiplyPrecise(discount * 0.1, realprice);
            case 2:
                return salePrice == null?realprice:salePrice;
        }
    }


    public DiscountInfo() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue is used for the boxed Doubles so that a null value survives the round trip,
        // which writeDouble could not carry.
        dest.writeValue(this.discount);
        dest.writeInt(this.type);
        dest.writeValue(this.salePrice);
    }

    protected DiscountInfo(Parcel in) {
        this.discount = (Double) in.readValue(Double.class.getClassLoader());
        this.type = in.readInt();
        this.salePrice = (Double) in.readValue(Double.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<DiscountInfo> CREATOR = new Creator<DiscountInfo>() {
        @Override
        public DiscountInfo createFromParcel(Parcel source) {
            return new DiscountInfo(source);
        }

        @Override
        public DiscountInfo[] newArray(int size) {
            return new DiscountInfo[size];
        }
    };
}
