/*
 * Supplies the notice view and is told which index it shows.
 */
package com.zalletia.hobay.function.application.auction.list

import android.view.View

interface NoticeAdapter {

    fun getView(): View?

    fun changeView(position: Int)
}
