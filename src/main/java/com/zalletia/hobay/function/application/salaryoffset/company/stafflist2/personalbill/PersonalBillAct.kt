/*
 * Shows one staff member's bill for a chosen month: a header with avatar, name, consumption,
 * deducted amount and deduction ratio, and below it a paged list of bill entries. start passes the
 * staff bean as a parcelable extra, and bindRxPresenter reads it back to build the presenter that
 * configViews and initData rely on. The presenter reports list pages through
 * queryEmployeeBillSuccess or queryEmployeeBillError, and refreshed header figures through
 * queryEmployeeInfoSuccess. Both the date picker and load-more work from the month that the
 * presenter holds.
 */
package com.zalletia.hobay.function.application.salaryoffset.company.stafflist2.personalbill

import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.zalletia.hobay.R
import com.zalletia.hobay.base.presenter.RxPresenter
import com.zalletia.hobay.base.view.BaseActivity
import com.zalletia.hobay.data.response.search.RspSearchInfo
import com.zalletia.hobay.data.response.staff.RspStaffBill
import com.zalletia.hobay.data.response.staff.RspStaffInfoBean
import com.zalletia.hobay.function.chat2.input.ChatInputUtils
import com.zalletia.hobay.general.DIYItemDecoration
import com.zalletia.hobay.utils.DateUtils
import com.zalletia.hobay.utils.TextFormatUtils
import com.zalletia.hobay.utils.ToastUtils
import com.zalletia.hobay.utils.format
import com.zalletia.hobay.utils.image.ImageLoader
import com.zalletia.hobay.utils.setGone
import com.zalletia.hobay.utils.StatusBarUtils
import kotlinx.android.synthetic.main.act_personal_bill.*
import java.math.RoundingMode
import java.util.Date

class PersonalBillAct : BaseActivity(), PersonalBillConst.View {

    companion object Factory {
        @JvmStatic
        val RspStaffInfoBean = "RspStaffInfoBean"

        @JvmStatic
        fun start(baseActivity: BaseActivity, bean: RspStaffInfoBean) {
            baseActivity.startActivity(Intent(baseActivity, PersonalBillAct::class.java).apply {
                putExtras(Bundle().apply {
                    putParcelable(RspStaffInfoBean, bean)
                })
            })
        }

    }

    lateinit var presenter: PersonalBillPresenter
    lateinit var adapter: PersonalBillAdapter

    /**
     * Built on the first empty result, then reused by later empty pages.
     */
    val emptyView: View by lazy {
        return@lazy View.inflate(baseActivity, R.layout.empty, null).apply {
            setBackgroundColor(Color.parseColor("#FFFFFF"))
            findViewById<TextView>(R.id.tv_empty_desc).text = "暂无消费"
        }
    }

    override fun bindRxPresenter(): RxPresenter<*> {
        // If the extra is missing, the activity toasts, finishes and returns the base presenter.
        // Otherwise the new presenter is attached to this view and also stored in the lateinit
        // field.
        val bean = intent.getParcelableExtra<RspStaffInfoBean>(RspStaffInfoBean)
        if (null == bean) {
            ToastUtils.showToast("获取数据失败, 请重试")
            finish()
            return super.bindRxPresenter()
        } else {
            return PersonalBillPresenter(bean).apply { attachView(this@PersonalBillAct).also { presenter = this } }
        }

    }

    override fun getLayoutResId(): Int = R.layout.act_personal_bill

    override fun configViews() {
        adapter = PersonalBillAdapter().apply {
            // next page number from the items already loaded, 10 per page
            setOnLoadMoreListener({
                // For example, 20 loaded items give 20 / 10 + 1 = 3. So do 25 items, because
                // integer division truncates. The month comes from the presenter, not from
                // tv_date.
                presenter.queryEmployeeBill(itemCount / 10 + 1, presenter.selectedDate.time, false)
            }, rv)
        }

        ImageLoader.load(iv_head, presenter.bean.headPortrait)
        tv_name.text = presenter.bean.nickname
        tv_serviceFee.text = TextFormatUtils.formatTwoDecimals(presenter.bean.consume)
        // Deducted amount is consumption times ratio, floored to two places: 123.456 × 0.95 =
        // 117.2832 shows as 117.28.
        tv_serviceRate.text = (presenter.bean.consume * presenter.bean.ratio).format(2, RoundingMode.FLOOR).toString()
        //平台返回的是小数，当时现实的时候要显示整数，比如买家要设置95，平台返回的是0.95,显示为  95/100
        tv_rate.text = "抵扣比例：${Math.round(presenter.bean.ratio * 100).toInt()}/100"
        // Header month starts from the presenter's stored time, the same value that load-more
        // sends.
        tv_date.text = DateUtils.formatTime(presenter.selectedDate.time, "yyyy-MM")
        rv.run {
            addItemDecoration(DIYItemDecoration())
            layoutManager = LinearLayoutManager(baseActivity)
            adapter = this@PersonalBillAct.adapter
        }

        // The picker is limited by today's date. An out-of-range month zeroes the three header
        // figures; otherwise this callback only updates the month label.
        iv_date_picker.setOnClickListener { presenter.selectDatePicker(baseActivity, it, Date()) { date: Date, isOutofDate: Boolean ->
            tv_date.text = DateUtils.formatDate(date, "yyyy-MM")
            if (isOutofDate) {
                tv_serviceRate.text = "0.00"
                tv_rate.text = "抵扣比例：--"
                tv_serviceFee.text = "0.00"
            }
        } }

        view_back.setOnClickListener { onBackPressed() }
    }

    override fun initData() {
        presenter.queryEmployeeBill(1)
    }

    override fun complete() {

    }

    override fun initStatusBar() {
        super.initStatusBar()
        // From KitKat on, the root draws under the status bar, and v_top is shown with a fixed
        // height to fill the space the bar takes.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            fl_root.apply {
                clipToPadding = false
                fitsSystemWindows = false
            }
            v_top.apply {
                setGone(false, v_top)
                val height = ChatInputUtils.getHeight()
                layoutParams = ConstraintLayout.LayoutParams(-1, height)
            }
        } else {
            // On older versions the spacer is hidden and the root fits system windows instead.
            setGone(true, v_top)
            fl_root.apply {
                clipToPadding = true
                fitsSystemWindows = true
            }
        }

        StatusBarUtils.setTranslucentView(this, 0, null)
        StatusBarUtils.setDarkIcons(this)
    }

    override fun queryEmployeeBillSuccess(data: RspSearchInfo<RspStaffBill>?, isMore: Boolean) {
        // A null result list does not match size == 0, so it shows no empty view. setSearchResult
        // runs in every case.
        if (data == null || data.result?.size == 0) adapter.setEmptyView(emptyView)
        setSearchResult(data, isMore, adapter)
    }

    override fun queryEmployeeBillError(isMore: Boolean) {
        // Marks load-more failed whatever isMore is.
        adapter.loadMoreFail()
    }

    override fun queryEmployeeInfoSuccess(data: RspStaffInfoBean) {
        // Same formulas as the header setup in configViews, applied to the refreshed bean.
        tv_serviceRate.text = (data.consume * data.ratio).format(2, RoundingMode.FLOOR).toString()
        //平台返回的是小数，当时现实的时候要显示整数，比如买家要设置95，平台返回的是0.95,显示为  95/100
        tv_rate.text = "抵扣比例：${Math.round(data.ratio * 100).toInt()}/100"
        tv_serviceFee.text = TextFormatUtils.formatTwoDecimals(data.consume)

    }
}
