/*
 * Holds one page of circle posts for a user and lets the list, each post and each product picture
 * pass between Android components as a Parcel. The outer object writes its nickname, page, userId
 * and typed post list. Each post bean writes its body, counters, author, likes and comments. Each picture
 * bean writes its product and pricing fields in a fixed order and reads them back in that order.
 * Likes and comments compare equal by user id plus nickname. A picture gets its shown price from
 * OrderUtils.
 */
package com.zalletia.hobay.data.response.HuanBusiness;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.zalletia.hobay.function.me.order2.OrderUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DynamicListResp implements Parcelable {

    public String nickname;
    /**
     * Page number, page size and total page count for this batch of posts.
     */
    public PageBean page;
    public long userId;
    public int unreadMessage;
    public List<DynamicDetaiListBean> dynamicDetaiList;

    @Override
    public int describeContents() {
        // No file descriptors are held, so no special content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.nickname);
        dest.writeSerializable(this.page);
        dest.writeLong(this.userId);
        // writeTypedList writes each post through its own writeToParcel, so the post layout is set
        // by DynamicDetaiListBean.
        dest.writeTypedList(this.dynamicDetaiList);
    }

    /**
     * Leaves every field at its default, for code that fills the public fields directly.
     */
    public DynamicListResp() {
    }

    protected DynamicListResp(Parcel in) {
        this.nickname = in.readString();
        this.page = (PageBean) in.readSerializable();
        this.userId = in.readLong();
        // Each element is rebuilt through DynamicDetaiListBean.CREATOR, the counterpart of the
        // writeTypedList call.
        this.dynamicDetaiList = in.createTypedArrayList(DynamicDetaiListBean.CREATOR);
    }

    /**
     * Android needs this static factory to rebuild the class from a Parcel and to allocate arrays
     * of it.
     */
    public static final Parcelable.Creator<DynamicListResp> CREATOR = new Parcelable.Creator<DynamicListResp>() {
        @Override
        public DynamicListResp createFromParcel(Parcel source) {
            return new DynamicListResp(source);
        }

        @Override
        public DynamicListResp[] newArray(int size) {
            return new DynamicListResp[size];
        }
    };

    public static class PageBean implements Serializable {

        public int pageNo;
        public int pageSize;
        public int totalPage;
    }

    /**
     * One post in the list: its body in dynamicVo, the isLike flag, like and comment counts,
     * author, and the lists of likes and comments.
     */
    public static class DynamicDetaiListBean implements Parcelable {

        public DynamicVoBean dynamicVo;
        public int isLike;
        public int likesNo;
        public int messageLeft;
        public String nickname;
        public long userId;
        public int position;
        public List<LikesBean> likes;
        public List<MessageVoBean> messageVo;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeSerializable(this.dynamicVo);
            dest.writeInt(this.isLike);
            dest.writeInt(this.likesNo);
            dest.writeInt(this.messageLeft);
            dest.writeString(this.nickname);
            dest.writeLong(this.userId);
            dest.writeList(this.likes);
            dest.writeList(this.messageVo);
        }

        public DynamicDetaiListBean() {
        }

        protected DynamicDetaiListBean(Parcel in) {
            this.dynamicVo = (DynamicVoBean) in.readSerializable();
            this.isLike = in.readInt();
            this.likesNo = in.readInt();
            this.messageLeft = in.readInt();
            this.nickname = in.readString();
            this.userId = in.readLong();
            // readList appends to an existing list rather than creating one, so a fresh ArrayList
            // must be assigned first or the call would dereference a null field.
            this.likes = new ArrayList<LikesBean>();
            in.readList(this.likes, LikesBean.class.getClassLoader());
            this.messageVo = new ArrayList<MessageVoBean>();
            in.readList(this.messageVo, MessageVoBean.class.getClassLoader());
        }

        /**
         * Factory used by createTypedArrayList in the outer constructor to rebuild each post.
         */
        public static final Parcelable.Creator<DynamicDetaiListBean> CREATOR = new Parcelable.Creator<DynamicDetaiListBean>() {
            @Override
            public DynamicDetaiListBean createFromParcel(Parcel source) {
                return new DynamicDetaiListBean(source);
            }

            @Override
            public DynamicDetaiListBean[] newArray(int size) {
                return new DynamicDetaiListBean[size];
            }
        };

        public static class DynamicVoBean implements Serializable {

            public String company;
            public String content;
            public long createTime;
            public int dynamicAddType;
            public int dynamicCircleType;
            public int dynamicTag;
            public String headPortrait;
            public long id;
            public int isDelete;
            public String location;
            public String nickname;
            public String phone;
            public String position;
            public long userId;
            public List<PictureListBean> pictureList;

        }

        /**
         * One picture attached to a post, carrying the linked product's id, name, type, price
         * fields and barterCircle flag.
         */
        public static class PictureListBean implements Parcelable, Serializable {

            public long dynamicId;
            public long picId;
            public String pictureUrl;
            public long productId;
            public String productName;
            public double productPrice;
            public double discount;
            public int discountType;
            public double salePrice;
            public String productType;

            //是否以换找换
            public int barterCircle;

            /**
             * Delegates to OrderUtils.calcDiscountPrice with discountType, productPrice, salePrice
             * and discount in that argument order and returns its boxed result.
             */
            public Double getDistancePrice() {
                return OrderUtils.calcDiscountPrice(discountType, productPrice, salePrice, discount);
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // Field order here sets the parcel layout: three leading ids and strings, then
                // productName and productType as strings, then productPrice, discount,
                // discountType, salePrice and barterCircle. The Parcel constructor reads in
                // exactly this order, and swapping any pair would shift every later value.
                dest.writeLong(this.dynamicId);
                dest.writeLong(this.picId);
                dest.writeString(this.pictureUrl);
                dest.writeLong(this.productId);
                dest.writeString(this.productName);
                dest.writeString(this.productType);
                dest.writeDouble(this.productPrice);
                dest.writeDouble(this.discount);
                dest.writeInt(this.discountType);
                dest.writeDouble(this.salePrice);
                dest.writeInt(barterCircle);
            }

            public PictureListBean() {
            }

            protected PictureListBean(Parcel in) {
                this.dynamicId = in.readLong();
                this.picId = in.readLong();
                this.pictureUrl = in.readString();
                this.productId = in.readLong();
                this.productName = in.readString();
                this.productType = in.readString();
                this.productPrice = in.readDouble();
                this.discount = in.readDouble();
                this.discountType = in.readInt();
                this.salePrice = in.readDouble();
                this.barterCircle = in.readInt();
            }

            public static final Parcelable.Creator<PictureListBean> CREATOR = new Parcelable.Creator<PictureListBean>() {
                @Override
                public PictureListBean createFromParcel(Parcel source) {
                    return new PictureListBean(source);
                }

                @Override
                public PictureListBean[] newArray(int size) {
                    return new PictureListBean[size];
                }
            };
        }

        /**
         * One like on a post, identified for comparison by liker id and nickname.
         */
        public static class LikesBean implements Serializable {

            public long createTime;
            public long dynamicId;
            public long likeId;
            public String nickname;
            public long userId;

            /**
             * Sets only nickname and userId, so createTime, dynamicId and likeId stay 0.
             */
            public LikesBean(String nickname, long userId) {
                this.nickname = nickname;
                this.userId = userId;
            }

            /**
             * Two likes match when userId is equal and nicknames match by TextUtils.equals, where
             * two null names also count as equal. Example: new LikesBean("A", 7) equals a separate
             * new LikesBean("A", 7), even though likeId and createTime are not compared.
             */
            @Override
            public boolean equals(Object obj) {
                if (obj == null) {
                    return false;
                }
                if (!(obj instanceof LikesBean)) {
                    return false;
                } else {
                    LikesBean likesBean = (LikesBean) obj;
                    if (likesBean.userId == this.userId
                            && TextUtils.equals(nickname, likesBean.nickname)) {
                        return true;
                    }
                }
                // Reached only when the id or the name differs; Object.equals then returns true
                // only for the very same instance.
                return super.equals(obj);
            }
        }

        /**
         * One comment under a post, with the same fields as a comment list entry.
         */
        public static class MessageVoBean implements Serializable {

            public String content;
            public long date;
            public int delete;
            public String headPortrait;
            public long messageId;
            public int messageType;
            public String nickename;
            public String replyNickname;
            public long replyUserId;
            public long userId;

            /**
             * Matches on userId plus nickename only, so two different comments by the same user
             * compare equal; messageId, content and date are not checked.
             */
            @Override
            public boolean equals(Object obj) {
                if (obj == null) {
                    return false;
                }
                if (!(obj instanceof MessageVoBean)) {
                    return false;
                } else {
                    MessageVoBean messageVoBean = (MessageVoBean) obj;
                    if ((messageVoBean.userId == this.userId
                            && TextUtils.equals(nickename, messageVoBean.nickename))) {
                        return true;
                    }
                }
                return super.equals(obj);
            }
        }

    }
}
