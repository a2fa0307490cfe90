/*
 * Searches certificates by keyword and shows the result. The activity sends the trimmed search
 * text to CertificatePresenter, which answers through querySuccess. The first returned entry fills
 * the company header and supplies userId, while the whole list feeds the adapter. userId is
 * cleared before each query and set only by a non-empty result, so header taps open the shop page
 * only for the latest successful match. Tapping a list item opens all certificate images in the
 * photo viewer, starting at the tapped one.
 */
package com.zalletia.hobay.function.me.partner.certificate

import android.text.TextUtils
import android.view.View
import android.view.inputmethod.EditorInfo

import com.zalletia.hobay.R
import com.zalletia.hobay.base.presenter.RxPresenter
import com.zalletia.hobay.base.view.BaseActivity
import com.zalletia.hobay.data.response.me.partner.CertificateResponse
import com.zalletia.hobay.function.lookphoto.LookPhotoActivity
import com.zalletia.hobay.function.shop2.ShopHomeAct
import com.zalletia.hobay.general.DIYItemDecoration
import com.zalletia.hobay.utils.KeyboardUtils
import com.zalletia.hobay.utils.DisplayUtils
import com.zalletia.hobay.utils.ToastUtils
import com.zalletia.hobay.utils.image.ImageLoader

import kotlinx.android.synthetic.main.act_partner_inquiry.*

/**
 * 证书查询
 */
class CertificateActivityKT : BaseActivity(), View.OnClickListener, CertificateContract.View {

    // Zero means there is no shop to open; onClick checks for it before starting ShopHomeAct.
    private var userId = 0L
    private val mCPresenter = CertificatePresenter()

    private val adapter = CertificateAdapter()

    override fun initData() {
    }

    override fun configViews() {
        // Every branch returns false, so the editor action is not reported as handled; blank input
        // only shows a toast and sends no query.
        et_search.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                val key = et_search.text.toString().trim()

                if (TextUtils.isEmpty(key)) {
                    ToastUtils.showToast("请输入搜索内容")
                    false
                } else {
                    KeyboardUtils.hideKeyboard(this)
                    mCPresenter.query(key)
                    // Cleared right after the query is sent, so header taps do nothing until a new
                    // result arrives; an empty or failed result leaves it at zero.
                    userId = 0L
                    false
                }
            } else {
                false
            }
        }
        iv_pic.setOnClickListener(this)
        tv_title.setOnClickListener(this)
        tv_desc.setOnClickListener(this)
        iv_right.setOnClickListener(this)
        iv_back.setOnClickListener(this)

        adapter.setOnItemClickListener { _, _, position ->

            adapter.data?.let {
                // Every item's certifiUrl is passed in list order, with the tapped position as the
                // start. For example, tapping the third of five items opens five images at index
                // 2.
                LookPhotoActivity.start(mContext, position, *Array(it.size, { i ->
                    it[i].certifiUrl
                }))
            }
        }

        rv_inquiry.run {
            adapter = this@CertificateActivityKT.adapter
        }

        // Adds 15dp above the first item only and below every item, so neighbouring items are
        // separated by one gap rather than two.
        rv_inquiry.addItemDecoration(object : DIYItemDecoration(0, DisplayUtils.dpToPx(15f).toInt()) {

            override fun shouldDrawTop(itemPos: Int): Boolean {
                return itemPos == 0
            }

            override fun shouldDrawBottom(itemPos: Int): Boolean {
                return true
            }
        })
    }

    override fun onClick(v: View?) {
        if (v == null) {
            return
        }
        super.hideSoftInputFromWindow(tv_desc)
        // Back closes the screen; the picture, title, description and right icon all open the shop
        // of the current result.
        when (v.id) {
            R.id.iv_back -> {
                super.onBackPressed()
            }
            else -> {
                //店铺
                if (userId != 0L) {
                    ShopHomeAct.start(mContext, userId)
                }
            }
        }
    }

    override fun onBackPressed() {
        super.hideSoftInputFromWindow(tv_desc)
        super.onBackPressed()
    }

    override fun bindRxPresenter(): RxPresenter<*> {
        mCPresenter.attachView(this)
        return mCPresenter
    }

    override fun complete() {
    }

    override fun querySuccess(data: List<CertificateResponse>?) {
        if (data.isNullOrEmpty()) {
            rl_data.visibility = View.GONE
            emptyView.visibility = View.VISIBLE
        } else {
            // Only the first entry drives the header and the shop link; the other entries appear
            // only in the list.
            val d = data[0]
            rl_data.visibility = View.VISIBLE
            emptyView.visibility = View.GONE
            ImageLoader.load(iv_pic, d.companyLogo)
            tv_title.text = d.companyName
            // The legal representative is shown only when companyId is non-empty; otherwise the
            // line is blanked so an earlier result's text does not linger.
            if (TextUtils.isEmpty(d.companyId)) {
                tv_desc.text = ""
            } else {
                tv_desc.text = "法人代表：${d.legalPerson}"
            }
            adapter.setNewData(data)
            userId = d.userId
        }
    }

    override fun getLayoutResId() = R.layout.act_partner_inquiry
}
