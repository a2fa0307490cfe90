/*
 * Shows one member's sign-up record for a market. configViews reads the two ids from the fragment
 * arguments, stores the storage id on the presenter and calls submit. The record is delivered to
 * applyInfoSuccess, which fills the avatar, text fields and status label and wires the chat and
 * dial buttons. start builds the arguments and opens the fragment through the host activity.
 */
package com.zalletia.hobay.function.supermarket.apply.info

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.core.content.ContextCompat
import com.zalletia.hobay.App
import com.zalletia.hobay.R
import com.zalletia.hobay.base.view.BaseActivity
import com.zalletia.hobay.base.view.BaseFragment
import com.zalletia.hobay.data.response.supermarket.MarketMemberManageResp
import com.zalletia.hobay.function.chat2.ChatAct
import com.zalletia.hobay.function.supermarket.apply.SupermarketApplyContract
import com.zalletia.hobay.function.supermarket.apply.SupermarketApplyPresenter
import com.zalletia.hobay.utils.DateUtils
import com.zalletia.hobay.utils.ToastUtils
import com.zalletia.hobay.utils.image.ImageLoader
import com.zalletia.hobay.utils.setGone
import kotlinx.android.synthetic.main.frag_market_apply_info.*

/**
 * 报名信息
 *
 * infoId 会员id
 */
class ApplyInfoFragKT : BaseFragment(), SupermarketApplyContract.IView {

    private val presenter = SupermarketApplyPresenter(this)

    override fun bindRxPresenter(): SupermarketApplyPresenter = presenter

    override fun getLayoutResId(): Int = R.layout.frag_market_apply_info

    override fun configViews() {
        // getLong returns 0 for a missing key, so both values are null only when the fragment has
        // no arguments at all, and in that case the host activity is closed.
        val userId = arguments?.getLong("infoId")
        val storageId = arguments?.getLong("infoType")
        if (userId != null && storageId != null) {
            presenter.storageId = storageId
            presenter.applyInfo(storageId, userId)
        } else {
            finishActivity()
        }
    }

    override fun initData() {}

    override fun applyInfoSuccess(bean: MarketMemberManageResp?) {
        // A null record leaves nothing to show, so the user gets a toast and the activity closes
        // before any view is touched.
        if (bean == null) {
            ToastUtils.showToast("报名信息已失效")
            finishActivity()
            return
        }

        ImageLoader.load(iv_header, bean.headPortrait)
        tv_name.text = bean.username
        tv_company.text = bean.companyName
        tv_phone.text = bean.signPhone
        tv_address.text = bean.signAddress
        tv_time.text = DateUtils.formatTime(bean.signTime)

        // Status 2 shows the rejection label with the note as reason, and -1 shows the pending
        // label with the reason group passed to setGone(true). Any other status passes both the
        // reason and state groups to setGone(true).
        when (bean.status) {
            2 -> {
                // 2-未通过
                tv_state.text = "未通过"
                tv_state.setTextColor(ContextCompat.getColor(App.getInstance(), R.color.FF7334))

                tv_reason.text = bean.note
                setGone(false, group_reason)
            }
            -1 -> {
                // -1-审核中
                tv_state.text = "审核中"
                tv_state.setTextColor(ContextCompat.getColor(App.getInstance(), R.color.F5B83C))

                setGone(true, group_reason)
            }
            else -> {
                setGone(true, group_reason, group_state)
            }
        }

        // Both listeners capture this bean, so each new record replaces them. Chat is keyed by the
        // member's userId as a string.
        tv_chat.setOnClickListener { ChatAct.start(mBaseActivity, bean.userId.toString()) }
        tv_call.setOnClickListener {
            // ACTION_DIAL only opens the dialer prefilled with signPhone, so no call permission is
            // needed.
            val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:${bean.signPhone}"))
            startActivity(intent)
        }
    }

    companion object {

        @JvmStatic
        fun start(act: BaseActivity, userId: Long?, storageId: Long?) {
            // A missing id ends the call without opening anything. The user id goes under infoId
            // and the storage id under infoType, matching what configViews reads.
            userId ?: return
            storageId ?: return

            val bundle = Bundle()
            bundle.putLong("infoId", userId)
            bundle.putLong("infoType", storageId)
            act.openFragment("报名信息", ApplyInfoFragKT::class.java, bundle)
        }

    }
}
