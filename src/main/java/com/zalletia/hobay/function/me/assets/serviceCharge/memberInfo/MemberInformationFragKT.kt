/*
 * Shows the member-grade screen: a header with the user's profile, a ViewPager of grade cards and
 * a list of benefits for the grade on the selected page. initData asks the presenter for user
 * details, grades and benefits. The view callbacks store the results in grande and interests and
 * refresh the views. Pages, benefit groups and the ColorType and icon arrays are all indexed by
 * the same zero-based position, with grade id N shown on page N - 1. Both grade and benefit
 * callbacks call changeInterests, so whichever runs later leaves the title and list consistent.
 */
package com.zalletia.hobay.function.me.assets.serviceCharge.memberInfo

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.zalletia.hobay.R
import com.zalletia.hobay.base.view.BaseActivity
import com.zalletia.hobay.base.view.BaseFragment
import com.zalletia.hobay.data.response.main.me.MeUserDetailResp
import com.zalletia.hobay.data.response.me.assets.MemberInterestsResp
import com.zalletia.hobay.data.response.me.assets.RechargeResp2
import com.zalletia.hobay.function.main.me2.item.MeUserInfoView
import com.zalletia.hobay.function.me.assets.serviceCharge.recharge.ColorType
import com.zalletia.hobay.function.me.assets.serviceCharge.recharge.RechargeFragKT
import com.zalletia.hobay.utils.DensityUtils
import com.zalletia.hobay.utils.TextFormatUtils
import com.zalletia.hobay.utils.image.ImageLoader
import com.zhy.magicviewpager.transformer.ScaleInTransformer
import kotlinx.android.synthetic.main.frag_member_information.*

class MemberInformationFragKT : BaseFragment(), MemberInfoContract.IView {

    override fun bindRxPresenter(): MemberInfoPresenter {
        return presenter
    }

    companion object {
        @JvmStatic
        fun start(act: BaseActivity) {
            start(act,-1)
        }
        @JvmStatic
        fun start(act: BaseActivity,id:Int) {
            if (act.isAvailable()) {
                val bundle = Bundle()
                bundle.putInt("infoId",id)
                // The id travels in the bundle under "infoId" and is read back in configViews.
                act.openFragment(act.getString(R.string.member_info), MemberInformationFragKT::class.java, bundle)
            }
        }
    }

    private val presenter = MemberInfoPresenter(this)
    private val adapter = MemberInfoAdapter()
    private var grande: RechargeResp2? = null
    private var interests: List<List<MemberInterestsResp>>? = null
    private val colorType = ColorType()
    // Grade id passed to start(); -1 means show the user's current grade
    private var selectId = -1

    override fun configViews() {
        rv.adapter = adapter
        rv.isNestedScrollingEnabled = false
        btn_up_level.setOnClickListener {
            RechargeFragKT.start(mBaseActivity)
        }
        // Small margin and four offscreen pages keep neighbouring cards built so
        // ScaleInTransformer can show them beside the centre card.
        vp.pageMargin = DensityUtils.dp2px(8)
        vp.offscreenPageLimit = 4
        vp.adapter = getAdapter()
        vp.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                changeInterests(position)
            }
        })
        vp.setPageTransformer(true, ScaleInTransformer())
        selectId = arguments?.getInt("infoId") ?: -1
    }

    override fun initData() {
        presenter.getUserInfo()
        presenter.getMemberGrande()
        presenter.getMemberInterests()
    }

    override fun setMemberGrande(data: RechargeResp2) {
        grande = data
        // The count must be refreshed from the new gradeList before currentItem is set, or the
        // pager would clamp the index to an empty adapter.
        vp.adapter?.notifyDataSetChanged()
        // Converts a grade id to a page, e.g. selectId 3 gives page 2; with no selection and
        // currentGradeId 2 it gives page 1.
        var k = if (selectId > -1){
            selectId - 1
        }else{
            data.currentGradeId- 1
        }
        k = k.coerceAtLeast(0)
        vp.currentItem = k
        changeInterests(k)
    }

    override fun setMemberInterests(data: List<List<MemberInterestsResp>>) {
        interests = data
        // Here k stays a grade id and is converted at the call below; without loaded grades it
        // falls back to grade 1, page 0.
        var k=  if (selectId > -1){
            selectId
        }else{
            grande?.currentGradeId ?: 1
        }
        changeInterests((k - 1).coerceAtLeast(0))
    }

    override fun setUserDetail(resp: MeUserDetailResp) {
        ImageLoader.load(iv_pic, resp.headImage)
        tv_name.text = resp.nickName
        tv_company.text = resp.companyName
        if (resp.gradeType == 5){
            btn_up_level.text = "立即充值"
        }
    }

    private fun changeInterests(position: Int) {
        // With grades not yet loaded the name is empty and the title still shows the suffix text.
        tv_level_title.text = String.format("%s可享受以下专属权益", grande?.gradeList?.get(position)?.name ?: "")
        tv_level_title.setCompoundDrawablesWithIntrinsicBounds(MeUserInfoView.creditGrade[position], 0, 0, 0)
        // Benefits are replaced only when a group exists for this position; otherwise the list
        // keeps its previous content.
        if (interests!=null&&interests?.size?:0>position){
            val list = interests!![position]
            adapter.setData(list)
        }
    }
    private fun getAdapter(): PagerAdapter {
        // Builds one card per grade from grande; with no grades the pager has no pages.
        return object : PagerAdapter() {
            override fun getCount(): Int {
                return grande?.gradeList?.size ?: 0
            }

            override fun isViewFromObject(view: View, obj: Any): Boolean {
                // instantiateItem returns the card view itself as the page key, so identity
                // comparison is enough.
                return view == obj
            }

            override fun instantiateItem(container: ViewGroup, position: Int): Any {
                val view = LayoutInflater.from(container.context).inflate(R.layout.item_member_information, container, false)
                // Without grade data the inflated view is returned without being added to the
                // container.
                val grade = grande?.gradeList?.get(position) ?:return view
                val tvLevel = view.findViewById<TextView>(R.id.tv_level)
                val pbLoading = view.findViewById<ProgressBar>(R.id.pb_loading)
                val tvMessage = view.findViewById<TextView>(R.id.tv_message)
                tvLevel.text = grade.name
                tvLevel.setCompoundDrawablesWithIntrinsicBounds(colorType.icFlag[position], 0, 0, 0)
                view.setBackgroundResource(colorType.bgBig[position])
                tvLevel.setTextColor(colorType.mainColor[position])
                tvMessage.setTextColor(colorType.subColor[position])
                tvMessage.text = String.format(" 累计充值 %s/%s", TextFormatUtils.formatAmount(grande?.totalRecharge), TextFormatUtils.formatAmount(grade.fee))
                // Both values are truncated to Int, e.g. fee 1000.0 and totalRecharge 250.0 show a
                // quarter-full bar.
                pbLoading.max = grade.fee.toInt()
                pbLoading.progress = grande?.totalRecharge?.toInt() ?: 0
                // Any grade whose id is at or below the current grade counts as reached, so its
                // bar is hidden and the message switches to the congratulation text.
                if ((grande?.currentGradeId ?: 0) >= grade.id) {
                    pbLoading.visibility = View.GONE
                    tvMessage.text = "恭喜您！已达到该等级"
                    tvMessage.textSize = 14f
                    // The last entry of the ColorType colour array is treated as the highest
                    // grade.
                    if (position == colorType.mainColor.lastIndex){
                        tvMessage.text = "恭喜您！已升至最高等级"
                    }
                } else {
                    pbLoading.visibility = View.VISIBLE
                    tvMessage.textSize = 12f
                }
                // Every ColorType array is indexed by position, so each needs at least as many
                // entries as gradeList has grades.
                pbLoading.progressDrawable = ContextCompat.getDrawable(mBaseActivity, colorType.shapeResIds[position])
                container.addView(view)
                return view
            }

            override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
                // The key is the card view from instantiateItem, so it can be removed directly.
                container.removeView(obj as View)
            }
        }
    }

    override fun getLayoutResId(): Int {
        return R.layout.frag_member_information
    }
}
