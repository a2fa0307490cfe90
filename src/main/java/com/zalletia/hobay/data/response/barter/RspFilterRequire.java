/*
 * A category filter option that ties together a barter group detail, a category and a user, plus a
 * selection flag used by the screen that shows it. The ids and the category name travel through a
 * Parcel in a fixed order kept by writeToParcel and the protected Parcel constructor, and CREATOR
 * rebuilds instances from that order.
 */
package com.zalletia.hobay.data.response.barter;

import android.os.Parcel;
import android.os.Parcelable;

public class RspFilterRequire implements Parcelable {

    /**
     * Not part of the Parcel layout, so an object rebuilt from a Parcel always starts with false.
     */
    private boolean isSelected;

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    private long barterGroupDetailsId;
    private long categoryId;
    private String categoryName;
    private long id;
    private long userId;

    public long getBarterGroupDetailsId() {
        return barterGroupDetailsId;
    }

    /**
     * The int argument is widened into the long field, so only ids within the int range can be set
     * here; the same holds for the other id setters below.
     */
    public void setBarterGroupDetailsId(int barterGroupDetailsId) {
        this.barterGroupDetailsId = barterGroupDetailsId;
    }

    public long getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public long getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }



    @Override
    public int describeContents() {
        // Returning 0 means no field carries a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order is four longs around one string; the constructor must read them in this exact
        // order or every value after the change lands in the wrong field.
        dest.writeLong(this.barterGroupDetailsId);
        dest.writeLong(this.categoryId);
        dest.writeString(this.categoryName);
        dest.writeLong(this.id);
        dest.writeLong(this.userId);
    }

    public RspFilterRequire() {
    }

    /**
     * Mirrors writeToParcel field by field, leaving isSelected at its default false.
     */
    protected RspFilterRequire(Parcel in) {
        this.barterGroupDetailsId = in.readLong();
        this.categoryId = in.readLong();
        this.categoryName = in.readString();
        this.id = in.readLong();
        this.userId = in.readLong();
    }

    /**
     * The platform finds this field by its name CREATOR; newArray only allocates an array of
     * nulls.
     */
    public static final Parcelable.Creator<RspFilterRequire> CREATOR = new Parcelable.Creator<RspFilterRequire>() {
        @Override
        public RspFilterRequire createFromParcel(Parcel source) {
            return new RspFilterRequire(source);
        }

        @Override
        public RspFilterRequire[] newArray(int size) {
            return new RspFilterRequire[size];
        }
    };
}
