/*
 * Shows a zero-price haggle product: a header with the product data above a paged comment list,
 * plus a receive button and a share menu item. bindRxPresenter must assign the presenter from the
 * "infoId" argument before configViews runs, because initRecycler hands it to the header. initData
 * asks the presenter for apply status and product data, and the presenter reports back through the
 * View callbacks below. The presenter holds the loaded product, and the click handlers and sharing
 * read it through getProductInfo. An RxBus event with code 15 reloads everything.
 */
package com.zalletia.hobay.function.application.zero.haggle

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.zalletia.hobay.R
import com.zalletia.hobay.rxbus.RxBus
import com.zalletia.hobay.base.CommonActivity
import com.zalletia.hobay.base.presenter.RxPresenter
import com.zalletia.hobay.base.view.BaseActivity
import com.zalletia.hobay.base.view.BaseFragment
import com.zalletia.hobay.data.response.commentary.CommentaryListRes
import com.zalletia.hobay.data.response.zero.RspHaggleProductDetail
import com.zalletia.hobay.data.response.zero.RspHaggleReceiveProduct
import com.zalletia.hobay.data.source.ShareBean
import com.zalletia.hobay.dialog.select.TipDialog
import com.zalletia.hobay.dialog.share.ShareDialog
import com.zalletia.hobay.function.application.zero.b.HaggleHomeFragment
import com.zalletia.hobay.function.application.zero.detail.ZeroDetailAct
import com.zalletia.hobay.function.home.productdetail2.comment.ProductPropertyAdapter
import com.zalletia.hobay.function.webview.WebUrls
import com.zalletia.hobay.utils.FastClickUtils
import com.zalletia.hobay.utils.LoginUtils
import com.zalletia.hobay.utils.ToastUtils
import kotlinx.android.synthetic.main.frag_haggle_product_detail.*

class HaggleProductDetailFrag : BaseFragment(), CommonActivity.EventListener
    , CommonActivity.OnMenuRightClickListener, IHaggleProductDetail.View {

    private lateinit var presenter: HaggleProductDetailPresenter

    private var shareDialog: ShareDialog? = null

    // Built on first use, only when product data comes back null; it cannot be dismissed by touch
    // or back, so its confirm button (which backs out of the page) is the only exit.
    private val tipDialog by lazy {
        TipDialog(mBaseActivity).apply {
            setTitleText("商品未找到,可能下架了")
            setConfirmText("立即返回")
            setConfirmListener(View.OnClickListener { mBaseActivity?.onBackPressed() })
            setCanceledOnTouchOutside(false)
            setCancelable(false)
        }
    }
    // Set in initRecycler; getTotalCountScs and getDataScs rely on it being created before any
    // presenter callback arrives.
    private lateinit var header: HaggleProductDetailHeader
    override fun configViews() {
        refresh.setOnRefreshListener { initData() }
        initRecycler()
        arrayOf(tv_receive_more, tv_free_receive).forEach { it.setOnClickListener(onClickListener) }
    }

    // Repeated taps within FastClickUtils' window are dropped, so a double tap cannot fire receive
    // twice.
    private val onClickListener= View.OnClickListener {
        if(FastClickUtils.getInstance().isFastClick()){
            return@OnClickListener
        }
        when(it.id){
            R.id.tv_receive_more ->{//领取更多
                HaggleHomeFragment.start(mBaseActivity)
            }
            R.id.tv_free_receive ->{//领取
                if(!LoginUtils.checkLogin(mBaseActivity)){
                    return@OnClickListener
                }
                // Receiving needs a login and a loaded product. A disabled product does nothing. A
                // haggle already under way opens its existing detail by secretId. Only otherwise
                // does presenter.receive start a new one, which ends in receiveScs.
                val productInfo = presenter.productInfo
                if(null == productInfo){
                    ToastUtils.showToast("获取数据出错， 请重试")
                    return@OnClickListener
                }

                if(!productInfo.enable()){
                    return@OnClickListener
                }

                if(productInfo.isGetting()){
                    ZeroDetailAct.start(mBaseActivity, productInfo.secretId)
                    return@OnClickListener
                }

                presenter.receive()
            }
        }
    }

    private fun initRecycler() {
        recycler.layoutManager = LinearLayoutManager(mBaseActivity)
        val adapter = ProductPropertyAdapter(null)
        // The click listener is a no-op.
        adapter.setOnItemClickListener { _, _, _ -> }
        header = HaggleProductDetailHeader(
            recycler as ViewGroup, mBaseActivity,presenter)
        adapter.addHeaderView(header.itemView)
        adapter.setOnLoadMoreListener(BaseQuickAdapter.RequestLoadMoreListener {
            // Page size is taken as 10, matching the thresholds in getCommentScs; adapter.data
            // holds only comments, not the header, so 20 loaded comments request page 3.
            presenter.getComment(adapter.data.size / 10 + 1)
        }, recycler)
        recycler.adapter = adapter
    }

    override fun initData() {
        presenter.getComment(1)
        presenter.getData()
    }

    override fun bindRxPresenter(): RxPresenter<*> {
        // A missing argument falls back to -1; the presenter is still created and returned because
        // the method must return one, then the toast shows and the activity closes.
        val infoId = arguments?.getLong("infoId", -1) ?: -1
        presenter = HaggleProductDetailPresenter(infoId)
        presenter.attachView(this)
        if (infoId == -1L) {
            ToastUtils.showToast("获取数据出错， 请重试")
            finishActivity()
        }
        return presenter
    }

    override fun initRxBus() {
        super.initRxBus()
        // Any event with code 15 triggers a full reload of status, product and comments path.
        addDisposable(RxBus.toFlowable(15).subscribe{
            initData()
        }.build())
    }

    override fun dealActivityResult(): Boolean {
        return true
    }

    override fun onMenuRightClick(item: View) {
        val productDetailBean = presenter.productInfo
        if(null == productDetailBean){
            ToastUtils.showToast("获取数据失败， 请重试")
            return
        }

        if(shareDialog == null){
            shareDialog = ShareDialog(mBaseActivity).resetItems()
        }

        // The share link is the bargain page URL followed by the product id; the first image is
        // used as the thumbnail, or null when there is none.
        val s = WebUrls.MY_BARGAIN_GOOD_URL + productDetailBean.id
        val item = if (productDetailBean.imgUrl.isNullOrEmpty()) null else productDetailBean.imgUrl[0]
        val bean = ShareBean(s,"趣购正在发起砍价0元购活动，你也快去挑选心仪好礼免费拿吧",
            "砍价吗？0元的那种！还有最后几小时，你确定不来一刀？",item,mBaseActivity)
        shareDialog?.setShareBean(bean)?.show()
    }

    override fun getMenuRightIcon(): Int {
        return R.drawable.ic_share
    }
    override fun getMenuRightTitle(): String? {
        return null
    }

    companion object {
        @JvmStatic
        fun start(id: Long, act: BaseActivity) {
            val bundles = Bundle()
            bundles.putLong("infoId", id)
            act.openFragment("商品详情", HaggleProductDetailFrag::class.java, bundles)
        }
    }

    override fun getDataScs(productInfo: RspHaggleProductDetail?) {
        // The pull-to-refresh spinner is stopped on both success and failure, so a refresh never
        // hangs.
        if (refresh.isRefreshActive()) {
            refresh.setRefreshing(false)
        }
        if(null == productInfo){
            tipDialog.show()
            return
        }
        updateReceiveButton(productInfo)
        header.setData(productInfo)
    }

    // Null or disabled products get a disabled button with the waiting label; enabled ones switch
    // between continue and free-receive labels by isGetting(). The enabled flag is only written
    // when it actually changes.
    private fun updateReceiveButton(productInfo: RspHaggleProductDetail?){
        if(null == productInfo || !productInfo.enable()){
            if(tv_free_receive.isEnabled){
                tv_free_receive.isEnabled = false
            }

            tv_free_receive.text = "敬请期待"
            return
        }

        if(!tv_free_receive.isEnabled){
            tv_free_receive.isEnabled = true
        }
        tv_free_receive.text = if(productInfo.isGetting()) "继续砍价" else "免费领取"

    }

    override fun getDataFail() {
        if (refresh.isRefreshActive()) {
            refresh.setRefreshing(false)
        }
    }

    // Page 1 replaces the list and ends paging at once if fewer than 10 came back. Later pages
    // append, and an empty or short page (say 7 items) ends paging, while a full page of 10 lets
    // the next load fire.
    override fun getCommentScs(data: List<CommentaryListRes>?, page: Int) {
        val adapter = recycler.adapter as? ProductPropertyAdapter
        adapter?.run {
            if (page == 1) {
                setNewData(data)
                if (data == null || data.size < 10) loadMoreEnd()
            } else {
                if (data == null || data.isEmpty()) {
                    loadMoreEnd()
                    return
                }
                addData(data)
                if (data.size < 10) {
                    loadMoreEnd()
                } else {
                    loadMoreComplete()
                }
            }
        }
    }

    override fun getCommentFail() {
        val adapter = recycler.adapter as? ProductPropertyAdapter
        // Only a failure during load-more is reported to the adapter; a failed first page leaves
        // the list untouched.
        if (adapter != null && adapter.isLoading) {
            adapter.loadMoreFail()
        }
    }

    override fun getLayoutResId(): Int {
        return R.layout.frag_haggle_product_detail
    }

    // The button is refreshed from the presenter's current product, then the new haggle's detail
    // opens using the secretId from the response.
    override fun receiveScs(it: RspHaggleReceiveProduct) {
        updateReceiveButton(presenter.productInfo)
        ZeroDetailAct.start(mBaseActivity, it.secretId)
    }

    override fun onPause() {
        super.onPause()
        // Any progress indicator is hidden when the page leaves the foreground, e.g. after
        // receiveScs opens the detail screen.
        hideProgress()
    }

    override fun getTotalCountScs(commentNum: Int) {
        header?.initCommentNum(commentNum)
    }

}
