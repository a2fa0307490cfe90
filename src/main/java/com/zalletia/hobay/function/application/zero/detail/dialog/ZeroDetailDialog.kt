/*
 * Shows a centered, full-width dialog with a content text, an optional share button and an
 * optional process text, laid out according to type. onCreate sizes the window, inflates the
 * layout, rewires the constraints inside cl for the chosen type, then sets the content and hooks
 * the share click to the share lambda, which runs with this dialog as its receiver.
 */
package com.zalletia.hobay.function.application.zero.detail.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintSet
import com.zalletia.hobay.R
import com.zalletia.hobay.utils.FastClickUtils
import com.zalletia.hobay.utils.dp
import kotlinx.android.synthetic.main.dialog_zero_detail.*

class ZeroDetailDialog(
    context: Context,
    val type: Int,
    val content: CharSequence,
    val process: CharSequence? = null,
    val share: (Dialog.() -> Unit)? = null
) : Dialog(context, R.style.SelectStyle) {
    // Values accepted for type; any other value keeps the layout as inflated, with only the
    // content text and share click set.
    companion object Factory {
        @JvmStatic
        val TYPE_1 = 1
        val TYPE_12 = 2
        val TYPE_123 = 3
        val TYPE_FIRST_TIME = 4
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Zero decor padding lets the MATCH_PARENT width reach the screen edges, and the
        // attributes are reassigned so the window applies them.
        window?.let {
            it.decorView.setPadding(0, 0, 0, 0)
            val attributes = it.attributes
            attributes.width = ViewGroup.LayoutParams.MATCH_PARENT
            attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT
            attributes.gravity = Gravity.CENTER
            it.attributes = attributes
        }

        setContentView(R.layout.dialog_zero_detail)
        setCanceledOnTouchOutside(true)

        //初始化弹出框
        when (type) {
            // Content only: the other views are hidden, and tv_share loses its constraints so
            // tv_content, pinned to cl's top and bottom, fills the layout.
            TYPE_1 -> {
                tv_share.visibility = View.GONE
                tv_process.visibility = View.GONE
                val constraintSet = ConstraintSet()
                constraintSet.clone(cl)
                constraintSet.clear(R.id.tv_share)
                constraintSet.connect(
                    R.id.tv_content,
                    ConstraintSet.TOP,
                    cl.id,
                    ConstraintSet.TOP,
                    0
                )
                constraintSet.connect(
                    R.id.tv_content,
                    ConstraintSet.BOTTOM,
                    cl.id,
                    ConstraintSet.BOTTOM,
                    0
                )
                constraintSet.applyTo(cl)
            }

            TYPE_12 -> {
                tv_process.visibility = View.GONE
            }

            TYPE_123 -> {
                // A null process shows as empty text.
                tv_process.text = process
            }

            // tv_content and tv_process lose all constraints; tv_share is centered horizontally
            // and pinned 46dp above cl's bottom, with its top left free.
            TYPE_FIRST_TIME -> {
                val constraintSet = ConstraintSet()
                constraintSet.clone(cl)
                constraintSet.clear(R.id.tv_content)
                constraintSet.clear(R.id.tv_share, ConstraintSet.BOTTOM)
                constraintSet.clear(R.id.tv_share, ConstraintSet.TOP)
                constraintSet.clear(R.id.tv_process)
                constraintSet.connect(
                    R.id.tv_share,
                    ConstraintSet.BOTTOM,
                    cl.id,
                    ConstraintSet.BOTTOM,
                    46.dp
                )
                constraintSet.connect(
                    R.id.tv_share,
                    ConstraintSet.LEFT,
                    cl.id,
                    ConstraintSet.LEFT,
                    0
                )
                constraintSet.connect(
                    R.id.tv_share,
                    ConstraintSet.RIGHT,
                    cl.id,
                    ConstraintSet.RIGHT,
                    0
                )
                constraintSet.applyTo(cl)
            }

        }


        tv_content.text = content

        tv_share.run {
            // A null share leaves the button doing nothing.
            setOnClickListener {
                //防止多次点击
                if (!FastClickUtils.getInstance().isRapidClick) {
                    share?.invoke(this@ZeroDetailDialog)
                }
            }
        }
    }
}
