/*
 * Reports the build environment: test when a fixed string contains "test", and debug whenever
 * ApiHosts' environment is anything but "release".
 */
package com.zalletia.hobay.utils

import android.text.TextUtils
import com.zalletia.hobay.module.config.ApiHosts

/**
 * @desc : 是否是调试环境
 */
object DebugUtils {

    /**
     * true-测试环境
     * false-正式环境
     */
    fun isTest(): Boolean {
        return "2.5.12".contains("test")
    }

    /**
     * true-不是release
     * false-是release
     */
    fun isDebug(): Boolean {
        return !TextUtils.equals("release", ApiHosts.getEnvironment())
    }

    /**
     * The same answer as isDebug, for Java callers that ask DebugUtils.DebugConfig.isDebug().
     */
    object DebugConfig {
        @JvmStatic
        fun isDebug(): Boolean = DebugUtils.isDebug()
    }
}
