/*
 * Hosts a two-page voucher publishing screen and sends the page's request to the presenter. The
 * pager builds one VoucherCenterPublishTopFrag per page and gives it a "type" argument. It also
 * records whichever page is currently shown. When the publish button is tapped, that visible page
 * builds the request. The page hands the request to the presenter through a callback. On a
 * successful save, the presenter calls back save() here, which shows the result screen and closes
 * the host with RESULT_OK.
 */
package com.zalletia.hobay.function.home.vouchercenter.publish

import android.app.Activity
import android.os.Bundle
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.zalletia.hobay.R
import com.zalletia.hobay.base.view.BaseFragment
import com.zalletia.hobay.utils.RapidClickGuard
import com.google.android.material.tabs.TabLayout
import com.ruffian.library.widget.RTextView

class VoucherCenterPublishFrag:BaseFragment(),VoucherCenterPublishContract.View{
    val presenter = VoucherCenterPublishPresenter()

    override fun bindRxPresenter(): VoucherCenterPublishPresenter {
        // The view is attached before the presenter is returned, so the presenter's success
        // callback reaches this fragment's save().
        presenter.attachView(this)
        return presenter
    }

    override fun configViews() {}
    override fun getLayoutResId(): Int = R.layout.frag_vouchercenter_publish

    override fun initData() {

        super.ensureProgressDialog()
        val titles = arrayOf("免费券","收费券")
        val adapter = object : FragmentPagerAdapter(
            childFragmentManager
        ) {
            // Holds the page the pager currently shows. It stays null until the pager first
            // reports a primary item, so a tap before that does nothing.
            var currentFragment: VoucherCenterPublishTopFrag? = null
            override fun getPageTitle(position: Int): CharSequence? {
                return titles[position]
            }

            fun newFragment(position: Int):VoucherCenterPublishTopFrag {
                return VoucherCenterPublishTopFrag().apply {
                    arguments = Bundle().apply {
                        // The "type" argument is the page index: 0 for the first title and 1 for
                        // the second.
                        putInt("type", position)
                    }
                }
            }

            override fun getItem(position: Int): Fragment {
                return  newFragment(position)
            }

            override fun getCount(): Int {
                return titles.size
            }
            override fun setPrimaryItem(container: ViewGroup, position: Int, `object`: Any) {
                // The reference comparison skips the cast when the same page is reported again.
                if (currentFragment !== `object`) {
                    currentFragment = `object` as VoucherCenterPublishTopFrag
                }
                super.setPrimaryItem(container, position, `object`)
            }
        }
        requireView().findViewById<ViewPager>(R.id.vp).adapter = adapter
        requireView().findViewById<TabLayout>(R.id.tab)
            .setupWithViewPager(requireView().findViewById<ViewPager>(R.id.vp))
        requireView().findViewById<RTextView>(R.id.tvPublish).setOnClickListener {
            // Taps that the guard reports as too soon after the previous one are dropped.
            if (RapidClickGuard.getInstance().isRapidClick()) {
                return@setOnClickListener
            }
            // The visible page receives a callback, and whatever request it passes in is sent
            // through presenter.save.
            adapter.currentFragment?.publish { presenter.save(it) }
        }

    }

    companion object Factory{
        @JvmStatic
        fun start(baseFragment: BaseFragment){
            baseFragment.openFragment("发放优惠券",VoucherCenterPublishFrag::class.java, Bundle(),0)
        }
    }

    /**
     * The presenter calls this after the save request succeeds.
     */
    override fun save() {
        VoucherCenterPublishFinishFrag.start(this)
        mActivity.setResult(Activity.RESULT_OK)
        finishActivity()
    }
}
