/*
 * Inflates a header view with coupon and task areas, without attaching it to the parent, and
 * forwards a click on either area to onClick. The four setters pass different groups of child
 * views to setGone to choose which parts of the header show.
 */
package com.zalletia.hobay.function.shop2.home

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.zalletia.hobay.R
import com.zalletia.hobay.utils.setGone
import kotlinx.android.synthetic.main.item_home_home_header.view.*

class HomeHomeHeader(val parent: ViewGroup) {
    val itemView = LayoutInflater.from(parent.context).inflate(R.layout.item_home_home_header, parent, false)
    var onClick: ((View) -> Unit)? = null

    init {
        val arr = arrayOf(itemView.fl_coupon, itemView.fl_task)
        arr.forEach { layout ->
            layout.setOnClickListener {
                // onClick is read when the click happens, so it can be assigned after
                // construction; until then clicks do nothing.
                onClick?.invoke(it)
            }
        }
    }

    fun setTaskVisiable() {
        setGone(false, itemView.fl_task, itemView)
        setGone(true, itemView.fl_coupon, itemView.view)
    }

    fun setCouponVisiable() {
        setGone(false, itemView.fl_coupon, itemView)
        setGone(true, itemView.fl_task, itemView.view)
    }

    fun setAllGone() {
        setGone(true, itemView, itemView.fl_coupon, itemView.fl_task, itemView.view)
    }

    fun setAllVisiable() {
        setGone(false, itemView, itemView.fl_coupon, itemView.fl_task, itemView.view)
    }
}
