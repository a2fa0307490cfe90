/*
 * Contract of the shop decoration screen: the presenter reads the shop's decoration level (cached
 * after the first load) and saves a new one; the view shows the level and the outcome of saving.
 */
package com.zalletia.hobay.function.shop2.decorate

import com.zalletia.hobay.base.view.BaseActions

interface IShopDecorate {

    interface View : BaseActions {
        fun setLevel(level: Int)

        fun showLoadError()

        fun onSaveSuccess(level: Int)

        fun showSaveError()

        /** The server refused the level with this explanation. */
        fun showStatusMessage(message: String?)
    }

    interface Presenter {
        fun getLevel()

        fun saveLevel(level: Int)
    }
}
