/*
 * statusbar.StatusBarHelper under the names some screens use: StatusBarUtils and the nested
 * StatusBarUtils.StatusBarHelper both inherit its static methods (translucent bar, bar colour,
 * dark and light icons).
 */
package com.zalletia.hobay.utils;

public class StatusBarUtils extends com.zalletia.hobay.utils.statusbar.StatusBarHelper {

    public static class StatusBarHelper extends com.zalletia.hobay.utils.statusbar.StatusBarHelper {
    }
}
