/*
 * The employer's list of employees with their month's consumption and quota, ten a page through
 * StaffListPresenter (opened from the pay-wages home). A row opens that employee's detail
 * (StaffInfoAct); when the detail changed the employee's quota it answers with getResultCode(),
 * and the list is loaded again from its first page.
 */
package com.zalletia.hobay.function.application.salaryoffset.company.stafflist2.staffListUi

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.zalletia.hobay.R
import com.zalletia.hobay.base.presenter.RxPresenter
import com.zalletia.hobay.base.view.BaseFragment
import com.zalletia.hobay.data.response.search.RspSearchInfo
import com.zalletia.hobay.data.response.staff.RspStaffList
import com.zalletia.hobay.function.application.salaryoffset.company.stafflist2.info.StaffInfoAct
import com.zalletia.hobay.general.DIYItemDecoration

class StaffListUi : BaseFragment(), IStaffListCost.View {

    companion object {
        /** Result code of an employee detail whose quota was changed. */
        private const val RESULT_CODE_MODIFIED = 201

        @JvmStatic
        fun getResultCode() = RESULT_CODE_MODIFIED
    }

    lateinit var presenter: StaffListPresenter
    val adapter = StaffListAdapter()
    private var tvEmpty: TextView? = null

    override fun getLayoutResId() = R.layout.apps2_frag_staff_list_ui

    override fun bindRxPresenter(): RxPresenter<*> {
        presenter = StaffListPresenter()
        presenter.attachView(this)
        return presenter
    }

    override fun configViews() {
        val rv = requireView().findViewById<RecyclerView>(R.id.rv_staff)
        tvEmpty = requireView().findViewById(R.id.tv_staff_empty)
        rv.layoutManager = LinearLayoutManager(mActivity)
        rv.addItemDecoration(DIYItemDecoration())
        rv.adapter = adapter
        // Ten rows a page, so 20 loaded rows ask for page 3.
        adapter.setOnLoadMoreListener({ presenter.queryPageEmployee(adapter.data.size / 10 + 1, false) }, rv)
        adapter.onItemClickListener = BaseQuickAdapter.OnItemClickListener { _, _, position ->
            adapter.getItem(position)?.let { StaffInfoAct.start(this, it.id) }
        }
    }

    override fun initData() {
        presenter.queryPageEmployee(1)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == getResultCode()) {
            presenter.queryPageEmployee(1)
        }
    }

    override fun queryPageEmployeeSuccess(data: RspSearchInfo<RspStaffList>?, isMore: Boolean) {
        setSearchResult(data, isMore, adapter)
        tvEmpty?.visibility = if (adapter.data.isEmpty()) View.VISIBLE else View.GONE
    }

    override fun queryPageEmployeeError(isMore: Boolean) {
        if (isMore) {
            adapter.loadMoreFail()
        }
    }

    override fun complete() = Unit
}
