/*
 * Text view that rewrites every plain String set as its text with Environmental.resetAppName
 * before display. Null and span-carrying CharSequences skip the rewrite.
 */
package com.zalletia.hobay.view.tv

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.zalletia.hobay.setting.Environmental

open class AppNameTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    override fun setText(text: CharSequence?, type: BufferType?) {

        super.setText(if (text !is String) text else Environmental.resetAppName(text), type)

    }
}
