/*
 * One value of a sales attribute of a product being published (for example colour: red), with the
 * attribute's name and, for values of the first attribute, an image: imagePath while it is a
 * picked local file, imageUrl once uploaded. Passed between the publish screens as a Parcelable.
 */
package com.zalletia.hobay.function.publishproduct.product.specification.attributes;

import android.os.Parcel;
import android.os.Parcelable;

public class ProductAttributes implements Parcelable {

    public String name;
    public String value;
    public String imageUrl;
    public String imagePath;

    public ProductAttributes() {
    }

    protected ProductAttributes(Parcel in) {
        name = in.readString();
        value = in.readString();
        imageUrl = in.readString();
        imagePath = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(value);
        dest.writeString(imageUrl);
        dest.writeString(imagePath);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ProductAttributes> CREATOR = new Creator<ProductAttributes>() {
        @Override
        public ProductAttributes createFromParcel(Parcel in) {
            return new ProductAttributes(in);
        }

        @Override
        public ProductAttributes[] newArray(int size) {
            return new ProductAttributes[size];
        }
    };
}
