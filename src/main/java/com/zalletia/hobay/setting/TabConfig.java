/*
 * Mutable settings for one tab. Visible and clickable default to true, while selected, checkable
 * and enabled default to false. Each new object reads appName from the App instance and channel
 * from Environmental.
 */
package com.zalletia.hobay.setting;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;

import androidx.annotation.DrawableRes;

import com.zalletia.hobay.App;
import com.zalletia.hobay.R;
import com.zalletia.hobay.data.source.IPAddressBean;

public class TabConfig {
    /**
     * Resolved when the object is created, so App.getInstance() must already return an instance at
     * that point.
     */
    public String appName = App.getInstance().getString(R.string.APP_NAME);
    /**
     * Tab default selected
     */
    public boolean selected;

    /**
     * Tab is visible or not
     */
    public boolean visible = true;

    /**
     * Tab is clickable or not
     */
    public boolean clickable = true;

    @DrawableRes
    public int iconRes;

    /**
     * Tab checkable, default false
     */
    public boolean checkable;


    public Drawable[] icons;
    public String[] titles;
    public ColorStateList[] colors;
    public IPAddressBean address;
    public boolean enabled;
    public TabListener callback;

    public String channel = Environmental.INSTANCE.getPartnerName();

}
