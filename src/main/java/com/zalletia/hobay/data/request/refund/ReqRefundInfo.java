/*
 * Describes a refund application and its attached images. Only the nested image bean is
 * Parcelable, so image entries can be parceled on their own but a whole ReqRefundInfo cannot.
 * ReqRefuseRefundInfo reuses the same image bean.
 */
package com.zalletia.hobay.data.request.refund;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ReqRefundInfo {

    public String applyNum;
    public Long id;
    public String note;
    /**
     * This field is primitive, so it defaults to 0 when unset, unlike the nullable Long id and
     * userId.
     */
    public long ordersId;
    public int reason;
    public int type;
    public Long userId;

    public List<RefundImageBean> refundApplyImages;

    public static class RefundImageBean implements Parcelable {

        public Long id;
        public String imageUrl;
        public Long refundApplyId;
        public int type;    //0买家申请  1卖家拒绝

        public RefundImageBean() {
        }

        /**
         * Leaves id and refundApplyId null; only the URL and type are filled.
         */
        public RefundImageBean(String imageUrl, int type) {
            this.imageUrl = imageUrl;
            this.type = type;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The nullable Longs use writeValue so that null survives. The constructor below reads
            // the fields in this same order.
            dest.writeValue(this.id);
            dest.writeString(this.imageUrl);
            dest.writeValue(this.refundApplyId);
            dest.writeInt(this.type);
        }

        protected RefundImageBean(Parcel in) {
            this.id = (Long) in.readValue(Long.class.getClassLoader());
            this.imageUrl = in.readString();
            this.refundApplyId = (Long) in.readValue(Long.class.getClassLoader());
            this.type = in.readInt();
        }

        public static final Creator<RefundImageBean> CREATOR = new Creator<RefundImageBean>() {
            @Override
            public RefundImageBean createFromParcel(Parcel source) {
                return new RefundImageBean(source);
            }

            @Override
            public RefundImageBean[] newArray(int size) {
                return new RefundImageBean[size];
            }
        };
    }


}
