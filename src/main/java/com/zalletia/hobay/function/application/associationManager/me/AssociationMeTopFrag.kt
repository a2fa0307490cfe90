/*
 * Fragment that shows one paged list for the user, either recruitment applications received (type
 * 0) or associations the user has joined (type 1). configViews reads the type and wires the shared
 * adapter, initData asks the presenter for the first page, and the presenter answers through the
 * success callbacks, which fill the adapter or set an empty view. Row taps open a member detail
 * screen or the joined association screen. From the empty recruitment view, a user who is not yet
 * an association goes through an enterprise certification check and then an application status
 * query before the status screen opens.
 */
package com.zalletia.hobay.function.application.associationManager.me

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.zalletia.hobay.App
import com.zalletia.hobay.R
import com.zalletia.hobay.base.presenter.RxPresenter
import com.zalletia.hobay.base.view.BaseFragment
import com.zalletia.hobay.data.response.association.AssociationApplyStatus
import com.zalletia.hobay.data.response.association.EnterpriseCertification
import com.zalletia.hobay.data.response.association.MyJoinAaaociation
import com.zalletia.hobay.data.response.association.MyRecruitByStatus
import com.zalletia.hobay.data.response.search.RspSearchInfo
import com.zalletia.hobay.dialog.select.SelectDialog
import com.zalletia.hobay.function.application.associationManager.associationDetail.joinedDetail.JointedAssFrag
import com.zalletia.hobay.function.application.associationManager.associationDetail.memberDetail.MemberDetailFragment
import com.zalletia.hobay.function.application.associationManager.me.status.AssociationStatusFrag
import com.zalletia.hobay.function.application.buassociataion.BusinessAssociationActivity
import com.zalletia.hobay.function.credit2.auth.company.AuthCompanyAct
import com.zalletia.hobay.utils.ToastUtils
import com.ruffian.library.widget.RTextView

class AssociationMeTopFrag : BaseFragment(), AssociationMeContract.View {
    /**
     * Passed to openFragment when a member row is opened and matched in onActivityResult to reload
     * the list.
     */
    private val REQ_MEMBER_DETAIL = 101
    lateinit var presenter: AssociationMePresenter
    /**
     * Read from the fragment arguments in configViews, and it decides both which presenter call is
     * made and which row class the adapter holds.
     */
    var type = 0 //0是招商,1是加入
    var mLastSelectedPos = 3
    /**
     * One adapter, built without data, is shared by the load-more listener, the row click listener
     * and both success callbacks.
     */
    val adapter: AssociationMeTopAdapter by lazy {
        AssociationMeTopAdapter(null)
    }

    /**
     * Casts the tapped row by the fragment's type, so the adapter's rows must be of the class that
     * matches the current type or the cast throws.
     */
    private class MemberItemClickListener(
        private val topAdapter: AssociationMeTopAdapter,
        private val fragment: AssociationMeTopFrag
    ) : BaseQuickAdapter.OnItemClickListener {
        override fun onItemClick(
            adapter: BaseQuickAdapter<*, *>,
            view: View,
            position: Int
        ) {
            when (fragment.type) {
                0 -> {
                    val bundle = Bundle()
                    bundle.putLong(
                        "args_member_id",
                        (topAdapter.data[position] as MyRecruitByStatus)._id
                    )
                    bundle.putInt(
                        "args_member_state",
                        (topAdapter.data[position] as MyRecruitByStatus).status
                    )
                    fragment.openFragment(
                        fragment.getString(R.string.member_data),
                        MemberDetailFragment::class.java,
                        bundle,
                        fragment.REQ_MEMBER_DETAIL
                    )
                }

                1 -> {
                    JointedAssFrag.start(
                        fragment,
                        (topAdapter.data[position] as MyJoinAaaociation)._id
                    )
                }
            }
        }
    }

    override fun configViews() {
        // Falls back to 0, the recruitment list, when there are no arguments or no type key.
        type = arguments?.getInt("type", 0) ?: 0
        val view = requireView().findViewById<RecyclerView>(R.id.rv)
        adapter.setOnLoadMoreListener({
            when (type) {
                0 -> {
                    // Next page number from the rows already loaded, on the basis of ten rows a
                    // page, so 20 loaded rows request page 3.
                    presenter.getMyRecruitByStatus(adapter.itemCount / 10 + 1)
                }

                1 -> {
                    presenter.getMyJoinAaaociation(adapter.itemCount / 10 + 1)
                }

            }

        }, requireView().findViewById(R.id.rv))
        adapter.onItemClickListener = MemberItemClickListener(adapter, this)
        view.adapter = adapter
        // Looks up the same RecyclerView again to give it a vertical linear layout.
        val view2 = requireView().findViewById<RecyclerView>(R.id.rv)
        view2.layoutManager = LinearLayoutManager(baseActivity)
    }

    override fun initData() {
        when (type) {
            0 -> {
                presenter.getMyRecruitByStatus()
            }

            1 -> {
                presenter.getMyJoinAaaociation()
            }
        }
    }

    /**
     * presenter is assigned only here, so using the lateinit field before this runs throws
     * UninitializedPropertyAccessException.
     */
    override fun bindRxPresenter(): RxPresenter<*> = AssociationMePresenter()
        .apply {
            attachView(this@AssociationMeTopFrag)
            presenter = this
        }

    override fun getMyJoinAaaociationSuccess(
        info: RspSearchInfo<MyJoinAaaociation>?,
        isMore: Boolean,
        status: Int?
    ) {
        // Null or a total of zero shows the join prompt, whose button opens the business
        // association screen, and clears the rows so the empty view is displayed.
        if (info == null || info.totalCount == 0) {
            adapter.emptyView = emptyJoinView.apply {
                this.findViewById<TextView>(R.id.tv_desc).text = "您目前没有加入任何协会"
                val button = findViewById<RTextView>(R.id.btn_join)
                button.text = "加入协会"

                button.setOnClickListener {
                    App.logUmengEvent("Business_Association-Join_In")
                    startActivity(Intent(mActivity, BusinessAssociationActivity::class.java))
                }
            }
            adapter.setNewData(null)
        } else {
            // The base class either appends or replaces the rows, depending on isMore.
            super.setSearchResult(info, isMore, adapter)
        }
    }

    val emptyView by lazy { View.inflate(baseActivity, R.layout.empty, null) }

    val emptyJoinView by lazy { View.inflate(baseActivity, R.layout.empty_me_association, null) }

    /**
     * Empty view for users who cannot recruit, and its button starts the certification check whose
     * answer arrives in getEnterpriseCertificationSuccess.
     */
    val emptyAssociation by lazy {
        View.inflate(baseActivity, R.layout.empty_me_association, null).apply {
            val button = findViewById<RTextView>(R.id.btn_join)
            findViewById<TextView>(R.id.tv_desc).text = "您还不是协会身份，不能招募会员"
            button.text = "成为协会"
            button.setOnClickListener {
                App.logUmengEvent("Business_Association-Sign_Up")
                presenter.getEnterpriseCertification()
            }
        }
    }

    override fun getMyRecruitByStatusSuccess(
        info: RspSearchInfo<MyRecruitByStatus>?,
        isMore: Boolean,
        status: Int?
    ) {
        if (info == null || info.totalCount == 0) {
            // userType 3 gets the plain "no applications" view, and any other value, including a
            // missing activity, gets the become-an-association prompt.
            when ((activity as AssociationMeAct?)?.userType) {
                3 -> {
                    adapter.emptyView = emptyView.apply {
                        this.findViewById<TextView>(R.id.tv_empty_desc).text = "您目前没有收到任何申请"
                    }
                }

                else -> {
                    adapter.emptyView = emptyAssociation
                }
            }
            adapter.setNewData(null)
        } else {
            super.setSearchResult(info, isMore, adapter)
        }
    }


    /**
     * Built once on first use, while its right button listener is set again on each show.
     */
    private val selectDialog by lazy {
        SelectDialog(mActivity)
            .setLeftTextRes(R.string.cancel)
            .setRightText("去认证")
            .setTitleText("您还不是企业认证用户，不能申请成为商协会")
    }

    override fun getLayoutResId() = R.layout.common_only_recyclerview

    /**
     * Only status 2 counts as certified and moves on to the application status query, any other
     * status offers the company certification screen, and null shows an error toast.
     */
    override fun getEnterpriseCertificationSuccess(certification: EnterpriseCertification?) {
        when {
            certification == null -> {
                ToastUtils.showToast(" 企业申请认证状态查询出错")
            }

            certification.status != 2 -> {
                /**
                 * 未认证
                 */
                selectDialog
                    .setRightListener(View.OnClickListener {
                        AuthCompanyAct.start(this.baseActivity)
                    })
                    .show()
            }

            else -> {
                presenter.queryAssociationApplyStatus(baseActivity)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // Only the member detail request code reaches this branch, and it reloads the first
            // page of recruits.
            REQ_MEMBER_DETAIL -> {
                when (requestCode) {
                    101, 102 -> {
                        presenter.getMyRecruitByStatus()
                    }
                }
            }
        }
    }

    /**
     * The application status returned by the presenter is handed straight to the status screen.
     */
    override fun queryAssociationApplyStatusSuccess(data: AssociationApplyStatus) {
        AssociationStatusFrag.start(this.baseActivity, data)
    }

}
