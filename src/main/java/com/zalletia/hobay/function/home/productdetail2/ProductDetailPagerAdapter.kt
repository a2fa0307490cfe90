/*
 * The pages of the product detail screen: the product (ProductProperFrag for entity goods,
 * ProductProperFrag2 for one stock of a swap product), its description and its comments. Virtual
 * goods (cards, services) show everything on one page (ProductVirtualFragment) before the comments.
 * The pages read the loaded product from the activity's presenter when they are built.
 */
package com.zalletia.hobay.function.home.productdetail2

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.zalletia.hobay.R
import com.zalletia.hobay.function.home.productdetail2.comment.ProductCommentFrag
import com.zalletia.hobay.function.home.productdetail2.des.ProductPropertyDesFrag
import com.zalletia.hobay.function.home.productdetail2.entity.ProductProperFrag
import com.zalletia.hobay.function.home.productdetail2.entity.ProductProperFrag2
import com.zalletia.hobay.function.home.productdetail2.virtual.ProductVirtualFragment

class ProductDetailPagerAdapter(
    fm: FragmentManager,
    firstClass: Int,
    getString: (Int) -> String,
    private val productId: Long,
    isSwap: Boolean
) : FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    /** Page kinds in pager order. */
    private val pages: List<Int> = when {
        isSwap -> listOf(PAGE_SWAP, PAGE_DES, PAGE_COMMENT)
        firstClass == 1 -> listOf(PAGE_ENTITY, PAGE_DES, PAGE_COMMENT)
        else -> listOf(PAGE_VIRTUAL, PAGE_COMMENT)
    }

    private val titles: List<String> = pages.map {
        getString(
            when (it) {
                PAGE_DES -> R.string.home_tab_detail
                PAGE_COMMENT -> R.string.home_tab_comment
                else -> R.string.home_tab_product
            }
        )
    }

    override fun getCount(): Int = pages.size

    override fun getPageTitle(position: Int): CharSequence = titles[position]

    override fun getItem(position: Int): Fragment {
        return when (pages[position]) {
            PAGE_ENTITY -> ProductProperFrag()
            PAGE_SWAP -> ProductProperFrag2()
            PAGE_VIRTUAL -> ProductVirtualFragment()
            PAGE_DES -> ProductPropertyDesFrag()
            else -> ProductCommentFrag.create(productId)
        }
    }

    private companion object {
        const val PAGE_ENTITY = 0
        const val PAGE_SWAP = 1
        const val PAGE_VIRTUAL = 2
        const val PAGE_DES = 3
        const val PAGE_COMMENT = 4
    }
}
