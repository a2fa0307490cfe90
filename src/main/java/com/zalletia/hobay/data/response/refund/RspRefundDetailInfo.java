/*
 * Wraps the detail of one after-sales refund application returned by the server. The nested
 * RefundApplyDetail holds the application with its return address, images and logistics, and is
 * Parcelable so one screen can hand the whole record to another. Several name fields are private
 * and reached only through getters that substitute a placeholder or fall back to another name, so
 * display code gets a string instead of null.
 */
package com.zalletia.hobay.data.response.refund;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.zalletia.hobay.data.request.refund.ReqRefundInfo;

import java.util.List;

public class RspRefundDetailInfo {

    public RefundApplyDetail refundApplyDetail;

    /**
     * The nested address and logistics objects and the image list are parcelled through their own
     * CREATORs, so each of those types must stay Parcelable.
     */
    public static class RefundApplyDetail implements Parcelable {

        public Long id;
        public long ordersId;
        public String applyNum;// 申请单号
        public int type; // 申请方式
        public int refuseReason; // 拒绝类型
        public int sepcial;
        private String refuseNote;  // 拒绝原因
        public String note;
        public Integer reason;
        public double amount; // 退款金额
        public int status; // 售后状态
        public long createTime;
        public long updateTime;
        private int validity;
        public String process; // 售后流程
        public long sellerUserId;
        private String buyerNickname;
        public RspRefundAddressInfo returnApplyAddress;
        public List<ReqRefundInfo.RefundImageBean> refundApplyImages;
        public int payType;
        public long userId; // 买家id
        private String sellerNickname; // 商家名称
        public String sellerCompanyName; // 企业店铺名称
        private String sellerCompanyLogo;
        private String sellerShopName; // 个人商铺
        private String sellerShopPortrait; // 个人商铺logo
        public int orderType;

        /* 物流 */
        public RspLogisticsInfo refundApplyLogistics;


        /**
         * Returns "-" when refuseNote is null or empty, so a refusal view always shows a mark
         * instead of a blank.
         */
        public String getRefuseNote() {
            return TextUtils.isEmpty(refuseNote) ? "-" : refuseNote;
        }


        /**
         * Returns the first non-empty value of the personal shop name, the company shop name and
         * the seller nickname, in that order. For example, with sellerShopName empty and
         * sellerCompanyName "A Co", it returns "A Co". When all three are empty it returns "",
         * never null.
         */
        public String getShopName() {
            if (!TextUtils.isEmpty(sellerShopName)){
                return sellerShopName;
            }
            if (!TextUtils.isEmpty(sellerCompanyName)){
                return sellerCompanyName;
            }
            if (!TextUtils.isEmpty(sellerNickname)){
                return sellerNickname;
            }
            return "";
        }

        /**
         * Only null is replaced with ""; an empty nickname is returned unchanged.
         */
        public String getBuyerName() {
            return buyerNickname == null ? "" : buyerNickname;
        }


        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The order here must match the Parcel constructor exactly. id and reason are boxed
            // and use writeValue so that null survives, while the primitives are always written.
            dest.writeValue(this.id);
            dest.writeLong(this.ordersId);
            dest.writeString(this.applyNum);
            dest.writeInt(this.type);
            dest.writeInt(this.refuseReason);
            dest.writeInt(this.sepcial);
            dest.writeString(this.refuseNote);
            dest.writeString(this.note);
            dest.writeValue(this.reason);
            dest.writeDouble(this.amount);
            dest.writeInt(this.status);
            dest.writeLong(this.createTime);
            dest.writeLong(this.updateTime);
            dest.writeInt(this.validity);
            dest.writeString(this.process);
            dest.writeLong(this.sellerUserId);
            dest.writeString(this.buyerNickname);
            // writeParcelable also records the class name, and a null reference is stored so that
            // it reads back as null.
            dest.writeParcelable(this.returnApplyAddress, flags);
            // writeTypedList writes the size, or -1 for a null list, and then each image through
            // its own writeToParcel.
            dest.writeTypedList(this.refundApplyImages);
            dest.writeInt(this.payType);
            dest.writeLong(this.userId);
            dest.writeString(this.sellerNickname);
            dest.writeString(this.sellerCompanyName);
            dest.writeString(this.sellerCompanyLogo);
            dest.writeString(this.sellerShopName);
            dest.writeString(this.sellerShopPortrait);
            dest.writeInt(this.orderType);
            dest.writeParcelable(this.refundApplyLogistics, flags);
        }

        public RefundApplyDetail() {
        }

        protected RefundApplyDetail(Parcel in) {
            this.id = (Long) in.readValue(Long.class.getClassLoader());
            this.ordersId = in.readLong();
            this.applyNum = in.readString();
            this.type = in.readInt();
            this.refuseReason = in.readInt();
            this.sepcial = in.readInt();
            this.refuseNote = in.readString();
            this.note = in.readString();
            this.reason = (Integer) in.readValue(Integer.class.getClassLoader());
            this.amount = in.readDouble();
            this.status = in.readInt();
            this.createTime = in.readLong();
            this.updateTime = in.readLong();
            this.validity = in.readInt();
            this.process = in.readString();
            this.sellerUserId = in.readLong();
            this.buyerNickname = in.readString();
            // Passes the nested type's class loader so that readParcelable can locate its CREATOR.
            this.returnApplyAddress = in.readParcelable(RspRefundAddressInfo.class.getClassLoader());
            // Rebuilds the image list with the element CREATOR, yielding null if a null list was
            // written.
            this.refundApplyImages = in.createTypedArrayList(ReqRefundInfo.RefundImageBean.CREATOR);
            this.payType = in.readInt();
            this.userId = in.readLong();
            this.sellerNickname = in.readString();
            this.sellerCompanyName = in.readString();
            this.sellerCompanyLogo = in.readString();
            this.sellerShopName = in.readString();
            this.sellerShopPortrait = in.readString();
            this.orderType = in.readInt();
            this.refundApplyLogistics = in.readParcelable(RspLogisticsInfo.class.getClassLoader());
        }

        public static final Parcelable.Creator<RefundApplyDetail> CREATOR = new Parcelable.Creator<RefundApplyDetail>() {
            @Override
            public RefundApplyDetail createFromParcel(Parcel source) {
                return new RefundApplyDetail(source);
            }

            @Override
            public RefundApplyDetail[] newArray(int size) {
                return new RefundApplyDetail[size];
            }
        };
    }
}
