/*
 * Product card payload for custom chat messages, built either from a chat product response or from
 * raw fields, and Parcelable for moving between components. The first constructor formats a price
 * but leaves cCount at 0. The second sets a count but leaves cPrice null.
 */
package com.zalletia.hobay.data.response.chat2.modul.custom.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalletia.hobay.data.response.chat.RspChatProduct;
import com.zalletia.hobay.utils.TextFormatUtils;

/**
 * 自定义的消息
 */
public class MsgProductDataBean implements Parcelable {
    //参数
    public String cIcon;
    public String cName;
    public String productType;
    public String cPrice;
    public Long cid;
    public int cCount;

    public MsgProductDataBean(RspChatProduct product) {
        this.cIcon = product.imageUrl;
        this.cName = product.productName;
        this.cid = product.productId;
        this.productType = product.productType;
        // Price is kept as already formatted text, not as a number.
        this.cPrice = TextFormatUtils.formatAmount(product.getFixPrice());
    }

    public MsgProductDataBean(String cIcon, String cName, Long cid, int cCount, String productType) {
        this.cIcon = cIcon;
        this.cName = cName;
        this.cid = cid;
        this.cCount = cCount;
        this.productType = productType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.cIcon);
        dest.writeString(this.cName);
        dest.writeString(this.productType);
        dest.writeString(this.cPrice);
        // writeValue is used because cid is a boxed Long that may be null; writeLong would unbox
        // it and throw on null.
        dest.writeValue(this.cid);
        dest.writeInt(this.cCount);
    }

    protected MsgProductDataBean(Parcel in) {
        this.cIcon = in.readString();
        this.cName = in.readString();
        this.productType = in.readString();
        this.cPrice = in.readString();
        // readValue returns Object, hence the cast; a null written above comes back as null.
        this.cid = (Long) in.readValue(Long.class.getClassLoader());
        this.cCount = in.readInt();
    }

    public static final Creator<MsgProductDataBean> CREATOR = new Creator<MsgProductDataBean>() {
        @Override
        public MsgProductDataBean createFromParcel(Parcel source) {
            return new MsgProductDataBean(source);
        }

        @Override
        public MsgProductDataBean[] newArray(int size) {
            return new MsgProductDataBean[size];
        }
    };
}
