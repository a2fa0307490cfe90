/*
 * The business tab ("商机"). Its title leads to the contacts, its entries row to the friend circle,
 * the sales and purchase matching and the people search. The list starts with the message rows of
 * HuanHeaderHelper (stored notices, shipped orders, dishonesty records, each opening its own list)
 * and then shows the IM chat sessions, the most recent first, from ChatCacheManager: the peer's
 * name and avatar, the last message and the unread count; a row opens the chat. The list follows
 * every change of the sessions while the tab is shown.
 *
 * Opened through start with the products of several shops (negotiating the freight of an order),
 * the page lists those shops instead; picking one opens the chat with it and sends it its
 * products.
 */
package com.zalletia.hobay.function.huanBusiness.mian

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zalletia.hobay.R
import com.zalletia.hobay.base.presenter.RxPresenter
import com.zalletia.hobay.base.view.BaseActivity
import com.zalletia.hobay.base.view.BaseFragment
import com.zalletia.hobay.data.response.chat.ChatUserInfo
import com.zalletia.hobay.data.response.chat2.modul.MsgFactory
import com.zalletia.hobay.data.response.chat2.modul.custom.bean.MsgProductDataBean
import com.zalletia.hobay.data.response.home.message.DishonestyResp
import com.zalletia.hobay.data.response.order.OrdersDetailBean
import com.zalletia.hobay.data.source.MessageBean
import com.zalletia.hobay.function.chat.manager.ChatCacheManager
import com.zalletia.hobay.function.chat2.ChatAct
import com.zalletia.hobay.function.home.message.delivery.DeliveryFragment
import com.zalletia.hobay.function.home.message.dishonesty.DishonestyListFragment
import com.zalletia.hobay.function.home.message.notice.NoticeFragment
import com.zalletia.hobay.function.huanBusiness.huanFriendCircle.FriendCircleActivity
import com.zalletia.hobay.function.huanBusiness.linkmanList.HuanFriendListFrag
import com.zalletia.hobay.function.huanBusiness.market.MarketFrag
import com.zalletia.hobay.function.huanBusiness.purchase.PurchaseFragment
import com.zalletia.hobay.function.huanBusiness.search.FriendsSearchAct

class HuanBusinessFragment : BaseFragment(), HuanBusinessContract.View {

    companion object {
        private const val ARGS_SHOPS = "args_shops"
        private const val ARGS_SHOP_PREFIX = "args_shop_"

        /** Opens the page to pick which of these shops to talk with about the freight of their products. */
        @JvmStatic
        fun start(productsByShop: Map<Long, List<MsgProductDataBean>>, act: BaseActivity) {
            val bundle = Bundle()
            val shops = productsByShop.keys.toLongArray()
            bundle.putLongArray(ARGS_SHOPS, shops)
            for (shop in shops) {
                bundle.putParcelableArrayList(ARGS_SHOP_PREFIX + shop, ArrayList(productsByShop[shop] ?: emptyList()))
            }
            act.openFragment("选择商家", HuanBusinessFragment::class.java, bundle)
        }
    }

    private lateinit var presenter: HuanBusinessPresenter
    private val adapter = SessionAdapter()
    private var header: HuanHeaderHelper? = null

    /** Names and avatars already loaded, by user id. */
    private val users = HashMap<String, ChatUserInfo.UserChildInfo>()

    /** The shops to pick from; null on the tab itself. */
    private var shops: LongArray? = null

    private val sessionsChanged = Runnable { if (isAdded) showSessions() }

    override fun getLayoutResId(): Int = R.layout.social_huan_business

    override fun bindRxPresenter(): RxPresenter<*> {
        presenter = HuanBusinessPresenter()
        presenter.attachView(this)
        return presenter
    }

    override fun initViews() {
        shops = arguments?.getLongArray(ARGS_SHOPS)
        val root = requireView()
        val rv = root.findViewById<RecyclerView>(R.id.rv_hb_sessions)
        rv.layoutManager = LinearLayoutManager(context)
        rv.adapter = adapter
        adapter.setOnItemClickListener { _, _, position -> onSessionClick(position) }

        if (shops != null) {
            // Picking a shop: no title bar, entries or message rows
            root.findViewById<View>(R.id.rl_hb_title).visibility = View.GONE
            root.findViewById<View>(R.id.ll_hb_entries).visibility = View.GONE
            return
        }
        header = HuanHeaderHelper(baseActivity, rv).apply {
            noticeClick = View.OnClickListener { openFragment("通知消息", NoticeFragment::class.java) }
            logisticsClick = View.OnClickListener { openFragment(getString(R.string.message_delivery), DeliveryFragment::class.java) }
            dishonestyClick = View.OnClickListener { openFragment("失信名单", DishonestyListFragment::class.java) }
        }
        adapter.addHeaderView(header!!.itemView)

        root.findViewById<View>(R.id.tv_hb_contacts).setOnClickListener {
            if (isAvailable) openFragment("通讯录", HuanFriendListFrag::class.java)
        }
        root.findViewById<View>(R.id.tv_hb_circle).setOnClickListener {
            if (isAvailable) openFragment("商友圈", FriendCircleActivity::class.java)
        }
        root.findViewById<View>(R.id.tv_hb_market).setOnClickListener {
            if (isAvailable) openFragment("销售匹配", MarketFrag::class.java)
        }
        root.findViewById<View>(R.id.tv_hb_purchase).setOnClickListener {
            if (isAvailable) openFragment("采购匹配", PurchaseFragment::class.java)
        }
        root.findViewById<View>(R.id.tv_hb_search).setOnClickListener {
            if (isAvailable) startActivity(Intent(baseActivity, FriendsSearchAct::class.java))
        }
    }

    override fun initData() {
        val picking = shops
        if (picking != null) {
            adapter.setNewData(picking.map { SessionAdapter.Session(it.toString(), "${products(it).size}件商品待协商运费", 0, 0) })
            presenter.loadUsers(picking.map { it.toString() })
            return
        }
        ChatCacheManager.getInstance().addListener(sessionsChanged)
    }

    override fun onResumeData() {
        if (shops != null) return
        presenter.loadHeader()
        ChatCacheManager.getInstance().refresh()
    }

    override fun onDestroyView() {
        ChatCacheManager.getInstance().removeListener(sessionsChanged)
        super.onDestroyView()
    }

    private fun showSessions() {
        val sessions = ChatCacheManager.getInstance().conversations.map { conversation ->
            val last = conversation.lastMsg
            SessionAdapter.Session(
                conversation.peer,
                if (last == null) "" else MsgFactory.createMsg(last).getSummary(false),
                (last?.timestamp() ?: 0L) * 1000,
                conversation.unreadMessageNum
            )
        }
        sessions.forEach { fillUser(it) }
        adapter.setNewData(sessions)
        val unknown = sessions.map { it.peer }.filter { !users.containsKey(it) }
        presenter.loadUsers(unknown)
    }

    private fun fillUser(session: SessionAdapter.Session) {
        val user = users[session.peer] ?: return
        session.name = if (user.nickname.isNullOrEmpty()) user.companyName else user.nickname
        session.avatar = user.headPortrait
    }

    private fun products(shop: Long): ArrayList<MsgProductDataBean> =
        arguments?.getParcelableArrayList(ARGS_SHOP_PREFIX + shop) ?: ArrayList()

    private fun onSessionClick(position: Int) {
        val session = adapter.getItem(position) ?: return
        val picking = shops
        if (picking != null) {
            val shop = session.peer.toLong()
            ChatAct.start(baseActivity, session.peer, null, false, products(shop))
            finishActivity()
        } else {
            ChatAct.start(baseActivity, session.peer)
        }
    }

    override fun showNotice(notice: MessageBean?, unread: Int) {
        header?.setNotice(notice)
        header?.setNoticeNum(unread)
    }

    override fun showLogistics(order: OrdersDetailBean?) {
        header?.setLogistics(order)
    }

    override fun showDishonesty(record: DishonestyResp?) {
        header?.setDishonesty(record)
    }

    override fun showUsers(info: ChatUserInfo) {
        info.userMap?.let { users.putAll(it) }
        adapter.data.forEach { fillUser(it) }
        adapter.notifyDataSetChanged()
    }
}
