/*
 * Pairs a string resource id for an entry's title with a drawable resource id for its icon, both
 * set once by the constructor.
 */
package com.zalletia.hobay.function.me.accountsetting.shopmanage;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

public class ShopManageBean {
    @StringRes
    public int titleRes;
    @DrawableRes
    public int iconRes;

    public ShopManageBean(@StringRes int titleRes, @DrawableRes int iconRes) {
        this.titleRes = titleRes;
        this.iconRes = iconRes;
    }
}
