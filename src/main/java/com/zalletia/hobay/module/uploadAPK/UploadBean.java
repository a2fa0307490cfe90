/*
 * Parcelable that carries the parameters of one APK download between components. The release flag
 * decides which URL field the service uses, and each public constructor fills one of the two
 * variants.
 */
package com.zalletia.hobay.module.uploadAPK;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * APK下载参数
 */

public class UploadBean implements Parcelable {

    public String tag = "";
    public String url = ""; //更新地址 正式环境
    public String debugUrl = ""; //更新地址 测试环境
    public long fileSize;

    public boolean release;//是否是正式环境包

    /**
     * Debug variant: release stays false, so only debugUrl is used, and tag and url keep their
     * empty defaults.
     */
    public UploadBean(String debugUrl, long fileSize) {
        this.debugUrl = debugUrl;
        this.fileSize = fileSize;
    }

    /**
     * Release variant: sets release so that the service downloads using url together with tag.
     */
    public UploadBean(String tag, String url, long fileSize) {
        this.tag = tag;
        this.url = url;
        this.fileSize = fileSize;
        release = true;
    }

    /**
     * Fields must be read in the same order that writeToParcel writes them: tag, url, debugUrl,
     * fileSize, and then release as a byte.
     */
    protected UploadBean(Parcel in) {
        tag = in.readString();
        url = in.readString();
        debugUrl = in.readString();
        fileSize = in.readLong();
        release = in.readByte() != 0;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.tag);
        dest.writeString(this.url);
        dest.writeString(this.debugUrl);
        dest.writeLong(this.fileSize);
        dest.writeByte(this.release ? (byte) 1 : (byte) 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<UploadBean> CREATOR = new Creator<UploadBean>() {
        @Override
        public UploadBean createFromParcel(Parcel source) {
            return new UploadBean(source);
        }

        @Override
        public UploadBean[] newArray(int size) {
            return new UploadBean[size];
        }
    };

}
