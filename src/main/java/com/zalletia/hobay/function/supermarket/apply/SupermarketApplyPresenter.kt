/*
 * Presenter for the supermarket application screens. It fetches an application's check info, saves
 * or cancels an application, pages through members and loads one member's management data. Each
 * call passes an orderModel request to request and forwards the result to the view. The canSubmit
 * flag keeps save from sending twice. The storageId field must be set before getApplyList is
 * called.
 */
package com.zalletia.hobay.function.supermarket.apply

import com.zalletia.hobay.R
import com.zalletia.hobay.base.presenter.RequestConfig
import com.zalletia.hobay.base.presenter.RxPresenter
import com.zalletia.hobay.data.response.search.RspSearchInfo
import com.zalletia.hobay.data.response.supermarket.MarketMemberInfoBean
import com.zalletia.hobay.data.response.supermarket.MarketMemberManageResp
import com.zalletia.hobay.utils.ToastUtils

class SupermarketApplyPresenter(v: SupermarketApplyContract.IView) : RxPresenter<SupermarketApplyContract.IView>(v), SupermarketApplyContract.Presenter {

    /**
     * True while no save is pending. It is set false on submit and set back to true only in the
     * error listener.
     */
    private var canSubmit = true
    /**
     * Read only by getApplyList; it stays 0 until a caller assigns it.
     */
    var storageId: Long = 0

    override fun getCheckInfo(storageId: Long) {
        request(orderModel.getMarketMemberInfo(storageId), object : DataListener<MarketMemberInfoBean> {
            override fun onSuccess(data: MarketMemberInfoBean?) {
                mView.getCheckInfoSuccess(data)
            }
        }, true)
    }

    override fun save(bean: MarketMemberInfoBean) {
        // Guards against submitting again while a request is pending
        if (canSubmit) {
            canSubmit = false
            request(orderModel.saveMarketMemberInfo(bean), object : DataListener<Any> {
                override fun onSuccess(data: Any?) {
                    mView.onSubmitSuccess()
                }
            }, object : ErrorListener {
                override fun onError(errorMsg: String?) {
                    canSubmit = true
                }
            }, true)
        } else {
            ToastUtils.showToast(R.string.submit_ing)
        }
    }

    override fun cancel(storageId: Long) {
        // Uses a RequestConfig instead of plain listeners so that cancel can also react to states
        // other than success.
        val config = RequestConfig<Any>(object:SuccessListener{
            override fun onSuccess() {
                mView.cancelSuccess()
            }
        },true)
        config.otherStateListener= object : OtherStateListener {
            override fun onOtherState(state: String?, errorMsg: String?) {
                // Only the state ST_100001 is handled, by backing out of the view's activity;
                // other states get no extra action here.
                when(state){
                    "ST_100001" -> {
                        mView.activity2?.onBackPressed()
                    }
                }
            }

        }
        request(orderModel.cancelMarketApply(storageId),config)

    }

    override fun getApplyList(page: Int) {
        // Requests pages of 10 members for the stored storageId. page > 1 is passed to the view so
        // it can tell a later page from the first.
        request(orderModel.getMarketMemberList(storageId, page, 10), object : DataListener<RspSearchInfo<MarketMemberManageResp>> {
            override fun onSuccess(data: RspSearchInfo<MarketMemberManageResp>?) {
                mView.getApplyListSuccess(data, page > 1)
            }
        }, object : ErrorListener {
            override fun onError(errorMsg: String?) {
                // On error the view gets showLoading with the same later-page flag. Only page 1
                // passes true as the last argument to request.
                mView.getApplyListError(page > 1)
            }
        }, page == 1)
    }

    override fun applyInfo(storageId: Long, userId: Long) {
        // Loads one member's management data for the given storage and user and hands it, possibly
        // null, to showMemberManage.
        request(orderModel.getMarketMemberManage(storageId, userId), object : DataListener<MarketMemberManageResp> {
            override fun onSuccess(data: MarketMemberManageResp?) {
                mView.applyInfoSuccess(data)
            }
        }, true)
    }
}
