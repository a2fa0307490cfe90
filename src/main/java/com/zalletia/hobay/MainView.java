package com.zalletia.hobay;

/**
 * 标记接口，用于区分特定的Activity
 */

public interface MainView {
}
