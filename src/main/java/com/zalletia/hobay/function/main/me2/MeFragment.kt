/*
 * Builds the "me" tab: a stack of section views inside a scrollable pull-to-refresh container, a
 * title bar that fades from transparent to white as the page scrolls, and dialogs for a payment QR
 * code and an invite card. configViews creates the sections and wires the listeners, then initData
 * asks Me2Presenter to refresh. The presenter calls back through the Me2Contract.IView methods,
 * which find the right section by type and pass the data on. Sections reach back through
 * MeClickListener to open screens. The statusBarTransparent, lastHead and receiptDialog fields let
 * the fragment skip repeated work.
 */
package com.zalletia.hobay.function.main.me2

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import com.zalletia.hobay.App
import com.zalletia.hobay.R
import com.zalletia.hobay.base.view.BaseFragment
import com.zalletia.hobay.data.response.main.me.MeUserDetailResp
import com.zalletia.hobay.data.response.me.OrderStatisticsResp
import com.zalletia.hobay.data.response.me.StatisticsResp
import com.zalletia.hobay.data.response.me.assets.MyAssets
import com.zalletia.hobay.data.response.me.partner.PartnerTypeRsp
import com.zalletia.hobay.data.source.ShareBean
import com.zalletia.hobay.data.source.WantBean
import com.zalletia.hobay.dialog.share.ShareDialog
import com.zalletia.hobay.function.application.act.info.ActQRDialog
import com.zalletia.hobay.function.chat2.input.ChatInputUtils
import com.zalletia.hobay.function.main.me2.dialog.InviteDialog
import com.zalletia.hobay.function.main.me2.dialog.ReceiptDialog
import com.zalletia.hobay.function.main.me2.item.BaseMeView
import com.zalletia.hobay.function.main.me2.item.MeAssets
import com.zalletia.hobay.function.main.me2.item.MeBuy
import com.zalletia.hobay.function.main.me2.item.MeEnd
import com.zalletia.hobay.function.main.me2.item.MeFunctionView
import com.zalletia.hobay.function.main.me2.item.MeSaleView
import com.zalletia.hobay.function.main.me2.item.MeUserInfoView
import com.zalletia.hobay.function.me.accountsetting.AccountSettingFragment
import com.zalletia.hobay.function.me.partner.PartnerFragment
import com.zalletia.hobay.setting.Environmental
import com.zalletia.hobay.utils.UserPrefs
import com.zalletia.hobay.utils.setGone
import com.zalletia.hobay.utils.StatusBarUtils
import kotlinx.android.synthetic.main.frag_me2.*

class MeFragment : BaseFragment(), View.OnClickListener, Me2Contract.IView, MeClickListener {

    // Holds the last style that titleTransparent applied. It starts false, so the first
    // titleTransparent(true) call goes through and sets dark icons.
    private var statusBarTransparent = false

    // Head image URL that the current invite card was built from. setUserDetail compares against
    // it to decide whether the QR images must be rebuilt.
    private var lastHead: String? = null
    override fun bindRxPresenter(): Me2Presenter {
        return presenter
    }

    // Sections in display order. getContractView returns the first entry of a given type, so each
    // type should appear once.
    private val mViews = ArrayList<BaseMeView>()

    override fun getLayoutResId(): Int = R.layout.frag_me2

    private val presenter: Me2Presenter = Me2Presenter(this)

    private var hidden = false

    override fun getPresenter(): Me2Presenter = presenter

    override fun configViews() {


        save_qr_pay.findViewById<ImageView>(R.id.iv_qr_share).setBackgroundResource(Environmental.getDrawResource("ic_save_qr_pay"))
        // From KITKAT on, v_top is sized to the status bar height and pinned to the parent top, so
        // content starts below the bar. On older versions it is hidden.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // 顶部占位高度与状态栏一致
            v_top.let {
                val statusBarHeight = ChatInputUtils.StatusBarHeight.getStatusBarHeight()
                val params = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, statusBarHeight)
                params.topToTop = ConstraintSet.PARENT_ID
                it.layoutParams = params
                setGone(false, it)
            }

        } else {
            setGone(true, v_top)
        }


        // Each section gets the container and this fragment as its click listener, which lets a
        // section call startAct or startCommon.
        val group = ll
        mViews.add(MeUserInfoView(group, this))
        mViews.add(MeAssets(group, this))
        mViews.add(MeBuy(group, this))
        mViews.add(MeSaleView(group, this))
        mViews.add(MeFunctionView(group, this))
        mViews.add(MeEnd(group, this))
        tv_setting.setOnClickListener(this)
        tv_qr.setOnClickListener(this)

        initScroll()
        // Sets the initial state to match the scroll listener's local transparent flag, which also
        // starts true.
        titleTransparent(true)
        // A manual pull passes false, while initData uses the presenter's default argument.
        fv.setOnRefreshListener {
            presenter.refresh(false)
        }
    }

    override fun initData() {
        presenter.refresh()
    }

    /**
     * 初始化滚动view
     */
    private fun initScroll() {
        val textColor = ContextCompat.getColor(mBaseActivity, R.color.register_et_textcolror)
        val drawable = ContextCompat.getDrawable(mBaseActivity, R.drawable.ic_me_qr)
        val drawableBlack = ContextCompat.getDrawable(mBaseActivity, R.drawable.ic_me_qr_black)
        // Local copy of the title state, so the colours are only repainted when the state actually
        // flips.
        var transparent = true
        sv.setOnScrollChangeListener(object : NestedScrollView.OnScrollChangeListener {
            override fun onScrollChange(v: NestedScrollView?, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
                val he = tv_title.height

                when {
                    // There is a band between the two thresholds. With a title height of 100,
                    // scrollY ≤ 50 makes the title transparent and scrollY ≥ 100 makes it white.
                    // Values from 51 to 99 keep whichever state is current, which stops flicker
                    // near one edge.
                    scrollY <= he / 2 -> {
                        if (transparent)
                            return
                        transparent = true
                        changeTitleColor(Color.TRANSPARENT, Color.WHITE, drawable)
                        titleTransparent(true)
                        setGone(true, tv_title)
                    }
                    scrollY >= he -> {
                        if (!transparent)
                            return
                        transparent = false
                        changeTitleColor(Color.WHITE, textColor, drawableBlack)
                        titleTransparent(false)
                        setGone(false, tv_title)
                    }
                }
            }
        })
        //下拉刷新头移动时切换标题栏控件
        fv.setHeaderMovingListener {
            // Any positive header offset hides the top bar controls while the user pulls. They
            // come back once the offset returns to 0.
            val moving = it > 0
            setGone(moving, tv_setting, tv_qr, v_top)
        }
    }


    /**
     * 设置标题颜色
     */
    private fun changeTitleColor(@ColorInt bgColor: Int, @ColorInt textColor: Int, left: Drawable?) {
        v_top.setBackgroundColor(bgColor)
        tv_title.setBackgroundColor(bgColor)
        tv_title.setTextColor(textColor)
        tv_setting.setTextColor(textColor)
        tv_qr.setTextColor(textColor)
        // Swaps the QR icon on the left of tv_qr, the light version on the transparent bar and the
        // dark one on white.
        tv_qr.setCompoundDrawablesWithIntrinsicBounds(left, null, null, null)

    }


    override fun onClick(v: View?) {
        when (v) {
            //设置
            tv_setting -> {
                // Logs an analytics event, then opens account settings as a common fragment page.
                App.logUmengEvent("Mine-Setting")//(我的_设置按钮)
                val title = getString(R.string.setting)
                startCommon(title, AccountSettingFragment::class.java)
            }

            //二维码
            tv_qr -> {
                App.logUmengEvent("Mine-Payment_Code")//(我的_查看付款码)
                showReceipt()
            }
        }
    }

    private var receiptDialog: ReceiptDialog? = null
    private fun showReceipt() {
        // Reuses a cached dialog when there is one. Otherwise the presenter builds the QR bitmap
        // asynchronously. The callback draws the bitmap into the hidden save_qr_pay layout, so
        // saveFile can store that whole view, and then creates and shows the dialog. setUserDetail
        // clears the cache when the head image changes.
        receiptDialog?.show()
                ?: let {
                    presenter.createReceiptQr(this) {
                        save_qr_pay.findViewById<ImageView>(R.id.i_qr).setImageBitmap(it)
                        receiptDialog = ReceiptDialog(mBaseActivity, it) {
                            presenter.saveFile(save_qr_pay)
                        }
                        receiptDialog?.show()
                    }
                }
    }

    override fun startAct(intent: Intent, bundle: Bundle?, requestCode: Int) {
        startActivityForResult(intent, requestCode, bundle)
    }

    override fun startCommon(title: String, cls: Class<out BaseFragment>, bundle: Bundle?, requestCode: Int) {
        openFragment(title, cls, bundle, requestCode)
    }


    // Created on first access, which may be setUserDetail, createQrSuccess or showPersonDialog.
    // The click callback saves the save_qr layout when save is true. Otherwise it captures that
    // layout into a bitmap and opens the share dialog with it.
    private val inviteDialog by lazy {
        InviteDialog(mBaseActivity).apply {
            setClick { save ->
                if (save) {
                    presenter.saveFile(save_qr)
                } else {
                    val bean = ShareBean("", "", " ", null, mBaseActivity).apply {
                        shareBitmip = ActQRDialog.captureView(save_qr)
                    }
                    ShareDialog(mBaseActivity).setShareBean(bean).show()
                }

            }
        }
    }

    override fun showPersonDialog() {
        // Does nothing until the invite bitmap exists, so a tap before createInvite finishes is
        // ignored.
        if (inviteDialog.getBitmap() != null) {
            inviteDialog.show()
        }

    }

    override fun setUserDetail(resp: MeUserDetailResp) {
        save_qr_pay.findViewById<TextView>(R.id.tv_name).text = resp.nickName
        getContractView<MeUserInfoView>()?.setData(resp)
        val head = resp.headImage
        // Rebuilds the invite and drops the cached receipt dialog when no invite bitmap exists yet
        // or the head image changed. TextUtils.equals treats two nulls as equal, so a user with no
        // head image does not trigger a rebuild on every refresh.
        if (inviteDialog.getBitmap() == null || !TextUtils.equals(head, lastHead)) {
            presenter.createInvite(head)
            receiptDialog = null
            lastHead = head
        }
        tv_invite_name.text = String.format("邀请人：%s", resp.nickName ?: "")
        inviteDialog.setData(resp)
        //员工
        getContractView<MeFunctionView>()?.setStaffVisible(resp.companyStatus != 2)
    }

    // Asset data feeds both the assets section and the buy section.
    override fun setMyAssets(myAssets: MyAssets) {
        getContractView<MeAssets>()?.setData(myAssets)
        getContractView<MeBuy>()?.setAssets(myAssets)
    }

    override fun setWant(list: List<WantBean>?) {
        getContractView<MeBuy>()?.setWant(list)
    }

    override fun setTotal(resp: StatisticsResp?) {
        getContractView<MeBuy>()?.setTotal(resp)
    }

    override fun setOrderTotal(resp: OrderStatisticsResp?) {
        getContractView<MeBuy>()?.setOrderTotal(resp)
        getContractView<MeSaleView>()?.setOrderTotal(resp)
    }

    override fun queryPartner(rsp: PartnerTypeRsp?) {
        // Opens the partner page only when the response is non-null, using its harmonyState.
        rsp?.let {
            PartnerFragment.startPartnerPage(rsp.harmonyState, mBaseActivity)
        }
    }

    override fun queryNewTaskComplete(integer: Int?) {
        getContractView<MeUserInfoView>()?.queryNewTaskComplete(integer)
    }

    // One QR bitmap is shared by the invite dialog, the hidden save layout's image and the
    // user-info section.
    override fun createQrSuccess(bitmap: Bitmap) {
        inviteDialog.setQrImage(bitmap)
        iv_qr_save.setImageBitmap(bitmap)
        getContractView<MeUserInfoView>()?.setShareQr(bitmap)
    }

    override fun setUserCrmRole(integer: Int?) {
        // The same flag drives both sections. The user-info section also gets a second flag from
        // isStatusTwo.
        val flag = UserPrefs.getInstance().isNonZero(integer)
        getContractView<MeUserInfoView>()?.isSale(flag, UserPrefs.getInstance().isStatusTwo(integer))
        getContractView<MeAssets>()?.isSale(flag)
    }

    override fun hideProgress() {
        super.hideProgress()
        if (fv !== null && fv.isRefreshing) fv?.setRefreshing(false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Lets each section release what it holds once the fragment's view is gone.
        mViews.forEach {
            it.onDestroy()
        }
    }

    // Linear search by runtime type through the reified parameter. It returns null when no section
    // matches, so the callers' safe calls then do nothing.
    private inline fun <reified T> getContractView(): T? {
        return mViews.firstOrNull {
            it is T
        } as T?
    }

    override fun onHiddenChanged(hidden: Boolean) {
        this.hidden = hidden
        if (!hidden) {
            // When the tab becomes visible again, it reapplies the icon style for the title state
            // this fragment last set, and quietly reloads assets with false.
            if (statusBarTransparent) {
                StatusBarUtils.StatusBarHelper.setDarkIcons(mBaseActivity)

            } else {
                StatusBarUtils.StatusBarHelper.setLightIcons(mBaseActivity)

            }
            presenter.getMyAssets(false)
        }
    }

    private fun titleTransparent(transparent: Boolean) {
        // Returns early when the state is unchanged, so scroll events only touch the status bar on
        // a real switch. Transparent means dark icons, and white means light icons.
        if (transparent == statusBarTransparent) return
        statusBarTransparent = transparent
        if (transparent) {
            StatusBarUtils.StatusBarHelper.setDarkIcons(mBaseActivity)
        } else {
            StatusBarUtils.StatusBarHelper.setLightIcons(mBaseActivity)
        }
    }


    private fun updateUserDetail(result: MeUserDetailResp) {

    }

}
