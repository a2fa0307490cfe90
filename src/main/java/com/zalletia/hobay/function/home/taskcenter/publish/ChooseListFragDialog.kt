/*
 * Shows a bottom, full-width dialog that lists text choices under a title and reports the tapped
 * index. A caller gets an instance from start, which packs the title, items and initial selection
 * into arguments, then registers setListener before showing it. onCreateView reads the arguments
 * back and fills ChooseListAdapter; a tap stores the index, invokes the callback and dismisses,
 * while onStart places the window.
 */
package com.zalletia.hobay.function.home.taskcenter.publish

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.zalletia.hobay.R
import com.zalletia.hobay.base.view.BaseFragment

/**
 * 底部Choose Dialog实现
 */
class ChooseListFragDialog : DialogFragment() {
    lateinit var title: CharSequence
    lateinit var tvTitle: TextView
    lateinit var ivDelete: ImageView
    lateinit var rvDialog: RecyclerView

    var selectedPosition = 0
    /**
     * The lazy adapter copies selectedPosition the first time it is read, so it must first be
     * touched after onCreateView has loaded the argument; later changes to this field do not reach
     * it.
     */
    val adapter by lazy {
        ChooseListAdapter(selectedPosition)
    }
    private var callback: ((Int) -> Unit)? = null

    /**
     * Returns a fresh, unshown dialog carrying the arguments; this instance is left unchanged, and
     * the returned dialog still needs setListener and a show call.
     */
    fun start(
        baseFrag: BaseFragment, fragmentManager: FragmentManager?, title: CharSequence,
        mListData: ArrayList<CharSequence>, selectedPosition: Int = 0
    ): ChooseListFragDialog {
        val bundle = Bundle()
        bundle.putCharSequence("title", title)
        bundle.putCharSequenceArrayList("mListData", mListData)
        bundle.putInt("selectedPosition", selectedPosition)
        val dialog = ChooseListFragDialog()
        dialog.arguments = bundle
        dialog.setTargetFragment(baseFrag, 10)
        return dialog
    }

    /**
     * 点击 回调
     */
    fun setListener(callback: (Int) -> Unit) {
        this.callback = callback
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Missing arguments fall back to an empty title and selection 0.
        title = arguments?.getCharSequence("title", "") ?: ""
        selectedPosition = arguments?.getInt("selectedPosition", 0) ?: 0
        // create the adapter with the restored selection
        adapter
        val root = View.inflate(activity, R.layout.dialog_card_type_picker, null)
        tvTitle = root.findViewById(R.id.tv_title)
        ivDelete = root.findViewById(R.id.iv_delete)
        rvDialog = root.findViewById(R.id.rv_dialog)

        ivDelete.setOnClickListener {
            dialog?.dismiss()
        }

        // 显示标题
        tvTitle.text = title
        val mListData = arguments?.getCharSequenceArrayList("mListData")
        adapter.setNewData(mListData)
        // The adapter wraps this listener, so by the time it runs the check mark has already
        // moved.
        adapter.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(
                adapter: BaseQuickAdapter<*, *>?,
                view: View?,
                position: Int
            ) {
                selectedPosition = position
                // The callback is optional; with none set, a tap only closes the dialog.
                callback?.invoke(position)
                dismiss()
            }
        })
        rvDialog.adapter = adapter
        rvDialog.layoutManager = LinearLayoutManager(context)
        dialog?.setCanceledOnTouchOutside(true)
        return root
    }

    override fun onStart() {
        super.onStart()
        // These attributes make the window span the screen width and sit on the bottom edge, with
        // its height following the content.
        val window = dialog?.window!!
        window.setBackgroundDrawable(ColorDrawable(resources.getColor(R.color.bbbbbb)))
        val dm = DisplayMetrics()
        activity!!.windowManager.defaultDisplay.getMetrics(dm)
        val layoutParams = window.attributes
        layoutParams.gravity = Gravity.BOTTOM
        layoutParams.width= ViewGroup.LayoutParams.MATCH_PARENT
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        window.attributes = layoutParams
    }
}
