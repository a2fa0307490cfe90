/*
 * Implements the association "me" presenter. Each method sends one account-model request and
 * passes the cast result to the matching View callback. The two paged lists share the mutable
 * status field as a filter. showFilter is the only place that changes status from a picker, and it
 * then reloads page 1 of the list that type selects. queryAssociationApplyStatus uses a
 * RequestConfig so it can react to specific server state codes instead of showing the default
 * error toast.
 */
package com.zalletia.hobay.function.application.associationManager.me

import android.os.Bundle
import android.view.View
import com.zalletia.hobay.R
import com.zalletia.hobay.base.OnItemClickListener
import com.zalletia.hobay.base.presenter.RequestConfig
import com.zalletia.hobay.base.presenter.RxPresenter
import com.zalletia.hobay.base.view.BaseActivity
import com.zalletia.hobay.data.response.association.AssociationApplyStatus
import com.zalletia.hobay.data.response.association.AssociationData
import com.zalletia.hobay.data.response.association.EnterpriseCertification
import com.zalletia.hobay.data.response.association.MyJoinAaaociation
import com.zalletia.hobay.data.response.association.MyRecruitByStatus
import com.zalletia.hobay.data.response.association.NoWhetherLogin
import com.zalletia.hobay.data.response.search.RspSearchInfo
import com.zalletia.hobay.dialog.CardTypePickerDialog
import com.zalletia.hobay.function.application.associationManager.recruitMember.completeAssInfo.CompleteAssociationInfoFragment
import com.zalletia.hobay.function.home.vouchercenter.judge.JudgementPresenter
import com.zalletia.hobay.utils.ToastUtils

/**
 * status is the list filter shared by both paged queries. null requests every status; otherwise
 * its value is sent to the status-taking overload.
 */
class AssociationMePresenter(var status: Int? = null) :
        JudgementPresenter<AssociationMeContract.View>(), AssociationMeContract.Presenter {
    override fun no_whetherLogin() {
        // The listener casts the generic item to the expected type and forwards it unchanged,
        // including null, to the view.
        request(getAccountModel().checkWhetherLogin(), object : DataListener<Any?> {
            override fun onSuccess(item: Any?) {
                handleLogin(item as NoWhetherLogin?)
            }

            private fun handleLogin(item: NoWhetherLogin?) {
                view.no_whetherLoginSuccess(item)
            }
        }, true)
    }


    override fun getEnterpriseCertification() {
        request(getAccountModel().enterpriseCertification, object : DataListener<Any?> {
            override fun onSuccess(item: Any?) {
                handleCertification(item as EnterpriseCertification?)
            }

            private fun handleCertification(item: EnterpriseCertification?) {
                view.getEnterpriseCertificationSuccess(item)
            }
        }, true)
    }

    /**
     * isDialog is accepted to satisfy the contract's signature, and the page size is fixed at 10.
     */
    override fun getMyRecruitByStatus(currentPage: Int, isDialog: Boolean) {
        // A null status selects the overload without a status argument, which returns the
        // unfiltered list.
        if (status == null) {
            request(getAccountModel().getMyRecruitByStatus(currentPage, 10),
                    object : DataListener<Any?> {
                        override fun onSuccess(item: Any?) {
                            handleInfo(item as RspSearchInfo<MyRecruitByStatus>?)
                        }

                        private fun handleInfo(info: RspSearchInfo<MyRecruitByStatus>?) {
                            // status is read when the response arrives, not when the request was
                            // sent. currentPage 1 gives isMore false, so the list is replaced;
                            // page 2 gives true, so it is appended.
                            view.getMyRecruitByStatusSuccess(info, currentPage > 1, status)
                        }
                    }, true)
        } else {
            // The !! is required because a mutable property cannot be smart-cast after the null
            // check above.
            request(getAccountModel().getMyRecruitByStatus(status!!, currentPage, 10),
                    object : DataListener<Any?> {
                        override fun onSuccess(item: Any?) {
                            handleInfo(item as RspSearchInfo<MyRecruitByStatus>?)
                        }

                        private fun handleInfo(info: RspSearchInfo<MyRecruitByStatus>?) {
                            view.getMyRecruitByStatusSuccess(info, currentPage > 1, status)
                        }
                    }, true)
        }

    }

    /**
     * Mirrors getMyRecruitByStatus for the joined-association list, with the same status
     * branching, page size of 10 and isMore rule.
     */
    override fun getMyJoinAaaociation(currentPage: Int, isDialog: Boolean) {
        if (status == null) {
            request(getAccountModel().getMyJoinAssociation(currentPage, 10),
                    object : DataListener<Any?> {
                        override fun onSuccess(item: Any?) {
                            handleInfo(item as RspSearchInfo<MyJoinAaaociation>?)
                        }

                        private fun handleInfo(info: RspSearchInfo<MyJoinAaaociation>?) {
                            view.getMyJoinAaaociationSuccess(info, currentPage > 1, status)
                        }
                    }, true)
        } else {
            request(getAccountModel().getMyJoinAssociation(status!!, currentPage, 10),
                    object : DataListener<Any?> {
                        override fun onSuccess(item: Any?) {
                            handleInfo(item as RspSearchInfo<MyJoinAaaociation>?)
                        }

                        private fun handleInfo(info: RspSearchInfo<MyJoinAaaociation>?) {
                            view.getMyJoinAaaociationSuccess(info, currentPage > 1, status)
                        }
                    }, true)
        }

    }

    override fun getAssociationData() {
        request(getAccountModel().associationData, object : DataListener<Any?> {
            override fun onSuccess(item: Any?) {
                handleData(item as AssociationData?)
            }

            private fun handleData(item: AssociationData?) {
                view.getAssociationDataSuccess(item)
            }
        }, true)
    }

    /**
     * mLastSelectedPos only preselects a row in the picker. The chosen position is returned
     * through callback so the caller can pass it back in next time.
     */
    fun showFilter(baseActivity: BaseActivity, mLastSelectedPos: Int, type: Int, callback: (Int) -> Unit) {
        var selected = mLastSelectedPos
        val dialog = CardTypePickerDialog(baseActivity)
        dialog.setSelectedPosition(mLastSelectedPos)
        dialog.showWithItems(object : OnItemClickListener<String> {
            override fun onItemClick(item: String?, view: View?, position: Int) {
                selected = position
                // Maps the picked position to a filter: 0 gives 2, 1 gives 1, 2 gives -1 and 3
                // gives null. For example, picking position 2 sets status to -1 before the reload.
                when (selected) {
                    0 -> {
                        status = 2

                    }
                    1 -> {
                        status = 1
                    }
                    2 -> {
                        status = -1
                    }
                    3 -> {
                        status = null

                    }
                }
                // The no-argument calls use the contract's defaults, currentPage 1 and isDialog
                // true, so the filtered list restarts from its first page. A type other than 0 or
                // 1 changes status without reloading anything.
                when (type) {
                    0 -> getMyRecruitByStatus()
                    1 -> getMyJoinAaaociation()
                }
                callback(selected)
            }
        }, baseActivity.getString(R.string.filter), baseActivity.getString(R.string.association_passed),
                baseActivity.getString(R.string.association_is_checking),
                baseActivity.getString(R.string.association_refuse),
                baseActivity.getString(R.string.all))

    }


    /**
     * Error toasts are turned off here, so the two state codes handled below are the only server
     * states that get any feedback; every other non-success state is silently ignored.
     */
    override fun queryAssociationApplyStatus(baseActivity: BaseActivity, onSuccess: (() -> Unit)?) {
        val requestConfig = RequestConfig<AssociationApplyStatus>()
        requestConfig.showErrorToast = false
        requestConfig.showLoading = true
        requestConfig.otherStateListener = object : RxPresenter.OnOtherStateCallBack {
            override fun onOtherState(state: String?, message: String?) {
                when (state) {
                    "US_103168" -> {
                        ToastUtils.showToast("获取个人信息失败,请重新登录")
                    }

                    "US_102170" -> {
                        // The second code opens CompleteAssociationInfoFragment in the passed
                        // activity with an empty Bundle rather than reporting an error.
                        baseActivity.openFragment("成为商协会",
                                CompleteAssociationInfoFragment::class.java, Bundle())
                    }
                }

            }
        }
        requestConfig.dataListener = object : DataListener<Any?> {
            override fun onSuccess(item: Any?) {
                handleStatus(item as AssociationApplyStatus?)
            }

            fun handleStatus(item: AssociationApplyStatus?) {
                // A null body is turned into a toast here, which is why the view callback can
                // declare a non-null parameter.
                if (item == null) {
                    ToastUtils.showToast("获取状态出错")
                } else if (onSuccess != null) {
                    onSuccess()
                } else {
                    view.queryAssociationApplyStatusSuccess(item)
                }
            }

        }
        request(getAccountModel().queryAssociationApplyStatus(), requestConfig)
    }

}
