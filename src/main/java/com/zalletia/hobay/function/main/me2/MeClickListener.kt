/*
 * Lets click handlers reach their host's activity, launch screens or a titled fragment with
 * optional bundle and request code, show a person dialog, and get Me2Presenter.
 */
package com.zalletia.hobay.function.main.me2

import android.content.Intent
import android.os.Bundle
import com.zalletia.hobay.base.view.BaseActivity
import com.zalletia.hobay.base.view.BaseFragment

interface MeClickListener {
    fun getActivity2() : BaseActivity
    fun startAct(intent: Intent, bundle: Bundle? = null, requestCode:Int = 0)
    fun startCommon(title: String, cls: Class<out BaseFragment>, bundle: Bundle? = null ,requestCode:Int = 0)
    fun showPersonDialog()
    fun getPresenter() : Me2Presenter
}
