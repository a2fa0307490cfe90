/*
 * Shows the waiting screen for a company certification under review. initData asks the presenter
 * for quick credit status and for the user. Those answers come back through setMyAssets, which
 * decides whether the quick credit block shows, and userSuccess, which records whether the user is
 * in sales. One click listener serves the back, home and quick credit buttons. The button for
 * quick credit refuses sales users with a toast.
 */
package com.zalletia.hobay.function.credit2.auth.company.reviewing

import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.zalletia.hobay.R
import com.zalletia.hobay.base.view.BaseFragment
import com.zalletia.hobay.data.response.me.assets.MyAssets
import com.zalletia.hobay.function.chat2.input.ChatInputUtils
import com.zalletia.hobay.function.credit2.quick.QuickCreditMainFrag
import com.zalletia.hobay.function.main.HomeActivity
import com.zalletia.hobay.rxbus.RxBus
import com.zalletia.hobay.utils.ToastUtils
import com.zalletia.hobay.utils.setGone
import com.ruffian.library.widget.RTextView
import kotlinx.android.synthetic.main.frag_auth_com_review.*

class AuthComReviewingFrag : BaseFragment(), IAuthComReviewing.View {

    override fun bindRxPresenter(): AuthComReviewingPresenter {
        presenter.attachView(this)
        return presenter
    }

    // Created on first access, which is normally bindRxPresenter; that method attaches this
    // fragment as the view before handing the presenter back.
    private val presenter: AuthComReviewingPresenter by lazy { AuthComReviewingPresenter() }


    // Stays false until queryUser answers through userSuccess, so a tap on tv_go2 before then
    // opens quick credit.
    private var isSale = false

    override fun initData() {
        presenter.getQuickCresitStatus()
        presenter.queryUser()
    }

    override fun getLayoutResId(): Int {
        return R.layout.frag_auth_com_review
    }

    private val onClickListener = View.OnClickListener { view ->
        when (view.id) {
            R.id.tv_go2 -> {
                //展开申请企业金额
                if (isSale) {
                    ToastUtils.showToast(R.string.sales_are_not_applicable)
                    return@OnClickListener
                }
                QuickCreditMainFrag.Factory.start(mBaseActivity)

            }
            R.id.tv_go1 -> {
                //返回首页
                val intent = Intent(mBaseActivity, HomeActivity::class.java)
                // Unlike tv_right, this path starts HomeActivity with an enter_type extra and
                // posts no bus event.
                intent.putExtra("enter_type", 101)
                startActivity(intent)
            }
            R.id.tv_right -> {
                //返回首页并发送总线事件
                activity?.let {
                    startActivity(Intent(it, HomeActivity::class.java))
                    // The event is posted only when the fragment still has an activity; otherwise
                    // the click does nothing.
                    RxBus.getInstance().post(4, true)
                }
            }
            R.id.iv_back -> run {
                //返回
                activity?.onBackPressed()
            }
        }
    }

    override fun configViews() {
        //设置沉浸式状态栏
        if (Build.VERSION.SDK_INT >= 19) {
            v_top!!.layoutParams = LinearLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, ChatInputUtils.StatusBarHeight.get())
            setGone(false, v_top)
        } else {
            setGone(true, v_top)
        }
        requireView().findViewById<TextView>(R.id.tv_center).text = getString(R.string.system_hint)
        requireView().findViewById<TextView>(R.id.tv_right).text = getString(R.string.return_home)
        requireView().findViewById<TextView>(R.id.tv_right).visibility = View.VISIBLE
        requireView().findViewById<LinearLayout>(R.id.ll).setBackgroundColor(Color.WHITE)
        iv_icon!!.setImageResource(R.drawable.ic_review_ing)
        requireView().findViewById<TextView>(R.id.tv_title).text = "企业认证审核中"
        requireView().findViewById<TextView>(R.id.tv_sub).text = "工作人员会在2-5个工作日给出结果，请耐心等待..."
        val view = requireView().findViewById<RTextView>(R.id.tv_go1)
        view.setOnClickListener(onClickListener)
        tv_go2.setOnClickListener(onClickListener)
        tv_right.setOnClickListener(onClickListener)
        iv_back.setOnClickListener(onClickListener)
    }

    override fun setMyAssets(assets: MyAssets?) {
        // The gone flag is false only when assets exist with totalCredit 0.0 and
        // hasApplyTempCredit 0. For example, assets with totalCredit 0.0 and hasApplyTempCredit 1
        // give true, and null assets also give true.
        setGone(assets?.let { if (it.totalCredit == 0.0 && it.hasApplyTempCredit == 0) false else true } ?: true, ll_quick)
    }

    override fun userSuccess(isSale: Boolean) {
        this.isSale = isSale
    }

    // Passes true to setGone for ll_quick, the same flag setMyAssets gives for null or nonzero
    // assets.
    private fun hide() {
        setGone(true, ll_quick)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
