/*
 * Shows the barter credit screen: a pull-to-refresh two-column grid of credit tasks below a header
 * holder, fed by a CreditPresenter that calls back into the ICredit.View methods here. configViews
 * sets up the top bar and the list. initData, pull-to-refresh, the header's progress callback,
 * becoming visible, RxBus event 13 and a RESULT_OK from the want page all call presenter.loadData.
 * The result and fail callbacks stop the refresh indicator and fill the adapter and header.
 * Tapping a task opens its matching page, while the guide dialog chains a personal status check
 * and then a company status check through the presenter before routing the user.
 */
package com.zalletia.hobay.function.credit2

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.orhanobut.logger.Logger
import com.zalletia.hobay.App
import com.zalletia.hobay.R
import com.zalletia.hobay.base.CommonActivity
import com.zalletia.hobay.base.view.BaseFragment
import com.zalletia.hobay.data.response.association.EnterpriseCertification
import com.zalletia.hobay.data.response.credit.RspAuthPersonalScsInfo
import com.zalletia.hobay.data.response.credit.RspCreditInfo
import com.zalletia.hobay.data.response.credit.RspCreditTaskInfo
import com.zalletia.hobay.data.source.CreditItemBean
import com.zalletia.hobay.data.source.CreditItemType
import com.zalletia.hobay.function.chat2.input.ChatInputUtils
import com.zalletia.hobay.function.credit2.auth.company.AuthCompanyAct
import com.zalletia.hobay.function.credit2.auth.other.AuthOtherAct
import com.zalletia.hobay.function.credit2.auth.person.AuthPersonAct
import com.zalletia.hobay.function.credit2.header.CreditHeadHolderKT
import com.zalletia.hobay.function.credit2.header.guide.GuideDialog
import com.zalletia.hobay.function.main.HomeActivity
import com.zalletia.hobay.function.main.credit.CreditAdapter as CreditAdapterKT
import com.zalletia.hobay.function.main.publishproduct.PublishProductListFragment
import com.zalletia.hobay.function.me.assets.serviceCharge.memberInfo.MemberInformationFragKT
import com.zalletia.hobay.function.me.want.WantFragKT
import com.zalletia.hobay.rxbus.RxBus
import com.zalletia.hobay.utils.FastClickUtils
import com.zalletia.hobay.utils.ToastUtils
import com.zalletia.hobay.utils.setGone
import io.reactivex.functions.Consumer
import kotlinx.android.synthetic.main.frag_credit.*

class CreditFragKT : BaseFragment(), ICredit.View {

    // Created lazily; initRecyclerView installs its view as the adapter header and onDestroyView
    // calls destroy on it.
    private val mHeadHolder by lazy {
        CreditHeadHolderKT(this)
    }
    // Assigned in initRecyclerView during configViews, so presenter callbacks that read it must
    // arrive after configViews has run.
    private lateinit var adapter: CreditAdapterKT

    companion object {
        /** Request code for the want-tag page. */
        @JvmStatic
        val REQ_FOR_WANT = 101

        /**
         * Opens this fragment inside CommonActivity with the barter credit title; because that
         * host is not HomeActivity, configViews hides the in-fragment title.
         */
        @JvmStatic
        fun start(context: Context) {
            CommonActivity.start(context, context.getString(R.string.barter_credit), CreditFragKT::class.java)
        }
    }

    override fun bindRxPresenter(): CreditPresenter = presenter

    // The first access, whether from bindRxPresenter or a loadData call, creates the presenter and
    // attaches this fragment as its view.
    private val presenter: CreditPresenter by lazy {
        CreditPresenter().apply {
            attachView(this@CreditFragKT)
        }
    }

    override fun configViews() {
        ensureProgressDialog()
        // Outside HomeActivity both the local title and the status-bar spacer v_top are hidden.
        if (mBaseActivity !is HomeActivity) {
            title.visibility = View.GONE
            setGone(true, v_top)
        } else {
            // Below KITKAT the spacer stays hidden; from KITKAT on it is sized to the status bar
            // height and then shown.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                setGone(true, v_top)
            } else {
                v_top.layoutParams?.apply {
                    this.height = ChatInputUtils.getStatusBarHeight()
                    // Reassigning the params requests a new layout; changing the height field
                    // alone would not be applied.
                    v_top.layoutParams = this
                }
                setGone(false, v_top)
            }
        }
        // A pull refresh loads with false, while initData and the header's progress callback pass
        // true.
        refresh.setOnRefreshListener {
            presenter.loadData(false)
        }
        initRecyclerView()
    }

    // The finish button ignores rapid repeat taps and then reads the presenter's cached task info.
    // A user with userCertify 1 goes straight to the company status check. Anyone else starts with
    // the personal status check, and getPersonalAuthStatusScs may chain that into the company
    // check.
    private val guiDialog by lazy {
        GuideDialog(mBaseActivity).apply {
            onGoFinishCick = {
                if (!FastClickUtils.getInstance().isRapidClick()) {
                    val data = presenter.getTaskInfo()
                    if (data == null) {
                        // Shows a retry toast when the presenter holds no task info.
                        ToastUtils.showToast("获取数据失败， 请重试")
                    } else {
                        if (data.userInfo != null && data.userInfo.userCertify == 1) {
                            presenter.getCompanyStatus()
                        } else {
                            presenter.getPersonalAuthStatus()
                        }
                    }
                }
            }
        }
    }

    private fun initRecyclerView() {
        // Each row has two spans: special-type items take one span, so two sit side by side, and
        // all others fill the row.
        recycler.layoutManager = GridLayoutManager(mBaseActivity, 2)
        recycler.addItemDecoration(CreditItemDec())
        adapter = CreditAdapterKT(null)
        adapter.spanSizeLookup = object : BaseQuickAdapter.SpanSizeLookup {
            override fun getSpanSize(gridLayoutManager: GridLayoutManager, i: Int): Int {
                // Positions outside 0..lastIndex get the full width of 2, as do non-special items;
                // for example, i = 5 with three items fails the range check and returns 2.
                val first = adapter.data.lastIndex
                return if (i in 0..first && adapter.data[i] is CreditItemBean &&
                        (adapter.data[i] as CreditItemBean).itemType == CreditAdapterKT.getCompanionTypeSpecial()) {
                    1
                } else {
                    2
                }
            }
        }

        // The header's progress callback reloads with true, the same argument initData uses.
        mHeadHolder.errorClick = {
            presenter.loadData(true)
        }
        // The header's receive action shows the guide dialog, which is created on this first use.
        mHeadHolder.receiveClick = {
            guiDialog.show()
        }
        // The holder's view becomes the adapter header, so it scrolls with the task grid.
        adapter.setHeaderView(mHeadHolder.itemView)
        // Only taps on btn_process are handled here. Unlike the row click below, they fire whether
        // or not the task is finished, and each type logs its event and then opens its page.
        adapter.setOnItemChildClickListener { adapter, view, position ->
            if (view.id == R.id.btn_process && adapter is CreditAdapterKT) {
                val item = adapter.getItem(position)
                if (item is CreditItemBean) {
                    when (item.type) {
                        CreditItemType.MEMBER_LEVEL -> {
                            jumpMemFrag()
                        }
                        CreditItemType.UPLOAD_PRODUCT -> {
                            App.logUmengEvent("Barter_Credit-Release_Products")
                            openFragment(getString(R.string.radio_publish_product),
                                    PublishProductListFragment::class.java)
                        }
                        CreditItemType.COMPANY_INFO -> {
                            App.logUmengEvent("Barter_Credit-Enterprise_Certification")
                            AuthCompanyAct.start(mBaseActivity)
                        }
                        CreditItemType.PERSONAL_INFO -> {
                            App.logUmengEvent("Barter_Credit-Individual_Certification")
                            AuthPersonAct.start(mBaseActivity)
                        }
                        CreditItemType.OTHER_INFO -> {
                            App.logUmengEvent("Barter_Credit-Qualifications")
                            AuthOtherAct.start(mBaseActivity)
                        }
                        CreditItemType.NEEDED -> {
                            jumpWantTo()
                        }
                    }
                }
            }
        }

        // A tap on the row itself does nothing for an unfinished task. Finished tasks route
        // exactly as the btn_process button does, and other types fall into the empty else.
        adapter.setOnItemClickListener { adapter, view, position ->
            val item = adapter.getItem(position)
            if (item is CreditItemBean) {
                if (!item.finished()) {
                    return@setOnItemClickListener
                }
                when (item.type) {
                    CreditItemType.MEMBER_LEVEL -> {
                        jumpMemFrag()
                    }
                    CreditItemType.UPLOAD_PRODUCT -> {
                        App.logUmengEvent("Barter_Credit-Release_Products")
                        openFragment(getString(R.string.radio_publish_product),
                                PublishProductListFragment::class.java)
                    }
                    CreditItemType.COMPANY_INFO -> {
                        App.logUmengEvent("Barter_Credit-Enterprise_Certification")
                        AuthCompanyAct.start(mBaseActivity)
                    }
                    CreditItemType.PERSONAL_INFO -> {
                        App.logUmengEvent("Barter_Credit-Individual_Certification")
                        AuthPersonAct.start(mBaseActivity)
                    }
                    CreditItemType.OTHER_INFO -> {
                        App.logUmengEvent("Barter_Credit-Qualifications")
                        AuthOtherAct.start(mBaseActivity)
                    }
                    CreditItemType.NEEDED -> {
                        jumpWantTo()
                    }
                    else -> {

                    }
                }
            }
        }
        // Bound last, so the header, listeners and span lookup are already in place.
        recycler.adapter = adapter
    }

    private fun jumpMemFrag() {
        App.logUmengEvent("Barter_Credit-Membership_Level")
        MemberInformationFragKT.start(mBaseActivity)
    }

    // Started for a result with REQ_FOR_WANT; onActivityResult reloads when that page returns
    // RESULT_OK.
    private fun jumpWantTo() {
        App.logUmengEvent("Barter_Credit-Demand_Label")
        WantFragKT.start(this, REQ_FOR_WANT)
    }

    // Reloads with false whenever the fragment becomes visible again after being hidden.
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            presenter.loadData(false)
        }
        Logger.d("hidden : -> $hidden")
    }

    override fun initData() {
        presenter.loadData(true)
    }

    // Any event on RxBus channel 13 triggers a reload; the subscription is registered through
    // addDisposable.
    override fun initRxBus() {
        addDisposable(RxBus.register(13)
                .onNext(Consumer<Any> {
                    presenter.loadData(false)
                }).subscribe())
    }

    // Replaces the list with data?.list, so a null response passes null to setNewData.
    override fun getTaskScs(data: RspCreditTaskInfo?) {
        if (refresh.isRefreshing) {
            refresh.setRefreshing(false)
        }
        adapter.setNewData(data?.list)
    }

    // The header falls back to its started state only when no tasks are shown, so a failed refresh
    // keeps the previous list.
    override fun getTaskFail() {
        if (refresh.isRefreshing) {
            refresh.setRefreshing(false)
        }
        if (adapter.data.isEmpty()) {
            mHeadHolder.onError()
        }
    }

    // Handled the same way as getTaskFail.
    override fun getStatusFail() {
        if (refresh.isRefreshing) {
            refresh.setRefreshing(false)
        }
        if (adapter.data.isEmpty()) {
            mHeadHolder.onError()
        }
    }


    // This is the main result path. With no task data, the header and an empty list are set up
    // only if nothing is shown yet; otherwise earlier content is kept. With task data, the header
    // tip depends on two flags. companyInfo 1 together with userCertify 1 hides the tip.
    // companyInfo 1 alone asks for personal certification. Any other case asks for both personal
    // and company certification.
    override fun getAllDataScs(data: RspCreditTaskInfo?, status: RspCreditInfo?) {
        if (refresh.isRefreshing) {
            refresh.setRefreshing(false)
        }
        if (data == null) {
            if (adapter.data.isEmpty()) {
                mHeadHolder.initUnStart(status)
                adapter.setNewData(null)
            }
            return
        }
        // A missing userInfo is treated like a userCertify other than 1 and gets the same two tip
        // texts.
        if (data.userInfo != null) {
            if (data.companyInfo == 1 && data.userInfo.userCertify == 1) {
                mHeadHolder.showTips(false, null)
            } else {
                if (data.companyInfo == 1) {
                    mHeadHolder.showTips(true, "请前去完成个人认证，否则无法获得系统为您评估的最新额度")
                } else {
                    mHeadHolder.showTips(true, "需要完成个人与企业认证才能获得信用易贝")
                }
            }
        } else {
            if (data.companyInfo == 1) {
                mHeadHolder.showTips(true, "请前去完成个人认证，否则无法获得系统为您评估的最新额度")
            } else {
                mHeadHolder.showTips(true, "需要完成个人与企业认证才能获得信用易贝")
            }
        }
        adapter.setNewData(data.list)
        // The bottom tip switches to the completion message once allFinished returns true.
        mHeadHolder.setBottomTip(
                if (data.allFinished())
                    "恭喜！你已完成所有任务" else
                    "完成以下任务可以更全面的为你进行信用评估，星级越高分数越高"
        )
        // Only a fully certified user (companyInfo 1, userInfo present, userCertify 1) gets
        // bindCreditData; everyone else gets initData with the same status.
        if (data.companyInfo == 1 && data.userInfo != null && data.userInfo.userCertify == 1) {
            mHeadHolder.onEmpty(status)
        } else {
            mHeadHolder.initData(status)
        }
    }

    // Destroys the header holder before the base class tears down the view.
    override fun onDestroyView() {
        mHeadHolder.destroy()
        super.onDestroyView()
    }

    // Personal status 1 or 2 moves on to the company check with the dialog still open; any other
    // status closes the dialog and opens personal certification.
    override fun getPersonalAuthStatusScs(result: RspAuthPersonalScsInfo) {
        if (result.status == 1 || result.status == 2) {
            presenter.getCompanyStatus()
        } else {
            guiDialog.dismiss()
            AuthPersonAct.start(mBaseActivity)
        }
    }

    // Company status 1 or 2 closes the dialog and opens the publish product list; any other value,
    // including a null certification, opens company certification instead.
    override fun getCompanyStatusScs(certification: EnterpriseCertification?) {
        if (certification?.status == 2 || certification?.status == 1) {
            guiDialog.dismiss()
            openFragment(getString(R.string.radio_publish_product),
                    PublishProductListFragment::class.java)
        } else {
            guiDialog.dismiss()
            AuthCompanyAct.start(mBaseActivity)
        }
    }

    override fun getCreditFail() {

    }

    // Only the want page returning RESULT_OK reloads; other request codes and cancelled results
    // are ignored.
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQ_FOR_WANT
                && resultCode == Activity.RESULT_OK) {
            presenter.loadData(true)
        }
    }

    override fun getLayoutResId(): Int {
        return R.layout.frag_credit
    }
}
