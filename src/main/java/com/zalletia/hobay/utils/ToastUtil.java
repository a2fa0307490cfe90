/*
 * ToastUtils under the name the product detail page uses; all of it is inherited.
 */
package com.zalletia.hobay.utils;

public final class ToastUtil extends ToastUtils {
    private ToastUtil() {
    }
}
