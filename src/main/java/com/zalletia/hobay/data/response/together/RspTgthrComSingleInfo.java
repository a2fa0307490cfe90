/*
 * Models one post in a circle with its comments, liked users and attached products, and keeps
 * local edits in step with the counters. Like state is stored as 1 or -1 in likedType and read or
 * written as a boolean. The list getters never return null. addComment and delComment adjust
 * evaluateSurplusNum together with the comment list, and showMoreComment compares that count
 * against the loaded list. EvaluateDetailsBean is Parcelable so comments can travel in a Parcel,
 * and LikedPeoplesBean matches liked users by userId.
 */
package com.zalletia.hobay.data.response.together;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class RspTgthrComSingleInfo {
    public long id;
    public String content;//内容
    public long time;//时间戳
    public String headPortrait;
    public String nickname;
    private List<EvaluateProductsBean> evaluateProducts;
    private List<EvaluateDetailsBean> evaluateDetails;
    public long createTime;//创建时间戳毫秒

    public long barterCircleId; //圈子id

    private int type;// 1.显示删除按钮 其他都不显示删除
    public int likedNum; //点赞数量
    /**
     * This count can exceed the number of loaded entries in evaluateDetails; addComment and
     * delComment change it by one.
     */
    public int evaluateSurplusNum; //总评论数量
    private List<LikedPeoplesBean> likedPeoples;
    //点赞状态：1.已点赞 -1.未点赞
    public int likedType;
    public long userId;//评论人id
    public String shopName;

    //楼层位置
    public int position = 0;

    /**
     * Any value other than 1, including 0 when unset, reads as not liked.
     */
    public boolean getLiked() {
        return likedType == 1;
    }
    public void setLiked(boolean liked) {
        // Writes only 1 or -1, never 0.
        likedType = liked?1:-1;
    }

    public boolean canSeeDel() {
        return type == 1;
    }

    /**
     * When the field is null, this returns a new empty list on each call, and that list is not
     * stored back in the field.
     */
    public List<EvaluateDetailsBean> getEvaluateDetails() {
        return evaluateDetails == null ? new ArrayList<>() : evaluateDetails;
    }

    public void setEvaluateDetails(List<EvaluateDetailsBean> evaluateDetails) {
        this.evaluateDetails = evaluateDetails;
    }

    /**
     * A null bean is ignored and the count is left unchanged. Otherwise the count rises by one,
     * and then the bean is appended to the list returned by getEvaluateDetails.
     */
    public void addComment(EvaluateDetailsBean bean){
        if(bean == null) return;
        evaluateSurplusNum = evaluateSurplusNum + 1;
        if(evaluateDetails == null) evaluateDetails = new ArrayList<>();
        getEvaluateDetails().add(bean);
    }

    /**
     * Out-of-range positions return false and leave both the list and the count unchanged. On
     * success the entry is removed and the count drops by one. Example: with 3 loaded, pos 3 fails
     * and pos 2 removes the last entry.
     */
    public boolean delComment(int pos){
        List<EvaluateDetailsBean> tempList = getEvaluateDetails();
        if(pos < 0 || pos >= tempList.size()) return false;
        tempList.remove(pos);
        evaluateSurplusNum = evaluateSurplusNum - 1;
        return true;
    }

    /**
     * Uses the same null handling as getEvaluateDetails.
     */
    public List<EvaluateProductsBean> getEvaluateProducts() {
        return evaluateProducts == null ? new ArrayList<>() : evaluateProducts;
    }

    /**
     * True when more comments exist than are loaded, or whenever the total is above 3. Example:
     * total 2 with 1 loaded gives true, total 3 with 3 loaded gives false, and total 5 gives true
     * no matter how many are loaded.
     */
    public boolean showMoreComment(){
        return (evaluateSurplusNum <= 3 && evaluateSurplusNum > getEvaluateDetails().size())  || evaluateSurplusNum > 3;
    }

    /**
     * Uses the same null handling as getEvaluateDetails.
     */
    public List<LikedPeoplesBean> getLikedPeoples() {
        return likedPeoples == null ? new ArrayList<>() : likedPeoples;
    }



    public static class EvaluateDetailsBean implements Parcelable {
        public String content;//内容
        public long createTime;//创建时间戳毫秒
        public long id;
        public String nickname;
        public String replyNickname;//被回复用户昵称
        /**
         * Starts at -1 rather than 0.
         */
        public long replyUserId = -1;//被回复用户ID
        public int type;
        public long userId;
        public String headPortrait;

        public EvaluateDetailsBean() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.content);
            dest.writeLong(this.createTime);
            dest.writeLong(this.id);
            dest.writeString(this.nickname);
            dest.writeString(this.replyNickname);
            dest.writeLong(this.replyUserId);
            dest.writeInt(this.type);
            dest.writeLong(this.userId);
            dest.writeString(this.headPortrait);
        }

        protected EvaluateDetailsBean(Parcel in) {
            this.content = in.readString();
            this.createTime = in.readLong();
            this.id = in.readLong();
            this.nickname = in.readString();
            this.replyNickname = in.readString();
            this.replyUserId = in.readLong();
            this.type = in.readInt();
            this.userId = in.readLong();
            this.headPortrait = in.readString();
        }

        /**
         * Parcel readers, including TgthrComDetailBackData, use this to rebuild single comments
         * and arrays of them.
         */
        public static final Parcelable.Creator<EvaluateDetailsBean> CREATOR = new Creator<EvaluateDetailsBean>() {
            @Override
            public EvaluateDetailsBean createFromParcel(Parcel source) {
                return new EvaluateDetailsBean(source);
            }

            @Override
            public EvaluateDetailsBean[] newArray(int size) {
                return new EvaluateDetailsBean[size];
            }
        };
    }

    public static class LikedPeoplesBean {
        public long id;
        public String likedPeopleNickname;
        /**
         * Starts at -1, and equals never matches on -1.
         */
        public long userId = -1;
        public LikedPeoplesBean(String likedPeopleNickname, long userId) {
            this.likedPeopleNickname = likedPeopleNickname;
            this.userId = userId;
        }

        @Override
        public boolean equals(Object o) {
            if (o == null) {
                return false;
            }
            if (o == this) {
                return true;
            }
            if (o instanceof Long) {
                Long otherUserId = (Long) o;
                return this.userId != -1 && otherUserId != -1 && this.userId == otherUserId;
            } else if (o instanceof LikedPeoplesBean) {
                LikedPeoplesBean bean = (LikedPeoplesBean) o;
                return this.userId != -1 && bean.userId != -1 && this.userId == bean.userId;
            } else {
                return super.equals(o);
            }
        }
    }
}
