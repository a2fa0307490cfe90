/*
 * The employer's pay-wages home (发工资), opened from the home icons and the "mine" grid. It shows
 * the company's available CBP and its pay grade, both loaded by SalaryOffsetCompanyPresenter, and
 * leads on: the two main buttons open the staff picker (StaffListActivity) to set salary offsets
 * or to send welfare, passing the available CBP on; two rows open the employee list with each
 * employee's quota (StaffListUi) and staff management. The balance is loaded again whenever the
 * screen comes back, since a payment or a recharge made from it changes it.
 */
package com.zalletia.hobay.function.application.salaryoffset.company

import android.content.Context
import android.content.Intent
import android.widget.TextView
import com.zalletia.hobay.R
import com.zalletia.hobay.base.presenter.RxPresenter
import com.zalletia.hobay.base.view.BaseActivity
import com.zalletia.hobay.data.response.staff.RspWalletInfo
import com.zalletia.hobay.data.response.wallet.GradeInfoResp
import com.zalletia.hobay.function.application.salaryoffset.company.staffList.StaffListActivity
import com.zalletia.hobay.function.application.salaryoffset.company.stafflist2.staffListUi.StaffListUi
import com.zalletia.hobay.function.application.staffManage.StaffManageActivity
import com.zalletia.hobay.utils.RapidClickGuard
import com.zalletia.hobay.utils.TextFormatUtils

class SalaryOffsetCompanyAct : BaseActivity(), ISalaryOffsetCost.View {

    companion object {
        /**
         * The company's available CBP travels under this one key: to the staff picker, from there
         * to the salary and welfare forms, and from the debt home to the debt choice. The other
         * names below are the ones the readers use for it.
         */
        @JvmStatic
        val argsCommissionAmount = "args_cbp_available"

        @JvmStatic
        val amountKey = argsCommissionAmount

        @JvmStatic
        val balanceArgKey = argsCommissionAmount

        @JvmStatic
        val quotaKey = argsCommissionAmount

        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, SalaryOffsetCompanyAct::class.java))
        }
    }

    lateinit var presenter: SalaryOffsetCompanyPresenter

    override fun getLayoutResId() = R.layout.apps2_act_salary_offset_company

    override fun bindRxPresenter(): RxPresenter<*> {
        presenter = SalaryOffsetCompanyPresenter()
        presenter.attachView(this)
        return presenter
    }

    override fun configViews() {
        findViewById<TextView>(R.id.tv_center).text = getString(R.string.pay_wages)
        findViewById<TextView>(R.id.tv_back).setOnClickListener { finish() }
        findViewById<TextView>(R.id.btn_set_salary).setOnClickListener {
            openStaffList(StaffListActivity.TYPE_SET_SALARY)
        }
        findViewById<TextView>(R.id.btn_send_welfare).setOnClickListener {
            openStaffList(StaffListActivity.TYPE_SEND_WELFARE)
        }
        findViewById<TextView>(R.id.tv_staff_list).setOnClickListener {
            if (!RapidClickGuard.getInstance().isRapidClick) {
                openFragment(getString(R.string.staff_info), StaffListUi::class.java)
            }
        }
        findViewById<TextView>(R.id.tv_staff_manage).setOnClickListener {
            if (!RapidClickGuard.getInstance().isRapidClick) {
                startActivity(Intent(this, StaffManageActivity::class.java))
            }
        }
    }

    override fun initData() {
        presenter.getWallet()
        presenter.queryPayGradeInfo()
    }

    override fun onRestart() {
        super.onRestart()
        presenter.getWallet()
    }

    /**
     * The staff picker gets the balance known so far; before the wallet has loaded that is 0, and
     * the welfare form then asks for a recharge.
     */
    private fun openStaffList(enterType: Int) {
        if (RapidClickGuard.getInstance().isRapidClick) return
        val intent = Intent(this, StaffListActivity::class.java)
        intent.putExtra(StaffListActivity.EXTRA_ENTER_TYPE, enterType)
        intent.putExtra(argsCommissionAmount, presenter.cbpAvailable ?: 0.0)
        startActivity(intent)
    }

    override fun showWalletInfo(walletInfo: RspWalletInfo.UserwalletBean?) {
        findViewById<TextView>(R.id.tv_balance).text =
                TextFormatUtils.formatAmount(walletInfo?.cbpAvailable ?: 0.0)
    }

    override fun showGradeInfo(gradeInfoResp: GradeInfoResp?) {
        gradeInfoResp ?: return
        // The ratios come as fractions, for example 0.2 is shown as 20%.
        findViewById<TextView>(R.id.tv_grade).text =
                "当前等级：${gradeInfoResp.currentGradeName ?: ""}　易贝分佣比例：${Math.round(gradeInfoResp.myCbpRatio * 100)}%"
    }

    override fun complete() = Unit
}
