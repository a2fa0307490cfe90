/*
 * Shows a small dialog with no title bar and two text options. Tapping either option runs the
 * callback registered for it, passing the tapped view, and then closes the dialog. Callers create
 * and show the dialog through Factory.start, then attach handlers with setALLClick and
 * setPointClick on the returned instance.
 */
package com.zalletia.teamwork.`fun`.customermanage.potential.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.zalletia.hobay.R
import kotlin.jvm.JvmStatic

class ChooseRangeFragmentDialog : DialogFragment() {
    /**
     * Both handlers may stay null. A tap with no handler set still dismisses the dialog.
     */
    private var mALLClick: ((View) -> Unit)? = null
    private var mPointClick: ((View) -> Unit)? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val inflate = inflater.inflate(R.layout.dialog_voucherpublish_type, null)
        // The title must be removed before the returned view becomes the dialog content.
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog?.setCanceledOnTouchOutside(true)
        val tvALL = inflate.findViewById<TextView>(R.id.tvALL)
        val tvPoint = inflate.findViewById<TextView>(R.id.tvPoint)
        tvALL.setOnClickListener {
            mALLClick?.invoke(tvALL)
            dismiss()
        }
        tvPoint.setOnClickListener {
            mPointClick?.invoke(tvPoint)
            dismiss()
        }
        return inflate
    }

    fun setALLClick(mALLClick: (View) -> Unit) {
        this.mALLClick = mALLClick
    }

    fun setPointClick(mPointClick: (View) -> Unit) {
        this.mPointClick = mPointClick
    }

    companion object Factory {

        @JvmStatic
        fun start(fragmentManager: FragmentManager): ChooseRangeFragmentDialog {
            val fragment = ChooseRangeFragmentDialog()
            // The listeners read the handler fields at tap time, so handlers set after this call
            // still take effect.
            fragment.show(fragmentManager, "")
            return fragment
        }

    }

}
