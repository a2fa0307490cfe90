/*
 * Shows a shop's introduction as tabbed pages. bindRxPresenter reads the company id, builds the
 * presenter and attaches this view, and must run before initData because presenter is lateinit.
 * initData starts loadInfo, and the presenter answers through getInfoScs with the shop's base
 * info. That method then builds a base-info tab plus optional certification and qualification
 * tabs.
 */
package com.zalletia.hobay.function.shop2.intro

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.zalletia.hobay.R
import com.zalletia.hobay.base.presenter.RxPresenter
import com.zalletia.hobay.base.view.BaseActivity
import com.zalletia.hobay.base.view.BaseFragment
import com.zalletia.hobay.data.response.shop.RspShopBaseInfo
import com.zalletia.hobay.function.shop2.intro.auth.AuthInfoFrag
import com.zalletia.hobay.function.shop2.intro.base.BaseInfoFrag
import com.zalletia.hobay.function.shop2.intro.other.OtherInfoFrag
import com.zalletia.hobay.utils.ToastUtils
import kotlinx.android.synthetic.main.frag_shop_intro.*
import java.util.ArrayList

class ShopIntroFrag : BaseFragment(), IShopIntro.View {

    companion object {

        @JvmStatic
        fun start(act: BaseActivity, companyId: Long) {
            val args = Bundle()
            args.putLong("args_company_id", companyId)
            act.openFragment("店铺简介", ShopIntroFrag::class.java, args)
        }
    }

    private lateinit var presenter: ShopIntroPresenter

    override fun getLayoutResId(): Int {
        return R.layout.frag_shop_intro
    }

    override fun bindRxPresenter(): RxPresenter<*> {
        // -1 marks a missing id, which shows a toast and finishes the activity.
        val companyId = arguments?.getLong("args_company_id", -1) ?: -1
        if (companyId == -1L) {
            ToastUtils.showToast("获取数据失败, 请重试")
            finishActivity()
        }
        presenter = ShopIntroPresenter(companyId)
        presenter.attachView(this)
        return presenter
    }

    override fun configViews() {

    }

    override fun initData() {
        presenter.getInfo()

    }


    override fun getInfoScs(info: RspShopBaseInfo) {
        // tabNameList and tabList are parallel lists, so the title at index i labels the fragment
        // at index i. The base-info page is always at index 0.
        val tabList = ArrayList<Fragment>()
        val tabNameList = ArrayList<String>()
        tabNameList.add("基本信息")
        val contentFragment = BaseInfoFrag()
        val contentBundle = Bundle()
        // Each child page receives the Long from presenter.companyId under the
        // "args_company_id" key. ShopBaseInfoFragment also receives the loaded info as a
        // Parcelable.
        contentBundle.putLong("args_company_id", presenter.companyId)
        contentBundle.putParcelable("args_shop_base_info", info)
        contentFragment.arguments = contentBundle
        tabList.add(contentFragment)

        // The certification tab needs both companyAuthed and companyInfoed, so the qualifications
        // tab may sit at index 1 or 2.
        if (info.companyAuthed() && info.companyInfoed()) {
            tabNameList.add("认证信息")
            val authInfoFrag = AuthInfoFrag()
            val bundle = Bundle()
            bundle.putLong("args_company_id", presenter.companyId)
            authInfoFrag.arguments = bundle
            tabList.add(authInfoFrag)
        }

        if (info.otherAuthed()) {
            tabNameList.add("其他资质")
            val otherInfoFrag = OtherInfoFrag()
            val otherInfoArgs = Bundle()
            otherInfoArgs.putLong("args_company_id", presenter.companyId)
            otherInfoFrag.arguments = otherInfoArgs
            tabList.add(otherInfoFrag)
        }

        view_pager.adapter = ShopPagerAdapter(childFragmentManager, tabNameList, tabList)
        // With only the base-info page, the tab strip is hidden. Visibility is compared first so
        // it is set only when it changes.
        if (tabList.size <= 1) {
            if (tab_layout.visibility != View.GONE) {
                tab_layout.visibility = View.GONE
            }
        } else if (tab_layout.visibility != View.VISIBLE) {
            tab_layout.visibility = View.VISIBLE
        }

        // Setting the limit to the tab count (at most 3) keeps every page alive, so swiping never
        // recreates them.
        view_pager.offscreenPageLimit = tabList.size
        // This call comes after the adapter is set, so the tab titles are taken from the adapter's
        // list.
        tab_layout.setupWithViewPager(view_pager)

    }

    override fun getInfoEmpty() {

    }

    override fun getInfoFail() {

    }
}
