/*
 * Callback a TabConfig can carry for its tab. No call site invokes it yet, so it declares nothing.
 */
package com.zalletia.hobay.setting;

public interface TabListener {
}
