/*
 * Shows any Fragment, named by class in the launching Intent, inside the single FrameLayout
 * container. start puts the class name, status-bar flag and argument Bundle into the Intent.
 * initStatusBar and initData read them back under the companion keys, so those keys must stay the
 * same on both sides. Activity results are passed on to UMShareAPI.
 */
package com.zalletia.hobay.base.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import com.zalletia.hobay.App
import com.zalletia.hobay.R
import com.zalletia.hobay.utils.StatusBarUtils
import com.umeng.socialize.UMShareAPI
import kotlin.jvm.JvmOverloads
import kotlin.jvm.JvmStatic

class FrameActKT : BaseActivity() {

    override fun getLayoutResId(): Int = R.layout.frame
    override fun configViews() {}

    override fun initStatusBar() {
        // A missing extra or a null intent gives false, so the default bar from super is used.
        val statusBarFlag = intent?.getBooleanExtra(STATUS_BAR, false) ?: false
        if (statusBarFlag) {
            StatusBarUtils.setTranslucentView(this, 0, null)
            // With a translucent bar, turning off fitsSystemWindows lets the hosted fragment draw
            // beneath the status bar.
            findViewById<FrameLayout>(R.id.fl).fitsSystemWindows = false
        } else super.initStatusBar()
    }

    override fun initData() {
        // With no class name, nothing is added and the frame stays empty.
        val fragment = intent?.getStringExtra(FRAGMENT_CLASS_NAME)
        if (fragment != null) {
            try {
                val bd = intent?.getBundleExtra(EX_DATE)
                // The tag is the class name, so the fragment can be looked up by it. replace drops
                // any fragment already in fl.
                supportFragmentManager.beginTransaction().replace(R.id.fl, Fragment.instantiate(mContext, fragment, bd), fragment).commit()
            } catch (e: Exception) {
                e.printStackTrace()
                Log.e("", "fragment will not null $fragment")
                finish()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results reach the share SDK here, so flows started from a hosted fragment can complete.
        val umShareAPI = UMShareAPI.get(this)
        umShareAPI.onActivityResult(requestCode, resultCode, data)
    }


    companion object {

        /** Opens [cls] inside this activity; a new task is forced when asked for or when no activity is open. */
        @JvmStatic
        @JvmOverloads
        fun start(context: Context, cls: Class<out Fragment>, bundle: Bundle? = null, statusBar: Boolean? = false, isNewTask: Boolean = false) {
            val intent = Intent(context, FrameActKT::class.java)
            when (isNewTask) {
                true -> {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                false -> {
                    val activities = App.getInstance().activities
                    // With no open activity, the context is not an activity, and starting one then
                    // needs NEW_TASK.
                    if (activities.isEmpty() || context !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
            }
            intent.putExtra(FRAGMENT_CLASS_NAME, cls.name)
            // A null statusBar stores no usable boolean, so initStatusBar reads false.
            intent.putExtra(STATUS_BAR, statusBar)
            intent.putExtra(EX_DATE, bundle)
            context.startActivity(intent)
        }

        /** The same as [start], under the name some screens call. */
        @JvmStatic
        @JvmOverloads
        fun startFragment(context: Context, cls: Class<out Fragment>, bundle: Bundle? = null, statusBar: Boolean? = false, isNewTask: Boolean = false) {
            start(context, cls, bundle, statusBar, isNewTask)
        }

        @JvmStatic
        val FRAGMENT_CLASS_NAME: String = "fragment_class_name"
        @JvmStatic
        val STATUS_BAR: String = "statusBar"
        @JvmStatic
        val EX_DATE: String = "ex_date"

    }

}
