/*
 * The feature switches and names of the app flavor, on top of the tab settings of TabConfig.
 * The server's app config (DynamicEnvironmentalBean) writes its three switches into TabConfig's
 * checkable (cash), clickable (swap) and visible (storage); applySwitches copies them to the named
 * flags the screens read. The other flags are fixed per flavor.
 */
package com.zalletia.hobay.setting;

public class EnvironmentBean extends TabConfig {

    /** Cash products and cash payments. */
    public boolean cashEnabled;
    public boolean cashProductEnabled;
    public boolean showCash;
    public boolean isOpenCashGoods;
    public boolean hideCash = true;
    /** Publish forms show the cash attribute. */
    public boolean showCashAttribute;

    /** Product swap. */
    public boolean swapEnabled = true;
    public boolean isSwap = true;

    /** Storage (supermarket) features. */
    public boolean homeStorageEnabled = true;
    public boolean supermarketEnabled = true;

    /** Home product search feed. */
    public boolean searchEnabled = true;
    /** The YunFu flavor hides the dishonesty row of the business tab. */
    public boolean isYunFu;
    /** Order filters for inner purchase and group purchase. */
    public boolean enableExtraFilters = true;

    public String partnerName;
    public String partnerTitle;
    public String partnerInfoTitle;

    public static EnvironmentBean getBean2() {
        return Environmental.getBean2();
    }

    /**
     * Copies the server switches held in checkable, clickable and visible to the named flags.
     */
    public void applySwitches() {
        cashEnabled = checkable;
        cashProductEnabled = checkable;
        showCash = checkable;
        isOpenCashGoods = checkable;
        showCashAttribute = checkable;
        hideCash = !checkable;
        swapEnabled = clickable;
        isSwap = clickable;
        homeStorageEnabled = visible;
        supermarketEnabled = visible;
    }
}
