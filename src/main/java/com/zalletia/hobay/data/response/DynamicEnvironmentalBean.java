/*
 * Stores three optional feature switches as JSON in SpHelper2 under one key and applies them to a
 * TabConfig. save writes the current values. init later reads them back with Gson and, when a bean
 * results, calls initData. A null switch, whether never set or missing from the stored JSON,
 * leaves the matching TabConfig field as it was.
 */
package com.zalletia.hobay.data.response;

import android.text.TextUtils;

import com.zalletia.hobay.setting.TabConfig;
import com.zalletia.hobay.utils.SpHelper2;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;

public class DynamicEnvironmentalBean {

    private static final String SP_KEY = "dynamicEnvironmental";

    /**
     * 收钱
     */
    private Boolean cashOpen;
    /**
     * 交换
     */
    private Boolean swapOpen;
    /**
     * 存仓
     */
    private Boolean storageOpen;

    /**
     * Does nothing when no string is stored under the key, so the TabConfig keeps its existing
     * values until some data has been saved.
     */
    public static void init(TabConfig tabConfig) {
        String data = SpHelper2.getInstance().getString(SP_KEY);
        if (!TextUtils.isEmpty(data)) {
            DynamicEnvironmentalBean bean = new Gson().fromJson(data, DynamicEnvironmentalBean.class);
            if (bean != null) {
                bean.initData(tabConfig);
            }
        }
    }

    /**
     * cashOpen sets checkable, swapOpen sets clickable and storageOpen sets visible; only non-null
     * switches are applied.
     */
    public void initData(TabConfig tabConfig) {
        if (cashOpen != null) {
            tabConfig.checkable = cashOpen;
        }
        if (swapOpen != null) {
            tabConfig.clickable = swapOpen;
        }
        if (storageOpen != null) {
            tabConfig.visible = storageOpen;
        }
    }

    public void save() {
        Logger.d((Object) ("DynamicEnvironmentalBean:    save  cashOpen: " + cashOpen + "  swapOpen: " + swapOpen + "  storageOpen: " + storageOpen));
        String json = new Gson().toJson(this);
        if (!TextUtils.isEmpty(json)) {
            SpHelper2.getInstance().putString(SP_KEY, json);
        }
    }

    public Boolean getCashOpen() {
        return cashOpen;
    }

    public void setCashOpen(Boolean cashOpen) {
        this.cashOpen = cashOpen;
    }

    public Boolean getStorageOpen() {
        return storageOpen;
    }

    public void setStorageOpen(Boolean storageOpen) {
        this.storageOpen = storageOpen;
    }

    public Boolean getSwapOpen() {
        return swapOpen;
    }

    public void setSwapOpen(Boolean swapOpen) {
        this.swapOpen = swapOpen;
    }
}
