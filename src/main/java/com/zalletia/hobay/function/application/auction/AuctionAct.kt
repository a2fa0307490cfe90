/*
 * Hosts three auction pages in a ViewPager2 whose page is chosen only through the radio group rg,
 * with the header title and tv_right following that choice. The int extra "infoId" picks the
 * starting page in initData, and onNewIntent runs initData again so a relaunch can switch pages.
 * Pages 1 and 2 open only while isAvailable() returns true; otherwise selection falls back to the
 * first button. Activity results are passed on to hosted fragments that opt in through
 * CommonActivity.EventListener.
 */
package com.zalletia.hobay.function.application.auction

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.zalletia.hobay.R
import com.zalletia.hobay.base.CommonActivity
import com.zalletia.hobay.base.view.BaseActivity
import com.zalletia.hobay.function.application.auction.list.AuctionListFragKT
import com.zalletia.hobay.function.application.auction.manage.AuctionManageFragKT
import com.zalletia.hobay.function.application.auction.me.AuctionConstants
import com.zalletia.hobay.function.application.auction.select.SelectAuctionFragKT
import com.zalletia.hobay.utils.checkLogin
import com.zalletia.hobay.utils.getStringRes
import com.zalletia.hobay.utils.setInVisible
import kotlinx.android.synthetic.main.act_auction.*

class AuctionAct : BaseActivity() {
    private val meAuctionTitle = getStringRes(R.string.good_auction)
    // Indexed by pager position in changeType, so its order must match the position mapping in
    // createFragment.
    private val titles = arrayListOf(meAuctionTitle, "", getStringRes(R.string.auction_manage))

    override fun configViews() {
        vp.adapter = getAdapter()
        // Swiping is off, so the page changes only through changeType and the title and tv_right
        // stay in step with it.
        vp.isUserInputEnabled = false
        // Programmatic rg.check calls from initData and checkFirst also reach changeType through
        // this listener.
        rg.setOnCheckedChangeListener { _, checkedId -> changeType(checkedId) }
        tv_right.text = ""
        tv_right.setOnClickListener { SelectAuctionFragKT.start(this) }
        iv_back.setOnClickListener { finish() }
    }

    override fun initData() {
        // A null intent or a missing extra gives 0, and any value other than 1 or 2 also lands on
        // the first page.
        val type = intent?.getIntExtra("infoId", 0) ?: 0
        when (type) {
            1 -> rg.check(rb_second.id)
            2 -> rg.check(rb_third.id)
            else -> {
                checkFirst()
            }
        }
    }

    private fun changeType(checkedId: Int) {
        val posi = when (checkedId) {
            rb_second.id -> 1
            rb_third.id -> 2
            else -> 0
        }
        // For example, checking rb_third gives posi 2; if isAvailable() is false, checkFirst
        // selects rb_first, which calls changeType again with posi 0 and passes this test.
        if (posi > 0 && !isAvailable()) {
            checkFirst()
            return
        }
        vp.setCurrentItem(posi, false)
        tv_center.text = titles[posi]
        // tv_right's visibility depends only on whether page 1 is shown.
        val visible = posi == 1
        setInVisible(visible, tv_right)
    }

    private fun checkFirst() {
        rg.check(rb_first.id)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Without setIntent, initData would keep reading the extra of the intent that first
        // started the activity.
        setIntent(intent)
        initData()
    }

    // Results of pages opened by the tabs with this activity (the bidding-time page of the manage
    // tab) go on to the tab fragments that ask for them, as CommonActivity does for its fragment.
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Requests made by a fragment itself (codes above 0xFFFF) already came back to it.
        if (requestCode > 0xFFFF) return
        supportFragmentManager.fragments
            .filter { it is CommonActivity.EventListener && it.dealActivityResult() }
            .forEach { it.onActivityResult(requestCode, resultCode, data) }
    }

    // Builds a fresh fragment for each position it is asked for; the count of 3 matches the size
    // of titles.
    private fun getAdapter() = object : FragmentStateAdapter(this) {
        override fun getItemCount(): Int {
            return 3
        }

        override fun createFragment(position: Int): Fragment {
            return when (position) {
                1 -> {
                    AuctionConstants()
                }
                2 -> {
                    AuctionManageFragKT()
                }
                else -> {
                    AuctionListFragKT()
                }
            }
        }

    }

    override fun getLayoutResId(): Int {
        return R.layout.act_auction
    }

    companion object {
        /**
         * type 为打开后选中的页 0/1/2, 大于0时需先登录
         */
        fun start(context: Context, type: Int = 0) {
            if (type > 0 && !checkLogin(context)) return
            Intent(context, AuctionAct::class.java).apply {
                putExtra("infoId", type)
                // Starting an activity from a context that is not an Activity requires
                // FLAG_ACTIVITY_NEW_TASK.
                if (context !is android.app.Activity) addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }.also { context.startActivity(it) }
        }
    }
}
