/*
 * Supplies two result pages, products then shops, to the search ViewPager, each given the keyword
 * through its arguments Bundle.
 */
package com.zalletia.hobay.function.home.search.result

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.zalletia.hobay.base.view.BaseFragment
import com.zalletia.hobay.function.home.search.result.product.ProductResultFrag
import com.zalletia.hobay.function.home.search.result.shop.ShopResultFrag

class ResultFragPageAdapter(fragmentManager: FragmentManager, val keyword: String,val cash: Boolean) : FragmentPagerAdapter(fragmentManager) {
    private val titles = arrayOf("商品", "店铺")
    /**
     * Both fragments are created once when the adapter is built, and getItem returns these same
     * instances, so their order must match titles.
     */
    val fragments: Array<BaseFragment> = arrayOf(
            ProductResultFrag().apply {
                arguments =  Bundle().apply {
                    putString("args_key_word", keyword)
                    // Only the product page receives the cash flag.
                    putBoolean("search_cash",cash)
                }
            },
            ShopResultFrag().apply {
                arguments = Bundle().apply {
                    putString("args_key_word", keyword)
                }
            }
    )

    override fun getItem(position: Int): Fragment {
        return fragments[position]
    }

    override fun getCount(): Int {
        // Page count comes from titles, so titles and fragments must stay the same length.
        return titles.size
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return titles[position]
    }
}
