/*
 * Shows the shop management screen: a header of fixed shortcuts to orders, products, auctions and
 * bargain buying, plus a RecyclerView of further entries built in code. initData wires the header
 * clicks and fills the list. Each list entry carries a string resource and an icon, and a click is
 * routed by comparing the entry's string resource with the same constants used to build it. Some
 * entries open fragments through openFragment, others start activities or a web view, and several
 * record an event first.
 */
package com.zalletia.hobay.function.me.accountsetting.shopmanage

import android.content.Intent
import android.os.Build
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.zalletia.hobay.App
import com.zalletia.hobay.R
import com.zalletia.hobay.base.view.BaseActivity
import com.zalletia.hobay.function.application.auction.manage.AuctionManageFragKT as AuctionManageFrag
import com.zalletia.hobay.function.application.zero.meZero.MeZeroBuyFragKT as MeZeroBuyFragment
import com.zalletia.hobay.function.chat2.input.ChatInputUtils
import com.zalletia.hobay.function.home.complaints.ComplaintsListFragment
import com.zalletia.hobay.function.home.taskcenter.mvp.TaskCenterLauncher
import com.zalletia.hobay.function.home.vouchercenter.manage.CouponLauncher
import com.zalletia.hobay.function.me.accountsetting.address.AddressLauncher
import com.zalletia.hobay.function.me.accountsetting.selfinfo.ShopInfoFragment
import com.zalletia.hobay.function.me.order2.OrderListAct
import com.zalletia.hobay.function.me.productManage.ProductManageFragKT as ProductManageFragment
import com.zalletia.hobay.function.me.specialsell.SpecialDiscountManagerFragment
import com.zalletia.hobay.function.shop2.ShopHomeAct
import com.zalletia.hobay.function.shop2.decorate.ShopDecorateLauncher
import com.zalletia.hobay.function.webview.WebUrls
import com.zalletia.hobay.function.webview.WebViewActKT
import com.zalletia.hobay.utils.UserInfoUtils
import com.zalletia.hobay.utils.statusbar.StatusBarHelper
import kotlinx.android.synthetic.main.act_shop_manage.*

class ShopManageActKT :BaseActivity(){
    override fun getLayoutResId(): Int {
        return R.layout.act_shop_manage
    }
    // Makes the status bar translucent with dark icons and sizes the v_top spacer to the status
    // bar height, so content below is not drawn under it; the -1 width is MATCH_PARENT.
    override fun initStatusBar() {
        StatusBarHelper.setTranslucentView(this, 0, null)
        StatusBarHelper.setDarkIcons(this)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // These are ConstraintLayout params, so v_top must sit inside a ConstraintLayout
            // parent.
            val params = ConstraintLayout.LayoutParams(-1, ChatInputUtils.StatusBarHeight.getStatusBarHeight())
            v_top.layoutParams = params
        }
    }

    override fun initData() {
        iv_back.setOnClickListener { onBackPressed() }
        tv_order.setOnClickListener { OrderListAct.start(this@ShopManageActKT,2) }
        tv_product.setOnClickListener { ProductManageFragment.start(this@ShopManageActKT) }
        // The auction and bargain shortcuts record an event with App.logUmengEvent before opening
        // their screen.
        tv_auction.setOnClickListener {
            App.logUmengEvent("Mine-Store_Management-Auction")
            AuctionManageFrag.start(this@ShopManageActKT)
        }
        tv_zero_buy.setOnClickListener {
            App.logUmengEvent("Mine-Store_Management-Bargain")
            MeZeroBuyFragment.start(this@ShopManageActKT) }

        initRv()
    }

    private fun initRv(){
        val shopAdapter = ShopManageAdapterKT()
        val view = findViewById<RecyclerView>(R.id.rv)
        view.adapter = shopAdapter
        // The list order is the display order, so the eleven entries below appear in this
        // sequence.
        val list = ArrayList<ShopManageBean>()
        list.add(ShopManageBean(R.string.shop_home,R.drawable.ic_shop_manage_shop_home))
        list.add(ShopManageBean(R.string.shop_info,R.drawable.ic_shop_manage_shop_desc))
        list.add(ShopManageBean(R.string.shop_decorate,R.drawable.ic_shop_manage_shop_decorate))

        list.add(ShopManageBean(R.string.return_address,R.drawable.ic_shop_manage_return_address))
        list.add(ShopManageBean(R.string.complaints_management,R.drawable.ic_shop_manage_complaints_management))
        list.add(ShopManageBean(R.string.PC,R.drawable.ic_shop_manage_pc))
        list.add(ShopManageBean(R.string.coupon,R.drawable.ic_shop_manage_coupon))
        list.add(ShopManageBean(R.string.task,R.drawable.ic_shop_manage_task))
        list.add(ShopManageBean(R.string.sale_product,R.drawable.ic_shop_manage_sale))
        list.add(ShopManageBean(R.string.h_school,R.drawable.ic_shop_manage_school))
        list.add(ShopManageBean(R.string.help_center,R.drawable.ic_shop_manage_help))
        shopAdapter.setNewData(list)
        // The string resource id is the routing key. An entry added to the list without a matching
        // branch below does nothing when clicked, and a null item gives a null titleRes that
        // matches no branch.
        shopAdapter.setOnItemClickListener { adapter, view, position ->
            val item = shopAdapter.getItem(position)
            val titleRes = item?.titleRes
            when(titleRes){
                R.string.shop_home ->{
                    // Opens the current user's own shop home page by passing the logged-in user
                    // id.
                    ShopHomeAct.start(this@ShopManageActKT, UserInfoUtils.getInstance().userId)
                }
                R.string.shop_info ->{
                    openFragment(getString(R.string.shop_info), ShopInfoFragment::class.java)
                }
                R.string.shop_decorate ->{
                    ShopDecorateLauncher.start(this@ShopManageActKT)
                }
                R.string.return_address ->{
                    AddressLauncher.openAddressSelect(this@ShopManageActKT, true)
                }
                R.string.complaints_management ->{
                    openFragment(App.getInstance().getString(R.string.complaints_management), ComplaintsListFragment::class.java)
                }
                R.string.PC ->{
                    // The PC, school and help entries each open WebViewActKT with a fixed URL from
                    // WebUrls and a literal page title.
                    WebViewActKT.start(mContext, WebUrls.SUPER_INTRO_URL, "PC端商家后台介绍")
                }
                R.string.coupon ->{
                    App.logUmengEvent("Mine-Store_Management-Coupon")
                    CouponLauncher.start(this@ShopManageActKT)
                }
                R.string.task ->{
                    App.logUmengEvent("Mine-Store_Management-Send_Task")
                    TaskCenterLauncher.start(this@ShopManageActKT)
                }
                R.string.sale_product ->{
                    App.logUmengEvent("Mine-Store_Management-Super_Sale")
                    // The fragment title uses sale_management, not the sale_product string that
                    // the entry is shown with.
                    openFragment(App.getInstance().getString(R.string.sale_management), SpecialDiscountManagerFragment::class.java)
                }
                R.string.h_school ->{
                    WebViewActKT.start(mContext, WebUrls.SCHOOL_URL, "煜呷学堂")
                }
                R.string.help_center ->{
                    WebViewActKT.start(mContext, WebUrls.HELP_URL, "帮助中心")
                }
            }
        }
    }

    // Empty; the click handlers and the list are set up in initData instead.
    override fun configViews() {
    }

    companion object{
        @JvmStatic
        fun start(act: BaseActivity) {
            // Starts this screen as its own activity rather than through openFragment.
            act.startActivity(Intent(act, ShopManageActKT::class.java))
        }
    }

}
