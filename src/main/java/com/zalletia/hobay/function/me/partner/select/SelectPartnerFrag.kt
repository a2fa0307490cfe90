/*
 * Shows a partner introduction web page and runs the partner application flow from its two
 * buttons, both of which go through the PartnerPresenter built with this fragment as its view. The
 * presenter answers through the PartnerContract.View2 overrides: showCityEnabled and
 * showEmptyState either show a blocking dialog or call showPop, and showPartnerType opens the next
 * screen. The isCity flag is read from the arguments in initData, before any of these paths run.
 * It picks both the web page type and whether showPop skips the option popup. The popup is created
 * lazily and reused, and the WebView is destroyed with the view.
 */
package com.zalletia.hobay.function.me.partner.select

import android.annotation.SuppressLint
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.PopupWindow
import android.widget.TextView
import com.zalletia.hobay.R
import com.zalletia.hobay.rx.RxBus
import com.zalletia.hobay.base.presenter.BasePresenter
import com.zalletia.hobay.base.view.BaseActivity
import com.zalletia.hobay.base.view.BaseFragment
import com.zalletia.hobay.dialog.select.SelectDialog
import com.zalletia.hobay.dialog.select.TipDialog
import com.zalletia.hobay.function.credit2.auth.person.AuthPersonAct
import com.zalletia.hobay.function.me.partner.PartnerContract
import com.zalletia.hobay.function.me.partner.PartnerPresenter
import com.zalletia.hobay.function.me.partner.PartnerWebHelper
import com.zalletia.hobay.function.me.partner.city.select.SelectProvinceFragKT as SelectProvinceFrag
import com.zalletia.hobay.function.me.partner.high.sign.apply.ApplyPartnerFragKT as ApplyPartnerFragment
import com.zalletia.hobay.function.webview.H5Utils
import com.zalletia.hobay.setting.Environmental
import com.zalletia.hobay.utils.AppConstants
import com.zalletia.hobay.utils.getDp
import com.tencent.smtt.sdk.WebView

class SelectPartnerFrag : BaseFragment(), PartnerContract.View2 {

    companion object {

        @JvmStatic
        fun start(act: BaseActivity, isCity: Boolean) {
            // The Boolean is stored under "infoType", which initData reads back into isCity.
            act.openFragment(
                Environmental.resetPartnerName("焕商介绍"),
                SelectPartnerFrag::class.java,
                Bundle().apply {
                    putBoolean("infoType", isCity)
                })
        }
    }

    private val presenter113 = PartnerPresenter(this)

    override fun showCityEnabled(b1: Boolean) {
        isSale(b1)
    }

    override fun getLayoutId(): Int {
        return R.layout.frag_city_partner
    }

    override fun createPresenter(): BasePresenter<*> {
        return bindRxPresenter()
    }

    override fun bindRxPresenter(): PartnerPresenter {
        return presenter113
    }

    override fun initData() {
        val webView = requireView().findViewById<WebView>(R.id.webView)
        PartnerWebHelper.initWebView(webView, mBaseActivity)
        // With no arguments, the screen falls back to the non-city page and the popup flow.
        isCity = arguments?.getBoolean("infoType") ?: false
        // For example, with isCity true the URL ends in "angelRight?type=4", and otherwise in
        // "type=1".
        requireView().findViewById<WebView>(R.id.webView).loadUrl(
            H5Utils.injectIsParams(
                AppConstants.VUESPA_BASE_URL + "angelRight?type=" + if (isCity) 4 else 1
            )
        )
        requireView().findViewById<Button>(R.id.btn_right).setOnClickListener {
            presenter113.notifySuperSuccess()
        }

        requireView().findViewById<Button>(R.id.btn_left).setOnClickListener {
            presenter113.checkPersonState()
        }
    }

    private var isCity = false

    override fun initEvents() {
    }

    private lateinit var pop: PopupWindow
    private fun initPop() {
        val view = View.inflate(mBaseActivity, R.layout.pop_partner, null)

        view.findViewById<TextView>(R.id.tv_n).setOnClickListener {
            presenter113.reapply(1)
        }

        view.findViewById<TextView>(R.id.tv_h).setOnClickListener {
            presenter113.reapply(2)
        }

        view.findViewById<TextView>(R.id.tv_a).setOnClickListener {
            presenter113.reapply(3)
        }

        // The width is fixed at 130dp while the height wraps the content, so the real size is only
        // known after the measure call below.
        pop = PopupWindow(view, 130.getDp, ViewGroup.LayoutParams.WRAP_CONTENT)
        pop.isOutsideTouchable = true
        // A background is set together with isOutsideTouchable so that a touch outside the popup
        // can dismiss it.
        pop.setBackgroundDrawable(BitmapDrawable())
        // Measuring now fills measuredWidth and measuredHeight before the first show, so showUp2
        // can position the window; without it both would read 0.
        view.measure(
            View.MeasureSpec.UNSPECIFIED,
            View.MeasureSpec.UNSPECIFIED
        )
    }


    @SuppressLint("CheckResult")
    override fun onPostInit() {
        // An RxBus event with code 6 finishes the host activity, and the subscription is
        // registered through addDisposable.
        this.addDisposable(RxBus.builder<Any>(6).onNext { finishActivity() }.create())
    }

    override fun showPartnerType(i: Int) {

        // Type 0 opens province selection with request code 0, and any other type is passed on to
        // ApplyPartnerFragment.
        if (i == 0) {
            //城市
            openFragment(
                getString(R.string.select_areas),
                SelectProvinceFrag::class.java,
                null,
                0
            )
        } else {
            ApplyPartnerFragment.start(mBaseActivity, i)
        }
    }

    override fun showEmptyState() {
        // Nothing happens until the presenter holds data.
        presenter113.getData() ?: return
        presenter113.getData()!!.let {
            // Any status other than 2 prompts the user to go to personal authentication instead of
            // opening the options.
            if (it.status != 2) {
                SelectDialog(mBaseActivity)
                    .setTitleText("您还没有实名认证，不能成为焕商")
                    .setLeftTextRes(R.string.cancel)
                    .setRightText("去认证")
                    .setRightListener {
                        AuthPersonAct.start(mBaseActivity)
                    }.show()
            } else {
                showPop()
            }
        }
    }

    /**
     * 显示是否可以售卖弹框
     */
    fun isSale(saleType: Boolean) {
        if (saleType) {
            TipDialog(mBaseActivity)
                .setTitleText(
                    "目前，业务焕商/销售人员/TCO人员暂时还无法申请哦"
                ).show()
        } else {
            showPop()
        }

    }

    private fun showPop() {
        // The city flow applies directly with type 0, and the others choose type 1, 2 or 3 from
        // the popup.
        if (isCity) {
            presenter113.reapply(0)
        } else {
            if (!this::pop.isInitialized) {
                initPop()
            }
            showUp2(requireView().findViewById(R.id.btn_left))
        }

    }

    fun showUp2(v: View) {
        // The popup is centred above v, with its bottom on v's top edge. For example, v at (100,
        // 800) with width 200 and a 260x300 popup gives x = 100 + 100 - 130 = 70 and y = 500.
        val width = pop.contentView.measuredWidth
        val height = pop.contentView.measuredHeight
        val locations = IntArray(2)
        v.getLocationOnScreen(locations)
        pop.showAtLocation(
            v, Gravity.NO_GRAVITY, locations[0] + v.width / 2 - width / 2,
            locations[1] - height
        )
    }

    override fun onDestroyView() {
        // The WebView is destroyed before super runs, while the view can still be reached, and the
        // safe calls cover a view that is already gone.
        this.view?.findViewById<WebView>(R.id.webView)?.destroy()
        super.onDestroyView()
    }
}
