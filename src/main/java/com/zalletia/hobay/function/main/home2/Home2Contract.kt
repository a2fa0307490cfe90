/*
 * Contract of the home tab: IView is what Home2Presenter reports back to HomeFragKT, Presenter the
 * loads the fragment starts, and AdapterCallBack what the section adapters (HomeAdapter) ask of
 * their host: the activity to open screens from, the city picker and the throttled reloads of the
 * auction and market sections.
 */
package com.zalletia.hobay.function.main.home2

import com.zalletia.hobay.base.view.BaseActivity
import com.zalletia.hobay.base.view.IBaseView
import com.zalletia.hobay.data.response.auction.AuctionMsgResp
import com.zalletia.hobay.data.response.main.ActResp

interface Home2Contract {

    interface IView : IBaseView {
        /** The shared bean after any section finished loading. */
        fun setData(bean: Home2Bean)

        fun getProductError()

        /** Cart count for the title bar; null when the server sent none. */
        fun cartCountSuccess(resp: Int?)

        /** Home notice messages (order, product, grade ...). */
        fun queryMsgSuccess(data: List<AuctionMsgResp>?)

        fun changeCity(cityName: String?)

        /** The activity dialog configuration. */
        fun actSuccess(resp: ActResp?)

        /** The floating activity icon configuration. */
        fun iconSuccess(resp: ActResp?)

        fun refreshNewProduct()
    }

    interface Presenter {
        /** Loads every section of the home page. */
        fun netData()

        fun queryCartCount()

        /** Loads the activity dialog. */
        fun act()

        /** Loads the floating activity icon. */
        fun icon()

        fun getHomeProduct(currentPage: Int)

        fun startLocation()
    }

    interface AdapterCallBack {
        fun getBaseActivity(): BaseActivity

        fun getActivity2(): BaseActivity

        /** Opens the city picker. */
        fun selectCity()

        /** Reloads the auction section; the host throttles repeated calls. */
        fun refreshAuction()

        /** Reloads the supermarket section; the host throttles repeated calls. */
        fun refreshMarket()
    }
}
