/*
 * Hosts two FollowTaskFrag pages in a tabbed ViewPager where the user builds a task, then pays for
 * it. On a publish tap, the visible page's publish callback returns a request, a pay type and the
 * wallet list. The activity stores the pay type and asks the presenter to send the task. The
 * presenter answers through sendTask, which saves the trade number and task id and branches on the
 * stored pay type to an inherited payment call, a commission lookup or a password dialog. Wallet
 * data is fetched on every onStart and pushed to the pages, and any successful payment opens the
 * finish screen with the saved task id.
 */
package com.zalletia.hobay.function.home.taskcenter.publish

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.zalletia.hobay.R
import com.zalletia.hobay.base.view.pay.BasePayActKT
import com.zalletia.hobay.base.view.pay.PayMethod
import com.zalletia.hobay.data.request.pay.PayCBPReq
import com.zalletia.hobay.data.response.taskcenter.PublishTaskResp
import com.zalletia.hobay.data.response.wallet.ChargePay
import com.zalletia.hobay.data.response.wallet.MyWallet
import com.zalletia.hobay.dialog.pay.PayDialog
import com.zalletia.hobay.utils.KeyboardUtils
import com.zalletia.hobay.utils.PayPasswordDialogs
import com.zalletia.hobay.utils.RapidClickGuard
import com.zalletia.hobay.utils.SecuritySP
import com.zalletia.hobay.utils.TextFormatUtils
import com.zalletia.hobay.utils.UserInfoUtils
import com.zalletia.hobay.view.PayPasswordEditText
import com.zalletia.hobay.view.tv.AppNameTextView
import com.google.android.material.tabs.TabLayout
import com.ruffian.library.widget.RTextView

/**
 * @description 发布任务
 */
class TaskCenterPublishAct : BasePayActKT(), TaskCenterPublishContract.View {
    /**
     * Latest wallet from myPayWaySuccess; null until the first answer arrives.
     */
    var wallet: MyWallet? = null
    /**
     * Both pages are the same fragment class, told apart only by the "type" argument: 0 here and 1
     * for shareFrag.
     */
    val followFrag = FollowTaskFrag().apply {
        val bundle = Bundle()
        bundle.putInt("type", 0)
        arguments = bundle
    }

    val shareFrag = FollowTaskFrag().apply {
        val bundle = Bundle()
        bundle.putInt("type", 1)
        arguments = bundle
    }
    /**
     * Adapter positions index this list directly, so position 0 is followFrag and 1 is shareFrag;
     * the publish click casts the current entry to FollowTaskFrag.
     */
    val fragmentList: List<Fragment> = listOf<Fragment>(followFrag, shareFrag)
    /**
     * Filled from the presenter's response in sendTask and handed out by getTradeNum; empty until
     * a task has been sent.
     */
    var tradeNum1 = ""
    /**
     * Stays -1 until sendTask stores the response's sourceId, which paySuccess passes to the
     * finish screen.
     */
    var taskId = -1L
    /**
     * Written by the publish callback and read by sendTask's when, so it must be set before the
     * presenter replies.
     */
    private var mPayType: Int = 0

    val presenter = TaskCenterPublishPresenter()

    /**
     * Attaches this view to the single presenter instance before handing that instance to the base
     * class.
     */
    override fun bindRxPresenter(): TaskCenterPublishPresenter {
        presenter.attachView(this)
        return presenter
    }

    override fun getLayoutResId(): Int {
        return R.layout.frag_taskcenter_publish
    }

    override fun configViews() {
    }

    override fun initData() {
        val tv_center = findViewById<AppNameTextView>(R.id.tv_center)
        tv_center.setText("发布任务")
        val tabTitles = arrayOf("分享任务", "关注任务")
        // The page count comes from tabTitles, so that array must stay the same size as
        // fragmentList or getItem would index past the list.
        val adapter =
            object : FragmentPagerAdapter(supportFragmentManager) {
                override fun getPageTitle(position: Int): CharSequence? {
                    return tabTitles[position]
                }

                override fun getItem(i: Int): Fragment {
                    return fragmentList[i]
                }

                override fun getCount(): Int {
                    return tabTitles.size
                }
            }

        findViewById<ViewPager>(R.id.vp).adapter = adapter
        findViewById<TabLayout>(R.id.tab).setupWithViewPager(findViewById<ViewPager>(R.id.vp))
        findViewById<RTextView>(R.id.tvPublish).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                // Ignores taps that arrive too soon after a previous one, so a burst of taps
                // cannot send the task twice.
                if (RapidClickGuard.getInstance().isRapidClick()) {
                    return
                }

                (fragmentList[findViewById<ViewPager>(R.id.vp).currentItem] as FollowTaskFrag).publish { req, mPayType, mWalletData, mLastSelectedPos ->
               this@TaskCenterPublishAct.mPayType = mPayType
                    // The progress dialog is shown before the request starts and is not dismissed
                    // in this method.
                    ensureProgressDialog()
                   presenter.sendTask(req, mWalletData, mLastSelectedPos)
               }
           }
        })
        findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            finish()
        }
    }

    override fun onStart() {
        // Runs each time the screen becomes visible, so wallet data is fetched again after
        // returning from another screen.
        super.onStart()
        presenter.myPayWay()
    }

    override fun sendTask(
        data: PublishTaskResp,
        mWalletData: ArrayList<MyWallet.MyKinshipBean>,
        mLastSelectedPos: Int
    ) {
            // Saved first because the inherited payment flows read it back through getTradeNum.
            tradeNum1 = data.tradeNum
            taskId = data.sourceId
            var isPayPassword = UserInfoUtils.getInstance().isPayPasswordSet
            // Example: with 3 and a pay password set, the presenter fetches commission data and
            // later calls payCbpCommissionSuccess. Without a password, the user is sent to set one
            // and nothing is paid. Any value other than 1, 2, 3 or 7 does nothing.
            when (mPayType) {
                1 -> payAlbaba(data.tradeNum)
                2 -> payWeichat(data.tradeNum)
                3 -> {
                    if (isPayPassword) {
                       presenter.payCbpCommission(
                            data. payAmount,
                            data,
                            mWalletData,
                            mLastSelectedPos
                        )
                    } else {
                        PayPasswordDialogs.showSetPayPassword(mActivity)
                    }
                }

                7 -> {
                    if (isPayPassword) {
                        val view = View.inflate(
                            this,
                            R.layout.dialog_confirm_pay,
                            null
                        )
                        var dialog =
                            AlertDialog.Builder(this).setView(view).show()
                        var tvMixPayAMount = view.findViewById<View>(R.id.tvMixPayAMount) as TextView
                        // Shows the amount due inside the confirmation dialog.
                        TextFormatUtils.setIconAmount(data.payAmount, tvMixPayAMount)
                        var et_password = view.findViewById<View>(R.id.et_password) as PayPasswordEditText
                        et_password.setInputEndListener(object :
                            PayPasswordEditText.InputEndListener {
                            // Called once the password box reports complete input; the dialog
                            // closes before the encrypted password goes out with the trade number.
                            override fun inputResult(result: String) {
                                dialog.dismiss()
                                payCash(data.tradeNum, SecuritySP.encryptionPossword(result))
                            }
                        })
                        // Hides the keyboard on every dismissal, whether the password was entered
                        // or the dialog was cancelled.
                        dialog.setOnDismissListener(DialogInterface.OnDismissListener {
                            KeyboardUtils.hideKeyboard(this)
                        })
                        et_password.requestFocus()
                        // The keyboard request is posted to the view's queue so it runs after the
                        // dialog is shown and focus has been requested.
                        et_password.post(object : Runnable {
                            override fun run() {
                                val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                                imm.showSoftInput(et_password, 0)
                            }
                        })
                    } else {
                        PayPasswordDialogs.showSetPayPassword(mActivity)
                    }
                }

                else -> {
                }
            }
    }

    override fun myPayWaySuccess(wallet: MyWallet?) {
        this.wallet = wallet
        // Only pages implementing OnGetWalletListener get the wallet; other fragments are skipped.
        fragmentList.filterIsInstance<IOnGetWalletScs>()
            .forEach { it.onGetWalletScs(wallet) }
        // Afterwards, the interface's own default implementation runs with the same wallet.
        super<TaskCenterPublishContract.View>.myPayWaySuccess(wallet)
    }
    override fun paySuccess(payMethod: PayMethod) {
      // Runs for every payment method alike and uses the taskId saved in sendTask.
      TaskCenterPublishFinishFrag.Factory.start(baseActivity, taskId)
        finish()
    }
    override fun payCbpCommissionSuccess(
        chargePay: ChargePay,
        paymentAmount: Double,
        data: PublishTaskResp,
        mWalletData: ArrayList<MyWallet.MyKinshipBean>,
        mLastSelectedPos: Int
    ) {
        // The request's pay type is fixed at 3 here, independent of mPayType.
        val payType = 3
        var payDialog = PayDialog(baseActivity, true)
        payDialog.bindChargeInfo(chargePay, paymentAmount.toString())
        payDialog.setOnDismissListener(DialogInterface.OnDismissListener {
            KeyboardUtils.hideKeyboard(baseActivity)
        })
        payDialog.setInputListener(PayPasswordEditText.InputEndListener {
            val req = PayCBPReq()
            req.payType = payType
            req.tradeNUm = data.tradeNum
            // Shared-wallet ids are copied only when nonzero, so a zero leaves the request field
            // unset. mLastSelectedPos must be a valid index into mWalletData or this lookup
            // throws.
            if (mWalletData[mLastSelectedPos].shareWalletId != 0L) {
                req.shareWalletId = mWalletData[mLastSelectedPos].shareWalletId
            }
            if (mWalletData[mLastSelectedPos].shareWalletUserId != 0L) {
                req.shareWalletUserId = mWalletData[mLastSelectedPos].shareWalletUserId
            }
            presenter.payAllCBP(
                SecuritySP.encryptionPossword(it),
                req,
                PayMethod.CBP
            )
            // The dialog is closed after the payment request has been handed to the presenter.
            payDialog.dismiss()
        }).show()
    }

    /**
     * Supplies the saved trade number to the base pay class.
     */
    override fun getTradeNum(): String {
        return tradeNum1
    }

    companion object Factory {
        /**
         * Opens this screen for a result with request code 255, so the calling fragment's
         * onActivityResult receives the outcome.
         */
        @JvmStatic
        fun start(frag: Fragment) {
            frag.startActivityForResult(
                Intent(frag.activity, TaskCenterPublishAct::class.java),
                255
            )
        }
    }
}
