/*
 * Shows one shop's demand tags in two groups: the tags that match the current user and the shop's
 * other tags. bindRxPresenter reads the company id from the arguments and creates the presenter,
 * so it must run before configViews and initData, which both use it. loadTagInfo answers through
 * getMatchTagScs or getMatchTagFail, and both go through fillDate. fillDate switches between the
 * empty view and the list, then fills the matched block and the other-tags block. When there are
 * matched tags, a popup beside the shop header reports how many there are.
 */
package com.zalletia.hobay.function.shop2.need

import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.view.View
import com.zalletia.hobay.R
import com.zalletia.hobay.base.presenter.RxPresenter
import com.zalletia.hobay.base.view.BaseActivity
import com.zalletia.hobay.base.view.BaseFragment
import com.zalletia.hobay.data.response.shop.RspShopMatchedTagInfo
import com.zalletia.hobay.function.chat2.ChatAct
import com.zalletia.hobay.function.shop2.NeedPupHelper
import com.zalletia.hobay.utils.SpHelper2
import com.zalletia.hobay.utils.ToastUtils
import com.zalletia.hobay.utils.UserInfoUtils
import com.zalletia.hobay.utils.image.ImageLoader
import kotlinx.android.synthetic.main.frag_shop_home_needed.*

class ShopHomeNeedFrag : BaseFragment(), ShopHomeContract.ShopHomeNeedView {

    // Lazy, so the helper is built on the first showPup call, after the view rv exists.
    private val pup by lazy { NeedPupHelper(rv, true) }
    // Set only in bindRxPresenter when a valid company id is present; reading it before that
    // throws UninitializedPropertyAccessException.
    private lateinit var presenter: ShopHomePresenter

    companion object {
        @JvmStatic
        fun start(act: BaseActivity, id: Long, nick: String?, head: String?) {
            // These keys must match the ones read in bindRxPresenter and configViews.
            val args = Bundle()
            args.putLong("args_company_id", id)
            args.putString("args_shop_name", nick)
            args.putString("args_shop_logo", head)
            act.openFragment("需求标签", ShopHomeNeedFrag::class.java, args)
        }
    }

    override fun marginFail() {
    }

    override fun getLayoutResId(): Int {
        return R.layout.frag_shop_home_needed
    }

    // Puts the count of the received tags into the tv_other heading and shows the tags in
    // fl_other.
    override fun marginScs(otherTag: java.util.ArrayList<RspShopMatchedTagInfo.CategoryTagInfo>) {
        tv_other.visibility = View.VISIBLE
        tv_other.text = Html.fromHtml(getString(R.string.other_needed_tag, "其他需求", otherTag.size))
        if (fl_other.visibility!= View.VISIBLE)
            fl_other.visibility = View.VISIBLE
        fl_other.adapter = NeedTagAdapter(otherTag)
    }

    override fun getMatchTagScs(num: RspShopMatchedTagInfo?) {
        fillDate(num?.commonDemand, num?.demandTagsByStore)
    }

    override fun getMatchTagFail() {
        fillDate(null, null)
    }

    override fun bindRxPresenter(): RxPresenter<*> {
        // -1 stands for a missing id, both when the arguments are null and when the key is absent.
        val companyId = arguments?.getLong("args_company_id", -1L) ?: -1L

        if (companyId == -1L) {
            ToastUtils.showToast("获取数据失败, 请重试")
            finishActivity()
            // With no id the screen closes and the base presenter is returned, so the lateinit
            // presenter stays unset.
            return super.bindRxPresenter()
        } else {
            presenter = ShopHomePresenter(companyId)
            presenter.attachView(this)
            return presenter
        }
    }

    override fun configViews() {
        tv_empty_desc.text = "暂无任何需求"
        ImageLoader.load(iv_header, arguments?.getString("args_shop_logo"))
        this.tv_name.text = arguments?.getString("args_shop_name") ?: ""
        btn_chat.setOnClickListener { ChatAct.start(mBaseActivity, "${presenter.companyId}") }
        val current = System.currentTimeMillis()

        // Store the current time once more than a day has passed since the last stored time
        if (current - SpHelper2.getInstance().getLong(presenter.shopMatchTime, 0L) > 24 * 60 * 60 * 1000) {
            // The key comes from presenter.shopMatchTime. A key that was never stored reads as
            // 0, so the first visit always saves the time.
            SpHelper2.getInstance().saveLong(presenter.shopMatchTime, current)
        }
    }

    override fun initData() {
        presenter.loadTagInfo()
    }

    private fun fillDate(matchTag: java.util.ArrayList<RspShopMatchedTagInfo.CategoryTagInfo>?, allTag: java.util.ArrayList<RspShopMatchedTagInfo.CategoryTagInfo>?) {
        // Example: matched is empty and all has 3 tags. The list is shown, ll_match is hidden, and
        // fl_other shows the 3 tags with its heading hidden.
        if (!matchTag.isNullOrEmpty() || !allTag.isNullOrEmpty()) {
            if (empty.visibility != View.GONE)
                empty.visibility = View.GONE

            if (rv.visibility != View.VISIBLE)
                rv.visibility = View.VISIBLE

            initMatched(matchTag)
            initAllTag(matchTag, allTag)
        } else {
            if (empty.visibility != View.VISIBLE)
                empty.visibility = View.VISIBLE

            if (rv.visibility != View.GONE)
                rv.visibility = View.GONE
        }
    }

    private fun initAllTag(matchTag: java.util.ArrayList<RspShopMatchedTagInfo.CategoryTagInfo>?, allTag: java.util.ArrayList<RspShopMatchedTagInfo.CategoryTagInfo>?) {
        // With no matches, every tag goes into fl_other directly and the "other" heading is
        // hidden.
        if (matchTag.isNullOrEmpty()) {
            tv_other.visibility = View.GONE
            if (!allTag.isNullOrEmpty()) {
                if (fl_other.visibility!= View.VISIBLE)
                    fl_other.visibility = View.VISIBLE
                fl_other.adapter = NeedTagAdapter(allTag)
            }
        } else if (!allTag.isNullOrEmpty()) {
            // With both lists non-empty, the split is left to the presenter, and fl_other is not
            // filled here.
            presenter.refreshTags(matchTag, allTag)
        }
    }

    private fun initMatched(matchTag: java.util.ArrayList<RspShopMatchedTagInfo.CategoryTagInfo>?) {
        if (matchTag.isNullOrEmpty()) {
            ll_match.visibility = View.GONE
        } else {
            tv_match.text = Html.fromHtml(getString(R.string.other_needed_tag, "与您匹配的需求", matchTag.size))
            if (ll_match.visibility != View.VISIBLE)
                ll_match.visibility = View.VISIBLE
            fl_match.adapter = NeedTagAdapter(matchTag)
            // Posting delays the popup until the tag layout has been placed.
            fl_match.post { showPup(matchTag.size) }
        }
    }

    private fun showPup(num: Int) {
        // Example: the name "张" becomes "张总". A name already containing 总 is kept as it is, and an
        // empty name becomes the greeting 你好.
        var surname = UserInfoUtils.getInstance().getDisplayName()

        if (TextUtils.isEmpty(surname))
            surname = "你好"
        else {
            if (!surname.contains("总"))
                surname += "总"
        }

        pup.showRight(iv_header, surname + "，我有${num}个需求与你匹配哟，赶紧看看吧！")
    }

}
