/*
 * Shows the review result from the AuthStatusInfo stored in arguments under "args_status". If that
 * is missing or its status is not 2, -1 or 1, it shows a toast and finishes the activity.
 * Otherwise it fills ScsHeader and lists the image URLs with delete icons hidden. Tapping an image
 * opens LookPhotoActivity on all URLs. Re-apply calls getStatusScs(null) on the host activity, but
 * only if it implements IAuthOther.View2.
 */
package com.zalletia.hobay.function.credit2.auth.other.review

import androidx.recyclerview.widget.LinearLayoutManager
import com.zalletia.hobay.R
import com.zalletia.hobay.base.view.BaseFragment
import com.zalletia.hobay.data.response.credit.AuthStatusInfo
import com.zalletia.hobay.function.credit2.auth.other.IAuthOther
import com.zalletia.hobay.function.credit2.auth.other.adapter.AuthOtherAdapter
import com.zalletia.hobay.function.lookphoto.LookPhotoActivity
import com.zalletia.hobay.utils.ToastUtils
import com.lzy.imagepicker.bean.ImageItem
import kotlinx.android.synthetic.main.frag_recycler.*

/**
 * 所有状态
 */
class AuthOtherStatusFrag : BaseFragment() {

    // The header is lazy, so it is created inside showStatus, after the recycler view exists.
    private val header by lazy {
        ScsHeader(recycler).apply {
            onClick = {
                (activity as? IAuthOther.View)?.getStatusScs(null)
            }
        }
    }
    private lateinit var adapter: AuthOtherAdapter

    override fun getLayoutResId(): Int = R.layout.frag_recycler

    override fun initData() {
        val status = arguments?.getParcelable<AuthStatusInfo>("args_status")
        if (status == null || !listOf(2,-1,1).contains(status.status)) {
            ToastUtils.showToast("获取数据出错, 请重试")
            activity?.finish()
            return
        }

        showStatus(status)
    }

    override fun configViews() {
    }

    private fun showStatus(status: AuthStatusInfo) {
        recycler.setBackgroundColor(0xffffffff.toInt())
        header.initDate(status.status, status.note)

        // A null or empty URL list gives null images, so the adapter is built with null data.
        val images = status.imageUrls?.takeIf { it.isNotEmpty() }?.mapTo(ArrayList()) {
            ImageItem().apply {
                uploadedUrl = it
            }
        }

        // Passing false hides every delete icon, so the list is view-only.
        adapter = AuthOtherAdapter(images, false)
        adapter.addHeaderView(header.content)
        adapter.setOnItemClickListener { _, _, position ->
            val array = adapter.data.map { it.uploadedUrl }.toTypedArray()
            LookPhotoActivity.start(
                mActivity,
                position,
                *array
            )
        }
        recycler.layoutManager = LinearLayoutManager(mActivity)
        recycler.adapter = adapter
    }
}
