/*
 * Hosts two tabs whose labels map to child fragment classes, and swaps those children inside
 * R.id.layout_container. Selecting a tab looks up its class by label. On the first visit it hides
 * every existing child and adds a new instance tagged with the class's simple name. On later
 * visits it shows the tagged instance and hides the rest. The second tab is gated by isAvailable()
 * and falls back to tab 0. The selected position is saved with the instance state and selected
 * again when the view state is restored.
 */
package com.zalletia.hobay.function.application.zero.b

import android.os.Bundle
import android.text.TextUtils
import androidx.fragment.app.Fragment
import com.zalletia.hobay.R
import com.zalletia.hobay.base.view.BaseActivity
import com.zalletia.hobay.base.view.BaseFragment
import com.zalletia.hobay.function.application.zero.haggle.productlist.HaggleProductListFrag
import com.zalletia.hobay.function.application.zero.haggleHome.myHaggle.HaggleMineFragment
import com.google.android.material.tabs.TabLayout
import kotlinx.android.synthetic.main.frag_haggle_home.*

class HaggleHomeFragment : BaseFragment() {

    // 这里就设置标签的名字与fragment
    private val tabClasses = mapOf(
        Pair("砍价商品", HaggleProductListFrag::class.java),
        Pair("我的砍价", HaggleMineFragment::class.java)
    )


    override fun getLayoutResId(): Int = R.layout.frag_haggle_home


    override fun configViews() {
        tab_layout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) {
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }

            override fun onTabSelected(tab: TabLayout.Tab?) {
                if (tab == null) {
                    return
                }
                // Lookup goes by the tab's text, so tab labels must match the map keys exactly,
                // and any unmatched label is ignored.
                val targetFragmentClass = tabClasses[tab.text] ?: return
                val fragment = childFragmentManager.findFragmentByTag(targetFragmentClass.simpleName)
                // "我的砍价" is only reachable when isAvailable(); otherwise fall back to the first tab
                if (TextUtils.equals(targetFragmentClass.simpleName, HaggleMineFragment::class.java.simpleName) && !isAvailable()) {
                    tab_layout.getTabAt(0)?.select()
                    return
                }
                if (fragment == null) {
                    for (frag in childFragmentManager.fragments) {
                        childFragmentManager.beginTransaction()
                                .hide(frag)
                                .commit()
                    }
                    // The class is instantiated by name with no arguments, so each child fragment
                    // starts without a Bundle.
                    val target = Fragment.instantiate(mBaseActivity, targetFragmentClass.name)
                    childFragmentManager.beginTransaction()
                            .add(R.id.layout_container, target, targetFragmentClass.simpleName)
                            .commit()
                } else {
                    // Each child gets its own transaction, committed in turn, and a child is shown
                    // only when it is the instance found by tag.
                    for (frag in childFragmentManager.fragments) {
                        val fragmentTransaction = childFragmentManager.beginTransaction()
                        if (fragment == frag) {
                            fragmentTransaction.show(frag)
                        } else {
                            fragmentTransaction.hide(frag)
                        }
                        fragmentTransaction.commit()
                    }

                }
            }
        })

        // Tabs are added after the listener is registered, so the automatic selection of the first
        // added tab runs onTabSelected and loads the product list. mapOf keeps insertion order, so
        // 砍价商品 is tab 0.
        for (text in tabClasses.keys.iterator()) {
            tab_layout.addTab(tab_layout.newTab().setText(text))
        }
    }

    override fun initData() {}

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("tabPos", tab_layout.selectedTabPosition)
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        if (savedInstanceState != null) {
            // Selecting an already selected tab only reaches onTabReselected, which does nothing.
            // A saved position of 1 still falls back to tab 0 when isAvailable() is false.
            val tabPos = savedInstanceState.getInt("tabPos", 0)
            tab_layout.getTabAt(tabPos)?.select()
        }
    }

    fun selectTab(tabPos: Int) {
        // The ?. calls make this do nothing when the view is not created or tabPos is out of
        // range.
        tab_layout?.getTabAt(tabPos)?.select()
    }


    companion object {

        @JvmStatic
        fun start(act: BaseActivity) {
            act.openFragment("\u780d\u4ef70\u5143\u7115", HaggleHomeFragment::class.java)
        }
    }

}
