/*
 * Carries tag-matching results between a store and a user: a count plus three category tag lists,
 * common, store-side and user-side. CategoryTagInfo describes one tag, can be parcelled, and
 * defines equality by category, parent, first-level category, user and name, so lists of tags can
 * be compared or searched with contains.
 */
package com.zalletia.hobay.data.response.shop;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class RspShopMatchedTagInfo {
    /**
     * A count that sits beside the three lists; nothing here links it to their sizes.
     */
    public int num;

    public ArrayList<CategoryTagInfo> commonDemand;
    public ArrayList<CategoryTagInfo> demandTagsByStore;
    public ArrayList<CategoryTagInfo> demandTagsByUser;

    /**
     * One category tag owned by a user; parcelled field by field in a fixed order that the Parcel
     * constructor mirrors.
     */
    public static class CategoryTagInfo implements Parcelable {
        public long categoryId;
        public String categoryName;
        public long createTime;
        public long firstCategoryId;
        public long parentId;
        public long userId;


        /**
         * Checks identity first, then null and type, then compares categoryId, categoryName,
         * parentId, firstCategoryId and userId, stopping at the first mismatch. createTime is left
         * out, so two tags alike in every other field but created at 1000 and 2000 are still
         * equal.
         */
        @Override
        public boolean equals(Object obj) {
            // super is Object, so this branch is a plain identity check that returns true when obj
            // is this same instance.
            if(super.equals(obj))
                return true;
            else if (obj == null)
                return false;
            if(!(obj instanceof CategoryTagInfo))
                return false;
            CategoryTagInfo temp = (CategoryTagInfo) obj;
            if(temp.categoryId != categoryId)
                return false;
            else if (temp.categoryName == null ? categoryName != null : !temp.categoryName.equals(categoryName))
                return false;
            else if(temp.parentId != parentId)
                return false;
            else if(temp.firstCategoryId != firstCategoryId)
                return false;
            else if(temp.userId != userId)
                return false;
            else return true;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeLong(this.categoryId);
            dest.writeString(this.categoryName);
            dest.writeLong(this.createTime);
            dest.writeLong(this.firstCategoryId);
            dest.writeLong(this.parentId);
            dest.writeLong(this.userId);
        }

        public CategoryTagInfo() {
        }

        /**
         * Reads the six fields in the order writeToParcel writes them; changing one side alone
         * would misassign every later value.
         */
        protected CategoryTagInfo(Parcel in) {
            this.categoryId = in.readLong();
            this.categoryName = in.readString();
            this.createTime = in.readLong();
            this.firstCategoryId = in.readLong();
            this.parentId = in.readLong();
            this.userId = in.readLong();
        }

        public static final Parcelable.Creator<CategoryTagInfo> CREATOR = new Parcelable.Creator<CategoryTagInfo>() {
            @Override
            public CategoryTagInfo createFromParcel(Parcel source) {
                return new CategoryTagInfo(source);
            }

            @Override
            public CategoryTagInfo[] newArray(int size) {
                return new CategoryTagInfo[size];
            }
        };
    }


}
