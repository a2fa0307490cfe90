/*
 * Shows one user's bargain product, looked up by the secret id carried in the launching intent.
 * The presenter is created in bindRxPresenter, reloads the detail on each onResume and reports
 * back through the View callbacks here. The detail callback fills the header and the history list,
 * then rebuilds a container from lazily inflated action, end and address views chosen by status. A
 * countdown started through the presenter reloads the detail when it ends and is cancelled in
 * onDestroy. Picking an address returns under request code 273: the result updates the address
 * view, sends the new id to the presenter and sets fromAddress so the next onResume skips one
 * reload.
 */
package com.zalletia.hobay.function.application.zero.detail

import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zalletia.hobay.R
import com.zalletia.hobay.base.presenter.RxPresenter
import com.zalletia.hobay.base.view.BaseActivity
import com.zalletia.hobay.data.response.card.shippingaddress.AddressResponse
import com.zalletia.hobay.data.response.zero.RspBargainUserProductDetail
import com.zalletia.hobay.data.response.zero.RspHobayShare
import com.zalletia.hobay.function.application.zero.detail.dialog.ZeroDetailDialogHelper
import com.zalletia.hobay.function.application.zero.haggle.HaggleProductDetailFrag
import com.zalletia.hobay.function.me.order2.OrderListAct
import com.zalletia.hobay.function.shoppingcart.shippingaddress.ShippingAddressFragment
import com.zalletia.hobay.function.webview.WebViewFragment
import com.zalletia.hobay.function.chat2.input.ChatInputUtils
import com.zalletia.hobay.general.DIYItemDecoration
import com.zalletia.hobay.utils.AppConstants
import com.zalletia.hobay.utils.DateUtils
import com.zalletia.hobay.utils.FastClickUtils
import com.zalletia.hobay.utils.SpanBuilder
import com.zalletia.hobay.utils.TextFormatUtils
import com.zalletia.hobay.utils.ToastUtils
import com.zalletia.hobay.utils.dp
import com.zalletia.hobay.utils.setGone
import com.zalletia.hobay.utils.statusbar.StatusBarHelper
import com.zalletia.hobay.utils.image.ImageLoader
import de.hdodenhof.circleimageview.CircleImageView

class ZeroDetailAct : BaseActivity(), IZeroDetail.View {

    companion object Factory {

        /**
         * Intent extra key under which start stores the secret id and bindRxPresenter reads it
         * back.
         */
        @JvmStatic
        val SECRET_ID = "secretId"

        /**
         * Does nothing when the caller reports itself unavailable; otherwise launches for a result
         * with request code 0, so the caller's onActivityResult runs when this screen closes.
         */
        @JvmStatic
        fun start(baseActivity: BaseActivity, secretId: String) {
            if (baseActivity.isAvailable) {
                val bundle = Bundle()
                bundle.putString(SECRET_ID, secretId)
                val intent = Intent(baseActivity, ZeroDetailAct::class.java)
                intent.putExtras(bundle)
                baseActivity.startActivityForResult(intent, 0)
            }
        }
    }

    /**
     * Assigned only in bindRxPresenter when a non-empty secret id is present; reading it before
     * that throws UninitializedPropertyAccessException.
     */
    lateinit var presenter: ZeroDetailPresenter

    val adapter by lazy { ZeroDetailAdapter() }

    /**
     * Lazy so it is built at the first dialog request, by which time presenter has been assigned.
     */
    val dialogHelper by lazy { ZeroDetailDialogHelper(baseActivity, presenter) }

    //从收货地址页返回时为true，此时onResume不重新加载详情
    var fromAddress = false

    /**
     * Without a secret id it shows a toast, finishes, and hands back the base presenter instead of
     * creating ZeroDetailPresenter.
     */
    override fun bindRxPresenter(): RxPresenter<*> {
        val secretId = intent.getStringExtra(SECRET_ID)
        if (TextUtils.isEmpty(secretId)) {
            ToastUtils.showToast("获取数据失败, 请重试")
            finish()
            return super.bindRxPresenter()
        } else {
            // TextUtils.isEmpty is true for null, so the value is non-null in this branch.
            presenter = ZeroDetailPresenter(secretId!!)
            presenter.attachView(this)
        }
        return presenter
    }

    override fun complete() {

    }

    override fun configViews() {
        findViewById<RecyclerView>(R.id.rv).adapter = adapter
        findViewById<RecyclerView>(R.id.rv).layoutManager = LinearLayoutManager(baseActivity)
        findViewById<RecyclerView>(R.id.rv).addItemDecoration(DIYItemDecoration())
        // All three views share one listener that dispatches on view identity.
        listOf(findViewById<ImageView>(R.id.iv_activity_rule), findViewById<View>(R.id.view_back), findViewById<View>(R.id.productClick)).forEach {
            it.setOnClickListener(onClickListener)
        }
    }

    override fun getLayoutResId(): Int {
        return R.layout.act_zero_detail
    }

    /**
     * The detail is reloaded on every return to the foreground, except for the single resume that
     * follows an activity result.
     */
    public override fun onResume() {
        super.onResume()
        if (!fromAddress) {
            presenter.no_getBargainUserProductDetailBySecretId()
        } else {
            fromAddress = false
        }
    }

    /**
     * Below KitKat the spacer is hidden and the root fits system windows; otherwise the content
     * draws under the status bar and the v_top spacer is sized to the status bar height to keep
     * the content below it.
     */
    override fun initStatusBar() {
        super.initStatusBar()
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            setGone(true, findViewById<View>(R.id.v_top))
            findViewById<ConstraintLayout>(R.id.fl_root).clipToPadding = true
            findViewById<ConstraintLayout>(R.id.fl_root).fitsSystemWindows = true
        } else {
            findViewById<ConstraintLayout>(R.id.fl_root).clipToPadding = false
            findViewById<ConstraintLayout>(R.id.fl_root).fitsSystemWindows = false
            setGone(false, findViewById<View>(R.id.v_top))
            val statusBarHeight = ChatInputUtils.StatusBarHeight.get()
            findViewById<View>(R.id.v_top).layoutParams = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, statusBarHeight)
        }
        StatusBarHelper.setTranslucentView(this, 0, null)
        StatusBarHelper.setDarkIcons(this)
    }

    override fun initData() {

    }

    /**
     * Detail success callback: fills the header, the product and the history list, then builds the
     * status-dependent sections.
     */
    override fun no_getBargainUserProductDetailBySecretIdSuccess(data: RspBargainUserProductDetail) {
        ImageLoader.load(findViewById<CircleImageView>(R.id.iv_header), data.headPortrait)
        ImageLoader.loadImage(findViewById<ImageView>(R.id.ivProduct), data.mainImage)
        findViewById<TextView>(R.id.tv_name).text = data.nickname
        findViewById<TextView>(R.id.tvProductTitle).text = data.title
        TextFormatUtils.setAmount(data.price, findViewById<TextView>(R.id.tvPrice))
        adapter.setNewData(data.bargainUserProductHistories)
        fillDetail(data)
    }

    private fun fillDetail(detail: RspBargainUserProductDetail) {
        // Reloads happen on every resume and at each timer end, and the same lazily inflated views
        // are added again; clearing first avoids duplicates, and re-adding a view that still has a
        // parent would throw IllegalStateException.
        findViewById<LinearLayout>(R.id.ll_container).removeAllViews()
        // Statuses 1 and 2 get the action view with countdown and buttons; any other status gets
        // the end view.
        if (detail.status == 1 || detail.status == 2) {
            findViewById<LinearLayout>(R.id.ll_container).addView(actionView, params)
            fillCuttingView(detail)
        } else {
            findViewById<LinearLayout>(R.id.ll_container).addView(endView, params)
            fillFinishedView(detail)
        }
        // The address section is skipped for statuses 3 and 4 and when firstCategory is 2; for
        // example status 2 with firstCategory 1 shows both the action view and the address view.
        if (detail.status != 4 && detail.status != 3 && detail.firstCategory != 2) {
            findViewById<LinearLayout>(R.id.ll_container).addView(addressView, params)
            val tvReceiver = addressView.findViewById<TextView>(R.id.tvReceiver)
            val tvAddress = addressView.findViewById<TextView>(R.id.tvAddress)
            val tvPhoneNumber = addressView.findViewById<TextView>(R.id.tvPhoneNumber)
            if (detail.addressId == null) {
                tvReceiver.text = "完善收货地址"
                tvAddress.text = "请填写地址，砍价完成后即可发货"
            } else {
                // Fetches the stored address asynchronously and writes it into the already
                // attached address view when it arrives.
                presenter.getAddressById(detail.addressId!!.toLong(), false) {
                    val receiver = it.receivingaddress
                    tvReceiver.text = receiver.name
                    tvAddress.text = receiver.provinceName + receiver.cityName + receiver.areaName + receiver.addressDetails
                    tvPhoneNumber.text = receiver.telephone
                }
            }
        }
        // With no cuts recorded yet, the presenter performs the user's own first cut, and its
        // result arrives in cutByMyselfSuccess, which opens a dialog.
        if (detail.countCutNum == 0) {
            presenter.cutByMyself(presenter.secretId)
        }

    }

    override fun updateBarginUserProductAddressIdSuccess() {
        ToastUtils.showToast("更新收货地址成功")
    }

    override fun hobayShareBySecretIdSuccess(data: RspHobayShare) {
        dialogHelper.showHobayShareDialog(data)
    }

    override fun cutByMyselfSuccess(data: Double) {
        dialogHelper.showCutByMyselfDialog(data)
    }

    /**
     * Fills the end view for statuses other than 1 and 2. The background height defaults to 228dp,
     * and statuses other than 3 and 4 keep that height and the layout's own texts.
     */
    private fun fillFinishedView(detail: RspBargainUserProductDetail) {
        val tvDesc = endView.findViewById<TextView>(R.id.tvDesc)
        val tvCopy = endView.findViewById<TextView>(R.id.btnCopy)
        val btnOperation = endView.findViewById<TextView>(R.id.btnOperation)
        val progressBar = endView.findViewById<ProgressBar>(R.id.progressBar)
        val ivBg = endView.findViewById<View>(R.id.iv_bg)
        var height = 228.dp
        // Share of the price already cut, as a percentage: price 100 with residualPrice 25 gives
        // 75.
        val progress = (detail.price - detail.residualPrice) / detail.price * 100
        progressBar.progress = progress.toInt()
        // Status 4 uses a shorter background and hides the order link. The message depends on
        // whether money remains or only the address is missing; when neither holds, tvDesc keeps
        // its existing text.
        if (detail.status == 4) {
            height = 181.dp
            tvCopy.visibility = View.GONE
            btnOperation.text = "再砍一次"
            if (detail.residualPrice > 0) {
                tvDesc.text = "未在24小时内完成，砍价已过期"
            } else if (detail.addressId == null) {
                tvDesc.text = "未在24小时内填写收货地址，砍价已过期"
            }
            btnOperation.setOnClickListener(View.OnClickListener {
                finish()
            })
        } else if (detail.status == 3) {
            height = 228.dp
            tvCopy.visibility = View.VISIBLE
            tvDesc.text = "恭喜，砍价成功啦！"
            btnOperation.text = "和好友炫耀一下"
            btnOperation.setOnClickListener {
                if (!FastClickUtils.getInstance().isRapidClick) {
                    dialogHelper.showShareDialog()
                }
            }
            tvCopy.setOnClickListener {
                OrderListAct.start(baseActivity, 1)
            }
        }
        val layoutParams = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, height)
        ivBg.layoutParams = layoutParams
    }

    /**
     * Fills the action view for statuses 1 and 2: progress bar, countdown, texts and the main
     * button.
     */
    private fun fillCuttingView(detail: RspBargainUserProductDetail) {
        val tvFirstLine = actionView.findViewById<TextView>(R.id.tvDesc)
        val btnAction = actionView.findViewById<TextView>(R.id.btnOperation)
        val tvHour = actionView.findViewById<TextView>(R.id.tvHour)
        val tvMinute = actionView.findViewById<TextView>(R.id.tvMinute)
        val tvSecond = actionView.findViewById<TextView>(R.id.tvSecond)
        val tvNote = actionView.findViewById<TextView>(R.id.tv_note)
        val progressBar = actionView.findViewById<ProgressBar>(R.id.progressBar)
        val progress = (detail.price - detail.residualPrice) / detail.price * 100
        progressBar.progress = progress.toInt()
        // Each tick splits the remaining milliseconds, and the first element times 24 is added to
        // the hour field, so [1, 3, 5, 9] shows 27 hours, 5 minutes, 9 seconds. When the countdown
        // ends the detail is reloaded, which rebuilds the container for the new status.
        presenter.setTimer(detail.remainderTime, {
            val millisArray = DateUtils.splitMillis(it)
            tvHour.text = (millisArray[0] * 24 + millisArray[1]).toString()
            tvMinute.text = (millisArray[2]).toString()
            tvSecond.text = (millisArray[3]).toString()
        }) {
            presenter.no_getBargainUserProductDetailBySecretId()
        }
        // Example: price 100 and residualPrice 30 give "cut 70, 30 left". The cut and the
        // remaining amounts are highlighted in red, and the share bonus amount is also enlarged by
        // a factor of 1.2.
        if (detail.status == 1) {
            //status为1时表示砍价中，2表示砍价成功，4表示已过期
            val p1 = SpanBuilder.with(baseActivity, "已砍").append(TextFormatUtils.formatYuan(detail.price - detail.residualPrice)).setForegroundColor(baseActivity.resources.getColor(R.color.hobay_red))
                    .append("元，还差").append(TextFormatUtils.formatYuan(detail.residualPrice)).setForegroundColor(baseActivity.resources.getColor(R.color.hobay_red)).append("元").build()
            val p2 = SpanBuilder.with(baseActivity, "首次分享，可多砍").append(TextFormatUtils.formatYuan(detail.shareCutAmount))
                    .setForegroundColor(baseActivity.resources.getColor(R.color.hobay_red)).setRelativeSize(1.2f).append("元").build()
            tvFirstLine.text = p1
            tvNote.text = p2
            btnAction.text = "喊好友砍一刀"
            // The first-share bonus note is shown only while the cut count is at most one.
            if (detail.countCutNum > 1) {
                tvNote.visibility = View.GONE
            } else {
                tvNote.visibility = View.VISIBLE
            }
            btnAction.setOnClickListener {
                if (!FastClickUtils.getInstance().isRapidClick) {
                    // The share data comes back through hobayShareBySecretIdSuccess, which opens
                    // the share dialog.
                    presenter.hobayShareBySecretId(presenter.secretId, false)
                }
            }
        } else if (detail.status == 2) {
            tvNote.visibility = View.VISIBLE
            tvNote.text = "请尽快填写收货地址，以免超时失效"
            tvNote.setTextColor(Color.parseColor("#FF5F70"))
            tvFirstLine.text = "恭喜，砍价成功啦！"
            btnAction.text = "和好友炫耀一下"
            btnAction.setOnClickListener {
                if (!FastClickUtils.getInstance().isRapidClick) {
                    dialogHelper.showShareDialog()
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Set for every returning result, so whatever page this screen returns from, the next
        // onResume skips one detail reload.
        fromAddress = true
        // 273 is the request code used by the address view's click handler; a cancelled pick
        // without data leaves the view unchanged.
        if (requestCode == 273 && data != null) {
            val bundle = data.getSerializableExtra("shippingAddress") as AddressResponse
            val tvReceiver = addressView.findViewById<TextView>(R.id.tvReceiver)
            val tvAddress = addressView.findViewById<TextView>(R.id.tvAddress)
            val tvPhoneNumber = addressView.findViewById<TextView>(R.id.tvPhoneNumber)
            tvPhoneNumber.text = bundle.telephone
            tvReceiver.text = bundle.name
            tvAddress.text = bundle.provinceName + bundle.cityName + bundle.areaName + bundle.addressDetails
            // The view is updated locally first; the presenter then saves the new address id and
            // reports through updateBarginUserProductAddressIdSuccess.
            presenter.updateBarginUserProductAddressId(bundle.id)
        }
    }

    override fun onDestroy() {
        // Stops the countdown before teardown so its tick and finish callbacks no longer touch
        // views or reload.
        if (::presenter.isInitialized) presenter.timer?.cancel()
        super.onDestroy()
    }

    /**
     * A property initializer, so it is already set when configViews attaches it to the views.
     */
    private val onClickListener = View.OnClickListener {
        when (it) {
            findViewById<ImageView>(R.id.iv_activity_rule) -> {
                WebViewFragment.open(baseActivity, AppConstants.NO_GIFT_URL + "bargainExplain", "活动规则")
            }
            findViewById<View>(R.id.view_back) -> {
                onBackPressed()
            }
            findViewById<View>(R.id.productClick) -> {
                // Opens the product page only after a detail has been loaded into the presenter.
                presenter.resp?.let {
                    HaggleProductDetailFrag.start(it.productId, baseActivity)
                }
            }
        }
    }

    public override fun onPause() {
        super.onPause()
        hideProgress()
    }

    /**
     * One LayoutParams instance shared by every section added to ll_container, giving each a 10dp
     * top margin.
     */
    val params = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT).also {
        it.setMargins(0, 10.dp, 0, 0)
    }

    /**
     * Inflated once and reused across reloads; fillDetail detaches it before each re-add.
     */
    val actionView by lazy {
        View.inflate(baseActivity, R.layout.include_zero_action, null)
    }

    val endView by lazy {
        View.inflate(baseActivity, R.layout.include_zero_end, null)
    }

    /**
     * Clicking the address section opens the shipping address page with request code 273, which
     * onActivityResult matches.
     */
    val addressView by lazy {
        val view = View.inflate(baseActivity, R.layout.include_zero_address, null)
        view.setOnClickListener {
            openFragment(getString(R.string.shopping_address), ShippingAddressFragment::class.java, null, 273)
        }
        view
    }
}
