/*
 * Builds the "my functions" grid on the Me page and sends each tapped cell to its screen. The
 * constructor creates a four-column RecyclerView, styles it, hooks this object up as the adapter's
 * click listener and appends the grid to the container passed in. Taps come back to onClick, which
 * reads the view's tag as a string resource id and either logs an analytics event and opens an
 * activity, or asks MeClickListener to open a fragment under a title. setStaffVisible changes the
 * adapter's list in place, adding or removing the staff-management cell at position 0.
 */
package com.zalletia.hobay.function.main.me2.item

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zalletia.hobay.App
import com.zalletia.hobay.R
import com.zalletia.hobay.function.application.act.me.MeActFragment
import com.zalletia.hobay.function.application.associationManager.me.AssociationMeAct
import com.zalletia.hobay.function.application.debt.DebtHomeActivity
import com.zalletia.hobay.function.application.familyBuy.FamilyBuyHomeActivity
import com.zalletia.hobay.function.application.gift.GiftHomeActivity
import com.zalletia.hobay.function.application.salaryoffset.company.SalaryOffsetCompanyAct
import com.zalletia.hobay.function.application.staffManage.StaffManageActivity
import com.zalletia.hobay.function.application.zero.b.HaggleHomeFragment
import com.zalletia.hobay.function.handelsdelegation.myBarter.MyBarterFragment
import com.zalletia.hobay.function.home.taskcenter.list.TaskCenterHelper
import com.zalletia.hobay.function.home.voucher.VoucherCenterListFrag
import com.zalletia.hobay.function.main.me2.MeClickListener
import com.zalletia.hobay.function.me.accountsetting.belongCompany.BelongCompanyFragment
import com.zalletia.hobay.function.me.assets.serviceCharge.recharge.RechargeFragKT
import com.zalletia.hobay.function.supermarket.home.SupermarketHomeActKT
import com.zalletia.hobay.function.webview.WebUrls
import com.zalletia.hobay.function.webview.WebViewActKT
import com.zalletia.hobay.utils.dp

class MeFunctionView(viewGroup: ViewGroup, val click: MeClickListener) : BaseMeView(), View.OnClickListener {

    val rv = RecyclerView(viewGroup.context)
    val adapter = MeFunctionAdapter()

    init {
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the grid spans the container's width and
        // its height follows its rows.
        val lp = LinearLayout.LayoutParams(-1, -2)
        val dp15 = 15.dp
        lp.setMargins(dp15, 13.dp, dp15, 10.dp)
        rv.layoutParams = lp
        // With four columns the cells wrap every fourth item; for example, 9 items give rows of 4,
        // 4 and 1.
        rv.layoutManager = GridLayoutManager(viewGroup.context, 4)
        rv.setBackgroundResource(R.drawable.shape_white_corner_all)
        // Turning off nested scrolling keeps the grid from scrolling on its own, so scrolling
        // inside it is left to the enclosing page.
        rv.isNestedScrollingEnabled = false
        //设置adapter
        adapter.setClickListener(this)
        // Only bottom padding is set, because the top and side spacing already come from the
        // margins.
        rv.setPadding(0, 0, 0, dp15)
        rv.adapter = adapter
        // Building the view attaches it, so each construction adds another grid to the container.
        viewGroup.addView(rv)
    }

    override fun getBaseView(): RecyclerView {
        return rv
    }

    /**
     * Branches are chosen by the tag compared with string resource ids; a null tag or an unmatched
     * tag falls through every branch and does nothing.
     */
    override fun onClick(view: View) {
        when (view.tag) {
            R.string.pay_wages -> {
                App.logUmengEvent("Mine-Offset_Salary")
                SalaryOffsetCompanyAct.start(click.getActivity2())

            }
            R.string.supermarket -> {
                App.logUmengEvent("Mine-Business_Super")
                SupermarketHomeActKT.start(click.getActivity2())

            }
            R.string.pay_affection -> {
                App.logUmengEvent("Mine-Family_Purchase")
                click.startAct(Intent(click.getActivity2(), FamilyBuyHomeActivity::class.java));
            }
            R.string.debt -> {
                App.logUmengEvent("Mine-Debt_Free")
                click.startAct(Intent(click.getActivity2(), DebtHomeActivity::class.java));
            }
            R.string.gift_lo -> {
                App.logUmengEvent("Mine-Give_Gift")
                click.startAct(Intent(click.getActivity2(), GiftHomeActivity::class.java));
            }
            R.string.business_association -> {
                App.logUmengEvent("Mine-Business_Association")
                AssociationMeAct.start(click.getActivity2())
            }
            R.string.recharge -> {
                App.logUmengEvent("Mine-Recharge_Yi")
                RechargeFragKT.start(click.getActivity2())

            }
            // This branch and the task, voucher and company branches log no analytics event before
            // opening their fragment.
            R.string.act -> {
                val title = App.getInstance().getString(R.string.me_act)
                click.startCommon(title, MeActFragment::class.java)

            }
            R.string.goods_team -> {
                App.logUmengEvent("Mine-Barter_Group")
                val title = App.getInstance().getString(R.string.my_barter)
                click.startCommon(title, MyBarterFragment::class.java)
            }
            R.string.staff_management -> {//员工管理
                click.startAct(Intent(click.getActivity2(), StaffManageActivity::class.java))
            }
            R.string.invitation_card -> {
                App.logUmengEvent("Mine-Invitation_Card")
                WebViewActKT.start(click.getActivity2(), WebUrls.COMPANY_INVITE_URL, click.getActivity2().getString(R.string.company_invite))
            }
            R.string.taskcenter -> {
                val TaskCenterFragment = App.getInstance().getString(R.string.taskcenter)
                click.startCommon(TaskCenterFragment, TaskCenterHelper::class.java)
            }
            R.string.vouchercenter -> {
                val title = App.getInstance().getString(R.string.vouchercenter)
                click.startCommon(title, VoucherCenterListFrag::class.java)
            }
            R.string.belong_company -> {//所属企业
                val title = App.getInstance().getString(R.string.belong_company)
                click.startCommon(title, BelongCompanyFragment::class.java)
            }
            R.string.zero_change -> {
                App.logUmengEvent("Mine-Bargain")
                HaggleHomeFragment.start(click.getActivity2())
            }
        }
    }

    /**跟新员工状态**/
    fun setStaffVisible(isVisible: Boolean) {
        // The adapter's data must not be empty, because first() throws NoSuchElementException on
        // an empty list.
        val list = adapter.data
        val first = list.first()
        if (isVisible) {
            // Only position 0 is checked, so a staff entry anywhere else is neither found nor
            // removed.
            if (first.titleRes == R.string.staff_management) {
                list.removeAt(0)
                adapter.notifyDataSetChanged()
            }
        } else {
            if (first.titleRes != R.string.staff_management) {
                // The entry is inserted at the front, and notifyDataSetChanged redraws the whole
                // grid, not just the new cell.
                list.add(0, MeFunctionAdapter.FunctionItem(R.string.staff_management, R.drawable.ic_me_fun_staff_manage))
                adapter.notifyDataSetChanged()
            }
        }
    }
}
