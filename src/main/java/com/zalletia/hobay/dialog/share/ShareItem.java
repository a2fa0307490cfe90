/*
 * A mutable pair of a label and a drawable resource for one share target; the share sheet tells
 * targets apart by iconRes.
 */
package com.zalletia.hobay.dialog.share;

import androidx.annotation.DrawableRes;

public class ShareItem {
    public String text;
    @DrawableRes
    public int iconRes;

    public ShareItem(String text, int iconRes) {
        this.text = text;
        this.iconRes = iconRes;
    }
}
