/*
 * A bottom-sheet dialog that lists the user's wallet balances and lets them choose how to pay. The
 * caller sets `wallet`, the pay amount and the callback before the dialog is shown, because
 * `onCreate` reads them once in `initView`. A tap on a row checks that row's balance against the
 * pay amount, then reports the choice through `selectCallBack`. Kinship wallets come from a
 * `RecyclerView` list and are reported as `SHARE_CBP` together with the chosen bean.
 * `WindowHeightListener` limits the sheet to 78% of the screen height.
 */
package com.zalletia.hobay.function.pay.cbp

import android.app.Dialog
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.Window
import android.view.WindowManager
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView
import com.orhanobut.logger.Logger
import com.zalletia.hobay.R
import com.zalletia.hobay.base.adapter.RVAdapter
import com.zalletia.hobay.base.adapter.VH
import com.zalletia.hobay.base.view.pay.PayMethod
import com.zalletia.hobay.data.response.wallet.MyWallet
import com.zalletia.hobay.general.DIYItemDecoration
import com.zalletia.hobay.utils.DisplayUtils
import com.zalletia.hobay.utils.TextFormatUtils
import com.zalletia.hobay.utils.ToastUtils
import com.zalletia.hobay.utils.setGone

class SelectPayAccountDialog(context: Context) : Dialog(context, R.style.ShareStyle), View.OnClickListener {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The window is set to full width, sized to its content and anchored at the bottom, so the
        // dialog shows as a bottom sheet; the listener then caps its height after the first
        // layout.
        val window = window
        if (window != null) {
            window.decorView.setPadding(0, 0, 0, 0)
            val layoutParams = window.attributes
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            layoutParams.gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
            window.attributes = layoutParams
            window.decorView.viewTreeObserver.addOnGlobalLayoutListener(WindowHeightListener(window, layoutParams))
        }
        setContentView(R.layout.dialog_select_pay_cbp)
        setCanceledOnTouchOutside(true)
        // Listeners are attached after `setContentView`, because `findViewById` needs the inflated
        // layout.
        initClickListener()
        initView()
    }

    private fun initClickListener() {
        findViewById<TextView>(R.id.tv_select_account).setOnClickListener(this)
        findViewById<View>(R.id.view_cbp).setOnClickListener(this)
        findViewById<View>(R.id.view_voucher).setOnClickListener(this)
        findViewById<View>(R.id.view_wages).setOnClickListener(this)
        findViewById<View>(R.id.view_super).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_cash).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_wechat).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_alibaba).setOnClickListener(this)

    }

    /**
     * Each row sets the pay method and, where the wallet has one, its balance. The
     * `tv_select_account` branch and any unknown view leave `payMethod` null, so the tap only
     * closes the dialog.
     */
    override fun onClick(v: View?) {
        var payMethod: PayMethod? = null
        var balance: Double? = null
        when (v) {
            findViewById<TextView>(R.id.tv_select_account) -> {
            }
            findViewById<View>(R.id.view_super) -> {
                balance = wallet?.myStorageUserWallet?.available
                payMethod = PayMethod.SUPER
            }
            findViewById<View>(R.id.view_cbp) -> {
                balance = wallet?.myWallet?.available
                payMethod = PayMethod.CBP
            }
            findViewById<View>(R.id.view_voucher) -> {
                balance = wallet?.myCoupon?.available
                payMethod = PayMethod.VOUCHER
            }
            findViewById<View>(R.id.view_wages) -> {
                balance = wallet?.myWages?.available
                payMethod = PayMethod.SHARE_WAGES_CBP
            }
            findViewById<TextView>(R.id.tv_cash) -> {
                balance = wallet?.myCashWallet?.cash
                payMethod = PayMethod.CASH
            }
            findViewById<TextView>(R.id.tv_wechat) -> {
                payMethod = PayMethod.WEI_CHAT
            }
            findViewById<TextView>(R.id.tv_alibaba) -> {
                payMethod = PayMethod.ALIBABA
            }
        }
        if (payMethod != null) {
            // The tap is refused only when a balance is known and is below `payMoney`. `CBP`,
            // WeChat and Alibaba are never refused. For example, with `payMoney` at 100 and a
            // voucher balance of 80, the toast appears and the dialog stays open; a `CBP` balance
            // of 80 still goes through. A null wallet gives null balances, so nothing is refused.
            if (balance != null && balance < payMoney && payMethod != PayMethod.CBP) {
                ToastUtils.showToast("余额不足,请选择其他支付方式")
                return
            }
            selectCallBack?.invoke(payMethod, null)
        }
        // `super.dismiss()` is reached after every tap that is not refused, including taps that
        // selected nothing.
        super.dismiss()
    }

    /**
     * Fills each row from `wallet` as it is when `onCreate` runs. A wallet set after the dialog is
     * shown is not displayed.
     */
    private fun initView() {
        findViewById<TextView>(R.id.tv_cbp).text = getBalance(wallet?.myWallet?.available)
        findViewById<TextView>(R.id.tv_voucher).text = getBalance(wallet?.myCoupon?.available)
        findViewById<TextView>(R.id.tv_wages).text = getBalance(wallet?.myWages?.available)
        findViewById<TextView>(R.id.tv_cash_money).text = getBalance(wallet?.myCashWallet?.cash)
        findViewById<TextView>(R.id.tv_super).text = getBalance(wallet?.myStorageUserWallet?.available)

        if (wallet != null) {
            findViewById<TextView>(R.id.cbp_title).text = wallet?.myWallet?.payWayName
            findViewById<TextView>(R.id.cbp_voucher).text = wallet?.myCoupon?.payWayName
            findViewById<TextView>(R.id.cbp_wages).text = wallet?.myWages?.payWayName
            findViewById<TextView>(R.id.cbp_cash).text = wallet?.myCashWallet?.payWayName
            findViewById<TextView>(R.id.supers).text = wallet?.myStorageUserWallet?.payWayName
        }
        // The list is hidden when the wallet has no kinship entries or `myKinship` is null.
        val list = wallet?.myKinship
        if (list == null || list.size == 0) {
            findViewById<RecyclerView>(R.id.rv).visibility = View.GONE
        } else {
            findViewById<RecyclerView>(R.id.rv).visibility = View.VISIBLE
            val adapter=   WalletAdapter(R.layout.item_select_wallet, list)
            findViewById<RecyclerView>(R.id.rv).adapter=adapter
            findViewById<RecyclerView>(R.id.rv).setNestedScrollingEnabled(false)
            findViewById<RecyclerView>(R.id.rv).addItemDecoration(WalletItemDecoration(adapter))
            adapter.setOnItemClickListener { _, _, position ->
                val value = adapter.getItem(position)
                // A null `available` counts as 0.0, so with a positive `payMoney` that entry is
                // always refused.
                if ((value?.available ?: 0.0) >= payMoney) {
                    selectCallBack?.invoke(PayMethod.SHARE_CBP, value)
                    dismiss()
                } else {
                    ToastUtils.showToast("余额不足,请选择其他支付方式")
                }
            }
        }
        // Applies a cash-only flag set before creation, when `onlyCashPay` may have found no
        // `v_group` to hide.
        if (isCahsPay) {
            setGone(true, findViewById<Group>(R.id.v_group))
        }
        canMarket(canMarket)
    }

    private fun getBalance(balance: Double?): String {
        return String.format("余额: %s", TextFormatUtils.formatAmount(balance))
    }

    var wallet: MyWallet? = null

    /**
     * Defaults to 0.0, which refuses no non-negative balance until `setPayMonet` is called.
     */
    private var payMoney :Double=0.toDouble()
    private var selectCallBack: ((PayMethod, MyWallet.MyKinshipBean?) -> Unit)? = null

    fun setSelectCallBack(select: (PayMethod, MyWallet.MyKinshipBean?) -> Unit): Unit {
        selectCallBack = select
    }

    fun setPayMonet(payMoney: Double) {
        this.payMoney = payMoney
    }

    /**
     * When `isCash` is true, reports `CASH` at once, but only if a callback is already set, so
     * `setSelectCallBack` must come first. The null check lets this run before the layout exists.
     */
    fun onlyCashPay(isCash: Boolean) {
        isCahsPay = isCash
        if(isCahsPay){
            selectCallBack?.invoke(PayMethod.CASH, null)
            if (findViewById<Group>(R.id.v_group)!=null){
                setGone(true, findViewById<Group>(R.id.v_group))
            }
        }
    }

    /**
     * Only a true value changes visibility, by showing `group_market`; false leaves the group as
     * it is. `initView` calls this again so that a value set before creation takes effect.
     */
    fun canMarket(canMarket: Boolean) {
        this.canMarket = canMarket
        if(canMarket&&findViewById<Group>(R.id.group_market)!=null){
            setGone(false, findViewById<Group>(R.id.group_market))
        }
    }

    fun isOnlyCashPay(): Boolean {
        return isCahsPay
    }

    private var isCahsPay = false
    private var canMarket = false

    /**
     * Runs on every global layout of the decor view until a height has been measured.
     */
    class WindowHeightListener(private var window: Window?, private val params: WindowManager.LayoutParams) : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            val height = DisplayUtils.getDisplayMetrics2().heightPixels
            // Caps the height at 78% of the screen. On a 2000 px screen the cap is 1560, so a
            // decor measured at 1800 is set to 1560, while one at 1200 keeps wrap-content.
            val size = (height * 0.78).toInt()
            val heightCompat = window?.decorView?.measuredHeight
            Logger.d("addOnGlobalLayoutListener : ${params.height}--$heightCompat--${params.width}")
            if (heightCompat != null && heightCompat > size) {
                params.height = size
                window?.attributes = params
            }
            // Removes itself after the first layout with a nonzero measured height, so later
            // content changes are not capped again. `removeOnGlobalLayoutListener` exists only
            // from API 16, which explains the version check.
            if (heightCompat != null && heightCompat > 0) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    window?.decorView?.viewTreeObserver?.removeOnGlobalLayoutListener(this);
                }
            }
        }
    }

    /**
     * An inner class so that rows reuse the dialog's `getBalance` label format.
     */
    inner class WalletAdapter(layoutResId: Int, data: MutableList<MyWallet.MyKinshipBean>) : RVAdapter<MyWallet.MyKinshipBean, VH>(layoutResId, data) {
        override fun convert(helper:VH, item: MyWallet.MyKinshipBean) {
            helper.setText(R.id.tv_title, item.payWayName)
            helper.setText(R.id.tv_balance, getBalance(item.available))
            val userAppellation = item.userAppellation
            // An empty or null appellation gives a blank nickname; otherwise it is shown in
            // parentheses.
            if (TextUtils.isEmpty(userAppellation)) {
                helper.setText(R.id.tv_nick, "")
            } else {
                helper.setText(R.id.tv_nick, String.format("(%s)", userAppellation))
            }
        }

    }

     class WalletItemDecoration(private val adapter:WalletAdapter):DIYItemDecoration(){
        /**
         * Draws a divider under every row but the last. With 3 items, positions 0 and 1 get one
         * and position 2 does not.
         */
        override fun shouldDrawBottom(itemPos: Int): Boolean {
            return itemPos != adapter.itemCount -1
        }
    }
}
