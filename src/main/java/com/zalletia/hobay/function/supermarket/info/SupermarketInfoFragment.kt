/*
 * Shows one storage, identified by the "infoId" Long argument, as three pages (info, members,
 * products) in vp, with rg choosing the page. initData hands the id to the presenter first, then
 * wires the header buttons, the rg listener and the pager adapter. onStart asks the presenter for
 * market info, and the presenter answers through showMarketState, showMarketInfo and
 * showMarketInfoDetail. Those callbacks update the child fragments and header, sharing isMember,
 * first and titles with the rg listener. The companion functions build the argument bundle and
 * open the screen through FrameActKT.
 */
package com.zalletia.hobay.function.supermarket.info

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import com.zalletia.hobay.App
import com.zalletia.hobay.R
import com.zalletia.hobay.base.view.BaseFragment
import com.zalletia.hobay.base.view.FrameActKT
import com.zalletia.hobay.data.response.supermarket.MarketInfoResp
import com.zalletia.hobay.data.response.supermarket.MarketStateResp
import com.zalletia.hobay.data.response.supermarket.SupermarketBean
import com.zalletia.hobay.data.source.ShareBean
import com.zalletia.hobay.dialog.select.SelectDialog
import com.zalletia.hobay.dialog.share.ShareDialog
import com.zalletia.hobay.function.supermarket.apply.SupermarketApplyFragment
import com.zalletia.hobay.function.supermarket.info.member.MarketMemberFragKT
import com.zalletia.hobay.function.supermarket.info.info.MarketInfoFragKT
import com.zalletia.hobay.function.supermarket.info.product.ProductListFragment
import com.zalletia.hobay.utils.AppConstants
import com.zalletia.hobay.utils.ToastUtils
import com.zalletia.hobay.utils.UserPrefs
import com.zalletia.hobay.utils.setGone
import kotlinx.android.synthetic.main.frag_supermarket_info.*

class SupermarketInfoFragment : BaseFragment(), MarketInfoContract.IView {

    // Set only by showMarketState and read by the rg listener, so tv_exit stays hidden until state
    // has arrived.
    private var isMember: Boolean = false
    // One instance, created with this view, is both returned by createPresenter and used by every
    // call below.
    private val presenter = MarketInfoPresenter(this)

    override fun createPresenter(): MarketInfoPresenter {
        return presenter
    }

    // The lambda given to the info page calls initEvents, which reloads my-market state through
    // the presenter.
    private val infoFrag = MarketInfoFragKT { initEvents() }
    private val memberFrag = ProductListFragment()
    // List order is page order: index 0 info, 1 members, 2 product list, matching the temTap
    // values and the titles indexes.
    private val frags: ArrayList<BaseFragment> = arrayListOf(infoFrag, MarketMemberFragKT(), memberFrag)

    override fun initData() {
        val bundle = arguments
        // Without arguments there is no id to load, so the screen closes at once.
        if (bundle == null) {
            finishActivity()
            return
        }
        val id = bundle.getLong("infoId")
        presenter.setStorageId(id)
        iv_back.setOnClickListener { finishActivity() }
        iv_share.setOnClickListener { shareH5(id) }
        iv_add.setOnClickListener {
            App.logUmengEvent("Business_Super-Join_In")
            SupermarketApplyFragment.start(mBaseActivity, id)
        }
        tv_exit.setOnClickListener {
            SelectDialog(mBaseActivity)
                .setTitleText("退出云仓后，将会影响到您购买云仓商品以及在云仓内销售商品的权益哦！")
                .setRightText("继续退出")
                .setRightListener { presenter.exit() }
                .show()
        }
        // Maps checkedId to a page index temTap. An unmatched id falls back to page 0 with share
        // shown. For example, rb_member gives page 1, hides iv_share and shows tv_exit only when
        // isMember is true.
        rg.setOnCheckedChangeListener { _, checkedId ->
            var temTap = 0
            var arrow = false
            var share = true
            when (checkedId) {
                R.id.rb_home -> {
                    arrow = false
                    share = true
                }
                R.id.rb_member -> {
                    arrow = true
                    share = false
                    temTap = 1
                }
                R.id.rb_product -> {
                    arrow = false
                    share = true
                    temTap = 2
                }
            }
            vp.currentItem = temTap
            setTitle()
            setGone(!share, iv_share)
            tv_exit.visibility = if(isMember && arrow) View.VISIBLE else View.GONE
        }
        // Each page receives this screen's own arguments bundle, so every child reads the same
        // "infoId".
        vp.adapter = object : FragmentPagerAdapter(childFragmentManager) {
            override fun getItem(position: Int): Fragment {
                val baseFragment = frags[position]
                //传值
                Bundle().putLong("infoId", id)
                baseFragment.arguments = bundle
                return baseFragment
            }

            override fun getCount(): Int {
                return frags.size
            }
        }
        // A limit of 2 keeps all three pages alive, so switching tabs does not recreate the child
        // fragments.
        vp.offscreenPageLimit = 2
        // The info page reports 1 or 2 to jump to the member or product tab. Checking rg runs the
        // listener above, which moves vp and retitles the header; other values are ignored.
        infoFrag.setCallBack {
            when (it) {
                1 -> rg.check(R.id.rb_member)
                2 -> rg.check(R.id.rb_product)
            }
        }
        // startAndProduct stores infoNumber 2 so the screen opens on the product tab.
        if (bundle.getInt("infoNumber", 0) == 2)
            rg.check(R.id.rb_product)
    }

    private val titles: ArrayList<String> = arrayListOf("云仓详情", "云仓成员", "云仓商品")

    private fun setTitle() {
        // getOrNull turns an out-of-range page index into an empty title instead of throwing.
        tv_title.text = titles.getOrNull(vp.currentItem) ?: ""
    }

    private fun shareH5(id: Long) {
        val infoDetail = presenter.infoDetail
        // The detail comes from an asynchronous load, so until it arrives sharing is refused with
        // a wait toast.
        if (infoDetail == null) {
            ToastUtils.showToast(R.string.please_wait)
            return
        }
        // type is the 1-based page number. For example, on the product page currentItem 2 gives
        // type=3.
        val url = AppConstants.VUESPA_BASE_URL + "super/share-detail?storageId=$id&type=" + (vp.currentItem + 1)
        val shareBean =
            ShareBean(
                url,
                "【示例】${infoDetail.title}",
                "又被云仓的好货种草啦!每一款都优秀，再不上车就来不及了 !",
                infoDetail.coverImageUrl,
                mBaseActivity
            )
        ShareDialog(mBaseActivity).setShareBean(shareBean).show()
    }

    // Limits the join-success toast to the first non-expired info load, because onStart reloads on
    // every start.
    private var first = true

    override fun initEvents() {
        presenter.getMarketInfo(true)
    }

    override fun onStart() {
        super.onStart()
        // Logged-out users skip the load and only have iv_add updated.
        if (UserPrefs.getInstance().isLoggedIn())
            presenter.queryMyMarket()
        else setGone(false, iv_add)
    }

    override fun getLayoutId(): Int {
        return R.layout.frag_supermarket_info
    }

    // A null resp changes nothing. For an expired storage, showOver runs and the method returns
    // before iv_add and the upload flag are set from storageType.
    override fun queryMyMarketSuccess(resp: MarketStateResp?) {
        if (resp != null) {
            isMember = resp.isMember()
            if (resp.isOver()) {
                showOver()
                return
            }
            val isJoin = (resp.storageType != 3)
            setGone(isJoin, iv_add)
            memberFrag.setUploadShow(resp.isBelong())
        }
    }

    override fun getMarketInfoSuccess(bean: SupermarketBean?) {
        infoFrag.getMarketInfoSuccess(bean)
        // Expiry wins over the first-load toast, so first stays true while the storage is expired.
        if (bean?.isOver() == true) //日期过期
            showOver()
        else if (first) {
            if (arguments?.getBoolean("infoType", false) == true) ToastUtils.showToast("您已成功加入云仓，赶紧去购物吧！")
            first = false
        }
    }

    // Puts the screen in expired mode. Title index 2 is replaced, and setTitle refreshes the
    // header in case that tab is the current one.
    private fun showOver() {
        setGone(true, iv_add) //过期删除加入按钮
        titles.set(2, "往期商品")
        setTitle()
        memberFrag.firstShow(true)
        // Logged-in users instead get presenter.setRequest(false).
        if (!UserPrefs.getInstance().isLoggedIn())
            setGone(false, iv_add)
        else presenter.request = false
    }

    override fun getMarketInfoDetailSuccess(resp: MarketInfoResp?) {
        infoFrag.getMarketInfoDetailSuccess(resp)
    }

    // Reached after quitStorage2 from the exit dialog; it confirms with a toast and closes the
    // screen.
    override fun exitSuccess() {
        ToastUtils.showToast("退出成功")
        finishActivity()
    }

    companion object {
        @JvmStatic
        fun start(act: Context, id: Long?) {
            startInfo(act, id, false, false)
        }

        @JvmStatic
        fun startRegister(act: Context, id: Long?, on: Boolean) {
            startInfo(act, id, false, on)
        }

        @JvmStatic
        fun startInfo(act: Context, id: Long?, isHot: Boolean = false, onlySuccess: Boolean = false) {
            // A null id opens nothing. onlySuccess is stored as "infoType", which showMarketInfo
            // reads to show the join toast once.
            if (id == null) return
            val args = Bundle()
            args.putLong("infoId", id)
            args.putBoolean("infoType", onlySuccess)
            FrameActKT.startFragment(act, SupermarketInfoFragment::class.java, args, isHot)
        }

        @JvmStatic
        fun startAndProduct(act: Context, id: Long?) {
            // "infoType" is not set here, so the join toast never shows; infoNumber 2 selects the
            // product tab in initData.
            if (id == null) return
            val args = Bundle()
            args.putLong("infoId", id)
            args.putInt("infoNumber", 2)
            FrameActKT.startFragment(act, SupermarketInfoFragment::class.java, args)
        }
    }

}
