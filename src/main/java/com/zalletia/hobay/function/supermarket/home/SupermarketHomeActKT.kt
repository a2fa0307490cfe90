/*
 * Shows two tabs of market listings: a public list in rv_left and the user's own list in rv_right,
 * each backed by one entry of adapters. The presenter is asked for data, and its replies come back
 * through the IView callbacks, which fill the adapters, set empty views and end refreshing.
 * Scrolling the left list switches the top bar between a transparent look with white icons and a
 * white look with dark icons. A shared MarketCountdown redraws both lists on each tick, and the
 * hint popup over the add button is shown at most three times, counted in SpHelper2.
 */
package com.zalletia.hobay.function.supermarket.home

import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.os.Build
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zalletia.hobay.App
import com.zalletia.hobay.R
import com.zalletia.hobay.base.adapter.VH
import com.zalletia.hobay.base.view.BaseActivity
import com.zalletia.hobay.data.response.main.HomeBroadcastResp
import com.zalletia.hobay.data.response.search.RspSearchInfo
import com.zalletia.hobay.data.response.supermarket.MarketStateResp
import com.zalletia.hobay.data.response.supermarket.MarketStatistics
import com.zalletia.hobay.data.response.supermarket.OwnMarketState
import com.zalletia.hobay.data.response.supermarket.SupermarketBean
import com.zalletia.hobay.dialog.select.SelectDialog
import com.zalletia.hobay.dialog.select.TipDialog
import com.zalletia.hobay.function.application.auction.list.StatisticsItem
import com.zalletia.hobay.function.application.auction.list.TotalHelp
import com.zalletia.hobay.function.chat2.input.ChatInputUtils
import com.zalletia.hobay.function.home.search.goodlist.GoodListLoadMoreView
import com.zalletia.hobay.function.main.home2.HomeTypeClickHelper
import com.zalletia.hobay.function.supermarket.countdown.MarketCountdown
import com.zalletia.hobay.function.supermarket.info.SupermarketInfoFragment
import com.zalletia.hobay.function.supermarket.search.SearchFragKT
import com.zalletia.hobay.function.webview.WebUrls
import com.zalletia.hobay.function.webview.WebViewActKT
import com.zalletia.hobay.utils.DisplayUtils
import com.zalletia.hobay.utils.SpHelper2
import com.zalletia.hobay.utils.UserPrefs
import com.zalletia.hobay.utils.dp
import com.zalletia.hobay.utils.setGone
import com.zalletia.hobay.utils.statusbar.StatusBarHelper
import com.zalletia.hobay.utils.image.ImageLoader
import com.zalletia.hobay.view.ViewFlipper2
import kotlinx.android.synthetic.main.act_supermarket_home.*

class SupermarketHomeActKT : BaseActivity(), SupermarketHomeContract.IView {

    private val presenter = SupermarketHomePrsenter(this)

    override fun bindRxPresenter(): SupermarketHomePrsenter = presenter

    // Two thirds of the screen width: on a 1080 px wide screen this is 720, the distance the left
    // header may scroll up before the top bar turns opaque.
    private val scrollHeight = DisplayUtils.getDisplayMetrics2().widthPixels * 2 / 3
    // Null means no look has been applied yet, so the first changeState call always applies colors
    // and icons.
    private var stateTransparent: Boolean? = null
    // Toolbar height plus the status bar height on KitKat and later; the left list also uses it as
    // the top offset of its first row when isFirst is false.
    private var height: Int = 0

    // True only if the user was logged in when the screen was built; queryStorageRoleSuccess reads
    // it once to switch to the right tab, then clears it.
    private var isFirstQueryMy = UserPrefs.getInstance().isLoggedIn

    override fun initStatusBar() {
        val context = v_top.context
        height = context.resources.getDimensionPixelSize(R.dimen.toolbar_height)
        if (v_top != null) {
            // From KitKat on, the top bar is made taller by the status bar height so content draws
            // under the translucent status bar; older versions make the root fit system windows
            // instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                height += ChatInputUtils.getStatusBarHeight()
                v_top.layoutParams = ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height)
                StatusBarHelper.setTranslucentView(this, 0, null)
            } else {
                cl.fitsSystemWindows = true
            }
        }

        // Applies the starting bar look from isLeft, isFirst and isHaveTitle.
        changeSateColor()
    }

    // The index is the adapter type minus one, and refreshItemSuccess depends on that mapping:
    // type 1 is index 0.
    private val adapters =
        arrayListOf<SupermarketHomeAda>().apply {
            //0 列表
            add(SupermarketHomeAda(1))
            //1 我的
            add(SupermarketHomeAda(2))
        }

    override fun configViews() {

        listAdapter()
        meAdapter()

        iv_back.setOnClickListener { onBackPressed() }
        iv_add.setOnClickListener {
            App.logUmengEvent("Business_Super-Sign_Up")
            // The dialog opens only when isAvailable() is true; its right button sends the
            // intention through the presenter, whose reply arrives in saveSuccess.
            if (isAvailable()) {
                SelectDialog(this)
                    .setTitleText("云仓搭建方法")
                    .setSubtitleText("1、易商拥有通过BOSS后台自行创建云仓的特权哦。\n2、您也可以提交意向，客服人员会在2个工作日内联系您，并沟通云仓相应的业务事项。")
                    .setLeftText("关闭")
                    .setRightText("提交意向")
                    .setRightListener {
                        presenter.save()
                    }
                    .show()
            }
        }
        iv_question.setOnClickListener { WebViewActKT.start(this, WebUrls.HELP_LIST_EMPTY_URL, "易易云仓") }
        iv_search.setOnClickListener { SearchFragKT.marketSearch(this, isSelf()) }

        // A switch to the right tab is refused unless isAvailable() is true, and the left button
        // is checked again. The first accepted switch loads the own list with a progress
        // indicator, then scrolTransparent stays false, so later switches keep the loaded data and
        // only pull-to-refresh reloads it.
        rg.setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                R.id.rb_left -> choseLeft(true)
                R.id.rb_right -> {
                    if (isAvailable()) {
                        if (scrolTransparent) {
                            queryMyMarket(true)
                            scrolTransparent = false
                        }
                        choseLeft(false)
                    } else {
                        rg.check(R.id.rb_left)
                    }
                }
            }
        }

        rv_left.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Reacts only while the left tab shows and isFirst is true. The bar stays
                // transparent while position 0 is the first visible item and its top has moved up
                // by no more than scrollHeight: with 720, a top of -500 stays transparent and -800
                // turns opaque.
                if (isLeft && isFirst) {
                    val layoutManager = recyclerView.layoutManager as LinearLayoutManager

                    val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
                    var re = false
                    if (firstVisibleItemPosition == 0) {
                        val view = layoutManager.findViewByPosition(firstVisibleItemPosition)
                        re = Math.abs(view?.top ?: 0) <= scrollHeight
                    }

                    changeState(re)
                    // Remembered so changeSateColor restores the same look after a tab switch.
                    isHaveTitle = re

                }
            }
        })

        refresh_left.setOnRefreshListener { queryLeft() }
        refresh_right.setOnRefreshListener { queryMyMarket() }

        // The first callback updates the countdown. The second asks the presenter to refresh one
        // item, tagged with the adapter's type, and the answer comes back in refreshItemSuccess.
        for (adapter in adapters) {
            adapter.setCall({
                countdown.update()
            }, { _, item -> presenter.refreshItem(adapter.type, item) })
        }

        // onStart starts it again and onStop stops it, so it only ticks while the screen is
        // visible.
        countdown.start()

    }

    override fun initData() {
        queryLeft()
        // Logged-out users never get the role query, so the add button and its hint are shown from
        // here.
        if (!UserPrefs.getInstance().isLoggedIn) needTip()
    }

    override fun onStart() {
        super.onStart()
        // The role query runs only for logged-in users; its result is handled in
        // queryStorageRoleSuccess.
        if (UserPrefs.getInstance().isLoggedIn) {
            presenter.queryStorageRole()
            rb_right.isChecked
        }
        countdown.start()
    }

    override fun onStop() {
        super.onStop()
        countdown.stop()
    }

    override fun queryMyMarketError(isLoadMore: Boolean) {
        // A failed page marks the adapter's load-more footer as failed.
        if (isLoadMore) {
            adapters[1].loadMoreFail()
        }
        setEmpty(adapters[1], rv_left)

        if (refresh_right.canRefresh()) {
            refresh_right.isRefreshing = false
        }
    }

    override fun queryMyMarketSuccess(info: RspSearchInfo<SupermarketBean>?, isLoadMore: Boolean) {
        // Hands the page and the load-more flag to the base class helper, which fills adapters[1].
        super.setSearchResult(info, isLoadMore, adapters[1])
        setEmpty(adapters[1], rv_right)

        if (refresh_right.canRefresh()) {
            refresh_right.isRefreshing = false
        }
    }

    override fun queryMarketListSuccess(info: RspSearchInfo<SupermarketBean>?, isLoadMore: Boolean) {
        super.setSearchResult(info, isLoadMore, adapters[0])
        setEmpty(adapters[0], rv_left)
        refreshComplete()
    }

    override fun queryMarketListError(isLoadMore: Boolean) {
        if (isLoadMore) {
            adapters[0].loadMoreFail()
        }
        setEmpty(adapters[0], rv_left)
        refreshComplete()
    }

    // The empty view is installed once; later calls keep the existing one. Because
    // setHeaderAndEmpty(true) is set, it shows together with the header.
    private fun setEmpty(adapter: SupermarketHomeAda, recycleView: RecyclerView) {
        if (adapter.emptyView == null) {
            adapter.setEmptyView(R.layout.empty, recycleView as ViewGroup)
        }
    }

    private fun meAdapter() {
        val adapter = adapters[1]
        val rv_right = rv_right

        adapter.btnClick(this)
        adapter.itemClick(this)
        adapter.setLoadMoreView(GoodListLoadMoreView())
        adapter.setOnLoadMoreListener({
            // The page number comes from the item count at ten per page, using integer division:
            // 20 items ask for page 3, and so do 25.
            presenter.queryMyMarket(adapter.itemCount / 10 + 1, false)
        }, rv_right)
        adapter.setHeaderAndEmpty(true)
        // The tip header stays hidden until ownerStorageAudit receives a non-empty message.
        adapter.addHeaderView(tvTip)
        tvTip.visibility = View.GONE

        rv_right.adapter = adapter
        rv_right.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                val childAdapterPosition = parent.getChildAdapterPosition(view)
                // Header rows get no gap; every other row gets an 8 dp bottom gap.
                outRect.set(0, 0, 0, if (childAdapterPosition < adapter.headerLayoutCount) 0 else 8.dp)
            }
        })
    }

    private fun listAdapter() {

        val adapter = adapters[0]

        // This header holds the banner images, the broadcast flipper and the statistics row.
        adapter.addHeaderView(headViewHolder.itemView)
        adapter.setHeaderAndEmpty(true)
        adapter.setLoadMoreView(GoodListLoadMoreView())
        adapter.setOnLoadMoreListener({
            // Uses the same paging rule as the right list: itemCount / 10 + 1.
            presenter.queryMarketList(adapter.itemCount / 10 + 1)
        }, rv_left)
        adapter.itemClick(this)
        rv_left.adapter = adapter
        rv_left.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                val childAdapterPosition = parent.getChildAdapterPosition(view)
                // While isFirst is true, rows get no top offset because the header sits under the
                // transparent bar. Otherwise position 0 is pushed down by height so it is not
                // covered by the top bar.
                outRect.set(0, when (isFirst) {
                    true -> 0
                    false -> if (childAdapterPosition > 0) 0 else height
                }, 0, 8.dp)

            }
        })

        // Passing null puts the placeholder banner in place before any data arrives.
        queryRecommendSuccess(null)
    }

    // Runs four separate requests. Only the list and recommendation replies end the left refresh.
    private fun queryLeft() {
        presenter.queryMarketList(1)
        presenter.queryRecommend()
        presenter.getBroadcast()
        presenter.getStroageStatistics()
    }

    override fun queryRecommendSuccess(list: List<SupermarketBean>?) {
        refreshComplete()

        if (list != null && list.isNotEmpty()) {
            val ivFirst = headViewHolder.getView(R.id.iv_first) as ImageView
            val ivSecond = headViewHolder.getView(R.id.iv_second) as ImageView
            val ivThird = headViewHolder.getView(R.id.iv_third) as ImageView
            var first = false
            var second = false
            var third = false
            for (item in list) {
                // Type 1 fills ivFirst, type 2 fills ivThird and type 3 fills ivSecond. A later
                // item with the same type replaces an earlier one.
                when (item.bannerType) {
                    1 -> {
                        ImageLoader.loadImage(ivFirst, item.bannerImageUrl)
                        ivFirst.setOnClickListener { SupermarketInfoFragment.start(this, item.id) }
                        first = true
                    }
                    2 -> {
                        ImageLoader.loadImage(ivThird, item.bannerImageUrl)
                        ivThird.setOnClickListener { SupermarketInfoFragment.start(this, item.id) }
                        third = true
                    }
                    3 -> {
                        ImageLoader.loadImage(ivSecond, item.bannerImageUrl)
                        ivSecond.setOnClickListener { SupermarketInfoFragment.start(this, item.id) }
                        second = true
                    }
                }
            }
            // The second and third images only show as a pair. If either is missing, both are
            // hidden: types 1 and 3 alone leave only the first image.
            setGone(!second || !third, ivSecond, ivThird)
            // Without a type 1 item the placeholder is used, and it also hides the second and
            // third images even if they were loaded.
            if (!first) {
                noRecommendPic()
            }
        } else {
            noRecommendPic()
        }

    }

    private fun noRecommendPic() {
        val ivFirst = headViewHolder.getView(R.id.iv_first) as ImageView
        val ivSecond = headViewHolder.getView(R.id.iv_second) as ImageView
        val ivThird = headViewHolder.getView(R.id.iv_third) as ImageView
        setGone(true, ivSecond, ivThird)
        // Clears any earlier handler so tapping the placeholder does nothing.
        ivFirst.setOnClickListener { }
        ivFirst.setImageResource(R.drawable.ic_market_home_place)
    }

    private fun refreshComplete() {
        if (refresh_left.canRefresh()) {
            refresh_left.isRefreshing = false
        }
    }

    override fun queryStorageRoleSuccess(resp: MarketStateResp?) {
        // A null response is ignored. When hidden or already submitted, the add button is removed;
        // otherwise it is shown along with its hint.
        resp?.run {
            if (hide() || resp.isSubmit()) {
                setGone(true, iv_add)
            } else {
                needTip()
            }

            // Only the first response can switch tabs; rg.check goes through the same listener, so
            // the isAvailable() check still applies.
            if (isFirstQueryMy && (resp.isMember() || resp.isSubmit())) {
                rg.check(R.id.rb_right)
            }
            isFirstQueryMy = false
        }

    }

    private fun needTip() {
        // Returning early when the button is already visible stops one showing from counting the
        // hint twice.
        if (iv_add.visibility == View.VISIBLE) return
        iv_add.visibility = View.VISIBLE

        val count = SpHelper2.getInstance().getInt(tipCount)
        // The hint shows for saved counts 0, 1 and 2. The count only goes up when show() does not
        // throw.
        if (count < 3) {
            //测量
            iv_add.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    iv_add.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    try {
                        show()

                        SpHelper2.getInstance().putInt(tipCount, count + 1)
                    } catch (e: Exception) {
                    }
                }
            })
        }
    }

    // The SpHelper2 key for the number of times the hint has been shown.
    private val tipCount = "tipCount"
    // The type picks the adapter (type 1 is index 0). The old item is found with indexOf and
    // replaced at the same position by the fresh bean, then the whole list is redrawn. An item
    // that a reload has already taken out of the list is left out.
    override fun refreshItemSuccess(bean: SupermarketBean?, type: Int, item: SupermarketBean) {
        if (bean != null) {
            adapters[type - 1].data.apply {
                indexOf(item).takeIf { it >= 0 }?.apply {
                    removeAt(this)
                    add(this, bean)
                }
            }.also {
                adapters[type - 1].notifyDataSetChanged()
            }
        }
    }

    private fun show() {
        ImageView(this).apply {
            setImageResource(R.drawable.ic_supermarket_home_add)
            setPadding(0, 0, 0, 15.dp)
            // Measuring with zero specs (UNSPECIFIED) gives the popup's size before it is placed.
            measure(0, 0)
        }.let { contentView ->
            PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                isOutsideTouchable = true
                // A background drawable is set so that, with isOutsideTouchable, a touch outside
                // the popup dismisses it.
                setBackgroundDrawable(BitmapDrawable())
            }.apply {
                val width = contentView.measuredWidth
                val height = contentView.measuredHeight
                val location = IntArray(2)
                iv_add.getLocationOnScreen(location)
                // Centers the popup just above iv_add. With a left edge of 900, a button width of
                // 60 and a popup width of 200, x = 900 + 30 - 100 = 830; y is the button top minus
                // the popup height.
                showAtLocation(iv_add, Gravity.NO_GRAVITY, location[0] + iv_add.width / 2 - width / 2, location[1] - height)
            }
            // Moves down 10 dp and back over 1.2 s and repeats without end, so the hint bobs while
            // it is open.
            ObjectAnimator.ofFloat(contentView, "translationY", 0f, 10f.dp, 0f)
                    .apply {
                        duration = 1200L
                        repeatCount = ObjectAnimator.INFINITE
                    }
                    .start()
        }

    }

    override fun getLayoutResId(): Int {
        return R.layout.act_supermarket_home
    }

    override fun complete() {}

    override fun saveSuccess() {
        // Once the intention is submitted, the add button is removed.
        setGone(true, iv_add)
        TipDialog(this)
            .setMessage("意向申请已提交，客服人员会在2个工作日内联系您~")
            .show()
    }

    companion object {
        @JvmStatic
        fun start(act: Context) {
            act.startActivity(Intent(act, SupermarketHomeActKT::class.java))
        }

    }

    // True shows the left list and hides the right one; false does the reverse. The bar look is
    // then recalculated.
    private fun choseLeft(j: Boolean) {
        isLeft = j

        setGone(j, refresh_right)
        setGone(!j, refresh_left)
        changeSateColor()
    }

    // The search uses this to tell whether it searches the user's own markets.
    private fun isSelf() = refresh_right.visibility == View.VISIBLE

    private fun changeSateColor() {
        // The bar is transparent only on the left tab while isFirst is true and the header is in
        // view; the right tab always gets the opaque look.
        changeState(isLeft && isFirst && isHaveTitle)
        if (isLeft) {
            // On the left tab the header is shown only while isFirst is true.
            setGone(!isFirst, headViewHolder.itemView)
        }
    }

    private fun changeState(isTransparent: Boolean) {
        // Skips the work when the requested look is already applied, since scroll events call this
        // often.
        if (stateTransparent == isTransparent) return
        stateTransparent = isTransparent
        if (isTransparent) {
            tv_title1.setTextColor(Color.WHITE)
            v_top.setBackgroundColor(Color.TRANSPARENT)
            iv_back.setImageResource(R.drawable.ic_back_white_new)
            iv_question.setImageResource(R.drawable.ic_question_white)
            iv_search.setImageResource(R.drawable.ic_search_white)
            StatusBarHelper.setDarkIcons(this)
        } else {
            tv_title1.setTextColor(ContextCompat.getColor(App.getInstance(), R.color.color_4D4D4D))
            v_top.setBackgroundColor(Color.WHITE)
            iv_back.setImageResource(R.drawable.ic_back_black_new)
            iv_question.setImageResource(R.drawable.ic_question_black)
            iv_search.setImageResource(R.drawable.ic_search_black)
            StatusBarHelper.setLightIcons(this)
        }
    }

    override fun getBroadcastSuccess(list: List<HomeBroadcastResp>?) {
        // The notice flipper is filled only when at least one broadcast exists.
        val hasList = list != null && list.isNotEmpty()

        headViewHolder.setGone(R.id.ll_tip, hasList)
        if (hasList) {
            val helper = HomeTypeClickHelper()
            helper.setIVTag(headViewHolder.getView(R.id.iv_notice_pic), R.drawable.ic_supermarket_tip)
            helper.setVF(headViewHolder.getView(R.id.vf) as ViewFlipper2, list, mContext)
        }
    }

    override fun onDestroy() {
        // Detaches totalHelp from the header holder before the activity is destroyed.
        totalHelp.removeRunnable(headViewHolder)
        super.onDestroy()
    }

    // Created on first use by a statistics callback or by onDestroy.
    private val totalHelp: TotalHelp by lazy { TotalHelp() }

    /**
     * 统计数据
     */
    override fun getStroageStatisticsSuccess(statistics: MarketStatistics?) {
        statistics?.run {
            // display decides whether the totals row is shown.
            headViewHolder.setGone(R.id.ll_total, display)
            // Builds three value and label pairs: active merchants, orders and total amount.
            val total = StatisticsItem(merchantNum, "活跃商家数量", orderNum, "成交订单", totalAmount, "成交总额")
            totalHelp.initNum(total, headViewHolder)
        }
    }


    override fun ownerStorageAudit(state: OwnMarketState?) {
        // The tip header takes the audit message and is hidden when that message is null or empty.
        tvTip.text = state?.message
        setGone(TextUtils.isEmpty(state?.message), tvTip)
    }

    // Inflated against rv_left without attaching it, so it gets RecyclerView layout params before
    // being added as the left adapter's header.
    private val headViewHolder: VH by lazy {
        VH(LayoutInflater.from(rv_left.context).inflate(R.layout.item_supermarket_home_top, rv_left, false))
    }

    // Each tick redraws every row of both adapters so the countdowns stay current.
    private val countdown = MarketCountdown({
        adapters.forEach { it.notifyDataSetChanged() }
    })

    // Read by the scroll listener, the left item decoration and changeSateColor.
    private var isFirst = true
    private var isLeft = true
    private var isHaveTitle = true
    // Built lazily the first time meAdapter adds it as a header.
    private val tvTip: TextView by lazy {
        TextView(this).apply {
            initTip(this)
        }
    }

    private fun initTip(mTipTextView: TextView) {
        mTipTextView.apply {
            // Uses RecyclerView.LayoutParams because this view is added as an adapter header.
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            val color = ContextCompat.getColor(this@SupermarketHomeActKT, R.color.FF7334)
            setBackgroundColor(color)
            // An alpha of 25 out of 255 turns the background into a pale tint of the text color.
            background.alpha = 25
            setPadding(15.dp, 5.dp, 15.dp, 5.dp)
            gravity = Gravity.CENTER_VERTICAL
            textSize = 12f
            setTextColor(color)
            setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_tip_g, 0, 0, 0)
            text = "您已通过BOSS后台提交云仓开启申请，工作人员会在1个工作日内完成审核。"
            compoundDrawablePadding = 5.dp
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any OK result reloads the own list with a progress indicator, but only while the right
        // tab is checked.
        when (resultCode) {
            Activity.RESULT_OK -> {
                if (rb_right.isChecked) {
                    queryMyMarket(true)
                }
            }

        }
    }

    // Loads page 1 of the own list together with the audit state that fills the tip header.
    private fun queryMyMarket(showProgress: Boolean = false) {
        presenter.queryMyMarket(1, showProgress)
        presenter.applyMarketState()
    }

    // Stays true until the first switch to the right tab has loaded the own list.
    private var scrolTransparent = true
}
