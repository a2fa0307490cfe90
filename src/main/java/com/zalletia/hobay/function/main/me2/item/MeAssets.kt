/*
 * Fills in and wires up the assets section of the "me" screen. The constructor inflates the
 * section layout into the given parent and registers this object for clicks on six entries.
 * onClick opens the matching screen through the activity that MeClickListener supplies. setData
 * writes the balances and may replace the credit entry's listener, and the sale flag set through
 * isSale is read only when that replacement listener fires.
 */
package com.zalletia.hobay.function.main.me2.item

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.zalletia.hobay.App
import com.zalletia.hobay.R
import com.zalletia.hobay.data.response.me.assets.MyAssets
import com.zalletia.hobay.function.credit2.CreditFragKT
import com.zalletia.hobay.function.credit2.quick.QuickCreditMainFrag
import com.zalletia.hobay.function.main.me2.MeClickListener
import com.zalletia.hobay.function.me.assets.AssetsLauncher
import com.zalletia.hobay.function.me.assets.CBPSurplusFragment
import com.zalletia.hobay.function.me.assets.serviceCharge.ServiceChargeFragment
import com.zalletia.hobay.function.me.assets.serviceCharge.recharge.RechargeFragKT
import com.zalletia.hobay.utils.ToastUtils

class MeAssets(viewGroup: ViewGroup, val click: MeClickListener) : BaseMeView() {
    /**
     * With a non-null root, inflate attaches the layout to viewGroup and returns viewGroup itself,
     * so getView searches the whole parent, not only this layout.
     */
    private val view = LayoutInflater.from(viewGroup.context).inflate(R.layout.item_me_assets, viewGroup)

    init {
        setClicks(R.id.tv_ybe_repay, R.id.tv_repay, R.id.tv_poundage_earnings, R.id.tv_assets, R.id.tv_credit, R.id.tv_recharge)
    }

    override fun getBaseView(): View {
        return view
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.tv_ybe_repay -> {
                // 临时易贝
                App.logUmengEvent("Mine-Temporary_Yibei")
                CBPSurplusFragment.start(click.getActivity2())
            }
            // Opens the same screen as the entry above, but logs no event.
            R.id.tv_repay -> {
                CBPSurplusFragment.start(click.getActivity2())
            }
            R.id.tv_poundage_earnings -> {
                ServiceChargeFragment.open(click.getActivity2())
            }
            R.id.tv_assets -> {
                App.logUmengEvent("Mine-Assets")
                AssetsLauncher.start(click.getActivity2())
            }
            R.id.tv_credit -> {
                click.getActivity2().openFragment(click.getActivity2().getString(R.string.barter_credit),
                        CreditFragKT::class.java)
            }
            R.id.tv_recharge -> {
                App.logUmengEvent("Mine-Recharge")
                RechargeFragKT.start(click.getActivity2())
            }
        }
    }

    private var isSale = false

    fun setData(resp: MyAssets) {
        // 可用易贝 ( CBP )
        val cbpAvailable = resp.cbpAvailable
        // A negative available balance is shown as zero, so -3.2 displays as 0.00. The account
        // balance below keeps its sign and turns red when it is negative.
        setDataShow(if (cbpAvailable < 0) 0.0 else cbpAvailable, "可用易贝", getView<TextView>(R.id.tv_ybe_repay))

        // 账户余额（易贝）( CBP )
        setDataShow(resp.cbpIncome, "账户余额（易贝）", getView<TextView>(R.id.tv_repay), resp.cbpIncome < 0) // CBP

        setDataShow(resp.commission, "服务费余额", getView(R.id.tv_poundage_earnings))

        val credit: TextView = getView(R.id.tv_credit)
        // A nonzero total credit or a nonzero temp-credit flag keeps this object as the listener,
        // which opens CreditFragment. Only when both are zero does the entry start the quick
        // credit flow. Because this runs after init, it replaces the listener registered there.
        if (resp.totalCredit != 0.0 || resp.hasApplyTempCredit != 0) {
            credit.text = "获取易贝"
            credit.setOnClickListener(this)
        } else {
            // 临时易贝
            credit.text = "临时易贝"
            credit.setOnClickListener {
                // The flag is read at tap time, so calling isSale after setData still takes
                // effect.
                if (isSale) {
                    ToastUtils.showToast(R.string.sales_are_not_applicable)
                } else {
                    QuickCreditMainFrag.start(click.getActivity2())
                }
            }
        }

    }

    fun isSale(isSale: Boolean) {
        this.isSale = isSale
    }
}
