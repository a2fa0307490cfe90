/*
 * Holds one entry of a barter listing (cover image, timing, heat, matching degree, amounts, title)
 * and flattens it to an Android Parcel so it can pass between components. writeToParcel and the
 * Parcel constructor form a pair that must visit the same fields in the same order with the same
 * widths, because a Parcel is read back strictly in sequence. CREATOR is the hook the platform
 * uses to rebuild single instances and arrays from that sequence.
 */
package com.zalletia.hobay.data.response.barter;

import android.os.Parcel;
import android.os.Parcelable;

public class RspBarterList implements Parcelable{

    private String coverImage;
    private long endTime;
    private long heat;
    private long id;
    private int matchingDegree;
    private double purchasingAbility;
    private int remainingTime;
    private String title;
    private double totalAmoun;
    private int wantNum;





    public String getCoverImage() {
        return coverImage;
    }

    public void setCoverImage(String coverImage) {
        this.coverImage = coverImage;
    }

    public long getEndTime() {
        return endTime;
    }

    /**
     * Takes an int that is widened into the long field, so only values inside the int range can be
     * set through this method.
     */
    public void setEndTime(int endTime) {
        this.endTime = endTime;
    }

    public long getHeat() {
        return heat;
    }

    public void setHeat(int heat) {
        this.heat = heat;
    }

    public long getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getMatchingDegree() {
        return matchingDegree;
    }

    public void setMatchingDegree(int matchingDegree) {
        this.matchingDegree = matchingDegree;
    }

    public double getPurchasingAbility() {
        return purchasingAbility;
    }

    /**
     * The int argument is widened to double, so only whole numbers can be stored through this
     * setter.
     */
    public void setPurchasingAbility(int purchasingAbility) {
        this.purchasingAbility = purchasingAbility;
    }

    public int getRemainingTime() {
        return remainingTime;
    }

    public void setRemainingTime(int remainingTime) {
        this.remainingTime = remainingTime;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public double getTotalAmoun() {
        return totalAmoun;
    }

    public void setTotalAmoun(int totalAmoun) {
        this.totalAmoun = totalAmoun;
    }

    @Override
    public int describeContents() {
        // Returning 0 tells the platform that no field carries a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This sequence is the wire layout: string, three longs, int, double, int, string, double.
        // The Parcel constructor reads the same sequence, so adding, removing or reordering a
        // write shifts every later read on the other side.
        dest.writeString(this.coverImage);
        dest.writeLong(this.endTime);
        dest.writeLong(this.heat);
        dest.writeLong(this.id);
        dest.writeInt(this.matchingDegree);
        dest.writeDouble(this.purchasingAbility);
        dest.writeInt(this.remainingTime);
        dest.writeString(this.title);
        dest.writeDouble(this.totalAmoun);
    }

    /**
     * No-arg constructor leaves every number at zero and every string null until setters run.
     */
    public RspBarterList() {
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them; it is protected so outside code
     * rebuilds instances through CREATOR.
     */
    protected RspBarterList(Parcel in) {
        this.coverImage = in.readString();
        this.endTime = in.readLong();
        this.heat = in.readLong();
        this.id = in.readLong();
        this.matchingDegree = in.readInt();
        this.purchasingAbility = in.readDouble();
        this.remainingTime = in.readInt();
        this.title = in.readString();
        this.totalAmoun = in.readDouble();
    }

    /**
     * The platform finds this public static final field named CREATOR by reflection; newArray
     * returns an array of the requested size whose slots are all null.
     */
    public static final Parcelable.Creator<RspBarterList> CREATOR = new Parcelable.Creator<RspBarterList>() {
        @Override
        public RspBarterList createFromParcel(Parcel source) {
            return new RspBarterList(source);
        }

        @Override
        public RspBarterList[] newArray(int size) {
            return new RspBarterList[size];
        }
    };
}
