/*
 * Describes one supermarket (store) together with the shared countdown state it inherits:
 * location, images, owner, status codes, counts and recommended products. Helper methods turn
 * counts into badge text, choose between storageId and id, build the address and serve the bean as
 * an ItemTitle in choosers.
 */
package com.zalletia.hobay.data.response.supermarket;

import android.text.TextUtils;

import com.zalletia.hobay.data.response.ProductImagesBean;
import com.zalletia.hobay.data.response.search.RspSearchedProduct;
import com.zalletia.hobay.dialog.choose.ItemTitle;
import com.zalletia.hobay.utils.LogisticsNav;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public class SupermarketBean extends MarketState implements ItemTitle {
    public String address;
    public String areaCode;
    public String areaName;
    public String bannerImageUrl;
    public int bannerType;
    public String cityCode;
    public String cityName;
    public String companyName;
    public String coverImageUrl;
    public long createTime;
    public String description;
    public int groudingStatus;
    public String headPortrait;
    public int homePageRecommend;
    public long id;
    public List<ProductImagesBean> image;
    public int isOwner;
    public double lat;
    public double lon;
    public String nickname;
    public String notice;
    public int opUserId;
    public String phone;
    public String provinceCode;
    public String provinceName;
    public String reason;
    public int recommend;
    public int signNum;
    public int status;
    public String title;
    public int type;
    public long updateTime;
    public long userId;
    public long startTimeStamp;
    public long endTimeStamp;
    public long currentTimeStamp;
    public List<RspSearchedProduct> recommendProducts;
    public int productNum;
    public long storageId;
    public int auditProductNum;

    public SupermarketBean() {
        super();
    }

    public String getSign() {
        return getNum(signNum);
    }

    /**
     * Formats auditProductNum, not the productNum field, as badge text.
     */
    public String getProductNum() {
        return getNum(auditProductNum);
    }

    /**
     * Badge text: empty for zero or negative counts, the number itself from 1 to 99, and "99+"
     * above 99 (for example 150 gives "99+").
     */
    private String getNum(int num) {
        String value = "";
        if (num > 0) {
            value = num > 99 ? "99+" : String.valueOf(num);
        }
        return value;
    }

    /**
     * 市场打开状态
     */
    public boolean isStateOpen() {
        // Reads the numeric status code, separate from the inherited isOpen, which checks
        // openStatus.
        return status == 1;
    }

    public String getCompanyName() {
        return TextUtils.isEmpty(companyName) ? "" : "(" + companyName + ")";
    }

    public long getId() {
        // Prefers storageId when it is positive and otherwise falls back to id; for example
        // storageId 0 with id 7 gives 7.
        return storageId > 0 ? storageId : id;
    }

    public String getAddress() {
        // Joins province, city, area and street address through LogisticsNav.join in that order.
        return LogisticsNav.join(new String[]{provinceName, cityName, areaName, address});
    }

    @Nullable
    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public boolean isSelect(@Nullable ItemTitle title) {
        // Compares the raw id field, not getId(), so two beans that share a storageId but have
        // different ids do not match.
        return title instanceof SupermarketBean && ((SupermarketBean) title).id == id;
    }

    public boolean isMarket(){
       // Because ids are compared against -1, a result of 0 still counts as a market; only
       // negative ids fail.
       return getId() > -1;
    }
}
