/*
 * Adds a market's cover, owner profile, application flag, note and counts on top of the shared
 * countdown state, and decides whether the invite entry is hidden.
 */
package com.zalletia.hobay.data.response.supermarket;

public class MarketStateResp extends MarketState {
    public String coverImageUrl;
    public String title;
    public long id;
    public String headPortrait;
    public String username;
    public String companyName;
    public long storageId;
    /**
     * storageType == 1  显示已经有商城了
     * applyFlag == 1 邀请已经发布，不显示
     */
    public int applyFlag;
    public String note;
    public int signNum;
    public int productNum;

    /**
     * false,显示邀请，manage true 显示邀请已发布，到我的邀请去看
     */
    public boolean hide() {
        // Hidden when the invite has already been published (applyFlag 1) or when storageType is
        // 1; in every other case it is shown.
        return applyFlag == 1 || storageType == 1;
    }
}
