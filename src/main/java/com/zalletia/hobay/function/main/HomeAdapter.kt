/*
 * Supplies the five main tab pages to a ViewPager2 hosted by an activity, creating each page
 * fragment on demand and attaching HomeLifecycle so resuming counts as being shown.
 */
package com.zalletia.hobay.function.main

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.zalletia.hobay.base.view.BaseActivity
import com.zalletia.hobay.base.view.BaseFragment
import com.zalletia.hobay.function.credit2.CreditFragKT
import com.zalletia.hobay.function.huanBusiness.mian.HuanBusinessFragment
import com.zalletia.hobay.function.main.home2.HomeFragKT
import com.zalletia.hobay.function.main.me2.MeFragment
import com.zalletia.hobay.function.main.publishproduct.PublishProductListFragment

class HomeAdapter(act: BaseActivity) : FragmentStateAdapter(act) {
    override fun getItemCount(): Int = 5

    override fun createFragment(position: Int): Fragment {
        // Positions 0 to 4 map to fixed pages; any other position falls back to a new home page.
        val fragment: BaseFragment = when (position) {
            0 -> HomeFragKT()
            1 -> CreditFragKT()
            2 -> HuanBusinessFragment()
            3 -> PublishProductListFragment()
            4 -> MeFragment()
            else -> HomeFragKT()
        }
        // Added before the fragment is returned, so the observer is in place for its first resume.
        fragment.lifecycle.addObserver(HomeLifecycle(fragment))
        return fragment
    }
}
