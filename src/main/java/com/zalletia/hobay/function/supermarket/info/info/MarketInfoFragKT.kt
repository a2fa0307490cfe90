/*
 * Shows a storage detail screen: a header with cover, title, countdown, owner contact, category
 * stats and top products, a list of detail images, and a rotating notice bar. firstShow sets the
 * storage id from the arguments and asks the presenter for messages. The presenter answers through
 * getMarketInfoSuccess, queryStorageMsgSuccess and getMarketInfoDetailSuccess, which fill the
 * header. The data field is set by getMarketInfoSuccess and read by setTimeText and onStart, and
 * each countdown tick calls setTimeText again. configViews must run before those callbacks,
 * because it attaches the adapter and the header.
 */
package com.zalletia.hobay.function.supermarket.info.info

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView
import androidx.annotation.IdRes
import androidx.recyclerview.widget.RecyclerView
import com.amap.api.maps2d.model.LatLng
import com.zalletia.hobay.R
import com.zalletia.hobay.base.adapter.RVAdapter
import com.zalletia.hobay.base.adapter.VH
import com.zalletia.hobay.base.refresh.RefreshView
import com.zalletia.hobay.data.response.ProductImagesBean
import com.zalletia.hobay.data.response.auction.AuctionMsgResp
import com.zalletia.hobay.data.response.supermarket.MarketInfoResp
import com.zalletia.hobay.data.response.supermarket.SupermarketBean
import com.zalletia.hobay.function.application.auction.list.ActionNoticeHelp
import com.zalletia.hobay.function.application.auction.list.NoticeAdapter
import com.zalletia.hobay.function.chat2.ChatAct
import com.zalletia.hobay.function.handelsdelegation.info.RoundProgress
import com.zalletia.hobay.function.home.productdetail2.NavigationActivity
import com.zalletia.hobay.function.home.productdetail2.ProductDetailAct
import com.zalletia.hobay.function.huanBusiness.linkmanList.userinfo.FriendDataFrag
import com.zalletia.hobay.function.lookphoto.LookPhotoActivity
import com.zalletia.hobay.function.me.order2.BaseLazyFragment
import com.zalletia.hobay.function.supermarket.countdown.MarketCountdown
import com.zalletia.hobay.function.supermarket.info.MarketInfoContract
import com.zalletia.hobay.function.supermarket.info.MarketInfoPresenter
import com.zalletia.hobay.utils.DateUtils
import com.zalletia.hobay.utils.ProductTitleFormatter
import com.zalletia.hobay.utils.image.ImageLoader
import com.zalletia.hobay.utils.setGone
import com.zalletia.hobay.utils.setInVisible
import com.ruffian.library.widget.RLinearLayout

/**
 * refresh is invoked when the countdown reaches zero, so the owner can reload the storage. Its
 * default gives the no-argument constructor that the system uses to re-create the fragment.
 */
class MarketInfoFragKT(val refresh: () -> Unit = {}) : BaseLazyFragment(), MarketInfoContract.IView {


    /**
     * Receives 1 when the member entry or an ADD_STORAGE_USER notice is tapped, and 2 when the
     * goods entry is tapped; while it is null, those taps do nothing.
     */
    private var callBack: ((Int) -> Unit)? = null


    /**
     * Inflated on first use with the recycler as parent but not attached, so it needs the fragment
     * view to exist; the adapter attaches it in configViews.
     */
    private val headView: VH by lazy {
        val layoutInflater = LayoutInflater.from(mBaseActivity)
        VH(layoutInflater.inflate(R.layout.item_market_info_head, view?.findViewById<RecyclerView>(R.id.recycler), false))
    }

    private val presenter = MarketInfoPresenter(this)

    /**
     * Every tick recomputes the label and digits from data through setTimeText.
     */
    private val countdown = MarketCountdown {
        setTimeText()
    }

    override fun getLayoutResId(): Int = R.layout.frag_auction_list

    override fun bindRxPresenter(): MarketInfoPresenter = presenter

    override fun configViews() {
        requireView().findViewById<RecyclerView>(R.id.recycler).setBackgroundColor(Color.WHITE)
        requireView().findViewById<RecyclerView>(R.id.recycler).adapter = adapter
        adapter.setHeaderAndEmpty(true)
        adapter.addHeaderView(headView.itemView)
        getView<View>(R.id.tv_good).setOnClickListener {
            callBack?.invoke(2)
        }
        getView<View>(R.id.tv_member).setOnClickListener {
            callBack?.invoke(1)
        }
        // The product and member sections stay hidden until detail data arrives.
        setGone(true, getView(R.id.group_product), getView(R.id.group_member), getView(R.id.bg_product))
        // Pull-to-refresh is off; reloads happen only through the refresh lambda.
        requireView().findViewById<RefreshView>(R.id.refresh_layout).setRefreshEnabled(false)
        noticeHelp.setAdapter(object : NoticeAdapter {

            override fun getView(): View? {
                return this@MarketInfoFragKT.view?.findViewById<RLinearLayout>(R.id.ll_t)
            }

            // getOrNull ignores positions past the end of noticeData, for instance after a shorter
            // list replaced it, and leaves the bar showing its previous message.
            override fun changeView(position: Int) {
                val b = noticeData.getOrNull(position)
                if (b != null) {
                    requireView().findViewById<TextView>(R.id.tv_t_t).text = b.msg
                    // User avatars and product images go through different loader calls.
                    if (b.isUserImage) {
                        ImageLoader.load(requireView().findViewById<ImageView>(R.id.iv_t_p), b.imgUrl)
                    } else {
                        ImageLoader.loadImage(requireView().findViewById<ImageView>(R.id.iv_t_p), b.imgUrl)
                    }
                    requireView().findViewById<RLinearLayout>(R.id.ll_t).setOnClickListener {
                        // Only these message types react to a tap; any other type does nothing.
                        when (b.storageMsgType) {
                            "PUSH_PRODUCT", "BUY_PRODUCT" -> {
                                ProductDetailAct.start(mBaseActivity, b.productId)
                            }
                            "ADD_STORAGE_USER" -> {
                                callBack?.invoke(1)
                            }
                        }
                    }
                }
            }
        })
    }

    override fun firstShow() {
        // A missing infoId argument falls back to 0L.
        presenter.setStorageId(arguments?.getLong("infoId") ?: 0L)
        presenter.getStorageMsg()
    }

    /**
     * timeType 1 counts down to the start, 2 counts down to the end, and 3 shows the closing
     * message and hides the digits; any other value leaves the label text unchanged.
     */
    private fun setTimeText() {
        data?.run {
            getView<TextView>(R.id.tv_time).run {
                when (timeType) {
                    1 -> {
                        text = "距离开始："
                    }
                    2 -> {
                        text = "距离结束："
                    }
                    3 -> {
                        text = "本期云仓已结束，敬请期待再次开启。"
                        textSize = 15f
                    }
                }

            }
            setGone(timeType == 3, getView(R.id.ll_time))
            if (timeType != 3) {
                //倒计时
                val bean = DateUtils.toOverTimeBean(this@run.overTime.coerceAtLeast(0L))
                setTime(R.id.v_time_day, DateUtils.getFormateTime(bean.day))
                setTime(R.id.v_time_hour, DateUtils.getFormateTime(bean.hour))
                setTime(R.id.v_time_min, DateUtils.getFormateTime(bean.min))
                setTime(R.id.v_time_second, DateUtils.getFormateTime(bean.second))
            }
            if (haveCountdown()) {
                countdown.start()
                // Once overTime reaches zero, the owner is asked to reload and ticking stops, so
                // refresh is not called again on later ticks.
                if (this@run.overTime <= 0L) {
                    refresh()
                    countdown.stop()
                }
            } else {
                countdown.stop()
            }
        }
    }

    private fun setTime(@IdRes id: Int, text: CharSequence) {
        headView.getView<MarketCountdownView>(id).setText(text)
    }

    /**
     * Looks ids up only in the header, not in the fragment root; tv_good, tv_member and the other
     * ids used with it live in the header layout.
     */
    fun <T : View> getView(@IdRes viewId: Int): T {
        return headView.getView(viewId)
    }

    /**
     * Stays null until the first successful info response, so setTimeText and onStart do nothing
     * before that.
     */
    private var data: SupermarketBean? = null

    /**
     * A null bean is ignored and the previously shown content stays.
     */
    override fun getMarketInfoSuccess(bean: SupermarketBean?) {
        bean?.let { s ->
            data = s
            ImageLoader.loadImage(getView<ImageView>(R.id.iv_back), s.coverImageUrl)
            getView<RadioButton>(R.id.tv_name).run {
                text = s.title
                setButtonDrawable(s.openStatusDrawable)
            }
            setTimeText()
            getView<TextView>(R.id.tv_person).text = s.nickname
            // The goods label depends on isOver, and the product count is appended in full-width
            // parentheses, for example a label followed by "（12）".
            val name = if (s.isOver) {
                "往期商品"
            } else {
                "云仓商品"
            }
            getView<TextView>(R.id.tv_good).text = name + "（${s.productNum}）"
            getView<TextView>(R.id.tv_member).text = "云仓成员（${s.memberNum}）"
            getView<TextView>(R.id.tv_cp_name).text = ProductTitleFormatter.getCompanyNameOrDefault(s.companyName)
            getView<TextView>(R.id.tv_phone).text = "联系方式：" + s.phone
            getView<TextView>(R.id.tv_address).text = "地点：" + s.getAddress()
            getView<TextView>(R.id.tv_english_name).text = s.description
            ImageLoader.load(getView<ImageView>(R.id.iv_thumb), s.headPortrait)
            getView<View>(R.id.tv_chat).setOnClickListener {
                ChatAct.start(mBaseActivity, s.userId.toString())
            }
            getView<View>(R.id.tv_phone).setOnClickListener {
                // ACTION_DIAL only opens the dialer with the number filled in; it does not place
                // the call.
                startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:${s.phone}")))
            }
            getView<View>(R.id.tv_address).setOnClickListener {
                NavigationActivity.start(mBaseActivity, LatLng(s.lat, s.lon), s.title, s.address)
            }
            getView<View>(R.id.tv_person).setOnClickListener {
                FriendDataFrag.start(s.userId, mBaseActivity)
            }
            setGone(TextUtils.isEmpty(s.description), getView<View>(R.id.tv_english_name))
            // Images with an empty url are dropped, and the same filtered list is used for clicks
            // so indexes match: [a, "", b] becomes [a, b], and tapping the second item opens b at
            // index 1.
            val images = s.image.filter { !TextUtils.isEmpty(it.imageUrl) }
            adapter.setNewData(images)
            getView<ImageView>(R.id.iv_back).setOnClickListener {
                LookPhotoActivity.start(mBaseActivity, *arrayOf(s.coverImageUrl))
            }
            adapter.setOnItemClickListener { _, _, i ->
                val map = images.map { it.imageUrl }
                LookPhotoActivity.start(mBaseActivity, i, ArrayList(map))
            }
        }
    }

    /**
     * The notice list is replaced, never merged; a null list counts as empty, which hides the bar
     * and passes a count of 0 to noticeHelp.
     */
    override fun queryStorageMsgSuccess(list: List<AuctionMsgResp>?) {
        noticeData.clear()
        list?.run {
            noticeData.addAll(this)
        }
        setGone(
            noticeData.isEmpty(),
            requireView().findViewById<RLinearLayout>(R.id.ll_t)
        )
        noticeHelp.setCount(noticeData.size)
    }

    /**
     * Shared by queryStorageMsgSuccess, which fills it, and changeView, which reads it by
     * position.
     */
    private val noticeData = ArrayList<AuctionMsgResp>()
    private val noticeHelp: ActionNoticeHelp = ActionNoticeHelp()

    /**
     * A null response is ignored, so the product section keeps its earlier state.
     */
    override fun getMarketInfoDetailSuccess(resp: MarketInfoResp?) {
        resp?.run {
            product(this)
            member(this)
        }
    }

    /**
     * Fills the fixed image slots in ll_product from topProduct in order. Slots past the end of
     * the list are hidden: with 4 slots and 2 products, slots 2 and 3 are hidden. Each slot that
     * has a product opens that product's detail when tapped.
     */
    private fun product(detail: MarketInfoResp) {
        val productList = detail.topProduct
        setGone(productList.isEmpty(), getView(R.id.group_product))
        setGone(true, getView(R.id.bg_product))
        if (productList.isNotEmpty()) {
            val imageGroup = getView<LinearLayout>(R.id.ll_product)
            for (index in 0 until imageGroup.childCount) {
                val imageView = imageGroup.getChildAt(index) as ImageView
                val data = productList.getOrNull(index)
                if (data != null) {
                    ImageLoader.loadImage(imageView, data.imageUrl)
                    imageView.setOnClickListener {
                        ProductDetailAct.start(mBaseActivity, data.id)
                    }
                }
                setInVisible(index >= productList.size, imageView)
            }
            // Category entries pair with the rows of bg_product by index. Each row's first child
            // shows the progress and its second child shows the name.
            val data = detail.categorySotrageVo
            val dataContainer = getView<LinearLayout>(R.id.bg_product)
            for (index in 0 until dataContainer.childCount) {
                val item = dataContainer.getChildAt(index) as LinearLayout
                val child = data.getOrNull(index)
                if (child != null) {
                    val percent = (item.getChildAt(0) as RoundProgress)
                    // The fraction is scaled to a percentage and truncated: 0.256 becomes 25.
                    percent.setProgerss(((child.categoryPercent * 100).toInt()))
                    (item.getChildAt(1) as TextView).text = child.categoryName
                }
                setInVisible(index >= data.size, item)
            }
            setGone(data.isEmpty(), dataContainer)
        }
    }

    private fun member(detail: MarketInfoResp) {
        val memberList = detail.member
        if (memberList.isNotEmpty()) {
            val imageGroup = getView<LinearLayout>(R.id.ll_member)
            for (index in 0 until imageGroup.childCount) {
                val imageView = imageGroup.getChildAt(index) as ImageView
                val data = memberList.getOrNull(index)
                if (data != null) {
                    ImageLoader.load(imageView, data.headPortrait)
                }
                setInVisible(index >= memberList.size, imageView)
            }
        }
        setGone(memberList.isEmpty(), getView(R.id.group_member))
    }

    /**
     * Each item view is itself an ImageView, and null helper or item values are skipped.
     */
    private val adapter = object : RVAdapter<ProductImagesBean, VH>(R.layout.item_product_des_img) {
        override fun convert(helper: VH?, item: ProductImagesBean?) {
            if (helper != null && item != null) {
                ImageLoader.loadImage(helper.itemView as ImageView, item.imageUrl)
            }
        }
    }

    /**
     * 仓库详情回调
     */
    fun setCallBack(callBack: (Int) -> Unit) {
        // Replaces any earlier callback; only the latest one receives taps.
        this.callBack = callBack
    }

    override fun onStop() {
        super.onStop()
        // Ticking stops while the fragment is not visible.
        countdown.stop()
    }

    override fun onStart() {
        super.onStart()
        // Resumes only when data exists and haveCountdown is true, so before the first response,
        // or once the storage has ended, nothing ticks.
        if (data?.haveCountdown() == true) {
            countdown.resume()
        }

    }
}
