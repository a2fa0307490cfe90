/*
 * Detail of one barter group: the group itself (title, cover, area, content, review and start
 * state, remaining days), its head, whether the current user heads or belongs to it, the number of
 * applications, the provided product categories with their shares, the needed categories, the
 * matching figures and the sales so far.
 */
package com.zalletia.hobay.data.response.barter;

import java.util.List;

/**
 * Read-only holder for one barter group's detail. Every field is private with a getter and no
 * setter, so values get in only through whatever writes the fields directly while parsing the
 * response. The top-level object just links five nested beans, and the screens read each part
 * through its getter. Object fields stay null when the response leaves them out, and primitive
 * fields read 0, so callers should null-check a bean before calling its methods.
 */
public class RspBarterGroupInfo {

    /**
     * Null when absent, so getBarterGroup().passed() needs a null check first.
     */
    private BarterGroupBean barterGroup;
    private HeadInfoBean headInfo;
    /**
     * Plain ints rather than booleans; a missing value reads as 0, the same as an explicit 0.
     */
    private int isHead;
    private int isMember;
    private int applyNum;
    private List<ProvideProductsBean> provideProducts;
    /**
     * Only category names, unlike provideProducts, which pairs each category with a share.
     */
    private List<String> needCategorys;
    private MatchingInfoBean matchingInfo;
    private BarterGroupSalesBean barterGroupSales;

    public BarterGroupBean getBarterGroup() {
        return barterGroup;
    }

    public HeadInfoBean getHeadInfo() {
        return headInfo;
    }

    public int getIsHead() {
        return isHead;
    }

    public int getIsMember() {
        return isMember;
    }

    public int getApplyNum() {
        return applyNum;
    }

    public List<ProvideProductsBean> getProvideProducts() {
        return provideProducts;
    }

    public List<String> getNeedCategorys() {
        return needCategorys;
    }

    public MatchingInfoBean getMatchingInfo() {
        return matchingInfo;
    }

    public BarterGroupSalesBean getBarterGroupSales() {
        return barterGroupSales;
    }

    /**
     * passed and started compare against exactly 1, so every other code, including the refused or
     * closed values and the 0 default, gives false.
     */
    public static class BarterGroupBean {
        /** Review state: 1 passed; -1 and -2 refused or closed. */
        private int status;
        /** 1 once the group has started. */
        private int startStatus;
        private long id;
        private String title;
        private String content;
        private String coverImage;
        private String provinceName;
        private String cityName;
        private String areaName;
        /**
         * An int, so a missing value and zero remaining both read as 0.
         */
        private int remainingTime;

        /**
         * For example, status 1 gives true, while -1, -2 or an unset 0 gives false.
         */
        public boolean passed() {
            return status == 1;
        }

        public boolean started() {
            return startStatus == 1;
        }

        public int getStatus() {
            return status;
        }

        public int getStartStatus() {
            return startStatus;
        }

        public long getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getCoverImage() {
            return coverImage;
        }

        public String getProvinceName() {
            return provinceName;
        }

        public String getCityName() {
            return cityName;
        }

        public String getAreaName() {
            return areaName;
        }

        public int getRemainingTime() {
            return remainingTime;
        }
    }

    public static class HeadInfoBean {
        private long headId;
        private String headName;
        private String headCompany;
        private String headHeadPortrait;

        public long getHeadId() {
            return headId;
        }

        public String getHeadName() {
            return headName;
        }

        public String getHeadCompany() {
            return headCompany;
        }

        public String getHeadHeadPortrait() {
            return headHeadPortrait;
        }
    }

    public static class ProvideProductsBean {
        private String parentCategoryName;
        /** Share of the group's products in this category, 0..1. */
        private double percent;

        public String getParentCategoryName() {
            return parentCategoryName;
        }

        /**
         * Returned as stored, for example 0.25 for a quarter of the products; nothing here scales
         * it to a percentage.
         */
        public double getPercent() {
            return percent;
        }
    }

    public static class MatchingInfoBean {
        private int enterpriseNum;
        private int matchingDegree;
        private int wantProduct;
        /**
         * The only fractional figure of the matching info; the other three are whole numbers.
         */
        private double purchasingAbility;

        public int getEnterpriseNum() {
            return enterpriseNum;
        }

        public int getMatchingDegree() {
            return matchingDegree;
        }

        public int getWantProduct() {
            return wantProduct;
        }

        public double getPurchasingAbility() {
            return purchasingAbility;
        }
    }

    public static class BarterGroupSalesBean {
        /**
         * A boxed Double that is null when missing, unlike totalNum, which is a primitive double
         * defaulting to 0.0; unboxing a null getTotalAmount into a double throws
         * NullPointerException.
         */
        private Double totalAmount;
        private double totalNum;

        public Double getTotalAmount() {
            return totalAmount;
        }

        public double getTotalNum() {
            return totalNum;
        }
    }
}
