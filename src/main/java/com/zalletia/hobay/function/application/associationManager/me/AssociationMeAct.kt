/*
 * Hosts two tabbed pages of AssociationMeTopFrag in a ViewPager and fills the title bar, tabs and
 * recruit button from presenter callbacks. The static start helper passes the page to open in the
 * PAGE extra, which configViews reads on creation and onNewIntent reads on relaunch, where it also
 * reloads that page's list. The filter button works through the presenter of whichever fragment is
 * showing, and initData asks the presenter for tab counts and user type once the views exist.
 */
package com.zalletia.hobay.function.application.associationManager.me

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.zalletia.hobay.R
import com.zalletia.hobay.base.presenter.RxPresenter
import com.zalletia.hobay.base.view.BaseActivity
import com.zalletia.hobay.data.response.association.AssociationData
import com.zalletia.hobay.data.response.association.NoWhetherLogin
import com.zalletia.hobay.function.application.associationManager.recruitMember.addRecruit.RecruiMemberFragment
import com.zalletia.hobay.utils.setGone
import com.zalletia.hobay.view.tv.AppNameTextView
import com.google.android.material.tabs.TabLayout

class AssociationMeAct : BaseActivity(), AssociationMeContract.View {
    override fun complete() {
        TODO("not implemented")
    }

    companion object Factory {
        @JvmStatic
        val PAGE = "page"

        @JvmStatic
        fun start(context: Context, page: Int = 0, isNewTask: Boolean = false) {
            val intent = Intent(context, AssociationMeAct::class.java)
            if (isNewTask) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            intent.putExtra(PAGE, page)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            context.startActivity(intent)
        }
    }

    /**
     * The list index is the page index and the "type" argument given to each fragment. configViews
     * fills it, so reading it earlier throws.
     */
    val fragmentList by lazy { arrayListOf<AssociationMeTopFrag>() }

    lateinit var presenter: AssociationMePresenter
    lateinit var adapter: FragmentPagerAdapter

    /**
     * presenter is lateinit: configViews and initData both use it, so it must be assigned here
     * before they run.
     */
    override fun bindRxPresenter(): RxPresenter<*> {
        presenter = AssociationMePresenter()
        presenter.attachView(this)
        return presenter
    }

    /**
     * Stays -1 until no_whetherLoginSuccess stores the user type, and again -1 when that response
     * is null.
     */
    var userType = -1

    override fun configViews() {
        findViewById<AppNameTextView>(R.id.tv_center).text = "商协会"
        findViewById<TextView>(R.id.tv_right).visibility = View.VISIBLE
        findViewById<TextView>(R.id.tv_right).text = "筛选"
        findViewById<TextView>(R.id.tv_right).setTextColor(resources.getColor(R.color.color_ff4b00))
        findViewById<TextView>(R.id.tv_right).setOnClickListener {
            // Hands the filter the current page's last selection and index; the callback writes
            // the new choice back to that same fragment, so each page keeps its own filter.
            fragmentList[findViewById<ViewPager>(R.id.vp).currentItem].presenter.showFilter(baseActivity, fragmentList[findViewById<ViewPager>(R.id.vp).currentItem].mLastSelectedPos, findViewById<ViewPager>(R.id.vp).currentItem) {
                fragmentList[findViewById<ViewPager>(R.id.vp).currentItem].mLastSelectedPos = it
            }
        }
        findViewById<ImageView>(R.id.iv_back).setOnClickListener { finish() }

        // Builds pages 0 and 1, matching the two titles by position.
        for (i in 0 until 2) {
            val fragment = AssociationMeTopFrag()
            val bundle = Bundle()
            bundle.putInt("type", i)
            fragment.arguments = bundle
            fragmentList.add(fragment)
        }
        val titles = arrayOf("我招募的", "我加入的")
        adapter = object : FragmentPagerAdapter(supportFragmentManager) {
            override fun getItem(i: Int): Fragment {
                return fragmentList.get(i);
            }

            override fun getPageTitle(position: Int): CharSequence {
                return titles.get(position)
            }

            override fun getCount(): Int {
                return titles.size
            }
        }
        findViewById<ViewPager>(R.id.vp).adapter = adapter
        findViewById<TabLayout>(R.id.tab).setupWithViewPager(findViewById<ViewPager>(R.id.vp))

        findViewById<TextView>(R.id.tvRecruit).setOnClickListener {
            // The recruit screen opens only from the callback of the apply-status query.
            presenter.queryAssociationApplyStatus(baseActivity) {
                openFragment(getString(R.string.recruit_member), RecruiMemberFragment::class.java)
            }
        }
        // A missing extra or intent gives page 0. ViewPager clamps values beyond the last page.
        var page = intent?.getIntExtra(PAGE, 0) ?: 0
        findViewById<ViewPager>(R.id.vp).currentItem = page
    }

    override fun initData() {
        presenter.getAssociationData()
        presenter.no_whetherLogin()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        var page = intent?.getIntExtra(PAGE, 0) ?: 0
        // Only pages 0 and 1 switch the pager and refresh a list; any other value leaves both
        // unchanged.
        when(page){
            0,1 ->{
                findViewById<ViewPager>(R.id.vp).currentItem = page
            }
        }
        when(page){
            0 ->{
                // Page 0 reloads recruitments by status, and page 1 reloads joined associations.
                fragmentList[0].presenter.getMyRecruitByStatus()
            }
            1 ->{
                fragmentList[1].presenter.getMyJoinAaaociation()
            }
        }

    }

    override fun getAssociationDataSuccess(associationData: AssociationData?) {
        // Tab titles are rebuilt with the counts, so a later call overwrites the earlier text.
        findViewById<TabLayout>(R.id.tab).getTabAt(0)?.text = "我招募的(${associationData?.myRecruitNum})"
        findViewById<TabLayout>(R.id.tab).getTabAt(1)?.text = "我加入的(${associationData?.myJoinNum})"

    }

    override fun no_whetherLoginSuccess(login: NoWhetherLogin?) {
        userType = login?.userType ?: -1
        // Only userType 3 passes false to setGone for the recruit button and its line; every other
        // value passes true.
        if (login?.userType == 3) {
            setGone(false,findViewById<TextView>(R.id.tvRecruit), findViewById<View>(R.id.bottomLine))
        } else {
            setGone(true, findViewById<TextView>(R.id.tvRecruit), findViewById<View>(R.id.bottomLine))
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results go only to the first page's fragment, never to the second.
        fragmentList[0].onActivityResult(requestCode,resultCode,data)
    }

    override fun getLayoutResId(): Int {
        return R.layout.frag_association_me
    }
}
