/*
 * One step of a credit guide: step label, task, quota text, an image resource id and whether
 * another step follows. It is Parcelable, writing step, task, quota, hasNext and imgRes in that
 * order, and the Parcel constructor reads them back in the same order.
 */
package com.zalletia.hobay.data.response.credit;

import android.os.Parcel;
import android.os.Parcelable;

public class CreditGuideInfo implements Parcelable {
    public String step;
    public String task;
    public String quota;
    /**
     * Defaults to true. The public constructor leaves it that way, so only the Parcel path or a
     * direct assignment changes it.
     */
    public boolean hasNext = true;
    public int imgRes;

    protected CreditGuideInfo(Parcel in) {
        step = in.readString();
        task = in.readString();
        quota = in.readString();
        hasNext = in.readByte() != 0;
        imgRes = in.readInt();
    }

    public CreditGuideInfo(String step, String task, String quota, int imgRes) {
        this.step = step;
        this.task = task;
        this.quota = quota;
        this.imgRes = imgRes;
    }

    public static final Creator<CreditGuideInfo> CREATOR = new Creator<CreditGuideInfo>() {
        @Override
        public CreditGuideInfo createFromParcel(Parcel in) {
            return new CreditGuideInfo(in);
        }

        @Override
        public CreditGuideInfo[] newArray(int size) {
            return new CreditGuideInfo[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(step);
        dest.writeString(task);
        dest.writeString(quota);
        // The flag is written as a byte, 1 or 0, and read back with any non-zero value meaning
        // true.
        dest.writeByte((byte) (hasNext ? 1 : 0));
        dest.writeInt(imgRes);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
