/*
 * Activity base that wraps the getLayoutId layout in a StateLayoutManager and uses that manager's
 * root view as content.
 */
package com.zalletia.hobay.base.view

import com.ns.yc.ycstatelib.StateLayoutManager

abstract class BaseActKT : BaseActivity(), IBaseKT {

    private lateinit var statusLayoutManager: StateLayoutManager

    override fun initLayoutResId(): Boolean {
        // This must run before getStateLayoutManager, because reading the lateinit field earlier
        // throws.
        statusLayoutManager = createStatusLayout(this, getLayoutId())
        super.setContentView(statusLayoutManager.rootLayout)
        return false
    }

    override fun getStateLayoutManager(): StateLayoutManager {
        return statusLayoutManager
    }

}
