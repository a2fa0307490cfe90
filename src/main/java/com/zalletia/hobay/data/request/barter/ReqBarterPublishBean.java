/*
 * Request body for publishing a barter group: id, title, cover image, time range, location,
 * content, category ids and two nested lists. CategoryParamsBean and ReqProductBean copy selected
 * fields from BarterSelectedCategoryBean and RspBarterSelectGoods. Both nested types are
 * Parcelable, so each entry can be written to and rebuilt from a Parcel, though the outer class
 * itself is not.
 */
package com.zalletia.hobay.data.request.barter;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalletia.hobay.data.response.barter.RspBarterSelectGoods;
import com.zalletia.hobay.data.source.BarterSelectedCategoryBean;

import java.util.ArrayList;
import java.util.List;

public class ReqBarterPublishBean {
    public long id;
    public String title;
    public String coverImage;
    public long startTime;
    public long endTime;
    public String areaName;
    public String provinceName;
    public String cityName;
    public double lat;
    public double lon;
    public String content;
    public List<Integer> categoryIds; // type:1 top category; type:2 mid category; type:3 adv category

    public List<CategoryParamsBean> categoryParams;

    public ArrayList<ReqProductBean> barterGroupProductCategorys;

    /**
     * One chosen category, tagged with the same type level as the selection it was copied from.
     */
    public static class CategoryParamsBean implements Parcelable {

        public int type;
        public long categoryId;
        public String categoryName;

        public CategoryParamsBean() {

        }

        /**
         * Copies the type, plus the id and name of the wrapped category. If bean or its
         * mCategoryBean is null it returns early, leaving type and categoryId at 0 and
         * categoryName null.
         */
        public CategoryParamsBean(BarterSelectedCategoryBean bean) {
            if(null == bean || null == bean.mCategoryBean) {
                return;
            }
            this.type = bean.type;
            this.categoryId = bean.mCategoryBean.id;
            this.categoryName = bean.mCategoryBean.name;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Written in the order type, categoryId, categoryName. The Parcel constructor below
            // reads in the same order, so reordering only one side would shift every later field.
            dest.writeInt(this.type);
            dest.writeLong(this.categoryId);
            dest.writeString(this.categoryName);
        }

        protected CategoryParamsBean(Parcel in) {
            this.type = in.readInt();
            this.categoryId = in.readLong();
            this.categoryName = in.readString();
        }

        /**
         * Lets the Parcelable machinery rebuild single entries through the Parcel constructor or
         * allocate typed arrays.
         */
        public static final Creator<CategoryParamsBean> CREATOR = new Creator<CategoryParamsBean>() {
            @Override
            public CategoryParamsBean createFromParcel(Parcel source) {
                return new CategoryParamsBean(source);
            }

            @Override
            public CategoryParamsBean[] newArray(int size) {
                return new CategoryParamsBean[size];
            }
        };
    }

    /**
     * One product picked for the group, together with its category and parent category.
     */
    public static class ReqProductBean implements Parcelable {

        public long categoryId;
        public String categoryName;
        public long parentCategoryId;
        public String parentCategoryName;
        public long productId;

        /**
         * Copies the five category and product fields from the selected goods. A null bean leaves
         * the ids at 0 and the names null.
         */
        public ReqProductBean(RspBarterSelectGoods bean) {
            if ( null == bean) {
                return;
            }
            this.categoryId = bean.categoryId;
            this.categoryName = bean.categoryName;
            this.parentCategoryId = bean.parentCategoryId;
            this.parentCategoryName = bean.parentCategoryName;
            this.productId = bean.productId;
        }

        public ReqProductBean() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The order is categoryId, categoryName, parentCategoryId, parentCategoryName,
            // productId, and the Parcel constructor matches it exactly.
            dest.writeLong(this.categoryId);
            dest.writeString(this.categoryName);
            dest.writeLong(this.parentCategoryId);
            dest.writeString(this.parentCategoryName);
            dest.writeLong(this.productId);
        }

        protected ReqProductBean(Parcel in) {
            this.categoryId = in.readLong();
            this.categoryName = in.readString();
            this.parentCategoryId = in.readLong();
            this.parentCategoryName = in.readString();
            this.productId = in.readLong();
        }

        public static final Creator<ReqProductBean> CREATOR = new Creator<ReqProductBean>() {
            @Override
            public ReqProductBean createFromParcel(Parcel source) {
                return new ReqProductBean(source);
            }

            @Override
            public ReqProductBean[] newArray(int size) {
                return new ReqProductBean[size];
            }
        };
    }
}
