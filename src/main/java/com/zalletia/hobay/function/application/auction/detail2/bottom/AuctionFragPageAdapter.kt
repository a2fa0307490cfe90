/*
 * The two tabs under the auction detail: the description (AuctionIntroFrag, page 0, filled by the
 * detail page through setData) and the assurance terms (AssuranceFrag). The fragment the pager
 * attaches at each position is kept, so getItem(0) is the same fragment the pager shows.
 */
package com.zalletia.hobay.function.application.auction.detail2.bottom

import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class AuctionFragPageAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    private val titles = arrayOf("拍品详情", "竞拍保障")
    private val fragments = arrayOf<Fragment>(AuctionIntroFrag(), AssuranceFrag())

    override fun getItem(position: Int): Fragment = fragments[position]

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val fragment = super.instantiateItem(container, position) as Fragment
        fragments[position] = fragment
        return fragment
    }

    override fun getCount(): Int = fragments.size

    override fun getPageTitle(position: Int): CharSequence = titles[position]
}
