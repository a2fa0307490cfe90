/*
 * A category node that serves two roles. It is a list row of item type 0, and it is a Parcelable
 * passed between screens. It can nest children in categorys or hang an expandable
 * BarterCategoryBean off subItemBean. Only the nine fields from id through showPosition cross a
 * Parcel. After unparceling, subItemBean, isSelected, categorys and firstCategory come back as
 * defaults: null, false, null and 0.
 */
package com.zalletia.hobay.data.source;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class CategoryBean implements Parcelable, MultiItemEntity {
    public long id;
    public String name;
    public String imageUrl;
    public long parentId;
    public long tagId;
    public int score;
    public int status;
    public int listPosition;
    public int showPosition;//在首页显示的位置
    public BarterCategoryBean subItemBean;
    public boolean isSelected;
    public List<CategoryBean> categorys;
    public int firstCategory;//表明是哪个标题的子级

    @Override
    public int getItemType() {
        return 0;
    }

    /**
     * Equality uses id alone. Two nodes with the same id but a different parentId, name or
     * selection state compare equal.
     */
    @Override
    public boolean equals(Object obj) {
        if(obj==null) return false;
        if(obj instanceof CategoryBean){
            CategoryBean categoryBean = (CategoryBean) obj;
            if(categoryBean.id==this.id) return true;
        }else{
            return false;
        }
        return false;
    }

    public CategoryBean() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. A new field must go at the
     * same position in both methods, or every later value shifts into the wrong field.
     */
    protected CategoryBean(Parcel in) {
        this.id = in.readLong();
        this.name = in.readString();
        this.imageUrl = in.readString();
        this.parentId = in.readLong();
        this.tagId = in.readLong();
        this.score = in.readInt();
        this.status = in.readInt();
        this.listPosition = in.readInt();
        this.showPosition = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeString(this.name);
        dest.writeString(this.imageUrl);
        dest.writeLong(this.parentId);
        dest.writeLong(this.tagId);
        dest.writeInt(this.score);
        dest.writeInt(this.status);
        dest.writeInt(this.listPosition);
        dest.writeInt(this.showPosition);
    }

    /**
     * Android calls this to rebuild single instances and arrays from a Parcel.
     */
    public static final Creator<CategoryBean> CREATOR = new Creator<CategoryBean>() {
        @Override
        public CategoryBean createFromParcel(Parcel source) {
            return new CategoryBean(source);
        }

        @Override
        public CategoryBean[] newArray(int size) {
            return new CategoryBean[size];
        }
    };
}
