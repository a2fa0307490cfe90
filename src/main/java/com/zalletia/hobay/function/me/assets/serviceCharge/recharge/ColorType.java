/*
 * Holds parallel style tables for the recharge visuals. One index picks the matching primary
 * color, secondary color, icon, background, badge, small badge and shape drawable from the same
 * position in each array.
 */
package com.zalletia.hobay.function.me.assets.serviceCharge.recharge;

import com.zalletia.hobay.R;

public class ColorType {

    /**
     * Every array has five entries, so callers must keep the index between 0 and 4, or an
     * ArrayIndexOutOfBoundsException is thrown. The arrays are public and mutable, so a change
     * made through one reference is seen by every reader of that instance.
     */
    public int[] mainColor = {0xFFE0E9FF, 0xFF435365, 0xFF383530, 0xFF3D5052, 0xFF3B3349};
    public int[] subColor = {0xFFE0E9FF, 0xFF61768F, 0xFF565046, 0xFF485C5E, 0xFF595069};
    public int[] icFlag = {R.drawable.ic_rechager_f_1, R.drawable.ic_rechager_f_2, R.drawable.ic_rechager_f_3, R.drawable.ic_rechager_f_4, R.drawable.ic_rechager_f_5};
    public int[] bgBig = {R.drawable.ic_recharge_bg_1, R.drawable.ic_recharge_bg_2, R.drawable.ic_recharge_bg_3, R.drawable.ic_recharge_bg_4, R.drawable.ic_recharge_bg_5};
    public int[] bgLittle = {R.drawable.ic_recharge_v_1, R.drawable.ic_recharge_v_2, R.drawable.ic_recharge_v_3, R.drawable.ic_recharge_v_4, R.drawable.ic_recharge_v_5};
    public int[] vipSmallResIds = {R.drawable.ic_recharge_vs1, R.drawable.ic_recharge_vs2, R.drawable.ic_recharge_vs3, R.drawable.ic_recharge_vs4, R.drawable.ic_recharge_vs1};
    public int[] shapeResIds = {R.drawable.shape_recharge_p1, R.drawable.shape_recharge_p2, R.drawable.shape_recharge_p3, R.drawable.shape_recharge_p4, R.drawable.shape_recharge_p5};
}
