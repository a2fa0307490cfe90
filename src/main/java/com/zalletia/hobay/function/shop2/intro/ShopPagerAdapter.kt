/*
 * Pager of the shop intro: the given fragments with the titles at the same index.
 */
package com.zalletia.hobay.function.shop2.intro

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class ShopPagerAdapter(fm: FragmentManager, private val titles: List<String>, private val fragments: List<Fragment>) :
        FragmentPagerAdapter(fm) {

    override fun getItem(position: Int): Fragment = fragments[position]

    override fun getCount(): Int = fragments.size

    override fun getPageTitle(position: Int): CharSequence = titles[position]
}
