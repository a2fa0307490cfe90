/*
 * Hosts the shopping cart as a tab pager, with one list page per goods category (cash, cloud
 * warehouse, Hobay). The titles and types lists are filled in step: initData appends the cash
 * entry when enabled, and setupTabs appends the cloud and Hobay entries and then builds the pager
 * adapter from both lists. The fragment owns one ShoppPresenter, which createPresenter hands back,
 * and the View2 callbacks defer to the interface defaults.
 */
package com.zalletia.hobay.function.shoppingcart.adapter

import android.os.Build
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import com.zalletia.hobay.R
import com.zalletia.hobay.base.presenter.BasePresenter
import com.zalletia.hobay.base.view.BaseActivity
import com.zalletia.hobay.base.view.BaseFragment
import com.zalletia.hobay.base.view.FrameActKT
import com.zalletia.hobay.data.response.card.CardResponse
import com.zalletia.hobay.function.main.HomeActivity
import com.zalletia.hobay.setting.EnvironmentBean
import com.zalletia.hobay.utils.setGone
import kotlinx.android.synthetic.main.frag_shopping_cart.*

/**
 * 功能：购物车1
 */
class ShoppingCartFrag : BaseFragment(), ShoppContract.View2 {
    // Type codes handed to ShoppingCartListFrag.setType to choose what each page lists.
    private val hobayType = 1//易贝
    private val cloudWarehouseType = 2
    private val cashType = 3//现金
    // titles and types are parallel lists: index i in both describes pager page i.
    private val titles = ArrayList<String>()
    private val types = ArrayList<Int>()

    // The super<ShoppContract.View2> qualifier selects the interface's default implementation for
    // these callbacks.
    override fun setItemChecked(position: Int, id: Long, checked: Boolean) {
        super<ShoppContract.View2>.setItemChecked(position, id, checked)
    }

    override fun updateCounts(map: HashMap<Long, Int>) {
        super<ShoppContract.View2>.updateCounts(map)
    }

    override fun showCards(list: List<CardResponse>?) {
        super<ShoppContract.View2>.showCards(list)
    }

    override fun showCartItems(data: MutableList<ShoppBean>) {
        super<ShoppContract.View2>.showCartItems(data)
    }

    // Returns the same instance as getPresenter2, created once with this fragment as its view.
    override fun createPresenter(): BasePresenter<*> {
        return getPresenter2()
    }

    override fun hideLoading() {
        super<ShoppContract.View2>.hideLoading()
    }

    override fun showLoading() {
        super<ShoppContract.View2>.showLoading()
    }

    private val presenter = ShoppPresenter(this)
    fun getPresenter2(): ShoppPresenter {
        return presenter
    }

    override fun initData() {
        tab_layout.setupWithViewPager(vp)
        // Outside HomeActivity, a back button is shown that delegates to the activity's back
        // handling.
        if (activity !is HomeActivity) {//从别处跳转过来的
            iv_back.visibility = View.VISIBLE
            iv_back.setOnClickListener { activity?.onBackPressed() }
            setGone(true, v_top, v_bg)
        } else {
            // v_top is passed to setGone with false on KitKat and later, and with true on older
            // versions.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                setGone(false, v_top)
            } else {
                setGone(true, v_top)
            }
        }
        // Entries appended here come before any that setupTabs appends afterward.
        if (EnvironmentBean.getBean2().isOpenCashGoods) {//现金商品
            titles.add("现金商品")
            types.add(cashType)
        }
        // Keeps pages up to two away from the current one alive, which covers all three possible
        // tabs.
        vp.offscreenPageLimit = 2
    }

    override fun initEvents() {
        setupTabs(false)
    }

    // Appends without clearing. For example, with cash enabled and withCloud true, titles become
    // [现金商品, 云仓商品, 易贝商品] and types [3, 2, 1].
    override fun setupTabs(withCloud: Boolean) {
        temp_title.visibility = View.GONE

        if (withCloud) {
            titles.add("云仓商品")
            types.add(cloudWarehouseType)
        }
        titles.add("易贝商品")
        types.add(hobayType)
        // A lone Hobay tab hides the tab strip.
        if (titles.size > 1) {
            tab_layout.visibility = View.VISIBLE
        } else {
            tab_layout.visibility = View.GONE
        }
        // childFragmentManager throws if the fragment is not attached.
        vp.adapter = object : FragmentPagerAdapter(childFragmentManager) {
            override fun getItem(position: Int): Fragment {
                return createFragment(position)
            }

            override fun getPageTitle(position: Int): CharSequence? = titleAt(position)

            // Each page gets a new list fragment typed by the types entry at the same index.
            fun createFragment(position: Int): ShoppingCartListFrag {
                val listFrag = ShoppingCartListFrag()
                listFrag.setType(types[position])
                return listFrag
            }

            override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
                super.destroyItem(container, position, obj)
            }

            override fun getCount(): Int {
                return titles.size
            }

            fun titleAt(position: Int): String {
                return titles[position]
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.frag_shopping_cart
    }

    companion object {
        @JvmStatic
        fun start(act: BaseActivity) {
            // Opens the cart only when the activity reports itself available.
            if (act.isAvailable) {
                FrameActKT.start(act, ShoppingCartFrag::class.java)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
