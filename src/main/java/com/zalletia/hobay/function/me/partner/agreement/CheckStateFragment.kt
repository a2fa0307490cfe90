/*
 * Shows the review state of a partner application and routes the user onward. initEvents asks
 * CheckStatePresenter for the check info, and the presenter calls back queryApplyInfoSuccess,
 * which fills in the amount and payment labels and branches on status. Statuses 4 and 6 open
 * another screen and finish this one. The others stay here with buttons to go home or reapply;
 * reapply goes through the presenter and comes back as reapplySuccess. Views are looked up through
 * a per-id cache that is cleared with the view hierarchy.
 */
package com.zalletia.hobay.function.me.partner.agreement

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import com.zalletia.hobay.R
import com.zalletia.hobay.bus.RxBus
import com.zalletia.hobay.base.CommonActivity
import com.zalletia.hobay.base.view.BaseFragment
import com.zalletia.hobay.data.response.me.partner.PartnerCheckInfoRsp
import com.zalletia.hobay.function.main.HomeActivity
import com.zalletia.hobay.function.me.partner.info.PartnerInfoFragKT
import com.zalletia.hobay.function.me.partner.select.SelectPartnerFrag
import com.zalletia.hobay.utils.TextFormatUtils
import com.zalletia.hobay.utils.setGone
import com.zalletia.hobay.view.tv.PartnerNameTextView

class CheckStateFragment : BaseFragment(), CheckStateContract.View2 {

    companion object {
        @JvmStatic
        fun start(act: Context) {
            CommonActivity.start(act, act.getString(R.string.system_hint), CheckStateFragment::class.java)
        }
    }

    private val presenter = CheckStatePresenter(this)
    /**
     * Taken from the last check-info response; it keeps 1 until a response arrives, so a reapply
     * before then passes false to SelectPartnerFrag.
     */
    private var agentType = 1
    /**
     * Maps a view id to its view; it is created on first lookup and emptied in onDestroyView.
     */
    private var viewCache: HashMap<Int, View?>? = null

    override fun createPresenter(): CheckStatePresenter {
        return presenter
    }

    override fun getLayoutId(): Int {
        return R.layout.frag_check_state
    }

    override fun initData() {
        // Posts code 4 with true on RxBus, opens HomeActivity and finishes the host activity.
        getView<Button>(R.id.btn_return_home).setOnClickListener {
            RxBus.getDefault().post(4, true)
            mBaseActivity.startActivity(Intent(mBaseActivity, HomeActivity::class.java))
            mBaseActivity.finish()
        }
        // Starts with the reapply action; statuses 1 and 2 replace this listener with the go-home
        // action.
        getView<Button>(R.id.btn_first).setOnClickListener {
            presenter.reapply()
        }
    }

    override fun initEvents() {
        presenter.queryApplyInfo()
    }

    override fun reapplySuccess() {
        SelectPartnerFrag.start(mBaseActivity, agentType == 5)
        super.finishActivity()
    }

    override fun queryApplyInfoSuccess(rsp: PartnerCheckInfoRsp?) {
        // A null response changes nothing, so the buttons keep their layout visibility.
        rsp?.also {
            val btnFirst = getView<Button>(R.id.btn_first)
            btnFirst.setVisibility(View.VISIBLE)
            val btnReturnHome = getView<Button>(R.id.btn_return_home)
            btnReturnHome.setVisibility(View.VISIBLE)
            agentType = it.agentType
            getView<TextView>(R.id.pay_money).text = TextFormatUtils.formatYuanFixed(it.deposit)
            // Only payType values 1, 2, 7 and 8 get a label; any other value keeps the text
            // already shown.
            when (it.payType) {
                1 -> getView<TextView>(R.id.pay_method).text = "支付宝支付"
                2 -> getView<TextView>(R.id.pay_method).text = "微信支付"
                7 -> getView<TextView>(R.id.pay_method).text = "现金支付"
                8 -> getView<TextView>(R.id.pay_method).text = "线下支付"
            }
            when (it.status) {
                // Both buttons lead home here: btn_return_home is hidden and btn_first is
                // relabelled and rebound to the same RxBus post, HomeActivity start and finish.
                1, 2 -> {
                    setGone(false, getView<Group>(R.id.groups))
                    getView<Button>(R.id.btn_return_home).visibility = View.GONE
                    getView<Button>(R.id.btn_first).apply {
                        setText(R.string.return_home)
                        setOnClickListener {
                            RxBus.getDefault().post(4, true)
                            mBaseActivity.startActivity(Intent(mBaseActivity, HomeActivity::class.java))
                            mBaseActivity.finish()
                        }
                    }
                }
                3 -> {
                    // For a rejected application, payType 8 shows the note with the groups passed
                    // true to setGone, and any other payType shows the refund wording with the
                    // groups passed false.
                    if (it.payType == 8) {
                        getView<PartnerNameTextView>(R.id.tv_state_desc).text = String.format("您的申请未通过，原因：%s", it.note
                                ?: "")
                        getView<ImageView>(R.id.iv_state).setImageResource(R.drawable.ic_review_fail)
                        getView<TextView>(R.id.tv_state).text = "审核未通过"
                        setGone(true, getView<Group>(R.id.groups))
                    } else {
                        setGone(false, getView<Group>(R.id.groups))
                        getView<ImageView>(R.id.iv_state).setImageResource(R.drawable.ic_review_fail)
                        getView<TextView>(R.id.tv_state).setText("审核未通过")
                        getView<TextView>(R.id.money).setText("退回金额")
                        getView<TextView>(R.id.method).setText("退回账户")
                        getView<TextView>(R.id.pay_method).setText("现金钱包")
                        getView<PartnerNameTextView>(R.id.tv_state_desc).text = String.format("您的申请未通过，资金已退回，原因：%s",
                            it.note ?: "")
                    }
                    // A deposit of exactly -1.0 hides the description and shows a formatted amount
                    // of 0.0 in place of the earlier pay_money text.
                    if (it.deposit == -1.0) {
                        setGone(true, getView<PartnerNameTextView>(R.id.tv_state_desc))
                        getView<TextView>(R.id.pay_money).text = TextFormatUtils.formatYuanFixed(0.0)
                    }
                }
                4 -> {
                    setGone(false, getView<Group>(R.id.groups))
                    // Statuses 4 and 6 open their own screen and close this one; status 6 hands
                    // the whole response to CheckFragment.
                    PartnerInfoFragKT.start(mBaseActivity)
                    super.finishActivity()
                }
                6 -> {
                    setGone(false, getView<Group>(R.id.groups))
                    CheckFragKT.start(mBaseActivity, it)
                    super.finishActivity()
                }
            }
        }
    }

    // Finds a view of this fragment's layout and caches it until the view is destroyed
    @Suppress("UNCHECKED_CAST")
    fun <T : View> getView(id: Int): T {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        // A missing entry and a cached null both lead to a fresh findViewById, and its result is
        // stored under the id.
        var view = viewCache!![id]
        if (view == null) {
            val root = getView() ?: return null as T
            view = root.findViewById<View>(id)
            viewCache!![id] = view
        }
        return view as T
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Views from a destroyed hierarchy must not be returned after the view is recreated, so
        // the cache is emptied here.
        viewCache?.clear()
    }
}
