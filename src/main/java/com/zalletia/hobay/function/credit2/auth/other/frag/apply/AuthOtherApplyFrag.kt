/*
 * The upload form of other qualifications: the user adds up to MAX_IMAGES pictures of
 * certificates (each can be removed again), and submit uploads those without an address yet and
 * then sends all addresses as a qualification certification. An empty list is refused with a
 * toast. On success the host activity is handed status 1 (reviewing) with the submitted
 * addresses, so it shows the review page.
 */
package com.zalletia.hobay.function.credit2.auth.other.frag.apply

import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lzy.imagepicker.bean.ImageItem
import com.zalletia.hobay.R
import com.zalletia.hobay.base.view.BaseFragment
import com.zalletia.hobay.data.response.credit.AuthStatusInfo
import com.zalletia.hobay.function.credit2.auth.other.IAuthOther
import com.zalletia.hobay.function.credit2.auth.other.adapter.AuthOtherAdapter
import com.zalletia.hobay.function.credit2.auth.other.apply.AuthOtherApplyPresenter
import com.zalletia.hobay.function.credit2.auth.other.apply.IAuthOtherApply
import com.zalletia.hobay.utils.ImagePickerUtils
import com.zalletia.hobay.utils.RapidClickGuard
import com.zalletia.hobay.utils.ToastUtils

class AuthOtherApplyFrag : BaseFragment(), IAuthOtherApply.View {

    companion object {
        const val MAX_IMAGES = 9
        const val REQ_PICK = 261
    }

    /**
     * Created on first use and attached to this fragment then, so the first upload or submit also
     * starts the presenter.
     */
    private val presenter by lazy { AuthOtherApplyPresenter().apply { attachView(this@AuthOtherApplyFrag) } }

    /**
     * Holds the chosen pictures and is the same list the adapter shows, so every change here must
     * be followed by notifyDataSetChanged and updateCount to keep the grid and counter in step.
     */
    private val images = ArrayList<ImageItem>()
    private lateinit var adapter: AuthOtherAdapter

    override fun bindRxPresenter(): AuthOtherApplyPresenter = presenter

    override fun getLayoutResId(): Int = R.layout.credit_auth_other_apply

    override fun configViews() {
        val recycler = requireView().findViewById<RecyclerView>(R.id.recycler)
        adapter = AuthOtherAdapter(images, true)
        adapter.setOnItemChildClickListener { _, view, position ->
            if (view.id == R.id.iv_delete && position in images.indices) {
                images.removeAt(position)
                adapter.notifyDataSetChanged()
                updateCount()
            }
        }
        recycler.layoutManager = GridLayoutManager(mActivity, 3)
        recycler.adapter = adapter
        requireView().findViewById<View>(R.id.tv_add).setOnClickListener {
            if (RapidClickGuard.getInstance().isRapidClick) return@setOnClickListener
            // Only the free places are offered to the picker: with 7 pictures chosen, left is 9 -
            // 7 = 2, so at most 2 more can be picked; at 9 the toast shows instead.
            val left = MAX_IMAGES - images.size
            if (left <= 0) {
                ToastUtils.showToast("最多上传${MAX_IMAGES}张图片")
            } else {
                ImagePickerUtils.pickImageFromHostForResult(this, left, true, REQ_PICK)
            }
        }
        requireView().findViewById<Button>(R.id.btn_submit).setOnClickListener {
            if (RapidClickGuard.getInstance().isRapidClick) return@setOnClickListener
            submit()
        }
        updateCount()
    }

    override fun initData() {
    }

    private fun updateCount() {
        // Shows the chosen count against the limit, for example "3/9".
        requireView().findViewById<TextView>(R.id.tv_count).text = "${images.size}/$MAX_IMAGES"
    }

    private fun submit() {
        if (images.isEmpty()) {
            ToastUtils.showToast("请选择资质证件图片")
            return
        }
        // Pictures already uploaded keep their address; uploadPicSuccess follows once all have one.
        presenter.uploadImages(images, 1024 * 1024, 0, true)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only answers to REQ_PICK with result code 1004 are read; any other result leaves the
        // list unchanged.
        if (requestCode != REQ_PICK || resultCode != 1004) return
        val picked = data?.getSerializableExtra("extra_result_items") as? ArrayList<*>
        if (picked.isNullOrEmpty()) {
            ToastUtils.showToast("选择图片出错, 请重试")
            return
        }
        for (item in picked) {
            // Entries that are not ImageItem or have no path are dropped, and adding stops at
            // MAX_IMAGES: with 8 chosen and 3 picked, only the first one is added.
            if (item is ImageItem && !TextUtils.isEmpty(item.path) && images.size < MAX_IMAGES) {
                images.add(item)
            }
        }
        adapter.notifyDataSetChanged()
        updateCount()
    }

    override fun uploadPicSuccess(items: MutableList<ImageItem>?, tag: Int) {
        // The addresses are read back from the list rather than from the callback's items, so a
        // picture without uploadedUrl makes the counts differ and stops the submit with a toast.
        val urls = images.mapNotNull { it.uploadedUrl }.toMutableList()
        if (urls.size != images.size) {
            ToastUtils.showToast("上传图片失败, 请重试")
            return
        }
        presenter.submit(urls)
    }

    override fun uploadError(item: ImageItem?) {
        ToastUtils.showToast("上传图片失败, 请重试")
    }

    override fun submitScs(urls: MutableList<String>) {
        // Status 1 means reviewing; the host activity uses it together with the submitted
        // addresses to show the review page.
        val status = AuthStatusInfo(1)
        status.imageUrls = urls
        (activity as? IAuthOther.View)?.getStatusScs(status)
    }

    override fun submitFail() {
    }
}
