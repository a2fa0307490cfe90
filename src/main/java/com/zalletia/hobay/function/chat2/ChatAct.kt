/*
 * Runs a one-to-one chat screen. A start overload checks the peer id and puts it, with optional
 * product extras, into an Intent. The activity then connects a message list and an input panel to
 * a ChatActPresenter built for that peer. Panel actions become presenter calls or activity
 * launches whose results return through ChatActResultHelper. The presenter answers through the
 * IChatAct.View callbacks below, which change the adapter's live list and scroll the RecyclerView.
 * IM login is checked before presenter.start runs, either directly or through RxBus events.
 */
package com.zalletia.hobay.function.chat2

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.text.TextUtils
import android.text.style.ImageSpan
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zalletia.hobay.App
import com.zalletia.hobay.R
import com.zalletia.hobay.base.AppUtils
import com.zalletia.hobay.base.presenter.RxPresenter
import com.zalletia.hobay.base.view.BaseActivity
import com.zalletia.hobay.bus.RxBus
import com.zalletia.hobay.data.response.chat.ChatUserInfo
import com.zalletia.hobay.data.response.chat.RspChatProduct
import com.zalletia.hobay.data.response.chat2.RspHongBaoDetailInfo
import com.zalletia.hobay.data.response.chat2.RspHongBaoReceiveInfo
import com.zalletia.hobay.data.response.chat2.modul.BaseMsg
import com.zalletia.hobay.data.response.chat2.modul.MsgFactory
import com.zalletia.hobay.data.response.chat2.modul.TextMsg
import com.zalletia.hobay.data.response.chat2.modul.VoiceMsg
import com.zalletia.hobay.data.response.chat2.modul.custom.HongBaoReceivedMsg
import com.zalletia.hobay.data.response.chat2.modul.custom.ProductFreightMsg
import com.zalletia.hobay.data.response.chat2.modul.custom.bean.MsgHongBaoBean
import com.zalletia.hobay.data.response.chat2.modul.custom.bean.MsgHongBaoReceivedBean
import com.zalletia.hobay.data.response.chat2.modul.custom.bean.MsgProductDataBean
import com.zalletia.hobay.data.response.chat2.modul.custom.bean.MsgTransferBean
import com.zalletia.hobay.function.chat2.adapter.ChatAdapter
import com.zalletia.hobay.function.chat2.hongbao.HongBaoDialog
import com.zalletia.hobay.function.chat2.hongbao.SendHongBaoAct
import com.zalletia.hobay.function.chat2.hongbao.detail.HongBaoDetailAct
import com.zalletia.hobay.function.chat2.input.ChatInputPanel
import com.zalletia.hobay.function.chat2.input.FlPanelContainer
import com.zalletia.hobay.function.chat2.input.GlobalHelper
import com.zalletia.hobay.function.chat2.selectgoods.ChatSelectGoodsActivity
import com.zalletia.hobay.function.chat2.transfer.TransferAct
import com.zalletia.hobay.function.huanBusiness.linkmanList.userinfo.FriendDataFrag
import com.zalletia.hobay.function.shop2.ShopHomeAct
import com.zalletia.hobay.utils.ImagePickUtils
import com.zalletia.hobay.utils.ToastUtils
import com.zalletia.hobay.utils.UserInfoUtils
import com.zalletia.hobay.utils.ViewUtils
import com.zalletia.hobay.utils.chat.RecorderUtil
import com.zalletia.hobay.utils.image.ImageLoader
import com.lzy.imagepicker.ImagePicker
import com.tencent.imsdk.TIMConversationType
import com.tencent.imsdk.TIMMessage
import com.tencent.imsdk.ext.message.TIMMessageDraft
import de.hdodenhof.circleimageview.CircleImageView
import io.reactivex.functions.Consumer
import java.io.Serializable
import java.util.ArrayList

/**
 * Implements IChatAct.View so the presenter can drive the list. Helpers are lazy, so each is
 * created on first use; the ones that look up views by id must not be touched before the layout is
 * set.
 */
class ChatAct : BaseActivity(), IChatAct.View {

    override fun getLayoutResId(): Int {
        return R.layout.act_chat_back
    }

    /**
     * Built from the layout's fl_container on first access. initData attaches its listener and
     * onDestroy stops it.
     */
    private val globalHelper  by lazy { GlobalHelper(this, findViewById<FlPanelContainer>(R.id.fl_container)) }

    private val recorder by lazy { RecorderUtil() }

    /**
     * Timer for a voice recording. When it fires its stop action, it tells the input panel to
     * stop; it is started only after a successful recorder start and is deleted on cancel and in
     * onDestroy.
     */
    private val overTime by lazy {
        RecorderHandle().apply {
            setStopAction {
                findViewById<ChatInputPanel>(R.id.input_panel).stop()
            }
        }
    }

    /**
     * Keyed by the "args_id" extra as a C2C conversation, and the first access attaches this
     * activity as its view. bindRxPresenter touches it first, even when the id is empty, because
     * finish() does not prevent the return.
     */
    val presenter by lazy {
        ChatActPresenter(intent.getStringExtra("args_id"), TIMConversationType.C2C).apply {
            attachView(this@ChatAct)
        }
    }

    private val childCLickHelper by lazy { ChildClickHelper(this) }

    /**
     * Turns activity results into outgoing messages: plain messages go to presenter.sendMessage,
     * and picked images go to presenter.sendImage with the original-size flag.
     */
    private val actResultHelper by lazy {
        ChatActResultHelper(this).apply {
            onSendMsg = {
                presenter.sendMessage(it)
            }

            onSendImgMsg = { path, isOri ->
                presenter.sendImage(path, isOri)
            }
        }
    }

    override fun bindRxPresenter(): RxPresenter<*>? {
        // An empty or missing peer id cannot form a conversation, so the screen shows an error and
        // closes. The presenter is still returned to the base class.
        if (TextUtils.isEmpty(intent.getStringExtra("args_id"))) {
            ToastUtils.show("获取数据出错, 请重试")
            finish()
        }
        return presenter
    }

    override fun initStatusBar() {
        super.initStatusBar()
        // Dark status-bar icons on a light bar need API 23; older versions keep whatever super
        // set.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            window?.decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }
    }

    override fun initData() {
        // Set while this screen is in use and cleared again in onPause.
        App.logTag = "ChatActivity"
        ensureProgressDialog()
        globalHelper.start()

        // Hides the shop bar only when "args_show_title" is false. The extra false becomes true
        // after not(), so the bar is gone; a null intent falls to ?: false, so the bar stays
        // visible.
        ViewUtils.setGone(intent?.getBooleanExtra("args_show_title", true)?.not() ?: false, findViewById<LinearLayout>(R.id.ll_shop))

        initRecycler()
        initEvent()
    }

    private fun initRecycler() {
        val id = intent.getStringExtra("args_id")
        val nick = intent.getStringExtra("args_nick")
        val header = intent.getStringExtra("args_header")

        // The first click callback does nothing. Child-view clicks go to ChildClickHelper.onClick2
        // with the view, the item data and the position.
        adapter = ChatAdapter({ _, _, _ ->
        }, { v, d, p ->
            childCLickHelper.onClick(v, d, p)
        }).apply {
            initHeader(id, nick, header)

            onLoadMore = {
                // On load-more, the presenter gets the TIMMessage of item 0, the topmost and
                // oldest row shown, or null when the list is empty.
                presenter.loadMoreFail((if (adapter.mDate.size > 0) adapter.mDate[0] else null)?.message)
            }

            // Disposables created inside the adapter are handed to the activity's addDisposable,
            // like its RxBus subscriptions.
            onAddDisposable = {
                addDisposable(it)
            }
        }

        findViewById<RecyclerView>(R.id.recycler).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.recycler).adapter = adapter
    }

    private fun initEvent() {
        findViewById<ChatInputPanel>(R.id.input_panel).setScroll {
            // Posted so the scroll runs after pending layout, when itemCount - 1 is the real last
            // row.
            findViewById<RecyclerView>(R.id.recycler).post {
                findViewById<RecyclerView>(R.id.recycler).scrollToPosition(adapter.itemCount - 1)
            }
        }

        findViewById<ChatInputPanel>(R.id.input_panel).setVoiceStart {
            // The timer starts only if the recorder reported a successful start, so a failed start
            // leaves no timer that would later stop the panel.
            if (recorder.start()) {
                overTime.start()
            }
        }

        findViewById<ChatInputPanel>(R.id.input_panel).setVoiceCancel {
            recorder.stop()
            overTime.deleteTimer()
        }

        findViewById<ChatInputPanel>(R.id.input_panel).setVoiceEnd {
            recorder.stop()
            overTime.stop()
            // A duration below 2 shows a too-short toast and sends nothing. A false
            // RecorderUtil.isEnabled shows a permission-denied toast. Only otherwise is the file
            // sent as a VoiceMsg with its duration and path.
            if (recorder.duration < 2) {
                ToastUtils.show(getString(R.string.chat_audio_too_short))
            } else if (!RecorderUtil.isEnabled) {
                ToastUtils.showPermissionDenied()
            } else {
                val api = presenter
                val duration = recorder.duration
                val recordingFilePath = recorder.filePath
                api.sendMessage(VoiceMsg(duration, recordingFilePath).message)
            }
        }

        findViewById<ChatInputPanel>(R.id.input_panel).setVoiceListener { _, showVoice ->
            super@ChatAct.requestPermissionsThen(Consumer {
                if (it.granted) {
                    showVoice()
                }
            }, Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE)
        }

        findViewById<ChatInputPanel>(R.id.input_panel).setOnPhoto {
            // Picked images come back through onActivityResult into actResultHelper.
            ImagePickUtils.pickImage(mActivity, 9, false)
        }

        findViewById<ChatInputPanel>(R.id.input_panel).setOnTakePhoto {
            // The camera opens only when checkPer has counted all three permissions as granted.
            // The photo returns under REQ_TAKE_PHOTO.
            checkPer({ ImagePicker.getInstance().takePicture(this, REQ_TAKE_PHOTO) }, Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }

        findViewById<ChatInputPanel>(R.id.input_panel).setOnShop {
            ChatSelectGoodsActivity.start(this, REQ_FOR_SELECT_GOODS)
        }

        findViewById<ChatInputPanel>(R.id.input_panel).setOnTransfer {
            // The peer id must parse as a Long. A non-numeric id throws inside the try and shows a
            // toast instead of opening TransferAct. The bean takes the peer's nick and header as
            // the adapter holds them at this moment.
            try {
                val bean = MsgTransferBean()
                bean.toWho = adapter.nick
                bean.head = adapter.header
                bean.sellerUserId = presenter.getPeerId().toLong()
                TransferAct.start(this, bean, REQ_SEND_TRANSFER)
            } catch (e: Exception) {
                ToastUtils.show("获取数据出错, 青红是")
            }
        }

        findViewById<ChatInputPanel>(R.id.input_panel).setOnHongBao {
            // Same parse rule as the transfer action: a non-numeric peer id is caught and shown as
            // a toast, so SendHongBaoAct is never started with a bad id.
            val userId = presenter.getPeerId()
            try {
                val who = userId.toLong()
                SendHongBaoAct.start(this, REQ_SEND_HONG_BAO, who)
            } catch (e: Exception) {
                ToastUtils.show("获取数据失败， 请重试")
            }
        }

        findViewById<ChatInputPanel>(R.id.input_panel).setSendListener { data ->
            val msg = findViewById<ChatInputPanel>(R.id.input_panel).findViewById<EditText>(R.id.et_input).text
            // Text that is empty after trimming is rejected, so whitespace-only input is never
            // sent.
            if (TextUtils.isEmpty(msg?.toString()?.trim())) {
                ToastUtils.show("输入内容为空")
            } else {
                // Counts ImageSpans in the input. With more than 1000, the text goes through
                // sendLongText, which clears the box in its callback; otherwise the text is
                // wrapped in a TextMsg and sent before the box is cleared, because clearing first
                // would send an empty message.
                val spans = msg?.getSpans(0, msg.length, ImageSpan::class.java) ?: emptyArray<ImageSpan>()
                if (spans.size > 1000) {
                    presenter.sendLongText(msg) {
                        findViewById<ChatInputPanel>(R.id.input_panel).findViewById<EditText>(R.id.et_input).text = null
                    }
                } else {
                    presenter.sendMessage(TextMsg(findViewById<ChatInputPanel>(R.id.input_panel).findViewById<EditText>(R.id.et_input).text).message)
                    findViewById<ChatInputPanel>(R.id.input_panel).findViewById<EditText>(R.id.et_input).text = null
                }
            }
        }

        // Back button, avatar and shop bar share the single onClick listener below.
        for (v in arrayOf(findViewById<ImageView>(R.id.iv_back), findViewById<ImageView>(R.id.iv_header), findViewById<LinearLayout>(R.id.ll_shop))) {
            v.setOnClickListener(onClick)
        }
    }

    /**
     * Granted-result count for the current checkPer request.
     */
    private var permissionCount = 0

    // Runs the block once every requested permission has been granted
    @Synchronized
    private fun checkPer(block: () -> Unit, vararg permissions: String) {
        // Reset on every call. Each granted result the consumer receives adds one, and block runs
        // when the count equals permissions.size; for example, three grants out of three camera
        // permissions. Any denied result only shows a toast, so block is skipped.
        permissionCount = 0
        super.requestPermissionsThen(Consumer {
            when {
                it.granted -> permissionCount++
                it.shouldShowRequestPermissionRationale -> ToastUtils.showPermissionDenied()
                else -> ToastUtils.showPermissionDenied()
            }

            if (permissionCount == permissions.size) {
                block()
            }
        }, *permissions)
    }

    /**
     * Dispatches by view id. Peer ids that do not parse as Long are caught and shown as a toast
     * instead of opening the next screen.
     */
    private val onClick = View.OnClickListener {
        when (it.id) {
            R.id.iv_back -> {
                onBackPressed()
            }
            R.id.ll_shop -> {
                try {
                    val userId = presenter.getPeerId().toLong()
                    ShopHomeAct.start(this, userId)
                } catch (e: Exception) {
                    ToastUtils.show("获取数据失败, 请重试")
                }
            }
            R.id.iv_header -> {
                try {
                    val userId = java.lang.Long.parseLong(presenter.getPeerId())
                    FriendDataFrag.start(userId, this, true)
                } catch (e: Exception) {
                    ToastUtils.show("获取数据失败, 请刷新重试")
                }

            }
        }
    }

    override fun initChat() {
        // Login is checked without and then with the application context, and either success
        // continues to checkLoginIm. loadUserInfo runs in every branch, even when both checks
        // fail.
        if (AppUtils.checkLogin()) {
            checkLoginIm()
        } else if (AppUtils.checkLogin(applicationContext)) {
            checkLoginIm()
        } else {
            ToastUtils.show("发生未知错误, 请登录重试")
        }
        presenter.loadUserInfo()
    }

    private fun checkLoginIm() {
        // With no token, the presenter is not started here; realStart is then reached only from
        // the RxBus success event or from complete().
        if (TextUtils.isEmpty(AppUtils.getToken())) {
            showProgress("正在加载中...")
            AppUtils.logout()
        } else {
            realStart()
        }
    }

    /**
     * The single path to presenter.start, reached with a token present or after the IM login
     * success event.
     */
    private fun realStart() {
        presenter.start()
    }

    /**
     * Same check as initChat, but with the application context only and without reloading user
     * info.
     */
    override fun complete() {
        if (AppUtils.checkLogin(applicationContext)) {
            checkLoginIm()
        } else {
            ToastUtils.show("发生未知错误, 请登录重试")
        }
    }

    override fun configViews() {

    }

    override fun initRxBus() {
        // IM login events: 31 succeeded, 32 failed
        addDisposable(RxBus.with(31).onNext(Consumer<Any> {
            // Success hides the progress dialog shown by checkLoginIm and starts the presenter.
            hideProgress()
            realStart()
        }).create())
        addDisposable(RxBus.with(32).onNext(Consumer<Any> {
            // Failure dismisses the progress dialog and puts the event payload into the toast
            // text.
            dismissProgress()
            ToastUtils.show("登录失败, 请重新登录! (" + it + ")")
        }).create())
    }

    override fun onTIMStarted() {

        // Once the conversation has started, any "args_product_freight" list passed to start is
        // sent at once as a ProductFreightMsg.
        intent?.getParcelableArrayListExtra<MsgProductDataBean>("args_product_freight")?.let {
            presenter.sendMessage(ProductFreightMsg(it).message)
        }
    }

    override fun onPause() {
        // Pauses the chat session and clears the log tag set in initData.
        ChatSession.pause()
        App.logTag = ""
        super.onPause()
    }

    override fun onDestroy() {
        // Stops the panel listener and the voice timer and destroys the presenter, then releases
        // the chat session, all before super.onDestroy.
        globalHelper.destroy()
        overTime.deleteTimer()
        presenter.destroy()
        ChatSession.release()
        super.onDestroy()
    }

    /**
     * Assigned in initRecycler. Any view callback that reads it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var adapter: ChatAdapter

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        if (ev == null) {
            return super.dispatchTouchEvent(ev)
        }

        // A touch that starts inside the message list hides the input panel. The event still goes
        // to super, so list scrolling and item clicks keep working.
        if (ev.action == MotionEvent.ACTION_DOWN && isInRecycler(ev)) {
            findViewById<ChatInputPanel>(R.id.input_panel).hidePanel()
        }

        return super.dispatchTouchEvent(ev)
    }

    /**
     * Compares the event's x and y with the list's window position plus its measured size, with
     * exclusive edges. For a list at y 200 with height 1000, only 200 < y < 1200 counts.
     */
    private fun isInRecycler(ev: MotionEvent): Boolean {
        val loc = intArrayOf(0, 0)
        findViewById<RecyclerView>(R.id.recycler).getLocationInWindow(loc)
        val recycle_x = loc[0] to findViewById<RecyclerView>(R.id.recycler).measuredWidth + loc[0]
        val recycle_y = loc[1] to findViewById<RecyclerView>(R.id.recycler).measuredHeight + loc[1]
        return ev.x > recycle_x.first && ev.x < recycle_x.second &&
                ev.y > recycle_y.first && ev.y < recycle_y.second
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every result is forwarded, and the helper picks out the request codes it handles.
        actResultHelper.onActResult(requestCode, resultCode, data)
    }

    override fun onBackPressed() {
        // The panel may consume Back first; the activity closes only if the panel did not.
        if (findViewById<ChatInputPanel>(R.id.input_panel).handleBack()) {
            return
        }
        super.onBackPressed()
    }

    /**
     * While loading more, the page is older history. Scrolling to the last visible position plus
     * messages.size - 1 keeps the view near where it was: last visible 5 and 20 new messages gives
     * 24, and with no visible row -1 becomes 0. The isEnd flag chooses loadMoreScs or loadMoreEnd.
     */
    override fun showMessage(messages: MutableList<BaseMsg>, isEnd: Boolean) {
        if (adapter.isLoading()) {
            val position = (findViewById<RecyclerView>(R.id.recycler).layoutManager as LinearLayoutManager).findLastVisibleItemPosition().takeIf { it != -1 } ?: 0
            adapter.insert(messages)
            findViewById<RecyclerView>(R.id.recycler).scrollToPosition(position + messages.size - 1)
            if (isEnd) adapter.loadMoreScs() else adapter.loadMoreEnd()
        } else {
            // On the first load, an "args_product" card is appended after the history, so it
            // becomes the newest row before the list is replaced and scrolled to the bottom.
            intent?.getParcelableExtra<RspChatProduct>("args_product")?.let {
                messages.add(MsgFactory.createMsg(it))
            }

            adapter.mDate = messages
            findViewById<RecyclerView>(R.id.recycler).scrollToPosition(adapter.itemCount - 1)
            if (isEnd) adapter.loadMoreScs()
        }
    }

    override fun getMsgFail() {
        // Only a pending load-more reacts. A failed first load leaves the list as it is.
        if (adapter.isLoading()) {
            adapter.loadMoreFail()
        }
    }

    override fun getHeaderSuccess(result: ChatUserInfo?) {
        // A null result does nothing; a missing entry for the peer id sets a null header and nick.
        result ?: return
        val single = result.userMap[presenter.getPeerId()]
        val header = single?.headPortrait
        adapter.header = header
        val name = single?.nickname
        adapter.nick = name
        if (single?.companyAuthed() == true) {
            // Company-verified peers show "nick (company)", or whichever of the two is non-empty;
            // for example, nick A and company B gives "A (B)". Other peers show the nick, falling
            // back to the company name.
            with(findViewById<TextView>(R.id.tv_name)) {
                if (TextUtils.isEmpty(single.companyName)) {
                    text = name ?: ""
                } else if (TextUtils.isEmpty(name)) {
                    text = single.companyName ?: ""
                } else {
                    text = "$name (${single.companyName})"
                }
            }

        } else {
            findViewById<TextView>(R.id.tv_name).text = if (TextUtils.isEmpty(name)) single?.companyName ?: "" else name
        }

        // The shop bar is shown unless the title is disabled. A non-empty shopName switches the
        // bar from the personal avatar and nickname to the shop logo and shop name.
        if (intent?.getBooleanExtra("args_show_title", true) != false) {
            ViewUtils.setGone(false, findViewById<LinearLayout>(R.id.ll_shop))
            if (TextUtils.isEmpty(single?.shopName)) {
                ImageLoader.load(findViewById<CircleImageView>(R.id.iv_shop_header), single?.headPortrait)
                findViewById<TextView>(R.id.tv_company).text = single?.nickname ?: ""
            } else {
                ImageLoader.load(findViewById<CircleImageView>(R.id.iv_shop_header), single?.shopLog)
                findViewById<TextView>(R.id.tv_company).text = single?.shopName ?: ""
            }
        } else {
            ViewUtils.setGone(true, findViewById<LinearLayout>(R.id.ll_shop))
        }

        // A full refresh so existing rows redraw with the new header and nick.
        adapter.notifyDataSetChanged()
    }

    override fun getHeaderFail(message: String?) {

    }

    override fun showDraft(draft: TIMMessageDraft?) {

    }

    override fun getHongBaoFail() {

    }

    override fun getHongBaoScs(it: RspHongBaoDetailInfo, hongBaoBean: MsgHongBaoBean) {
        // Status 2 opens the detail page directly. Any other status opens the dialog, where
        // tapping the icon asks the presenter to receive the packet.
        if (it.receiveStatus == 2) {
            HongBaoDetailAct.start(this, hongBaoBean.identifier, it)
        } else {
            hongBao
                .init(it.headPortrait, it.name)
                .tips(it.note)
                .status(it.receiveStatus, it.endTime, it.receiveTime)
                .onClick {
                    presenter.receiveHongBao(hongBaoBean)
                }
                .show()
        }
    }

    override fun receiveHongBaoScs(it: RspHongBaoReceiveInfo?, hongBaoBeanInfo: MsgHongBaoBean) {
        // After a successful receive, the dialog closes, a HongBaoReceivedMsg with the packet
        // identifier is sent in the chat, and the details open.
        hongBao.dismiss()
        presenter.sendMessage(HongBaoReceivedMsg(MsgHongBaoReceivedBean(hongBaoBeanInfo.identifier)).message)
        HongBaoDetailAct.start(this, hongBaoBeanInfo.identifier)
    }

    override fun receiveHongBaoFail() {
        // On failure, the dialog is reset instead of dismissed.
        hongBao.stopAnim()
    }

    override fun notifyMsg(pos: Int) {
        // Presenter positions are shifted by adapter.loadCount to get the adapter row.
        adapter.notifyItemChanged(pos + adapter.loadCount)
    }

    override fun getAllMsgFromView(): MutableList<BaseMsg> {
        // Returns the adapter's live list, not a copy, so presenter edits change what the adapter
        // shows.
        return adapter.mDate
    }

    override fun refreshAll() {
        adapter.notifyDataSetChanged()
    }

    override fun showRevokeMessage(pos: Int) {
        val maxIndex = adapter.mDate.size - 1
        // A negative position or one past the last index falls back to a full refresh; a list of
        // 10 with pos 12 refreshes everything. In-range positions notify pos + 1.
        if (pos < 0 || maxIndex < pos) {
            adapter.notifyDataSetChanged()
            return
        }
        adapter.notifyItemChanged(pos + 1)
    }

    override fun showMessage(message: TIMMessage) {
        // Appends to the live list, notifies the last adapter row as inserted, then posts a scroll
        // so it runs after layout.
        adapter.mDate.add(MsgFactory.createMsg(message))
        adapter.notifyItemInserted(adapter.itemCount - 1)
        findViewById<RecyclerView>(R.id.recycler).post {
            findViewById<RecyclerView>(R.id.recycler).scrollToPosition(adapter.itemCount - 1)
        }
    }

    override fun clearAllMessage() {
        adapter.mDate.clear()
        adapter.notifyDataSetChanged()
    }

    /**
     * Created once on first use and shared by getHongBaoScs, receiveHongBaoScs and
     * receiveHongBaoFail, so later calls reuse the same dialog.
     */
    val hongBao by lazy {
        HongBaoDialog(this)
    }

    /**
     * Distinct codes, so onActivityResult and actResultHelper can tell the launches and their
     * outcomes apart.
     */
    companion object {
        @JvmStatic
        val REQ_TAKE_PHOTO = 101
        @JvmStatic
        val REQ_FOR_SELECT_GOODS = 102
        @JvmStatic
        val REQ_IMAGE_PREVIEW = 103
        @JvmStatic
        val REQ_SEND_HONG_BAO = 104
        @JvmStatic
        val REQ_SEND_TRANSFER = 105
        @JvmStatic
        val REQ_TRANSFER_DETAIL = 106

        @JvmStatic
        val RESULT_RECEIVE_TRANSFER = 107
        @JvmStatic
        val RESULT_RETURN_TRANSFER = 108

        /**
         * The shorter overloads fill in no product, a visible title and no freight list.
         */
        @JvmStatic
        fun start(act: Context, id: String?) {
            start(act, id, null, true, null)
        }

        @JvmStatic
        fun start(act: Context, id: String?, product: RspChatProduct?) {
            start(act, id, product, true, null)
        }


        @JvmStatic
        fun start(act: Context, id: String?, product: RspChatProduct?, showTitle: Boolean) {
            start(act, id, product, showTitle, null)
        }

        @JvmStatic
        fun start(act: Context, id: String?, product: RspChatProduct?, showTitle: Boolean, productFreight: ArrayList<MsgProductDataBean>?) {
            // A null id, or a BaseActivity caller that is no longer available, returns without any
            // message.
            id ?: return
            if (act is BaseActivity && !act.isAvailable) return

            try {
                // The id must parse as Long, or the error toast shows. A current userId of -1L is
                // rejected, and so is an id equal to the caller's own.
                val myId = UserInfoUtils.getInstance().userId
                val hisId = id.toLong()

                if (myId == -1L) {
                    ToastUtils.show("获取数据出错, 请重试")
                    return
                } else if (myId == hisId) {
                    ToastUtils.show("不能跟自己聊天哦, 亲")
                    return
                }
            } catch (e: Exception) {
                ToastUtils.show("获取数据出错, 请重试")
                return
            }
            
            val intent = Intent(act, ChatAct::class.java)

            intent.putExtra("args_show_title", showTitle)
            // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK.
            if (act !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            intent.putExtra("args_id", id)
            // Optional extras are put only when present, so the reads in showMessage and
            // onTIMStarted find nothing and skip.
            if (product != null) {
                intent.putExtra("args_product", product)
            }

            if (productFreight != null) {
                intent.putExtra("args_product_freight", productFreight as Serializable)
            }
            act.startActivity(intent)
        }
    }
}
