/*
 * Product category node that can be passed between Android components through a Parcel, forming a
 * tree because each node holds a list of child nodes of the same type. writeToParcel writes the
 * six scalar fields and then the child list, and the protected constructor, reached through
 * CREATOR, reads them back in exactly that order.
 */
package com.zalletia.hobay.data.response.main.publishproduct;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class ProductTypeResponse implements Parcelable {
    public long id;

    public long parentId;

    public long tagId;

    public long score;

    public String name;

    public String imageUrl;
    public List<ProductTypeResponse> categorys;

    public ProductTypeResponse() {
    }

    /**
     * Reads must stay in the same order and types as writeToParcel; swapping or adding a field on
     * one side only would misread every value after it.
     */
    protected ProductTypeResponse(Parcel in) {
        id = in.readLong();
        parentId = in.readLong();
        tagId = in.readLong();
        score = in.readLong();
        name = in.readString();
        imageUrl = in.readString();
        // readList fills a list that already exists, so an empty list is created first and
        // children are rebuilt through this class's loader.
        categorys = new ArrayList<>();
        in.readList(categorys, ProductTypeResponse.class.getClassLoader());
    }

    public static final Creator<ProductTypeResponse> CREATOR = new Creator<ProductTypeResponse>() {
        @Override
        public ProductTypeResponse createFromParcel(Parcel in) {
            return new ProductTypeResponse(in);
        }

        @Override
        public ProductTypeResponse[] newArray(int size) {
            return new ProductTypeResponse[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeLong(parentId);
        dest.writeLong(tagId);
        dest.writeLong(score);
        dest.writeString(name);
        dest.writeString(imageUrl);
        dest.writeList(categorys);
    }
}
