/*
 * Holds a discount-goods entry with its list of per-product discount parameters and moves both
 * through an Android Parcel. writeToParcel writes the scalar fields in a fixed order, then the
 * list through writeList, which parcels each DiscountParamBean with its own writeToParcel. The
 * protected constructor reads back in the same order. It rebuilds the list with readList, which
 * finds the bean's CREATOR through its class loader.
 */
package com.zalletia.hobay.data.request.specialgoods;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class DiscountGoodsBody implements Parcelable {
    public long     _id;
    public Long     beginTime;
    public long     createTime;
    public Long     endTime;
    public int      id;
    public int      recommend;
    public int      type;
    public long     userId;
    public List<DiscountParamBean> discountParam = new ArrayList<>();

    public DiscountGoodsBody() {
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The primitive fields use writeLong and writeInt. beginTime and endTime are boxed and go
        // through writeValue, so a null time is kept.
        dest.writeLong(this._id);
        dest.writeValue(this.beginTime);
        dest.writeLong(this.createTime);
        dest.writeValue(this.endTime);
        dest.writeInt(this.id);
        dest.writeInt(this.recommend);
        dest.writeInt(this.type);
        dest.writeLong(this.userId);
        // writeList tags every element with its type, so the list may hold only values a Parcel
        // can write, here DiscountParamBean.
        dest.writeList(this.discountParam);
    }

    protected DiscountGoodsBody(Parcel in) {
        this._id = in.readLong();
        this.beginTime = (Long) in.readValue(Long.class.getClassLoader());
        this.createTime = in.readLong();
        this.endTime = (Long) in.readValue(Long.class.getClassLoader());
        this.id = in.readInt();
        this.recommend = in.readInt();
        this.type = in.readInt();
        this.userId = in.readLong();
        // A fresh list is assigned before readList fills it, so after unparceling discountParam is
        // non-null and holds only the entries that were read.
        this.discountParam = new ArrayList<DiscountParamBean>();
        in.readList(this.discountParam, DiscountParamBean.class.getClassLoader());
    }

    public static final Creator<DiscountGoodsBody> CREATOR = new Creator<DiscountGoodsBody>() {
        @Override
        public DiscountGoodsBody createFromParcel(Parcel source) {
            return new DiscountGoodsBody(source);
        }

        @Override
        public DiscountGoodsBody[] newArray(int size) {
            return new DiscountGoodsBody[size];
        }
    };

    /**
     * Per-product discount parameters. All prices and ids are boxed so that an absent value stays
     * null; only firstCategory is a primitive int.
     */
    public static class DiscountParamBean implements Parcelable {
        public Long   id;
        public int    firstCategory;  //第一分类
        public Long   deleteId;
        public Long   productId;
        public Double price;
        public Double salePrice;
        public Double minPrice;
        public Double discount;
        public String imgurl;
        public String title;
        public Double realPrice;
        public Double realDiscount;

        public DiscountParamBean() {
        }


        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The write order differs from the declaration order: firstCategory, discount, id,
            // deleteId, productId, salePrice, price, minPrice, imgurl, title, realPrice,
            // realDiscount. The constructor below mirrors this order exactly. If two Double reads
            // were swapped, their values would be exchanged silently rather than fail.
            dest.writeInt(this.firstCategory);
            dest.writeValue(this.discount);
            dest.writeValue(this.id);
            dest.writeValue(this.deleteId);
            dest.writeValue(this.productId);
            dest.writeValue(this.salePrice);
            dest.writeValue(this.price);
            dest.writeValue(this.minPrice);
            dest.writeString(this.imgurl);
            dest.writeString(this.title);
            dest.writeValue(this.realPrice);
            dest.writeValue(this.realDiscount);
        }

        /**
         * Each readValue result is cast to the boxed type written at that position. A null that
         * was written comes back as null.
         */
        protected DiscountParamBean(Parcel in) {
            this.firstCategory = in.readInt();
            this.discount = (Double) in.readValue(Double.class.getClassLoader());
            this.id = (Long) in.readValue(Long.class.getClassLoader());
            this.deleteId = (Long) in.readValue(Long.class.getClassLoader());
            this.productId = (Long) in.readValue(Long.class.getClassLoader());
            this.salePrice = (Double) in.readValue(Double.class.getClassLoader());
            this.price = (Double) in.readValue(Double.class.getClassLoader());
            this.minPrice = (Double) in.readValue(Double.class.getClassLoader());
            this.imgurl = in.readString();
            this.title = in.readString();
            this.realPrice = (Double) in.readValue(Double.class.getClassLoader());
            this.realDiscount = (Double) in.readValue(Double.class.getClassLoader());
        }

        public static final Creator<DiscountParamBean> CREATOR = new Creator<DiscountParamBean>() {
            @Override
            public DiscountParamBean createFromParcel(Parcel source) {
                return new DiscountParamBean(source);
            }

            @Override
            public DiscountParamBean[] newArray(int size) {
                return new DiscountParamBean[size];
            }
        };

    }
}
