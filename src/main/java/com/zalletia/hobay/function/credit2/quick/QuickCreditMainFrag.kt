/*
 * Hosts the quick-credit screen inside a CommonActivity and picks which child fragment to show
 * based on the user's fast-credit record. configViews asks the presenter for the record, and the
 * presenter reports back through getMyFastCreditSuccess. That method swaps either NoCreditFragment
 * or QuickCreditStatusFragment into R.id.container. The activity hands over the right-hand menu
 * text view through initTvRight, and it is kept in tvRight so both swap methods can hide or show
 * it.
 */
package com.zalletia.hobay.function.credit2.quick

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.zalletia.hobay.App
import com.zalletia.hobay.R
import com.zalletia.hobay.bus.RxBus
import com.zalletia.hobay.base.CommonActivity
import com.zalletia.hobay.base.view.BaseActivity
import com.zalletia.hobay.base.view.BaseFragment
import com.zalletia.hobay.data.response.credit.RspMyFastCredit
import com.zalletia.hobay.function.main.HomeActivity

class QuickCreditMainFrag : BaseFragment(), CommonActivity.OnMenuRightClickListener, IQuickCredit.View {

    override fun getLayoutResId(): Int {
        return R.layout.common_only_framelayout
    }

    override fun initData() {
    }

    /**
     * Attaches this fragment as the view before returning the presenter, so the presenter's
     * callbacks reach getMyFastCreditSuccess.
     */
    override fun bindRxPresenter(): QuickCreditPresenter {
        presenter.attachView(this)
        return presenter
    }

    var tvRight : TextView? = null
    val presenter = QuickCreditPresenter()
    override fun configViews() {
        presenter.getMyFastCredit()
    }

    override fun getMyFastCreditSuccess(credit: RspMyFastCredit?) {
        // A null record, payStatus -1 or 2, or payStatus 1 with status 2 all lead to
        // NoCreditFragment. payStatus 1 with status -1 shows the status page, and any other
        // combination changes nothing.
        when {
            credit == null -> {
                startCredit()
            }
            credit.payStatus == 1 -> {
                when {
                    credit.status == -1 -> startStatus(-1)
                    credit.status == 2 -> startCredit()
                }
            }
            credit.payStatus == -1 -> {
                startCredit()
            }
            credit.payStatus == 2 -> {
                startCredit()
            }
        }
    }

    /**
     * Hides the menu text but keeps its space; tvRight is still null if initTvRight has not run
     * yet.
     */
    fun startCredit() {
        childFragmentManager.beginTransaction()
            .replace(R.id.container, NoCreditFragment())
            .commitAllowingStateLoss()
        tvRight?.visibility = View.INVISIBLE
    }

    /**
     * The status reaches QuickCreditStatusFragment under the "status" key, and the activity title
     * is set only when the host is a CommonActivity.
     */
    fun startStatus(status: Int) {
        childFragmentManager.beginTransaction()
            .replace(R.id.container, QuickCreditStatusFrag().apply {
                arguments = Bundle().apply { putInt("status", status) }
            }).commitAllowingStateLoss()
        (baseActivity as? CommonActivity)?.setTitle(baseActivity.getString(R.string.system_hint))
        tvRight?.visibility = View.VISIBLE
    }

    override fun getMenuRightTitle(): String? {
        return App.getInstance().getString(R.string.return_home)
    }

    override fun initTvRight(tv: TextView?) {
        // Inside the inner apply the receiver is a Context, yet textSize and setTextColor still
        // resolve to the TextView, while this passes the Context to ContextCompat.getColor.
        tv?.apply {
            (context ?: App.getInstance()).apply {
                textSize = 14F
                setTextColor(ContextCompat.getColor(this, R.color.color_999999))
            }
        }
        tvRight = tv
    }

    override fun onMenuRightClick(view: View?) {
        // Opens HomeActivity and posts true with code 4 on RxBus; nothing happens if the fragment
        // is no longer attached to an activity.
        activity?.let {
            startActivity(Intent(it, HomeActivity::class.java))
            RxBus.getInstance().post(4, true)
        }
    }

    companion object Factory {
        @JvmStatic
        fun start(baseAct: BaseActivity) {
            val fragBundle = Bundle()
            baseAct.openFragment("临时易贝", QuickCreditMainFrag::class.java, fragBundle)
        }
    }
}
