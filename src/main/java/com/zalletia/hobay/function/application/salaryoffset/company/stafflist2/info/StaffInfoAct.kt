/*
 * Shows one employee's salary-offset details and lets the employer change that employee's monthly
 * quota and deduction ratio. The employee id arrives in the launching intent, and bindRxPresenter
 * builds a StaffInfoPresenter around it. initData then asks that presenter for the employee
 * record, which comes back through queryEmployeeInfoSuccess and fills the header, quota, progress
 * and ratio views. Click handlers open dialogs whose confirm actions call back into the presenter,
 * and shareQuoteSuccess then updates the matching text and notifies the first tab's fragment
 * presenter. The presenter must be assigned before fragmentList or any click handler reads it.
 */
package com.zalletia.hobay.function.application.salaryoffset.company.stafflist2.info

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import com.zalletia.hobay.R
import com.zalletia.hobay.base.presenter.RxPresenter
import com.zalletia.hobay.base.view.BaseActivity
import com.zalletia.hobay.base.view.BaseFragment
import com.zalletia.hobay.data.request.familyBuy.ReqFamilyBuyInfo
import com.zalletia.hobay.data.response.staff.RspStaffInfoBean
import com.zalletia.hobay.dialog.MonthLimitDialog
import com.zalletia.hobay.dialog.SetAmountDialog
import com.zalletia.hobay.function.application.salaryoffset.company.stafflist2.info.salaryview.StaffSalaryFragment
import com.zalletia.hobay.function.application.salaryoffset.company.stafflist2.personalbill.PersonalBillAct
import com.zalletia.hobay.function.application.salaryoffset.company.stafflist2.staffListUi.StaffListUi
import com.zalletia.hobay.function.application.salaryoffset.company.writeSalaryInfo.WriteSalaryOffsetInfoFragment
import com.zalletia.hobay.function.chat2.input.ChatInputUtils
import com.zalletia.hobay.utils.DateUtils
import com.zalletia.hobay.utils.SpanBuilder
import com.zalletia.hobay.utils.TextFormatUtils
import com.zalletia.hobay.utils.ToastUtils
import com.zalletia.hobay.utils.image.ImageLoader
import com.zalletia.hobay.utils.setGone
import com.zalletia.hobay.utils.statusbar.StatusBarHelper
import kotlinx.android.synthetic.main.act_staffinfo.*
import java.util.ArrayList
import java.util.Date

/**
 * 员工详情或编辑
 */
class StaffInfoAct : BaseActivity(), IStaffInfoCost.View {

    override fun getLayoutResId() = R.layout.act_staffinfo
    override fun bindRxPresenter(): RxPresenter<*> {
        // -1 is the default returned when the extra is absent, so it marks a launch without an
        // employee id.
        val extra = intent.getLongExtra(EMPLOYEE_ID, -1)
        if (extra == -1L) {
            ToastUtils.showToast("获取数据失败, 请重试")
            finish()
            return super.bindRxPresenter()
        }
        // The presenter is stored in the field so that later callbacks, click handlers and
        // fragmentList all use this same instance.
        presenter = StaffInfoPresenter(extra)
        val p = presenter
        p.attachView(this)
        return p
    }

    override fun configViews() {
        // All five clickable views share one listener, which tells them apart by view identity.
        for (view in listOf(
                tv_setlimit, tv_setrate, rt_bill, view_back, tv_firstset
        )) {
            view.setOnClickListener(onClick)
        }
        initTab()
    }

    override fun initData() {
        val p = presenter
        // The result arrives asynchronously in queryEmployeeInfoSuccess.
        p.queryEmployeeInfo()
    }

    override fun complete() = Unit

    /**
     * 设置状态栏背景色
     */
    override fun initStatusBar() {
        super.initStatusBar()
        // Below KitKat the status bar cannot be translucent, so the spacer is hidden and the root
        // fits system windows. Otherwise the spacer takes the status bar height, so the content
        // starts below it.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            setGone(true, v_top)
            fl_root.clipToPadding = true
            fl_root.fitsSystemWindows = true

        } else {
            fl_root.clipToPadding = false
            fl_root.fitsSystemWindows = false
            //这里的v_top是沉浸式布局中最顶部的一个视图，用来填充状态栏高度的视图
            setGone(false, v_top)

            //设置状态栏高度
            val height = ChatInputUtils.StatusBarHeight.getHeight()
            v_top.layoutParams = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, height)
        }

        StatusBarHelper.setTranslucentView(this, 0, null)
        StatusBarHelper.setDarkIcons(this)
    }

    lateinit var adapter: FragmentPagerAdapter

    private fun initTab() {
        val list = arrayOf("抵工资", "发福利")
        // getCount comes from the two titles, while getItem indexes fragmentList, so both must
        // keep the same length of two. Position 0 pairs with the first title and the type-0
        // fragment.
        adapter = object : FragmentPagerAdapter(supportFragmentManager) {
            override fun getItem(position: Int): Fragment {
                return getFragment(position)
            }

            override fun getPageTitle(position: Int): CharSequence? {
                return getTitle(position)
            }

            fun getFragment(position: Int): StaffSalaryFragment {
                return fragmentList[position]
            }

            override fun getCount(): Int {
                return list.size
            }

            fun getTitle(position: Int): String {
                return list[position]
            }
        }
        vp.adapter = adapter
        // The tab labels come from the adapter's getPageTitle.
        tab.setupWithViewPager(vp)
    }

    var isModifyLimit = false//标记是否修改了限额 如果修改了的话 在动态里需要刷新一下该员工
    /**
     * Status 1 means employed. Any other status dates the header from leaveTime and measures from
     * entry to leave. It also hides both setting groups and shows a zero quota. The day count is
     * the first element returned by DateUtils.splitMillis plus one.
     */
    override fun queryEmployeeInfoSuccess(data: RspStaffInfoBean) {
        ImageLoader.load(iv_head, data.headPortrait)
        val str: String
        val day: String
        //1在职
        if (data.status != 1) {
            str = "${DateUtils.formatTime(data.leaveTime, "yyyy-MM-dd")}离职"
            val spiltTime = DateUtils.splitMillis(data.leaveTime - data.entryTime)
            day = "${spiltTime[0] + 1}天"
            iv_status.setImageResource(R.drawable.ic_staff_dimission)
            first_group.visibility = View.GONE
            group.visibility = View.GONE
            line3.visibility = View.GONE
            tv_limit.text = "本月额度：0.00"
            // With a maximum of 0.0, the progress view shows only the consumed amount against no
            // quota.
            cp.setProgress(data.consume, 0.0)
        } else {
            iv_status.setImageResource(R.drawable.ic_staff_incumbency)
            str = "${DateUtils.formatTime(data.entryTime, "yyyy-MM-dd")}入职"
            val spiltTime = DateUtils.splitMillis(Date().time - data.entryTime)
            day = "${spiltTime[0] + 1}天"
            // An exact 0.0 limit means no quota has been set yet, so the first-set group with
            // tv_firstset is shown instead of the normal limit group. INVISIBLE keeps the hidden
            // group's space in the layout.
            if (data.shareLimit == 0.0) {
                group.visibility = View.INVISIBLE
                first_group.visibility = View.VISIBLE
                line3.visibility = View.VISIBLE
            } else {
                first_group.visibility = View.INVISIBLE
                group.visibility = View.VISIBLE
                line3.visibility = View.VISIBLE
            }
            tv_limit.text = "本月额度：${TextFormatUtils.formatTwoDecimals(data.shareLimit)}"
            cp.setProgress(data.consume, data.shareLimit)
        }
        tv_name.text = data.nickname
        val string = SpanBuilder.with(baseActivity, str)
                .append("（在职")
                .setForegroundColor(resources.getColor(R.color.color_333333))
                .append(day)
                .setForegroundColor(resources.getColor(R.color.hobay_red))
                .append("）")
                .setForegroundColor(resources.getColor(R.color.color_333333))
                .build()
        tv_hiredate.text = string
        tv_serviceFee.text = TextFormatUtils.formatTwoDecimals(data.consumeTotal)
        tv_serviceRate.text = data.consumeCount.toString()
        // The ratio is held as a fraction and shown out of 100. For example, 0.35 becomes
        // "35/100", and rounding shows 0.29 (28.999...) as 29.
        tv_rate.text = "抵扣比例：${Math.round(data.ratio * 100).toInt()}/100"
    }

    /**
     * type tells which dialog's confirm succeeded. Either way, the first fragment's presenter then
     * gets setSwitchFinished(1, false).
     */
    override fun shareQuoteSuccess(info: ReqFamilyBuyInfo, type: Int) {
        if (type == TYPE_QUATE) {
            ToastUtils.showToast("设置额度成功")
            tv_limit.text = "本月额度：${TextFormatUtils.formatTwoDecimals(info.shareLimit)}"
            // If loadApplyStatus returns null, only the text changes and the progress view keeps
            // its old maximum.
            presenter.bean?.let {
                cp.setProgress(it.consume, info.shareLimit)
            }
            // This flag makes onBackPressed report a result so the staff list refreshes this
            // employee.
            isModifyLimit = true
        } else if (type == TYPE_RATIO) {
            ToastUtils.showToast("设置比例成功")
            tv_rate.text = "抵扣比例：${Math.round(info.ratio * 100).toInt()}/100"
        }
        (fragmentList[0]).presenter.setSwitchFinished(1, false)
    }

    override fun onBackPressed() {
        // The result is set only on this back path, which both the system back and view_back
        // reach.
        if (isModifyLimit)
            setResult(StaffListUi.getResultCode())
        super.onBackPressed()
    }

    /**
     * The view is inflated once and reused by every MonthLimitDialog, so its EditText keeps its
     * state between openings.
     */
    val monthLimitView by lazy {
        View.inflate(baseActivity, R.layout.dialog_setting_month_limit, null)
    }

    private val onClick = View.OnClickListener {
        when (it) {
            tv_setlimit -> {
                val dialog = MonthLimitDialog(baseActivity, monthLimitView)
                val et = monthLimitView.findViewById<EditText>(R.id.et_limit)
                TextFormatUtils.limitDecimalInput(et)
                presenter.bean?.let {
                    // The hint shows the current limit truncated to a whole number, for example
                    // 1500.75 becomes "1500".
                    et.hint = it.shareLimit.toInt().toString()
                    et.setText("")
                }
                dialog.setOnConfirmClick { _: View ->
                    if (!TextUtils.isEmpty(et.text.trim().toString())) {
                        val d1 = et.text.trim().toString().toDouble()
                        presenter.confirm(
                                quote = d1, baseActivity = baseActivity, type = TYPE_QUATE)
                    }
                    dialog.dismiss()
                }
                dialog.show()
            }
            tv_setrate -> {
                val dialog = SetAmountDialog(baseActivity)
                dialog.setOnConfirmClick { integer: Int ->
                    presenter.confirm(
                            ratio = integer.toDouble() / 100,
                            baseActivity = baseActivity,
                            type = TYPE_RATIO
                    )
                }
                presenter.bean?.let {
                    dialog.selectAmount(Math.round(it.ratio * 100).toInt())
                }
                dialog.show()
            }
            rt_bill -> {
                presenter.bean?.let {
                    PersonalBillAct.start(baseActivity, it)
                }
            }
            view_back -> onBackPressed()
            tv_firstset -> {
                val bundle = Bundle()
                // The share users are passed as a parcelable list under "share_wage_users" to
                // WriteSalaryOffsetInfoFragment.
                val shareWageUsers = presenter.getShareUserList()
                bundle.putParcelableArrayList("share_wage_users", shareWageUsers)
                openFragment(getString(R.string.pay_wages),
                        WriteSalaryOffsetInfoFragment::class.java,
                        bundle)
            }
        }
    }

    /**
     * This builds two fragments with type 0 and type 1, both carrying this employee's id. Because
     * the list is lazy, it is first built when the pager or shareQuoteSuccess touches it, after
     * the presenter has been assigned.
     */
    val fragmentList: ArrayList<StaffSalaryFragment> by lazy {
        ArrayList<StaffSalaryFragment>().apply {
            for (i in 0..1) {
                val staffSalaryFragment = StaffSalaryFragment()
                val bundle = Bundle()
                bundle.putInt(StaffSalaryFragment.typeKey, i)
                val p = presenter
                bundle.putLong(StaffSalaryFragment.employeeIdKey, p.employeeId)
                staffSalaryFragment.arguments = bundle
                add(staffSalaryFragment)
            }
        }
    }

    /**
     * This is assigned in bindRxPresenter. Reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var presenter: StaffInfoPresenter

    companion object Factory {

        @JvmStatic
        val EMPLOYEE_ID = "employeeId"

        @JvmStatic
        val TYPE_QUATE = 1

        @JvmStatic
        val TYPE_RATIO = 2

        @JvmStatic
        fun start(baseFragment: BaseFragment, employeeId: Long) {
            val bundle = Bundle()
            bundle.putLong(EMPLOYEE_ID, employeeId)
            val starter = Intent(baseFragment.baseActivity, StaffInfoAct::class.java)
            starter.putExtras(bundle)
            baseFragment.startActivityForResult(starter, 0)
        }
    }
}
