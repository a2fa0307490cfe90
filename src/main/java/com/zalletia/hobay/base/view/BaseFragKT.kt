/*
 * Builds each fragment's view through a StateLayoutManager made from the subclass's layout id and
 * keeps it for getStateLayoutManager. Calling that getter before onCreateView throws, because the
 * lateinit field is still unset.
 */
package com.zalletia.hobay.base.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.ns.yc.ycstatelib.StateLayoutManager

abstract class BaseFragKT : BaseFragment(), IBaseKT {

    override fun getStateLayoutManager(): StateLayoutManager {
        return statusLayoutManager
    }

    private lateinit var statusLayoutManager: StateLayoutManager


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        statusLayoutManager =  createStateLayout(inflater.context, getLayoutId())
        return statusLayoutManager.h()
    }


}
