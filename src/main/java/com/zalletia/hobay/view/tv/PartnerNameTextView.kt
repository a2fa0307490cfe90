/*
 * Text view that runs every plain String set as its text through Environmental.resetPartnerName
 * before display.
 */
package com.zalletia.hobay.view.tv

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.zalletia.hobay.setting.Environmental

open class PartnerNameTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    override fun setText(text: CharSequence?, type: BufferType?) {

        // Null and non-String CharSequences such as spans pass through untouched, since only a
        // String reaches the rewrite.
        super.setText(if (text !is String) {
            text
        } else {
            Environmental.resetPartnerName(
                text
            )
        }, type)

    }
}
