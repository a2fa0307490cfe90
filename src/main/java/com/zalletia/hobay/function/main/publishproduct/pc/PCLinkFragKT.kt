/*
 * Shows a link and password obtained through PCLinkPresenter and copies both to the clipboard on
 * request. The presenter is attached in bindRxPresenter. initData loads with flag 0, and the
 * refresh row loads with flag 1. loadSuccess fills the text views and reveals the address and
 * refresh rows.
 */
package com.zalletia.hobay.function.main.publishproduct.pc

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.text.TextUtils
import android.view.View

import com.zalletia.hobay.R
import com.zalletia.hobay.base.presenter.RxPresenter
import com.zalletia.hobay.base.view.BaseFragment
import com.zalletia.hobay.data.response.publishproduct.PCLinkResponse
import com.zalletia.hobay.utils.ToastUtils

import kotlinx.android.synthetic.main.frag_pc_link.*

class PCLinkFragKT : BaseFragment(), View.OnClickListener, PCLinkContract.View {

    // Attached to this fragment in bindRxPresenter so that load results reach loadSuccess.
    val presenter: PCLinkPresenter = PCLinkPresenter()

    override fun getLayoutResId(): Int {
        return R.layout.frag_pc_link
    }

    override fun bindRxPresenter(): RxPresenter<*> {
        presenter.attachView(this)
        return presenter
    }

    override fun configViews() {
        btn_copy.setOnClickListener(this)
        cl_refresh.setOnClickListener(this)
    }

    override fun initData() {
        presenter.load(0)
    }

    override fun onClick(v: View?) {
        if (v == btn_copy) {
            val link = tv_link.text.toString().trim()
            val pas = tv_pas.text.toString().trim()
            // When the link text is empty, nothing is copied and no toast is shown.
            if (!TextUtils.isEmpty(link)) {
                val clipboardManager = mActivity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                // Copies the labelled text as displayed, so address abc and code 12 give "链接
                // abc\n密码 12".
                val clipData = ClipData.newPlainText(null, link + "\n" + pas)
                clipboardManager.primaryClip = clipData
                ToastUtils.showToast("复制成功")
            }
        } else if (v == cl_refresh) {
            // Request a new link and password
            presenter.load(1)
        }
    }

    override fun loadSuccess(data: PCLinkResponse) {
        cl_address.visibility = View.VISIBLE
        cl_refresh.visibility = View.VISIBLE
        tv_link.text = String.format("链接 %s", data.address)
        tv_pas.text = String.format("密码 %s", data.code)
    }
}
