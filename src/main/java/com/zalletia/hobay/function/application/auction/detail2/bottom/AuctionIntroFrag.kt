/*
 * Shows an auction's description and product images in a single list. initData gives the rv
 * RecyclerView a LinearLayoutManager and the lazily created adapter, and callers fill the list
 * through setData. A non-empty description becomes a TextView header built by getHeaderView and
 * shown above the images. Tapping an image opens LookPhotoActivity with every current image URL.
 */
package com.zalletia.hobay.function.application.auction.detail2.bottom

import android.os.Build
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zalletia.hobay.R
import com.zalletia.hobay.base.view.BaseFragment
import com.zalletia.hobay.data.response.auction.detail.AuctionDetailResp
import com.zalletia.hobay.function.lookphoto.LookPhotoActivity

class AuctionIntroFrag : BaseFragment() {

    val adapter by lazy {
        AuctionIntroAdapter()
    }


    override fun configViews() {
    }

    override fun initData() {
        requireView().findViewById<RecyclerView>(R.id.rv).layoutManager = LinearLayoutManager(activity)
        requireView().findViewById<RecyclerView>(R.id.rv).adapter = adapter

    }

    fun setData(data: List<AuctionDetailResp.AuctionOlProductImagesBean>?, description: String?) {
        adapter.setNewData(data)
        // The old header is removed before the new one is added, so repeated calls keep a single
        // header. A null or empty description leaves any earlier header in place.
        if (description != null && !TextUtils.isEmpty(description)) {
            adapter.removeAllHeaderView()
            adapter.addHeaderView(getHeaderView(description))
        }
        adapter.setOnItemClickListener { _, _, i ->
            val imageList = adapter.data.map { it.imgUrl }
            LookPhotoActivity.start(activity, i, *imageList.toTypedArray())
        }
        adapter.notifyDataSetChanged()

    }

    private fun getHeaderView(description: String): View {
        val mDes = TextView(context)
        val p = resources.getDimensionPixelSize(R.dimen.margin_30px)
        mDes.setPadding(p, p, p, p)
        mDes.text = description
        mDes.setTextColor(ContextCompat.getColor(context!!, R.color.register_et_textcolror))
        mDes.textSize = 14f
        if (Build.VERSION.SDK_INT >= 21) {
            mDes.letterSpacing = 0.1f
        }

        mDes.setLineSpacing(0.0f, 1.4f)

        val layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        mDes.layoutParams = ViewGroup.MarginLayoutParams(layoutParams)
        return mDes
    }

    override fun getLayoutResId(): Int {
        return R.layout.common_only_recyclerview
    }
}
