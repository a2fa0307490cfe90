/*
 * Holds a shop owner's profile and store details, and formats the fan count and product count for
 * display through the same unit conversion.
 */
package com.zalletia.hobay.data.response.productdetail;

import android.text.TextUtils;

import com.zalletia.hobay.data.source.NumStrInfo;
import com.zalletia.hobay.utils.TextFormatUtils;

import java.util.Locale;

public class ShopInfoBean {

    public String headPortrait;
    public String nickname;
    public int memberLevel;
    public String position;
    private int fansMete;
    public int productNum;
    public int crditLevel;
    public int companyReview;
    public StoreinformationBean storeinformation;

    /**
     * Converts the count with TextFormatUtils.toUnitNumber. Without a unit, the number is rounded
     * half up by adding 0.5 and truncating, so 3.6 shows as "4". With a unit, it shows two
     * decimals followed by the unit and a plus sign, so 1.236 shows as "1.24" plus the unit and
     * "+".
     */
    public String getFansStr() {
        NumStrInfo info = TextFormatUtils.toUnitNumber(Double.valueOf(fansMete));
        if (TextUtils.isEmpty(info.unit)) {
            return String.valueOf((int) (info.num + 0.5));
        } else {
            return String.format(Locale.CHINA, "%.2f%s+", info.num, info.unit);
        }
    }

    /**
     * Applies the same formatting as getFansStr to productNum.
     */
    public String getProductNumStr() {
        NumStrInfo info = TextFormatUtils.toUnitNumber(Double.valueOf(productNum));
        if (TextUtils.isEmpty(info.unit)) {
            return String.valueOf((int) (info.num + 0.5));
        } else {
            return String.format(Locale.CHINA, "%.2f%s+", info.num, info.unit);
        }
    }

    public static class StoreinformationBean {
        public long id;
        public String shopName;
        public long createTime;
        public Double lat;
        public Double lon;
        public String shopLogo;
        public String shopTelephone;
        public String addressDetails;
        public int type;
        public long userId;
        public String areaName;
        public String cityName;
        public String provinceName;
        public int modifyIs;
        public String areaCode;
        public String cityCode;
        public String provinceCode;
    }
}
