/*
 * Lazy-loaded fragment that shows the URL list produced by OtherInfoPresenter and opens
 * LookPhotoActivity at the tapped position. bindRxPresenter must create the presenter before
 * onGetData runs, since both onGetData and the view callbacks use the lateinit field. onGetData
 * asks shouldGetDate before fetching, and results come back through getInfoScs, which replaces the
 * adapter data.
 */
package com.zalletia.hobay.function.shop2.intro.other

import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.zalletia.hobay.R
import com.zalletia.hobay.base.presenter.RxPresenter
import com.zalletia.hobay.function.lookphoto.LookPhotoActivity
import com.zalletia.hobay.function.me.order2.BaseLazyFragment
import com.zalletia.hobay.utils.ToastUtils
import kotlinx.android.synthetic.main.frag_recycler.*

class OtherInfoFrag : BaseLazyFragment(), IOtherInfo.View {

    private lateinit var presenter: OtherInfoPresenter
    private lateinit var adapter: OtherInfoAdapter


    override fun bindRxPresenter(): RxPresenter<*> {
        // A missing argument bundle and a stored -1 both end up as -1, which counts as no company.
        val companyId = arguments?.getLong("args_company_id", -1) ?: -1L
        if (companyId == -1L) {
            ToastUtils.showToast("获取数据失败, 请重试")
            finishActivity()
            // The presenter field stays unset on this path, so the base presenter is returned
            // instead.
            return super.bindRxPresenter()
        }
        presenter = OtherInfoPresenter(companyId)
        presenter.attachView(this)
        return presenter
    }

    override fun configViews() {
        initRecycler()
    }

    private fun initRecycler() {
        adapter = OtherInfoAdapter(null)
        adapter.onItemClickListener =
            BaseQuickAdapter.OnItemClickListener { _, _, position ->
                LookPhotoActivity.start(activity, position, *adapter.data.toTypedArray())
            }
        recycler.layoutManager = LinearLayoutManager(activity)
        recycler.adapter = adapter
    }

    override fun getLayoutResId() = R.layout.frag_recycler

    override fun getInfoFail() {
    }

    override fun onGetData() {
        if (presenter.shouldGetDate()) {
            presenter.getInfo()
        }
    }

    override fun getInfoScs(urls: MutableList<String>?) {
        adapter.setNewData(urls)
    }

    override fun onInVisible() {
        // Hides the progress indicator when the fragment is hidden, so it does not linger.
        hideProgress()
    }
}
