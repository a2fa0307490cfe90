/*
 * Binds SupermarketBean rows, and the constructor's type decides the layout: type 2 adds
 * member-status and cloud-warehouse controls. Binding also drives a countdown. When a countdown is
 * still running, each bind calls the secondCall hook, and once overTime reaches zero it calls the
 * refresh hook. refreshItem fetches one bean by id and hands the result to that item's
 * timeReplace, with a per-item flag that blocks overlapping requests. itemClick and btnClick must
 * be called before taps do anything, and they send each tap to the info, member list, check or
 * invite screens.
 */
package com.zalletia.hobay.function.supermarket.home

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.zalletia.hobay.R
import com.zalletia.hobay.base.adapter.RVAdapter
import com.zalletia.hobay.base.adapter.VH
import com.zalletia.hobay.base.presenter.BasePresenter
import com.zalletia.hobay.base.presenter.RequestConfig
import com.zalletia.hobay.base.presenter.RxPresenterKT
import com.zalletia.hobay.base.view.BaseActivity
import com.zalletia.hobay.data.response.supermarket.SupermarketBean
import com.zalletia.hobay.dialog.select.TipDialog
import com.zalletia.hobay.function.supermarket.apply.CheckBean
import com.zalletia.hobay.function.supermarket.apply.CheckFragKT
import com.zalletia.hobay.function.supermarket.info.SupermarketInfoFragment
import com.zalletia.hobay.function.supermarket.invite.InvitedMarketApplyFragKT
import com.zalletia.hobay.function.supermarket.member.list.MarketMemberListFragment
import com.zalletia.hobay.utils.PriceFormatUtils
import com.zalletia.hobay.utils.image.ImageLoader
import com.zalletia.hobay.utils.setGone

class SupermarketHomeAda(val type: Int) : RVAdapter<SupermarketBean, VH>(R.layout.item_supermarket_home) {
    override fun convert(holder: VH, item: SupermarketBean?) {
        bindHolder(holder, item)
    }

    /**
     * Both hooks are null until setCall is called. Because bindHolder invokes them through ?., an
     * adapter without setCall still shows countdown text but never ticks or refreshes.
     */
    private var secondCall: (() -> Unit)? = null
    private var refresh: ((Int, SupermarketBean) -> Unit)? = null

    fun setCall(secondCall: (() -> Unit)?, refresh: (Int, SupermarketBean) -> Unit) {
        this.secondCall = secondCall
        this.refresh = refresh
    }

    protected fun bindHolder(helper: VH, bean: SupermarketBean?) {
        if (bean == null) return
        val tv_market_state = helper.getView<TextView>(R.id.tv_market_state)
        tv_market_state.setCompoundDrawablesWithIntrinsicBounds(bean.openStatusDrawable, 0, 0, 0)

        bean.timeStoarge(helper.getView<TextView>(R.id.tv_countdown_time))

        // tick the countdown and ask for a refresh once it has run out
        if (bean.haveCountdown() && !bean.isMin) {
            secondCall?.invoke()
            // This fires on every rebind while the time is expired. If the refresh hook calls
            // refreshItem, the isRequest flag there drops the repeats until the first request
            // finishes.
            if (bean.overTime <= 0L) {
                refresh?.invoke(type, bean)
            }
        }

        helper.setText(R.id.tv_chat_goods_price, bean.nickname)
                .setText(R.id.tv_company_title, bean.companyName)
                .setText(R.id.tv_supermarket_count, "${if (bean.isOver()) "往期商品" else "商品"} ${PriceFormatUtils.formatCount(bean.productNum)}")
                .setText(R.id.tv_market_state, bean.title)
                .setText(R.id.tv_membership, bean.memberTipColor)
        ImageLoader.loadImage(helper.getView(R.id.iv_supermarket_cover), bean.coverImageUrl)
        ImageLoader.load(helper.getView<ImageView>(R.id.tv_chat_goods_cover), bean.headPortrait)

        // For type 2, the count views and btn_left are first passed to setGone with true.
        // memberStatus then picks the status text, button text and colour. For example, status 2
        // sets the failed text with FF1212 and gone = true.
        if (type == 2) {
            val tv_count = helper.getView<View>(R.id.tv_count)
            val tv_count_left = helper.getView<View>(R.id.tv_count_left)
            val btn_left = helper.getView<View>(R.id.btn_left)
            setGone(true, tv_count, tv_count_left, btn_left)
            // gone is the flag passed to setGone for tv_status and tvBtn. It stays false only when
            // memberStatus is 1 and storageType is not 1.
            var gone: Boolean = false
            val color = when (bean.memberStatus) {
                -1 -> {
                    helper.setText(R.id.tv_status, "审核中")
                            .setText(R.id.tvBtn, "查看结果")
                    gone = true
                    R.color.FF7334
                }
                1 -> R.color.FF7334
                2 -> {
                    helper.setText(R.id.tv_status, "未通过")
                            .setText(R.id.tvBtn, "查看结果")
                    gone = true
                    R.color.FF1212
                }
                4 -> {
                    helper.setText(R.id.tv_status, "受邀中")
                            .setText(R.id.tvBtn, "查询详情")
                    gone = true
                    R.color.FF7334
                }
                else -> {
                    gone = true
                    R.color.FF7334
                }
            }
            helper.setTextColor(R.id.tv_status, ContextCompat.getColor(tv_market_state.context, color))
            // storageType 1 overrides the status branch: it fills the sign and product counts,
            // sets the warehouse button text and clears the status text. Each count view goes to
            // setGone with whether its own number is zero or less, so signNum 0 with
            // auditProductNum 3 treats the two views differently.
            if (bean.storageType == 1) {
                helper.setText(R.id.tv_count_left, bean.sign)
                        .setText(R.id.tv_count, bean.getProductNum())
                        .setText(R.id.tvBtn, "云仓商品管理")
                        .setText(R.id.tv_status, "")
                gone = true
                setGone(bean.signNum <= 0, tv_count_left)
                setGone(bean.auditProductNum <= 0, tv_count)
                setGone(false, btn_left)
            }
            helper.setGone(R.id.tv_status, gone)
                    .setGone(R.id.tvBtn, gone)
        }

        // Both ids are registered on every bind, because btnClick's child listener only receives
        // clicks from registered views.
        helper.addOnClickListener(R.id.btn_left, R.id.tvBtn)
    }


    /**
     * Opens the info screen for the tapped bean's id; a position whose getItem returns null is
     * ignored.
     */
    fun itemClick(act: BaseActivity) {
        super.setOnItemClickListener { _, _, position ->
            val bean = getItem(position) ?: return@setOnItemClickListener
            SupermarketInfoFragment.start(act, bean.id)
        }
    }

    fun btnClick(act: BaseActivity) {
        super.setOnItemChildClickListener { _, view, position ->
            val bean = getItem(position) ?: return@setOnItemChildClickListener
            when (view.id) {
                R.id.btn_left -> {
                    MarketMemberListFragment.start(act, bean.id)
                }
                // storageType 1 only shows a tip dialog. Otherwise, a status other than 4 opens
                // CheckFragment, with checked true only for status -1 and reason as the content.
                // Status 4 opens the invite-apply screen.
                R.id.tvBtn -> {
                    if (bean.storageType == 1) {
                        TipDialog(act).setTitleText("请前往PC端商家后台审核，地址：\nhttp://boss.example").show()
                    } else if (bean.memberStatus != 4) {
                        CheckBean().let {
                            it.checkId = bean.id
                            it.checked = bean.memberStatus == -1
                            it.content = bean.reason
                            CheckFragKT.start(act, it)
                        }
                    } else {
                        InvitedMarketApplyFragKT.start(act, bean.id)
                    }
                }
            }
        }
    }

    /**
     * Calls are guarded by the item's own isRequest flag. It is set here and cleared only by the
     * success or error callback, so two expired binds in a row send only one request.
     */
    fun refreshItem(p: RxPresenterKT<*>, item: SupermarketBean, success: () -> Unit) {
        // skip while a request for this item is still running
        if (item.isRequest) {
            return
        } else {
            item.isRequest = true
        }
        val config = RequestConfig<SupermarketBean>()
        config.dataListener = SuccessCallback(item, success)
        config.errorListener = ErrorCallback(item)
        val requestTask = p.getThirdNetApiService().getStorageById(item.id)
        p.newNetDeal(requestTask, config)
    }

    private class SuccessCallback(val item: SupermarketBean, val success: (() -> Unit)?) : BasePresenter.DataListener<SupermarketBean> {
        override fun onSuccess(b: SupermarketBean?) {
            applyResult(b)
        }

        /**
         * Passes the fetched bean, which may be null, to the item already in the list through
         * timeReplace, runs success, and only then clears isRequest.
         */
        fun applyResult(bean: SupermarketBean?) {
            item.timeReplace(bean)
            success?.invoke()
            item.let { it.isRequest = false }
        }
    }

    /**
     * Clearing the flag on error lets the next expired bind try again rather than staying blocked.
     */
    private class ErrorCallback(val item: SupermarketBean) : BasePresenter.ErrorListener {
        override fun onError(e: String?) {
            item.let { it.isRequest = false }
        }
    }
}
