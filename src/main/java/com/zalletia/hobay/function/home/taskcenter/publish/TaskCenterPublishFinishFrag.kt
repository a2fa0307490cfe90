/*
 * Shows the screen reached after a task is published and reads the task id from the fragment
 * arguments. One button opens that task's detail page and then closes the host activity; the other
 * only closes it.
 */
package com.zalletia.hobay.function.home.taskcenter.publish

import android.os.Bundle
import com.zalletia.hobay.R
import com.zalletia.hobay.base.view.BaseActivity
import com.zalletia.hobay.base.view.BaseFragment
import com.zalletia.hobay.function.home.taskcenter.detail.TaskCenterDetailFragment
import com.zalletia.hobay.utils.ToastUtils
import kotlinx.android.synthetic.main.frag_taskcenter_punishfinish.*

class TaskCenterPublishFinishFrag : BaseFragment() {
    // The value -1 marks a missing id. It stays -1 when the arguments are null or lack the key.
    var taskId: Long = -1

    companion object Factory {
        @JvmStatic
        fun start(baseAct: BaseActivity, taskId: Long) {
            val bundle = Bundle()
            bundle.putLong("taskId", taskId)
            baseAct.openFragment(baseAct.getString(R.string.system_hint), TaskCenterPublishFinishFrag::class.java, bundle)
        }
    }

    override fun getLayoutResId(): Int = R.layout.frag_taskcenter_punishfinish

    override fun configViews() {
    }

    override fun initData() {
        taskId = arguments?.getLong("taskId", -1) ?: -1

        tvLook.setOnClickListener {
            // Without a valid id the detail page cannot be opened, so the user sees an error toast
            // and the activity closes.
            if (taskId == -1L) {
                ToastUtils.showToast("获取数据失败, 请重试")
                finishActivity()
                return@setOnClickListener
            }
            TaskCenterDetailFragment.startFromFragment(this, taskId)

            finishActivity()
        }

        tvFinish.setOnClickListener {
            finishActivity()
        }
    }

}
