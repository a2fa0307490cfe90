/*
 * The task centre (home icon 7): two pages, the task hall with everybody's red-packet tasks
 * (TaskCenterHelper) and the tasks the user published (TaskCenterLauncher), which needs a login.
 */
package com.zalletia.hobay.function.home.taskcenter.page

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.zalletia.hobay.R
import com.zalletia.hobay.base.view.BaseActivity
import com.zalletia.hobay.base.view.BaseFragment
import com.zalletia.hobay.function.home.taskcenter.list.TaskCenterHelper
import com.zalletia.hobay.function.home.taskcenter.mvp.TaskCenterLauncher
import com.zalletia.hobay.utils.UserPrefs

/**
 * Builds a pager of task pages with a tab for each. The hall page is always present. The user's
 * own tasks are added only when a user is logged in while initData runs. With a single page the
 * tab bar is hidden.
 */
class TaskCenterFragment : BaseFragment() {

    override fun getLayoutResId(): Int = R.layout.home_frag_task_center

    override fun initData() {
        val titles = ArrayList<String>()
        val pages = ArrayList<Fragment>()
        titles.add("任务大厅")
        pages.add(TaskCenterHelper())
        // The login is checked only here, so logging in later adds the second page only when the
        // screen is built again.
        if (UserPrefs.getInstance().isLoggedIn) {
            titles.add("我的任务")
            pages.add(TaskCenterLauncher())
        }
        val pager = requireView().findViewById<ViewPager>(R.id.vp_task_center)
        // With this behaviour only the page on screen is resumed; the other page stays started.
        pager.adapter = object : FragmentPagerAdapter(childFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            // The pages are created up front, so getItem hands out these same instances.
            override fun getItem(position: Int): Fragment = pages[position]
            override fun getCount(): Int = pages.size
            override fun getPageTitle(position: Int): CharSequence = titles[position]
        }
        val tabs = requireView().findViewById<TabLayout>(R.id.tab_task_center)
        tabs.setupWithViewPager(pager)
        // A lone hall page needs no tabs, so the bar is hidden.
        if (pages.size < 2) {
            tabs.visibility = android.view.View.GONE
        }
    }

    companion object {
        @JvmStatic
        fun start(act: BaseActivity) {
            act.openFragment(act.getString(R.string.taskcenter), TaskCenterFragment::class.java)
        }
    }
}
