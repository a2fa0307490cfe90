/*
 * Shows a supermarket owner's member list with paging, pull-to-refresh and two sort controls, all
 * loaded through MemberListPresenter. start passes the storage id as an argument, and initEvents
 * copies it into the presenter and loads page 1. Every later load calls
 * presenter.query(currentType, page), and the results come back through querySuccess or
 * queryError into the shared adapter. Tapping a row routes by member status, and the review route
 * sets needRefresh so that onStart reloads once when the user returns.
 */
package com.zalletia.hobay.function.supermarket.member.list

import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import com.zalletia.hobay.App
import com.zalletia.hobay.R
import com.zalletia.hobay.base.adapter.RVAdapter
import com.zalletia.hobay.base.adapter.VH
import com.zalletia.hobay.base.view.BaseActivity
import com.zalletia.hobay.base.view.BaseFragment
import com.zalletia.hobay.data.response.search.RspSearchInfo
import com.zalletia.hobay.data.response.supermarket.MarketMemberManageResp
import com.zalletia.hobay.flutter.FlutterBoostActKT
import com.zalletia.hobay.flutter.FlutterConstant
import com.zalletia.hobay.function.home.search.goodlist.GoodListLoadMoreView
import com.zalletia.hobay.function.supermarket.apply.info.ApplyInfoFragKT
import com.zalletia.hobay.function.supermarket.member.manage.MemberManageContract
import com.zalletia.hobay.function.supermarket.member.manage.MemberManagePresenter
import com.zalletia.hobay.function.webview.WebViewActKT
import com.zalletia.hobay.utils.AppConstants
import com.zalletia.hobay.utils.DateUtils
import com.zalletia.hobay.utils.image.ImageLoader
import com.zalletia.hobay.utils.setGone
import com.ruffian.library.widget.RTextView
import kotlinx.android.synthetic.main.frag_market_manage.*

/**
 * 超市店主 - 会员管理
 */
class MarketMemberListFragment : BaseFragment(), MemberManageContract.IView {


    companion object {

        /**
         * Does nothing when the activity is unavailable or id is null; otherwise the id travels as
         * the infoId argument that initEvents reads back.
         */
        @JvmStatic
        fun start(act: BaseActivity, id: Long?) {
            if (!act.isAvailable) {
                return
            }

            id?.let {
                val bundle = Bundle()
                bundle.putLong("infoId", it)
                act.openFragment("成员管理", MarketMemberListFragment::class.java, bundle)
            }
        }
    }


    override fun createPresenter(): MemberManagePresenter {
        return presenter
    }

    // Set only when a pending member is sent for review, so that onStart reloads page 1 after the
    // user comes back.
    private var needRefresh = false

    // Indexed by sort state: 0 is neutral, 1 ascending and 2 descending, matching types 4 and 5 in
    // change.
    private val typeIcons = arrayOf(R.drawable.ic_sort_default, R.drawable.ic_sort_asc, R.drawable.ic_sort_desc);
    // Index 0 is the unselected text colour and index 1 the selected one, as used by
    // textViewChange.
    private val typeColors = arrayOf(ContextCompat.getColor(App.getInstance(), R.color.color_808080), ContextCompat.getColor(App.getInstance(), R.color.color_4D4D4D));

    private val presenter = MemberManagePresenter(this)

    private var currentType = 1 //1 默认排序, 4 时间升序, 5 时间降序
    // Binds one member row, where both the status label and the time line depend on item.status.
    private val adapter = object : RVAdapter<MarketMemberManageResp, VH>(R.layout.item_member_manage) {
        override fun convert(helper: VH?, item: MarketMemberManageResp?) {
            if (helper == null || item == null) {
                return
            }

            helper.setText(R.id.tv_name, item.username)
            helper.setText(R.id.tv_company_name, item.companyName)
            val tvGoodNum = helper.getView<TextView>(R.id.tv_good_num)
            setGone(true, tvGoodNum)
            val createTime = item.createTime
            val passTime = item.passTime
            val latestTradingTime = item.latestTradingTime

            // A zero timestamp means no value, so createTime 0 gives an empty time line rather
            // than a formatted epoch.
            var time = if (createTime == 0L) "" else "申请时间 ${DateUtils.formatTime(createTime)}"
            val tvStatus = helper.getView<RTextView>(R.id.tv_status)
            val orange = ContextCompat.getColor(tvStatus.context, R.color.FF7334)
            val helper1 = tvStatus.helper;

            // The reset happens before the status branch so that a recycled row does not carry
            // over the styling applied for status -1.
            helper1.setBackgroundColorNormal(0)
            tvStatus.setTextColor(orange)
            when (item.status) {
                -1 -> {
                    tvStatus.text = "去审核"
                    tvStatus.setTextColor(Color.WHITE)
                    helper1.setBackgroundColorNormal(orange)
                }

                1 -> {
                    tvStatus.text = "详情"
                    setGone(false, tvGoodNum)
                    tvGoodNum.text = "商品 ${item.productNum}"
                    // Prefers the latest trade time, then the pass time, then the application
                    // time; for example, latestTradingTime 0 with a non-zero passTime shows the
                    // pass time.
                    time = if (latestTradingTime == 0L) if (passTime == 0L) time else {
                        "审核通过时间 ${DateUtils.formatTime(passTime)}"
                    } else "最近交易时间 ${DateUtils.formatTime(latestTradingTime)}"
                }

                2 -> {
                    tvStatus.text = "未通过"
                    // Rejected rows show the review time only when passTime is set; otherwise they
                    // keep the application time.
                    time = if (passTime != 0L) "审核时间 ${DateUtils.formatTime(passTime)}" else time
                }
            }

            ImageLoader.load(helper.getView<ImageView>(R.id.img_head), item.headPortrait)
            helper.setText(R.id.tv_time, time)
        }
    }

    override fun initData() {
        tv_default.setOnClickListener {
            change(1)
        }
        tv_hour.setOnClickListener {
            change(if (currentType == 4) 5 else 4)
        }
        // Pull-to-refresh always restarts at page 1 with the current sort.
        refresh.setOnRefreshListener {
            presenter.query(currentType, 1)
        }

        adapter.setLoadMoreView(GoodListLoadMoreView())
        adapter.setOnLoadMoreListener({
            // Integer division turns the loaded count into the next page number; 20 loaded rows
            // give 20 / 10 + 1 = 3.
            presenter.query(currentType, adapter.itemCount / 10 + 1)
        }, rv)

        adapter.setOnItemClickListener { _, _, position ->
            val item = adapter.getItem(position)
            item?.let {
                when (it.status) {
                    -1 -> {
                        val map = hashMapOf<String, Any?>("id" to it.id)

                        // The member id goes in the route map, and needRefresh makes the list
                        // reload after returning.
                        FlutterBoostActKT.start(mBaseActivity, FlutterConstant.instance.ROUTE_LOGIN, map)

                        needRefresh = true
                    }

                    1 -> {
                        //h5
                        val url = "${AppConstants.VUESPA_BASE_URL}super/storeMaster/memberInfo?storageId=${presenter.getId()}&userId=${it.userId}"
                        WebViewActKT.start(mBaseActivity, url, "")
                    }

                    2 -> {
                        // Rejected members open the application info screen for this user and
                        // storage.
                        ApplyInfoFragKT.start(mBaseActivity, it.userId, presenter.getId())
                    }


                }
            }
        }

        rv.adapter = adapter
    }

    override fun initEvents() {
        arguments?.let {
            // Bundle.getLong returns 0 when infoId is absent, so storageId is always assigned
            // before the first query.
            presenter.set(it.getLong("infoId"))
            presenter.query(currentType, 1)
        }
    }

    override fun onStart() {
        super.onStart()
        // The flag is cleared after the check, so the reload happens once per return, not on every
        // start.
        if (needRefresh) {
            presenter.query(currentType, 1)
        }
        needRefresh = false
    }


    private fun change(type: Int) {
        // Re-selecting the active sort does nothing, which avoids a duplicate page-1 query.
        if (type == currentType) {
            return
        }

        when (type) {
            1 -> {
                textViewChange(tv_default, 0, true);
                textViewChange(tv_hour, typeIcons[0], false);
            }
            2 -> {
                textViewChange(tv_default, 0, false);
                textViewChange(tv_hour, typeIcons[0], false);
            }
            3 -> {
                textViewChange(tv_default, 0, false);
                textViewChange(tv_hour, typeIcons[0], false);
            }
            // Type 4 shows the ascending icon on tv_hour and type 5 the descending one, while
            // tv_default is drawn unselected.
            4 -> {
                textViewChange(tv_default, 0, false);
                textViewChange(tv_hour, typeIcons[1], true);
            }
            5 -> {
                textViewChange(tv_default, 0, false);
                textViewChange(tv_hour, typeIcons[2], true);
            }
        }

        // The state is stored before querying so that later refresh and load-more calls use the
        // new sort.
        currentType = type
        presenter.query(currentType, 1)
    }

    // Selected views get the second colour and bold text; passing icon 0 leaves the existing
    // compound drawable unchanged.
    private fun textViewChange(view: TextView, @DrawableRes icon: Int, selected: Boolean) {
        if (selected) {
            view.setTextColor(typeColors[1])
            view.typeface = Typeface.defaultFromStyle(Typeface.BOLD)

            if (icon != 0) {
                view.setCompoundDrawablesWithIntrinsicBounds(0, 0, icon, 0)
            }
        } else {
            view.setTextColor(typeColors[0])
            view.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)

            if (icon != 0) {
                view.setCompoundDrawablesWithIntrinsicBounds(0, 0, icon, 0)
            }
        }
    }

    override fun querySuccess(data: RspSearchInfo<MarketMemberManageResp>, isMore: Boolean) {
        // The empty view is installed before the base class fills the adapter, so an empty result
        // shows it.
        setEmpty()
        super.setSearchResult(data, isMore, adapter);
        if (!isMore) {
            refresh.isRefreshing = false
        }
    }

    override fun queryError(isMore: Boolean) {
        if (isMore) {
            // Only a failed load-more marks the footer as failed; a failed first page stops the
            // refresh indicator and falls through to the empty view.
            adapter.loadMoreFail()
        } else {
            refresh.isRefreshing = false
        }

        setEmpty()
    }

    private fun setEmpty() {
        // The null check installs the empty layout once instead of inflating it on every response.
        if (adapter.emptyView == null) {
            adapter.setEmptyView(R.layout.empty, rv)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.frag_market_manage
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
