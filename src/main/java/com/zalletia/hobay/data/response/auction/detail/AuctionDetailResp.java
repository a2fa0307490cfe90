/*
 * Carries one auction product's detail as sent by the server, and can be passed between Android
 * components as a Parcel. The display helpers pick which price and end time to show, and read
 * endType to tell a lost auction from a won one. isSelf compares userId with the logged-in user
 * kept in UserPrefs. writeToParcel and the Parcel constructor must stay in the same field order.
 * The nested image bean is parcelled as a typed list through its own CREATOR.
 */
package com.zalletia.hobay.data.response.auction.detail;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.zalletia.hobay.utils.UserPrefs;

import java.util.List;

/**
 * description: 竞拍详情
 */

public class AuctionDetailResp implements Parcelable {

    public long _id;
    public int applerNumber;
    public String assurance;
    public long beginTime;
    public int bidCount;
    public int browserNum;
    public String checkNote;
    public int checkStatus;
    public long createTime;
    public double currentPrice;
    public long currentTime;
    public String description;
    public long endTime;
    public String headPortrait;
    public long id;
    public int isMarch;
    public String name;
    public String nickname;
    public double normalPrice;
    public double price;
    public String qrcodeImage;
    public long readTime;
    public double scope;
    public double securityPayment;
    public String shopName;
    public int status;
    public int timeStatus;
    public long userId;
    public List<AuctionOlProductImagesBean> auctionOlProductDescriptionImages;
    public List<AuctionOlProductImagesBean> auctionOlProductImages;

    public long preBeginTime;
    public long preEndTime;
    public String lastBidName;//最后出价的 名字
    public long factEndTime;//实际结束时间

    public long orderId;
    public String endType;
    public int interestNumber;//感兴趣的人数
    public boolean isInterest;//是否感兴趣
    public int personCount;//当前在线人数
    //用于展示的价格，currentPrice 为 0 时返回 price
    public double getPrice() {
        // Returns currentPrice unless it is exactly 0. For example, currentPrice 0 with price 50
        // gives 50, while currentPrice 65 gives 65 whatever price holds.
        return currentPrice == 0 ? price : currentPrice;
    }

    //用于显示的倒计时，如果商品没结束，返回 endTime
    public long getEndTime() {
        // A positive factEndTime wins over endTime; 0 or less falls back to endTime.
        if (factEndTime > 0) return factEndTime;
        return endTime;
    }

    /**
     * Sets the flag and moves interestNumber by one in the matching direction. The count moves on
     * every call whatever the previous flag was, so callers should pass only real changes.
     */
    public void changInterest(boolean isInterest) {
        this.isInterest = isInterest;
        if (isInterest) interestNumber++;
        else interestNumber--;
    }


    public String getMainPic() {
        // A null or empty image list yields null, so callers must handle a missing main picture.
        if (auctionOlProductImages != null && auctionOlProductImages.size() > 0) {
            return auctionOlProductImages.get(0).imgUrl;
        }
        return null;
    }

    @Override
    public int describeContents() {
        // 0 means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields are written in a fixed order that the Parcel constructor reads back one for one.
        // A new field must go at the same position in both, or every later field shifts.
        dest.writeLong(this._id);
        dest.writeInt(this.applerNumber);
        dest.writeString(this.assurance);
        dest.writeLong(this.beginTime);
        dest.writeInt(this.bidCount);
        dest.writeInt(this.browserNum);
        dest.writeString(this.checkNote);
        dest.writeInt(this.checkStatus);
        dest.writeLong(this.createTime);
        dest.writeDouble(this.currentPrice);
        dest.writeLong(this.currentTime);
        dest.writeString(this.description);
        dest.writeLong(this.endTime);
        dest.writeString(this.headPortrait);
        dest.writeLong(this.id);
        dest.writeInt(this.isMarch);
        dest.writeString(this.name);
        dest.writeString(this.nickname);
        dest.writeDouble(this.normalPrice);
        dest.writeDouble(this.price);
        dest.writeString(this.qrcodeImage);
        dest.writeLong(this.readTime);
        dest.writeDouble(this.scope);
        dest.writeDouble(this.securityPayment);
        dest.writeString(this.shopName);
        dest.writeInt(this.status);
        dest.writeInt(this.timeStatus);
        dest.writeLong(this.userId);
        // writeTypedList writes each element through its own writeToParcel, and a null list comes
        // back as null from createTypedArrayList.
        dest.writeTypedList(this.auctionOlProductDescriptionImages);
        dest.writeTypedList(this.auctionOlProductImages);
        dest.writeLong(this.preBeginTime);
        dest.writeLong(this.preEndTime);
        dest.writeString(this.lastBidName);
        dest.writeLong(this.factEndTime);
        dest.writeLong(this.orderId);
        dest.writeString(this.endType);
        dest.writeInt(this.interestNumber);
        dest.writeByte(this.isInterest ? (byte) 1 : (byte) 0);
        dest.writeInt(this.personCount);
    }

    public AuctionDetailResp() {
    }

    protected AuctionDetailResp(Parcel in) {
        this._id = in.readLong();
        this.applerNumber = in.readInt();
        this.assurance = in.readString();
        this.beginTime = in.readLong();
        this.bidCount = in.readInt();
        this.browserNum = in.readInt();
        this.checkNote = in.readString();
        this.checkStatus = in.readInt();
        this.createTime = in.readLong();
        this.currentPrice = in.readDouble();
        this.currentTime = in.readLong();
        this.description = in.readString();
        this.endTime = in.readLong();
        this.headPortrait = in.readString();
        this.id = in.readLong();
        this.isMarch = in.readInt();
        this.name = in.readString();
        this.nickname = in.readString();
        this.normalPrice = in.readDouble();
        this.price = in.readDouble();
        this.qrcodeImage = in.readString();
        this.readTime = in.readLong();
        this.scope = in.readDouble();
        this.securityPayment = in.readDouble();
        this.shopName = in.readString();
        this.status = in.readInt();
        this.timeStatus = in.readInt();
        this.userId = in.readLong();
        this.auctionOlProductDescriptionImages = in.createTypedArrayList(AuctionOlProductImagesBean.CREATOR);
        this.auctionOlProductImages = in.createTypedArrayList(AuctionOlProductImagesBean.CREATOR);
        this.preBeginTime = in.readLong();
        this.preEndTime = in.readLong();
        this.lastBidName = in.readString();
        this.factEndTime = in.readLong();
        this.orderId = in.readLong();
        this.endType = in.readString();
        this.interestNumber = in.readInt();
        this.isInterest = in.readByte() != 0;
        this.personCount = in.readInt();
    }

    /**
     * Android rebuilds instances from a Parcel through this static field, which the Parcelable
     * contract requires to be named CREATOR.
     */
    public static final Parcelable.Creator<AuctionDetailResp> CREATOR = new Parcelable.Creator<AuctionDetailResp>() {
        @Override
        public AuctionDetailResp createFromParcel(Parcel source) {
            return new AuctionDetailResp(source);
        }

        @Override
        public AuctionDetailResp[] newArray(int size) {
            return new AuctionDetailResp[size];
        }
    };

    public boolean isLost() {
        // TextUtils.equals treats a null endType as unequal to the literal, so a null endType
        // never counts as lost.
        return TextUtils.equals(endType, "LOST");
    }

    public boolean auctionSuccess() {
        //竞拍成功等待支付 #竞拍成功,订单未支付# 或者 竞拍成功,已支付#######
        return TextUtils.equals(endType, "WAITING_ORDER") ||
                TextUtils.equals(endType, "GENERATED_ORDER");
    }

    public boolean isSelf() {
        // Reads the user id from the UserPrefs singleton on every call, so the answer follows
        // whoever is logged in at that moment.
        return this.userId == UserPrefs.getInstance().getUserId();
    }

    /**
     * Image entry holding only a URL, used for both the main images and the description images.
     */
    public static class AuctionOlProductImagesBean implements Parcelable {

        public String imgUrl;

        public AuctionOlProductImagesBean() {
        }

        protected AuctionOlProductImagesBean(Parcel in) {
            this.imgUrl = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.imgUrl);
        }

        public static final Creator<AuctionOlProductImagesBean> CREATOR = new Creator<AuctionOlProductImagesBean>() {
            @Override
            public AuctionOlProductImagesBean createFromParcel(Parcel source) {
                return new AuctionOlProductImagesBean(source);
            }

            @Override
            public AuctionOlProductImagesBean[] newArray(int size) {
                return new AuctionOlProductImagesBean[size];
            }
        };
    }

}
