/*
 * Shows one employee's paged welfare or salary history in a single RecyclerView. createPresenter
 * reads employeeId and type from the arguments and builds the presenter. initData builds the
 * adapter with that type and wires load-more, and lazyLoad fetches page 1. The presenter reports
 * back through onWelfareQuerySuccess, onSalaryQuerySuccess or onQueryError, which hand each page
 * to the base class or mark load-more as failed.
 */
package com.zalletia.hobay.function.application.salaryoffset.company.stafflist2.info.salaryview

import android.graphics.Color
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.zalletia.hobay.R
import com.zalletia.hobay.base.presenter.RxPresenter
import com.zalletia.hobay.data.response.search.RspSearchInfo
import com.zalletia.hobay.data.response.staff.RspMySalary
import com.zalletia.hobay.data.response.staff.RspMyWeal
import com.zalletia.hobay.function.me.order2.LazyLoadFragment
import com.zalletia.hobay.general.DIYItemDecoration
import com.zalletia.hobay.utils.ToastUtils
import com.zalletia.hobay.utils.setEmptyView
import kotlinx.android.synthetic.main.common_only_recyclerview.*

class StaffSalaryFragment : LazyLoadFragment(), StaffSalaryContract.StaffSalaryView {

    lateinit var presenter: StaffSalaryPresenter
    lateinit var adapter: StaffSalaryAdapter

    // typeWelfare and typeSalary are the values expected under typeKey; typeKey and employeeIdKey
    // name the arguments read in createPresenter.
    companion object Factory {
        /**
         * 福利
         */
        @JvmStatic
        val typeWelfare = 0
        /**
         * 工资
         */
        @JvmStatic
        var typeSalary = 1

        @JvmStatic
        var typeKey = "type"
        @JvmStatic
        var employeeIdKey = "employeeId"
    }


    override fun bindRxPresenter(): RxPresenter<*> {
        with(arguments) {
            val employeeId = arguments?.getLong(employeeIdKey, -1L) ?: -1L
            val type = arguments?.getInt(typeKey, -1) ?: -1
            // -1 marks a missing argument or a null arguments bundle; the screen then closes with
            // a toast and the base presenter is returned instead.
            if (employeeId == -1L || type == -1) {
                ToastUtils.showToast("获取数据失败, 请重试")
                finishActivity()
                return super.bindRxPresenter()
            }
            // attachView routes callbacks to this fragment, and storing the instance lets lazyLoad
            // and initData read its type.
            return StaffSalaryPresenter(employeeId, type).apply { attachView(this@StaffSalaryFragment) }.also { presenter = it }
        }
    }

    override fun lazyLoad() {
        // Only page 1 is requested here, and only when needLoadWelfare or needLoadSalary allows
        // it, so repeated visibility callbacks can skip the request.
        if (presenter.type == typeWelfare) {
            if (presenter.needLoadWelfare()) {
                presenter.queryMyWealByEmployeeId(1)
            }
        } else if (presenter.type == typeSalary) {
            if (presenter.needLoadSalary()) {
                presenter.queryPageShareWalletDetail(1)
            }
        }
    }

    override fun initData() {
        adapter = StaffSalaryAdapter(type = presenter.type)
        adapter.setOnLoadMoreListener(object : BaseQuickAdapter.RequestLoadMoreListener {
            override fun onLoadMoreRequested() {
                when (presenter.type) {
                    typeWelfare -> {
                        // The next page number assumes ten items per page: with 20 items loaded,
                        // 20 / 10 + 1 = 3.
                        presenter.queryMyWealByEmployeeId(adapter.itemCount / 10 + 1, false)
                    }
                    typeSalary -> {
                        presenter.queryPageShareWalletDetail(adapter.itemCount / 10 + 1, false)
                    }
                }
            }
        }, rv)
        rv.setBackgroundColor(Color.parseColor("#FFFFFF"))
        rv.addItemDecoration(DIYItemDecoration())
        rv.layoutManager = LinearLayoutManager(mActivity)
        rv.adapter = adapter

    }

    override fun onWelfareQuerySuccess(info: RspSearchInfo<RspMyWeal>?, isMore: Boolean) {
        if (info == null || info.result.size == 0) {
            // 空页面
            adapter.setEmptyView(setEmptyView(baseActivity, "暂无记录"))
        }
        // The list is cast to MultiItemEntity so the base class can feed the shared adapter; a
        // null info still reaches setSearchResult after the empty view is set.
        super.setSearchResult(info as RspSearchInfo<MultiItemEntity>?, isMore, adapter)
    }

    override fun onQueryError(isMore: Boolean) {
        adapter.loadMoreFail()
    }

    override fun onSalaryQuerySuccess(info: RspSearchInfo<RspMySalary>?, isMore: Boolean) {
        if (info == null || info.result.size == 0) {
            // 空页面
            adapter.setEmptyView(setEmptyView(baseActivity, "暂无记录"))
        }
        super.setSearchResult(info as RspSearchInfo<MultiItemEntity>?, isMore, adapter)
    }

    override fun getLayoutId(): Int {
        return R.layout.common_only_recyclerview
    }

    override fun onInvisible() {
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
