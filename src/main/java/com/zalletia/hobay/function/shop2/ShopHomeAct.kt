/*
 * Shows a shop's home page for the company id passed in the launch intent. bindRxPresenter reads
 * that id and builds the ShopHomePresenter, so it must run before configViews and initData, which
 * both use the presenter. initData asks the presenter to load data, and its results come back
 * through the View callbacks (getShopInfoScs, focusScs, isFocusScs, getMatchTagScs), which fill in
 * the header. An app bar offset listener switches the top bar between a transparent style and a
 * white style as the header scrolls under it. The page body is a tabbed ViewPager of fragments
 * keyed by the same company id.
 */
package com.zalletia.hobay.function.shop2

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.LinearLayout
import androidx.annotation.ColorInt
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import com.zalletia.hobay.R
import com.zalletia.hobay.base.presenter.RxPresenter
import com.zalletia.hobay.base.view.BaseActivity
import com.zalletia.hobay.base.view.BaseFragment
import com.zalletia.hobay.bus.RxBus
import com.zalletia.hobay.data.response.shop.RspShopHomeInfo
import com.zalletia.hobay.data.source.RspSimpleShopInfo
import com.zalletia.hobay.data.source.ShareBean
import com.zalletia.hobay.dialog.share.ShareDialog
import com.zalletia.hobay.function.chat2.ChatAct
import com.zalletia.hobay.function.chat2.input.ChatInputUtils
import com.zalletia.hobay.function.shop2.home.ShopHomeAct2
import com.zalletia.hobay.function.shop2.intro.ShopIntroFrag
import com.zalletia.hobay.function.shop2.need.ShopHomeNeedFrag
import com.zalletia.hobay.function.shop2.search.ShopSearchActivity
import com.zalletia.hobay.utils.AppConstants
import com.zalletia.hobay.utils.SpHelper2
import com.zalletia.hobay.utils.ToastUtils
import com.zalletia.hobay.utils.UserInfoUtils
import com.zalletia.hobay.utils.getDp
import com.zalletia.hobay.utils.image.ImageLoader
import com.zalletia.hobay.utils.setGone
import com.zalletia.hobay.utils.statusbar.StatusBarHelper
import com.google.android.material.appbar.AppBarLayout
import com.umeng.socialize.UMShareAPI
import io.reactivex.functions.Consumer
import kotlinx.android.synthetic.main.act_shop_home.*

/**
 * 店铺主页
 */
class ShopHomeAct : BaseActivity(), IShopHome.View, ShopHomeAct2 {
    // Created on first use in getMatchTagScs and anchored to app_bar.
    private val pup by lazy {
        NeedPupHelper(app_bar)
    }

    // Built once and reused for every share. onResume dismisses it each time the activity comes
    // back to the front.
    private val share by lazy {
        ShareDialog(this)
    }

    // Assigned in bindRxPresenter only when the intent carries a company id. Every later lifecycle
    // method and click handler reads it.
    private lateinit var presenter: ShopHomePresenter

    // True while the top bar has the collapsed, white styling. The offset listener compares
    // against it so it only restyles when the state actually flips.
    private var bgSeted = false

    // 85 dp converted to pixels. It is the header image's top margin, and on API 19 and above the
    // status bar height is added to it.
    private val topMarginBase = 85.getDp


    companion object {
        @JvmStatic
        fun start(act: Context, id: Long) {
            // Both start variants store the id under "args_company_id", the key bindRxPresenter
            // reads back.
            val intent = Intent(act, ShopHomeAct::class.java)
            intent.putExtra("args_company_id", id)
            act.startActivity(intent)
        }

        @JvmStatic
        fun start(frag: BaseFragment, id: Long, req: Int) {
            // Starts the activity for a result, so the result is delivered to the calling fragment
            // under req.
            val intent = Intent(frag.activity2, ShopHomeAct::class.java)
            intent.putExtra("args_company_id", id)
            frag.startActivityForResult(intent, req)
        }
    }


    override fun bindRxPresenter(): RxPresenter<*> {
        // A null intent or a missing extra both give -1, which is treated as "no id".
        val id = intent?.getLongExtra("args_company_id", -1L) ?: -1L
        if (id == -1L) {
            ToastUtils.showToast("获取数据失败, 请重试")
            finish()
            // With no id the activity shows a toast, finishes and hands back the base presenter
            // without assigning presenter.
            return super.bindRxPresenter()
        }
        presenter = ShopHomePresenter(id)
        // The view is attached before the presenter is returned, so callbacks can arrive as soon
        // as the base class starts it.
        presenter.attachView(this)
        return presenter
    }


    override fun getLayoutResId(): Int {
        return R.layout.act_shop_home
    }

    // Below API 19 the root fits system windows, the v_top spacer is hidden and the header gets
    // only the base margin. From API 19 on, content is drawn under the status bar, so v_top takes
    // the status bar height and the header is pushed down by the same amount. For example, at
    // density 3 with a 60 px status bar the margin is 255 + 60 = 315 px.
    override fun initStatusBar() {
        // 4.4 以下
        if (Build.VERSION.SDK_INT < 19) {
            setGone(true, v_top)
            fl_root.clipToPadding = true
            fl_root.fitsSystemWindows = true

            iv_header.layoutParams.let {
                if (it is ViewGroup.MarginLayoutParams) {
                    it.topMargin = topMarginBase
                }
            }
        }
        // 4.4 及以上
        else {
            fl_root.clipToPadding = false
            fl_root.fitsSystemWindows = false
            setGone(false, v_top)
            val statusHeight = ChatInputUtils.StatusBarHeight.getHeight()
            // -1 is MATCH_PARENT, so the spacer spans the full width and is exactly as tall as the
            // value from ChatInputUtils.StatusBarHeight.getHeight().
            v_top.layoutParams = LinearLayout.LayoutParams(-1, statusHeight)
            iv_header.layoutParams.let {
                if (it is ViewGroup.MarginLayoutParams) {
                    it.topMargin = topMarginBase + statusHeight
                }
            }
        }

        // Icons start dark to match the expanded, transparent state that bgSeted = false
        // describes.
        StatusBarHelper.setTranslucentView(this, 0, null)
        StatusBarHelper.setDarkIcons(this)
    }


    override fun configViews() {
        super.ensureProgressDialog()
        initClickListeners()
        initViewPager()

        // When presenter.isFocus is true the follow button is hidden, and the click handler also
        // refuses to follow in that case.
        if (presenter.self()) {
            tv_focus.visibility = View.INVISIBLE
        }
    }

    override fun onResume() {
        super.onResume()
        share.dismiss()
    }

    private fun initViewPager() {
        iv_bac.setScrollViewPager(view_pager)
        // Keeps up to four pages on each side alive, so switching tabs does not recreate the
        // fragments.
        view_pager.offscreenPageLimit = 4
        view_pager.adapter = HomeFragPageAdapter(supportFragmentManager, presenter.companyId)
        // Called after the adapter is set, so the tabs are built from the adapter's pages.
        tab_layout.setupWithViewPager(view_pager)
    }

    // One listener shared by every view registered in initListeners. It dispatches on the view id.
    private val clickListener = object : View.OnClickListener {
        override fun onClick(v: View) {
            when (v.id) {
                R.id.iv_header, R.id.tv_name, R.id.fl_intro -> {
                    ShopIntroFrag.start(this@ShopHomeAct, presenter.companyId)
                }
                R.id.tv_focus -> {
                    if (isAvailable()) {
                        if (presenter.self()) {
                            ToastUtils.showToast("不能关注自己的店铺!")
                            return
                        }
                        if (presenter.getDate() != null) {
                            // The selected state mirrors the current following state (isFocusScs
                            // sets it) and is passed on so the presenter knows which way to
                            // toggle.
                            val v2 = tv_focus.isSelected
                            val id = presenter.getDate()!!.storeId
                            presenter.focus(v2, id)
                        }
                    }
                }
                R.id.fl_chat -> {
                    if (isAvailable()) {
                        // Without loaded shop info this shows a toast and returns from onClick, so
                        // no chat is opened.
                        val shopInfo = presenter.getDate() ?: let {
                            ToastUtils.showToast("获取数据失败, 请重试")
                            return
                        }
                        val shopBean = RspSimpleShopInfo()
                        shopBean.userId = presenter.companyId
                        shopBean.shopLogo = shopInfo.shopLogo
                        shopBean.shopName = shopInfo.shopName
                        ChatAct.start(this@ShopHomeAct, presenter.companyId.toString())
                    }
                }
                R.id.iv_share -> {
                    if (presenter.getDate() != null) {
                        val shopInfo = presenter.getDate()
                        // The link is VUESPA_BASE_URL followed by "shopIndex/index?id=" and the
                        // company id. For company 42 that gives base + "shopIndex/index?id=42".
                        val shareBean = ShareBean(AppConstants.VUESPA_BASE_URL + "shopIndex/index?id=" + presenter.companyId, shopInfo?.shopName, "这家宝藏店终于被你挖掘到啦!好物通通不花钱，有货就能换，还能赚到源源不断的睡后收入!", shopInfo?.shopLogo,
                                this@ShopHomeAct)
                        share.setShareBean(shareBean).show()
                    }
                }
                R.id.fl_need -> {
                    if (isAvailable()) {
                        ShopHomeNeedFrag.start(this@ShopHomeAct, presenter.companyId, presenter.getDate()?.nickName,
                                presenter.getDate()?.headImage)
                    }
                }
                R.id.iv_back -> {
                    onBackPressed()
                }
                R.id.llStatus -> {
                    if (presenter.getDate() != null) {
                        DebtBigApplyInfoAddPresenter.show(this@ShopHomeAct, presenter.getDate()!!, supportFragmentManager)
                    }
                }
                R.id.tv_center -> {
                    //点击搜索
                    ShopSearchActivity.start(this@ShopHomeAct, presenter.companyId)
                }
            }
        }
    }

    private fun initClickListeners() {
        arrayOf(iv_back, tv_center, iv_share, tv_focus, fl_intro, fl_chat, fl_need, iv_header, tv_name, llStatus).forEach { it.setOnClickListener(clickListener) }
        // verticalOffset is 0 when the bar is fully expanded and grows more negative as it
        // collapses. The threshold is the header's top minus the top bar's height. For example,
        // with a header top of 400 and a bar height of 150 the threshold is 250, so an offset of
        // -260 switches to the white style and -200 switches back.
        app_bar.addOnOffsetChangedListener(object : AppBarLayout.OnOffsetChangedListener {
            override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
                val topMargin = iv_header.top - ll_top.measuredHeight
                Log.d("ChangedL", "top : ${iv_header.top}, " + " topMargin : $topMargin," + " verticalOffset : $verticalOffset")
                if (Math.abs(verticalOffset) > topMargin) {
                    // The offset callback fires on every scroll step, so the views are only
                    // restyled on the first call after the state changes.
                    if (!bgSeted) {
                        ll_top.setBackgroundColor(Color.WHITE)
                        StatusBarHelper.setLightIcons(this@ShopHomeAct)
                        iv_back.setImageResource(R.drawable.ic_back)
                        iv_share.setImageResource(R.drawable.ic_share)
                        tv_center.helper.setBackgroundColorNormal(ContextCompat.getColor(this@ShopHomeAct, R.color.f5f5f5))
                        tv_center.setTextColor(ContextCompat.getColor(this@ShopHomeAct, R.color.color_999999))
                        tv_center.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_search_gray, 0, 0, 0)
                        Log.d("ChangedL", "white")
                    }
                    bgSeted = true
                } else {
                    if (bgSeted) {
                        ll_top.setBackgroundColor(Color.TRANSPARENT)
                        StatusBarHelper.setDarkIcons(this@ShopHomeAct)
                        iv_back.setImageResource(R.drawable.ic_back_white)
                        iv_share.setImageResource(R.drawable.ic_share_white)
                        tv_center.helper.setBackgroundColorNormal(ContextCompat.getColor(this@ShopHomeAct, R.color.color_19131313))
                        tv_center.setTextColor(Color.WHITE)
                        tv_center.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_search_white, 0, 0, 0)
                        Log.d("ChangedL", "transparent")
                    }
                    bgSeted = false
                }
            }
        })

        // Runs on the first layout pass, when ll_top's height is known. It sets cl_pic's minimum
        // height to match, so cl_pic never shrinks below the top bar, then unregisters itself.
        ll_top.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                if (cl_pic.minimumHeight != ll_top.height) {
                    cl_pic.minimumHeight = ll_top.height
                }
                ll_top.viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        })
    }


    // Template grade from the last shop info, 1 until that info arrives. getDecorateColor reads
    // it.
    private var currentTemplate: Int = 1

    /**
     * 装修背景颜色
     */
    @ColorInt
    private fun getDecorateColor(): Int {
        // Grades 2 to 5 each have their own color. Any other value, including 1, falls back to
        // shop_decorate_1.
        val id = when (currentTemplate) {
            2 -> R.color.shop_decorate_2
            3 -> R.color.shop_decorate_3
            4 -> R.color.shop_decorate_4
            5 -> R.color.shop_decorate_5
            else -> R.color.shop_decorate_1
        }
        return ContextCompat.getColor(this, id)
    }

    override fun initData() {
        presenter.getShopInfo()
        // Matched tags are only requested for logged-in users. The count comes back through
        // getMatchTagScs.
        if (UserInfoUtils.getInstance().isLoggedIn) {
            presenter.getMatchedTag()
        }
    }

    override fun initRxBus() {
        super.initRxBus()
        // Any event on RxBus channel 15 reloads the follow state, unless presenter.isFocus is
        // true. The subscription is handed to showCbpResult.
        addDisposable(RxBus.get(15).
                register(Consumer<Any> {
                    if (!presenter.self()) {
                        presenter.isFocus()
                    }
                }).getObserver())
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Passes results on to the share SDK, so it receives callbacks from the share targets that
        // ShareDialog launches.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data)
    }


    override fun getShopInfoScs(info: RspShopHomeInfo?) {
        // A null info is ignored and the views keep their current content.
        info?.let {
            ImageLoader.load(iv_header, it.shopLogo)
            tv_name.text = it.shopName ?: ""
            setFansCount(it.fans)
            // The button shows "following" only when info says so and presenter.isFocus is false.
            // focusScs also shifts presenter.getDate()'s fan count by one when shopInfo is set.
            focusScs(info.isFocus && !presenter.self())
            // The credit icon appears only when both the company status and the user status are 2.
            // Grades 2 to 5 pick specific icons, and anything else shows the lowest one.
            if (info.statusByCompany == 2 && info.statusByUser == 2) {    //  企业认证 并且 个人认证
                setGone(false, iv_credit)
                iv_credit.setImageResource(when (it.creditGrade) {    //     店铺信用等级图标
                    2 -> R.drawable.ic_credit_zhong_deng
                    3 -> R.drawable.ic_credit_liang_hao
                    4 -> R.drawable.ic_credit_you_xiu
                    5 -> R.drawable.ic_credit_ji_hao
                    else -> R.drawable.ic_credit_cha
                })
            } else {
                setGone(true, iv_credit)
            }
            // Company status 2 wins over user status 2, so only one auth icon is ever shown.
            if (it.statusByCompany == 2) {     //   认证图标 企业认证 和 个人认证
                setGone(false, iv_auth)
                iv_auth.setImageResource(R.drawable.ic_auth_icon_company)
            } else if (it.statusByUser == 2) {
                setGone(false, iv_auth)
                iv_auth.setImageResource(R.drawable.ic_auth_icon_personal)
            } else {
                setGone(true, iv_auth)
            }

            iv_vip.setImageResource(when (it.grade) {
                2 -> R.drawable.ic_vip_level_bai_yiing //白银会员标识
                3 -> R.drawable.ic_vip_level_huang_jin //黄金会员标识
                4 -> R.drawable.ic_vip_level_bojin //铂金会员标识
                5 -> R.drawable.ic_vip_level_zhuan_shi //钻石会员标识
                else -> R.drawable.ic_vip_level_normal //普通会员标识
            })

            cl_pic.setBackgroundResource(when (it.templateGrade) {
                2 -> R.drawable.ic_shop_decorate_bg_baiyin //店铺装修模版: 白银
                3 -> R.drawable.ic_shop_decorate_bg_huangjing //店铺装修模版: 黄金
                4 -> R.drawable.ic_shop_decorate_bg_bojin //店铺装修模版: 铂金
                5 -> R.drawable.ic_shop_decorate_bg_zhuan_shi //店铺装修模版: 钻石
                else ->//店铺装修模版: 普通版
                    R.drawable.ic_shop_decorate_bg_normal

            })
            // Stored last so that getDecorateColor follows the background that was just applied.
            currentTemplate = info.templateGrade
        }
    }

    override fun focusScs(focus: Boolean) {
        presenter.getDate()?.let {
            // Adds one fan when focus is true and removes one when it is false. For example, 10
            // fans become 11 after following.
            it.fans += if (focus) 1 else -1
            setFansCount(it.fans)
        }
        isFocusScs(focus)
    }

    private fun setFansCount(count: Int) {
        // The count and the label are split by a newline, so they render on two lines.
        tv_fans.text = "$count\n粉丝"
    }


    override fun complete() {
    }

    override fun isFocusScs(focus: Boolean) {
        // Both the label and the selected state follow focus, and the click handler later reads
        // the selected state back.
        tv_focus.text = if (focus) "已关注" else "关注"
        tv_focus.isSelected = focus
    }

    override fun getShopInfoFail() {
    }

    override fun getMatchTagFail() {
    }

    override fun getMatchTagScs(num: Int) {
        if (num > 0) {
            // Posted to view_pager's queue so the popup is shown after pending layout, when
            // tv_need can be positioned.
            view_pager.post {
                // An empty surname gives a fixed greeting, a surname already containing "总" is
                // used as is, and otherwise "总" is appended, so "王" becomes "王总".
                val surName = UserInfoUtils.getInstance().surname.let { str ->
                    when {
                        TextUtils.isEmpty(str) -> "你好"
                        str.contains("总") -> str
                        else -> "$str" + "总"
                    }
                }

                tv_red_count.visibility = View.VISIBLE
                // The timestamp is read from SpHelper2 under the key that
                // presenter.loadApplyStatus() returns, defaulting to 0 when none is stored, so
                // without a stored time the popup always shows.
                val lastTimeStamp = SpHelper2.getInstance().getLong(presenter.shopMatchTime, 0L).toLong()    // 读取sp上次存储的时间戳
                val cTime = System.currentTimeMillis()     //  当前刷新时的时间戳
                // 24 * 60 * 60 * 1000 = 86,400,000 ms. The popup is only shown when more than a
                // day has passed since the stored time.
                if (cTime - lastTimeStamp > 24 * 60 * 60 * 1000) {     // 判断时间间隔
                    pup.showLeft(tv_need, "$surName，我有${num}个需求与你匹配哟，赶紧看看吧！")
                }
            }
        }
    }

    override fun shouldRefresh(): Boolean {
        val refreshHeight = app_bar.totalScrollRange // 最大滚动高度
        // Falls back to -1 when the layout params or behavior are not an AppBarLayout.Behavior,
        // which makes the result false.
        val topAndBottomOffset = (app_bar.layoutParams as? CoordinatorLayout.LayoutParams)?.behavior?.let {
            (it as? AppBarLayout.Behavior)?.topAndBottomOffset ?: -1
        } ?: -1

        // True only when the app bar is fully expanded, at offset 0.
        return topAndBottomOffset == 0
    }

}
