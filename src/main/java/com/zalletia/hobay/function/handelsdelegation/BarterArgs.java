/*
 * Holds shared constants for the barter screens: product-type codes, the Intent extra keys used to
 * pass a barter's id, title and flags, and a helper that shortens a title for a header.
 */
package com.zalletia.hobay.function.handelsdelegation;

import android.text.TextUtils;

public class BarterArgs {
    public static final int TYPE_BARTER = 0;
    public static final int TYPE_SALE = 1;
    public static final int TYPE_PURCHASE = 2;
    public static final int TYPE_OTHER = 3;

    public static final String ARG_BARTER_ID = "args_barter_id";
    public static final String ARG_MAX_PRODUCT_COUNT = "args_max_product_count";
    public static final String ARG_SELECT_PRODUCT_TYPE = "args_select_product_type";

    public static final String ARG_BARTER_TITLE = "args_barter_title";
    public static final String ARG_BARTER_DETAILS_ID = "args_barter_details_ID";
    public static final String ARG_BARTER_IS_GROUPER = "args_barter_is_grouper";
    public static final String ARG_BARTER_IS_GAMEOVER = "args_barter_is_gameover";
    public static final String ARG_SHOW_BUTTON = "args_show_button";

    /**
     * Keeps at most three characters. "ABCDEF" gives "ABC...", while "AB" gets three trailing
     * spaces instead. Null or empty input gives an empty string.
     */
    public static String ellipsize(String editName) {
        if (TextUtils.isEmpty(editName)) {
            return "";
        } else if (editName.length() > 3) {
            return editName.substring(0, 3) + "...";
        } else {
            return editName + "   ";
        }
    }
}
