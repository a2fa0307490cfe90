/*
 * Registers a global-layout listener, built from the activity, its content view and the target, on
 * the content view's tree observer. start() adds it and destroy() removes it.
 */
package com.zalletia.hobay.function.chat2.input

import android.app.Activity
import android.os.Build
import android.view.ViewGroup

/**
 * 用于监听 activity 布局的变化
 * 实际上就是在监听键盘弹起关闭;但是有时候弹起的不是键盘的情况;比如底部切换的情况
 * 就需要不同的适配器了。
 * */
class GlobalHelper(val act: Activity, val target: IPanelTarget) {
    private val contentView by lazy {
        act.findViewById<ViewGroup>(android.R.id.content)
    }

    // 这个用到了再初始化
    private val globalListener by lazy {
        MyGlobalLayoutListener(act, contentView, target)
    }

    fun start() {
        contentView.viewTreeObserver.addOnGlobalLayoutListener(globalListener)
    }

    fun destroy() {
        // Removal runs only on API 16 and above, so on older versions the listener stays
        // registered after destroy().
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            contentView.viewTreeObserver.removeOnGlobalLayoutListener(globalListener)
        }
    }

}
