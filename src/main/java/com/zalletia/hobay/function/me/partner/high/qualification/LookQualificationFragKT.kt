/*
 * Shows image URLs from the arguments as swipeable, zoomable pages with a current/total counter.
 * For one title it also shows a save button that passes the list to the presenter. start builds
 * the argument bundle, and initData reads it, then sets up the adapter, the counter and the
 * button.
 */
package com.zalletia.hobay.function.me.partner.high.qualification

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.zalletia.hobay.R
import com.zalletia.hobay.base.view.BaseActivity
import com.zalletia.hobay.base.view.BaseFragment
import com.zalletia.hobay.data.response.me.partner.PartnerCertificationResp
import com.zalletia.hobay.setting.Environmental
import com.zalletia.hobay.utils.image.ImageLoader
import com.github.chrisbanes.photoview.PhotoView
import kotlinx.android.synthetic.main.frag_look_qualification.*
import java.util.ArrayList

//查看图片，保存图片
class LookQualificationFragKT : BaseFragment(), QualificationContract.View {

    private var presenter118 = QualificationPresenter(this)
    override fun bindRxPresenter(): QualificationPresenter {
        return presenter118
    }

    override fun getLayoutResId(): Int {
        return R.layout.frag_look_qualification
    }

    override fun configViews() {

    }

    override fun initData() {
        val arguments = arguments
        // pic is null when there are no arguments or no "infoId" list. count then becomes 0 and
        // the pager shows nothing.
        var pic: ArrayList<String>? = arguments?.getStringArrayList("infoId")
        // "infoType" is true only when start matched the title, and only then do bg and btn_save
        // appear.
        if (arguments!=null&&arguments.getBoolean("infoType")) {
            bg.visibility = View.VISIBLE
            btn_save.visibility = View.VISIBLE
        }
        val count = pic?.size?:0
        vp.adapter = QualificationPagerAdapter(pic, count)
        vp.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageSelected(position: Int) {
                // position is zero-based, so the first of three pages reads "1/3".
                tv_page.text = String.format("%d/%d", position + 1, count)
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {


            }
        })
        // With one page or none, the counter is hidden.
        if (count > 1) {
            tv_page.text = String.format("%d/%d", 1, count)
        } else {
            tv_page.visibility = View.GONE
        }

        btn_save.setOnClickListener {
            //保存图片
            presenter118.save(pic)
        }
    }


    override fun setPartnerCertification(resp: PartnerCertificationResp) {

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * count is passed in instead of being read from list. A null list therefore gives zero pages,
     * and the list!! in instantiateItem is never reached.
     */
    class QualificationPagerAdapter constructor(
            private val list: ArrayList<String>?,
            private val count: Int
    ) : PagerAdapter() {
        override fun isViewFromObject(view: View, obj: Any): Boolean {
            // Each page's key object is the PhotoView itself, which destroyItem later removes from
            // the container.
            return obj == view
        }

        override fun getCount(): Int {
            return count
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val view = PhotoView(container.context)
            ImageLoader.loadImage(view, list!![position])
            container.addView(view)
            return view
        }

        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            container.removeView(obj as View)
        }
    }


    companion object {

        @JvmStatic
        fun start(
                act: BaseActivity,
                title: String,
                pic: ArrayList<String>
        ) {

            act.openFragment(title, LookQualificationFragKT::class.java, Bundle().apply {
                putStringArrayList("infoId", pic)
                //用于区分查看图片/保存图片
                putBoolean("infoType", TextUtils.equals(Environmental.resetPartnerName("焕商服务合同"), title))
            }, 0)

        }

    }

}
