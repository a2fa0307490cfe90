/*
 * Carries the response of the immediate-buy (立即购买) request, where an ImmediatelyBuyShowBean pairs
 * the order detail with the receiving address. ImmediatelyBuyDetailBean is Parcelable:
 * writeToParcel flattens its fields into a Parcel, and the Parcel constructor, reached through
 * CREATOR, rebuilds them by reading the same fields in the same order. The two sides share nothing
 * but the Parcel, so a field added, removed or reordered on one side must change the same way on
 * the other.
 */
package com.zalletia.hobay.data.response.productdetail;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalletia.hobay.data.response.card.SettlementResponse;
import com.zalletia.hobay.data.response.card.shippingaddress.AddressResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * 立即购买响应
 */
public class BuyOrderResponse {

    /**
     * Root of the response, holding the order detail and the address together.
     */
    public ImmediatelyBuyShowBean immediatelyBuyShow;

    public static class ImmediatelyBuyShowBean {
        public ImmediatelyBuyDetailBean immediatelyBuyDetail;
        public AddressResponse receivingAddressForOrder;
    }

    /**
     * Order detail passed between Android components as a Parcelable. A field survives the round
     * trip only if it is written and read back at matching positions.
     */
    public static class ImmediatelyBuyDetailBean implements Parcelable {
        public long userId;
        public long productId;
        public long productStockId;
        public int type;
        public long sellerUserId;
        public double price;
        public double salePrice;
        public String imageUrl;
        public String productName;
        public String remark;
        public String deliveryWay;
        public int freight;
        public int conditions;
        /**
         * Boxed so it can be null. It is written with writeValue, which records the type with the
         * value and so can carry null, unlike writeInt.
         */
        public Integer discountType;
        public double discount;
        public String brandId;
        public String brandName;
        public String sellerUserName;
        public String sellerName;
        public String sellerNickname;
        public long sellerCompanyId;
        public String sellerCompanyName;
        public String message;
        public String sellerCompanyLogo;
        public double payAmount;
        public double ordersAmount;
        public double productPrice;
        public double preparePrice;
        public int orderQty;
        public String sellerHeadPortrait;
        public int cardType;
        public int usableQty;
        public int firstCategory;
        /**
         * SKU specifications of the ordered stock, written with writeList and read back into a new
         * list.
         */
        public List<SettlementResponse.OrdersDetailsSkuShowListBean>
                specificationSkus;


        @Override
        public int describeContents() {
            // Returns 0 because no field carries a file descriptor.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // This write order is the wire format. The constructor below reads longs, ints,
            // doubles and strings at exactly these positions, so one mismatch shifts every later
            // field.
            dest.writeLong(this.userId);
            dest.writeLong(this.productId);
            dest.writeLong(this.productStockId);
            dest.writeInt(this.type);
            dest.writeLong(this.sellerUserId);
            dest.writeDouble(this.price);
            dest.writeDouble(this.salePrice);
            dest.writeString(this.imageUrl);
            dest.writeString(this.productName);
            dest.writeString(this.remark);
            dest.writeString(this.deliveryWay);
            dest.writeInt(this.freight);
            dest.writeInt(this.conditions);
            // Pairs with readValue in the constructor, so a null discountType comes back as null.
            dest.writeValue(this.discountType);
            dest.writeDouble(this.discount);
            dest.writeString(this.brandId);
            dest.writeString(this.brandName);
            dest.writeString(this.sellerUserName);
            dest.writeString(this.sellerName);
            dest.writeString(this.sellerNickname);
            dest.writeLong(this.sellerCompanyId);
            dest.writeString(this.sellerCompanyName);
            dest.writeString(this.message);
            dest.writeString(this.sellerCompanyLogo);
            dest.writeDouble(this.payAmount);
            dest.writeDouble(this.ordersAmount);
            dest.writeDouble(this.productPrice);
            dest.writeDouble(this.preparePrice);
            dest.writeInt(this.orderQty);
            dest.writeString(this.sellerHeadPortrait);
            dest.writeInt(this.cardType);
            dest.writeInt(this.usableQty);
            dest.writeInt(this.firstCategory);
            dest.writeList(this.specificationSkus);
        }

        public ImmediatelyBuyDetailBean() {
        }

        /**
         * Rebuilds a bean from a Parcel written by writeToParcel, reading each field in the order
         * it was written.
         */
        protected ImmediatelyBuyDetailBean(Parcel in) {
            this.userId = in.readLong();
            this.productId = in.readLong();
            this.productStockId = in.readLong();
            this.type = in.readInt();
            this.sellerUserId = in.readLong();
            this.price = in.readDouble();
            this.salePrice = in.readDouble();
            this.imageUrl = in.readString();
            this.productName = in.readString();
            this.remark = in.readString();
            this.deliveryWay = in.readString();
            this.freight = in.readInt();
            this.conditions = in.readInt();
            // readValue needs a class loader to resolve the stored type, and the cast restores the
            // nullable Integer.
            this.discountType = (Integer) in.readValue(Integer.class.getClassLoader());
            this.discount = in.readDouble();
            this.brandId = in.readString();
            this.brandName = in.readString();
            this.sellerUserName = in.readString();
            this.sellerName = in.readString();
            this.sellerNickname = in.readString();
            this.sellerCompanyId = in.readLong();
            this.sellerCompanyName = in.readString();
            this.message = in.readString();
            this.sellerCompanyLogo = in.readString();
            this.payAmount = in.readDouble();
            this.ordersAmount = in.readDouble();
            this.productPrice = in.readDouble();
            this.preparePrice = in.readDouble();
            this.orderQty = in.readInt();
            this.sellerHeadPortrait = in.readString();
            this.cardType = in.readInt();
            this.usableQty = in.readInt();
            this.firstCategory = in.readInt();
            // readList appends into an existing list, so a fresh ArrayList is created first. The
            // SKU bean's class loader lets it rebuild the elements.
            this.specificationSkus = new ArrayList<>();
            in.readList(specificationSkus,SettlementResponse.OrdersDetailsSkuShowListBean.class.getClassLoader());
        }

        /**
         * Android looks up this static CREATOR field to rebuild instances. createFromParcel
         * delegates to the Parcel constructor, and newArray creates typed arrays of the requested
         * size.
         */
        public static final Creator<ImmediatelyBuyDetailBean> CREATOR = new Creator<ImmediatelyBuyDetailBean>() {
            @Override
            public ImmediatelyBuyDetailBean createFromParcel(Parcel source) {
                return new ImmediatelyBuyDetailBean(source);
            }

            @Override
            public ImmediatelyBuyDetailBean[] newArray(int size) {
                return new ImmediatelyBuyDetailBean[size];
            }
        };
    }

}
