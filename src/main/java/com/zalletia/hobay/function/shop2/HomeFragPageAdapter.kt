/*
 * Supplies the shop home pager with five tab fragments, all created once when the adapter is
 * built, so the same instances are reused instead of being made on demand. Tab titles come from a
 * parallel array, and position 0 maps to HomeFragment and the first title.
 */
package com.zalletia.hobay.function.shop2

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.zalletia.hobay.function.shop2.auction.ShopHomeAuctionFrag
import com.zalletia.hobay.function.shop2.home.HomeFragment
import com.zalletia.hobay.function.shop2.home.all.ShopHomeAllFrag
import com.zalletia.hobay.function.shop2.homesale.ShopHomeSaleFrag
import com.zalletia.hobay.function.shop2.homezero.BargainFragment

class HomeFragPageAdapter(fragmentManager: FragmentManager, val id: Long) :
    FragmentPagerAdapter(fragmentManager) {

    // Each tab fragment receives the company id through its arguments
    private val fragments = arrayOf<Fragment>(
        HomeFragment().apply {
            arguments = Bundle().apply {
                putLong("args_company_id", this@HomeFragPageAdapter.id)
            }
        },
        ShopHomeAllFrag().apply {
            arguments = Bundle().apply {
                putLong("args_company_id", this@HomeFragPageAdapter.id)
            }
        },
        ShopHomeSaleFrag().apply {
            arguments = Bundle().apply {
                putLong("args_company_id", this@HomeFragPageAdapter.id)
            }
        },
        ShopHomeAuctionFrag().apply {
            arguments = Bundle().apply {
                putLong("args_company_id", this@HomeFragPageAdapter.id)
            }
        }, BargainFragment().apply {
            arguments = Bundle().apply {
                putLong("args_company_id", this@HomeFragPageAdapter.id)
            }
        })

    private val titles = arrayOf("首页", "全部商品", "特卖活动", "拍卖", "砍价")

    /**
     * Returns the instance made at construction; FragmentPagerAdapter only asks for it when its
     * manager has no fragment for that position, so a restored fragment may not be this object.
     */
    override fun getItem(position: Int) = fragments[position]

    /**
     * The count comes from titles, so titles and fragments must keep the same length and order, or
     * getItem and getPageTitle will index past one of them.
     */
    override fun getCount() = titles.size

    override fun getPageTitle(position: Int) = titles[position]
}
