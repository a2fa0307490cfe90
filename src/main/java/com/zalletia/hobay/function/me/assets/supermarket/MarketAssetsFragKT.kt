/*
 * Shows the supermarket wallet balance from the assets result, plus the total-from-platform and
 * repay figures only while isFirst is set. The companion start opens it only when the supermarket
 * feature is on. The presenter is attached at construction and started in initData, and it answers
 * through getMyAssetsSuccess, which fills the views. The right menu entry opens payment detail,
 * and a text link opens the supermarket home.
 */
package com.zalletia.hobay.function.me.assets.supermarket

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import com.zalletia.hobay.App
import com.zalletia.hobay.R
import com.zalletia.hobay.base.CommonActivity
import com.zalletia.hobay.base.view.BaseActivity
import com.zalletia.hobay.base.view.BaseFragment
import com.zalletia.hobay.data.response.me.assets.MyAssets
import com.zalletia.hobay.function.me.assets.paydetail.PayDetailActivity
import com.zalletia.hobay.function.me.assets.serviceCharge.ServiceChargeContract
import com.zalletia.hobay.function.me.assets.serviceCharge.ServiceChargePresenter
import com.zalletia.hobay.function.supermarket.home.SupermarketHomeActKT
import com.zalletia.hobay.setting.Environmental
import com.zalletia.hobay.utils.PriceFormatUtils
import com.zalletia.hobay.utils.TextFormatUtils
import com.zalletia.hobay.utils.setGone

class MarketAssetsFragKT : BaseFragment(), CommonActivity.OnMenuRightClickListener,
    ServiceChargeContract.View {

    private val presenter = ServiceChargePresenter()

    companion object {
        @JvmStatic
        fun start(act: BaseActivity) {
            // When the flag is off, the call returns without opening anything.
            if (Environmental.getInstance().supermarketEnabled) {
                act.openFragment(act.getString(R.string.super_money), MarketAssetsFragKT::class.java)
            }
        }
    }

    init {
        // Attaching here sets the view before initData starts the request.
        presenter.attachView(this)
    }

    override fun bindRxPresenter(): ServiceChargePresenter {
        return presenter
    }

    override fun getLayoutResId(): Int {
        return R.layout.frag_market_assets
    }

    override fun configViews() {
        (requireView().findViewById<View>(R.id.balance) as TextView).setText("可用余额（\ue691）")
        (requireView().findViewById<View>(R.id.balance) as TextView).setTypeface(TextFormatUtils.getIconTypeface())
        requireView().findViewById<TextView>(R.id.tv_supermarket).setOnClickListener {
            SupermarketHomeActKT.start(mBaseActivity)
        }
    }

    override fun initData() {
        presenter.loadAssets()
    }

    override fun getMenuRightTitle(): String {
        return App.getInstance().getString(R.string._detail)
    }

    override fun initTvRight(tvRight: TextView?) {
        tvRight?.apply {
            setTextSize(14f)
            setTextColor(ContextCompat.getColor(App.getInstance(), R.color.color_808080))
        }
    }

    override fun onMenuRightClick(item: View?) {
        PayDetailActivity.start(mBaseActivity, 1, true)
    }

    override fun getMyAssetsSuccess(assets: MyAssets?) {
        // A null result leaves every view as it was.
        if (assets == null) return
        // The balance comes from assets itself, but it is written only when storageAssestsVo is
        // present.
        assets.storageAssestsVo?.let { stmt ->
            requireView().findViewById<TextView>(R.id.tv_balance)
                .setText(PriceFormatUtils.formatGrouped(assets.storageCbpIncome))

            val noFirstEntrance = !stmt.isFirst
            // setGone hides the group when its first argument is true. With isFirst false the
            // group is hidden; with isFirst true it shows, and the two figures below are filled.
            setGone(noFirstEntrance, requireView().findViewById<Group>(R.id.group))
            if (stmt.isFirst) {
                requireView().findViewById<TextView>(R.id.tv_total)
                    .setText(PriceFormatUtils.formatGrouped(stmt.storageCbpIncomeFromPlatform))
                requireView().findViewById<TextView>(R.id.tv_return)
                    .setText(PriceFormatUtils.formatGrouped(stmt.storageCbpRepay))
            }
        }
    }
}
