/*
 * Binds a user-detail response onto the profile header of a "me" screen and routes taps on that
 * header to other screens and dialogs. setData fills the avatar, name, contact, region,
 * verification and grade badges and partner tag, and records isPartner; isSale records isTCO;
 * queryNewTaskComplete toggles the gift block. onClick later reads isPartner and isTCO, so those
 * calls must come first for the tools dialog and the users page to get current values, and both
 * are false until then.
 */
package com.zalletia.hobay.function.main.me2.item

import android.graphics.Bitmap
import android.text.Html
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import com.zalletia.hobay.App
import com.zalletia.hobay.R
import com.zalletia.hobay.data.response.main.me.MeUserDetailResp
import com.zalletia.hobay.flutter.FlutterBoostActKT
import com.zalletia.hobay.flutter.FlutterConstant
import com.zalletia.hobay.function.credit2.CreditFragKT
import com.zalletia.hobay.function.credit2.auth.company.AuthCompanyAct
import com.zalletia.hobay.function.credit2.auth.person.AuthPersonAct
import com.zalletia.hobay.function.login2.register.scs.task.NoviceTaskAct
import com.zalletia.hobay.function.main.me2.MeClickListener
import com.zalletia.hobay.function.main.me2.dialog.PartnerToolsDialog
import com.zalletia.hobay.function.me.accountsetting.personalinfo.PersonalInfoFragment
import com.zalletia.hobay.function.me.assets.serviceCharge.memberInfo.MemberInformationFragKT
import com.zalletia.hobay.function.me.partner.mepartner.MePartnerFragment
import com.zalletia.hobay.setting.Environmental
import com.zalletia.hobay.utils.image.load
import com.zalletia.hobay.utils.setGone
import de.hdodenhof.circleimageview.CircleImageView
import java.util.HashMap

class MeUserInfoView(viewGroup: ViewGroup, val click: MeClickListener) :
    BaseMeView() {

    /**
     * Both arrays are indexed by a 1-based grade minus one. Note the crossed names: setData
     * indexes gradeType with resp.creditGrade and creditGrade with resp.gradeType.
     */
    companion object {
        /**
         * v1:普通用户、v2:白银用户、v3:黄金用户、v4:铂金用户、v5:钻石用户
         */
        @JvmStatic
        val creditGrade = intArrayOf(
            R.drawable.ic_vip_level_normal,
            R.drawable.ic_vip_level_bai_yiing,
            R.drawable.ic_vip_level_huang_jin,
            R.drawable.ic_vip_level_bojin,
            R.drawable.ic_vip_level_zhuan_shi
        )

        /**
         * c1:差、c2:中等、c3:良好、c4:优秀、c5:极好
         */
        @JvmStatic
        val gradeType = intArrayOf(
            R.drawable.ic_credit_cha,
            R.drawable.ic_credit_zhong_deng,
            R.drawable.ic_credit_liang_hao,
            R.drawable.ic_credit_you_xiu,
            R.drawable.ic_credit_ji_hao
        )
    }

    /**
     * With a non-null root, inflate attaches the layout to viewGroup and returns viewGroup itself,
     * so rootView is the parent and every getView lookup searches the parent's whole subtree.
     */
    private val rootView: View =
        LayoutInflater.from(viewGroup.context).inflate(R.layout.item_me_user_info, viewGroup)
    /**
     * Header backgrounds, chosen by resp.gradeType minus one, in step with the creditGrade badges.
     */
    private val userIcons = intArrayOf(
        R.drawable.ic_me_user_1,
        R.drawable.ic_me_user_2,
        R.drawable.ic_me_user_3,
        R.drawable.ic_me_user_4,
        R.drawable.ic_me_user_5
    )

    init {
        removeClicks(
            2131296436,
            R.id.iv_icon,
            R.id.tv_name,
            R.id.tv_company,
            R.id.tv_remain,
            R.id.tv_level,
            R.id.iv_QRCode,
            R.id.iv_first,
            R.id.iv_second,
            R.id.iv_third,
            R.id.tv_tag,
            R.id.cl_gift
        )
        // Every id that onClick handles is registered here; tv_tag is cleared above but not
        // registered again, so taps on it do nothing.
        setClicks(
            R.id.iv_icon,
            R.id.tv_name,
            R.id.tv_company,
            R.id.tv_user,
            R.id.tv_income,
            R.id.tv_remain,
            R.id.tv_level,
            R.id.iv_QRCode,
            R.id.iv_first,
            R.id.cl_gift,
            R.id.iv_second,
            R.id.iv_third,
            R.id.tv_tools,
            R.id.tv_huoban,
            R.id.tv_huanshang
        )
    }

    override fun getBaseView(): View {
        return rootView
    }

    /**
     * A null view or an unlisted id matches no branch and does nothing.
     */
    override fun onClick(v: View?) {
        val activity = click.getActivity2()
        when (v?.id) {
            R.id.iv_icon, R.id.tv_name -> {
                App.logUmengEvent("Mine-Avatar")
                PersonalInfoFragment.start(activity)
            }
            R.id.tv_user -> {
                val map = HashMap<String, String>()
                // The type is "TCO" only after isSale was called with isTCO true; otherwise it is
                // an empty string.
                map["type"] = if (isTCO) "TCO" else ""
                FlutterBoostActKT.start(activity, FlutterConstant.instance.MY_USERS, map)
            }
            R.id.tv_income -> {
                FlutterBoostActKT.start(activity, FlutterConstant.instance.MY_INCOME)
            }
            R.id.tv_company -> {
                AuthCompanyAct.start(activity)
            }
            R.id.iv_third -> {
                MemberInformationFragKT.start(activity)
            }
            R.id.iv_second -> {
                activity.openFragment(
                    activity.getString(R.string.barter_credit),
                    CreditFragKT::class.java
                )
            }
            R.id.iv_QRCode -> {
                App.logUmengEvent("Mine-QR_Code")
                click.showPersonDialog()
            }
            R.id.iv_first -> {
                AuthPersonAct.start(activity)
            }
            R.id.cl_gift -> {
                App.logUmengEvent("Mine-Novice_Task")
                NoviceTaskAct.start(activity)
            }
            R.id.tv_huoban -> {
                App.logUmengEvent("Mine-Partner")
                MePartnerFragment.start(activity)
            }
            R.id.tv_tools -> {
                App.logUmengEvent("Mine-HuanShang_Tools")
                // isPartner comes from the last setData call and stays false if setData has not
                // run.
                PartnerToolsDialog(activity, isPartner).show()
            }
            R.id.tv_huanshang -> {
                App.logUmengEvent("Mine-HuanShang")
                click.getPresenter().queryPartner()
            }
        }
    }

    private var isTCO = false

    /**
     * setGone is given true when state is null or 1, and the same value drives both the gift block
     * and its shadow.
     */
    fun queryNewTaskComplete(state: Int?) {
        val cl = getView<View>(R.id.cl_gift)
        val view = getView<View>(R.id.task_shadow)
        (state == null || state == 1).setGone(cl, view)
    }

    fun setData(resp: MeUserDetailResp) {
        getView<CircleImageView>(R.id.iv_icon).load(resp.headImage)
        // The position is appended in grey inside parentheses, so nickName "abc" with position "x"
        // gives abc<font color=#999999>(x)</font>; an empty position leaves an empty font tag.
        setText4(
            Html.fromHtml(
                "${resp.nickName}<font color=#999999>" +
                        "${if (TextUtils.isEmpty(resp.position)) "" else "(${resp.position})"}</font>"
            ),
            R.id.tv_name
        )
        setText4(
            resp.companyName,
            R.id.tv_company
        )
        setText4(
            resp.phone,
            R.id.tv_remain
        )
        // Null parts become empty strings and are joined with no separator, so province "A", null
        // city and area "C" show "AC".
        setText4(String.format("%s%s%s", resp.province ?: "", resp.city ?: "", resp.area ?: ""), R.id.tv_level)

        val tvCompany = getView<TextView>(R.id.tv_company)
        (resp.companyStatus != 2).setGone(getView(R.id.tv_company))
        if (resp.companyStatus == 2) {
            tvCompany.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_me_company, 0, R.drawable.ic_auth_icon_company, 0)
            // For a verified company (status 2), a non-empty address replaces the region text
            // written just above.
            if (!TextUtils.isEmpty(resp.address))
                setText4(
                    resp.address!!, R.id.tv_level
                )
        }
        (resp.personalStatus != 2).setGone(getView(R.id.iv_first))

        getView<TextView>(R.id.tv_tag).visibility = View.GONE
        // The tag is hidden and the border reset to white (-0x1 is opaque white) before the
        // switch, so a status outside 1 to 7 keeps that default state.
        getView<CircleImageView>(R.id.iv_icon).setBorderColor(-0x1)
        when (resp.partnerStatus) {
            1, 2, 3, 6 -> {
                setPartnerText(R.string.partner_c)
            }
            4 -> {
                setPartnerText(R.string.partner_h)
            }
            5 -> {
                setPartnerText(R.string.partner_a)
            }
            7 -> {
                setPartnerText(R.string.partner_n)
            }
        }
        // Any status except -1 counts as a partner, including values with no tag, such as 0.
        isPartner = resp.partnerStatus != -1

        val ivSecond = getView<ImageView>(R.id.iv_second)
        // The credit badge needs both company and personal status 2. A null or out-of-range
        // creditGrade fails the range check, so the !! is reached only with 1 to 5; for example, 3
        // picks gradeType[2]. In that case the view is still un-hidden but keeps its previous
        // image.
        if (resp.companyStatus == 2 && resp.personalStatus == 2) {
            false.setGone(ivSecond)
            if (resp.creditGrade in 1..5)
                ivSecond.setImageResource(gradeType[resp.creditGrade!! - 1])
        } else {
            true.setGone(ivSecond)
        }


        val ivThird = getView<ImageView>(R.id.iv_third)
        val titleBg = getView<View>(R.id.title_bg)
        // For example, gradeType 5 shows creditGrade[4] and userIcons[4]. Any other value, null
        // included, leaves ivThird and the background as they were, since they are never hidden
        // here.
        if (resp.gradeType in 1..5) {
            ivThird.visibility = View.VISIBLE
            ivThird.setImageResource(creditGrade[resp.gradeType!! - 1])
            titleBg.setBackgroundResource(userIcons[resp.gradeType!! - 1])
        }
    }

    private var isPartner = false

    /**
     * Shows the tag with the converted string and switches the avatar border from white to
     * color_FB7E49, marking a partner.
     */
    private fun setPartnerText(@StringRes partnerText: Int) {
        val ivIcon = getView<CircleImageView>(R.id.iv_icon)
        val tvTag = getView<TextView>(R.id.tv_tag)
        val text = Environmental.ColorTextUtils.convertText(
            App.getInstance().getString(
                partnerText
            )
        )
        tvTag.visibility = View.VISIBLE
        tvTag.text = text
        ivIcon.setBorderColor(ContextCompat.getColor(App.getInstance(), R.color.color_FB7E49))
    }

    /**
     * Stores isTCO for the tv_user branch of onClick, and passes !isSale to setGone for the sale
     * row.
     */
    fun isSale(isSale: Boolean, isTCO: Boolean) {
        this.isTCO = isTCO
        (!isSale).setGone(getView<View>(R.id.ll_sale))
    }

    fun setShareQr(bitmap: Bitmap) {
    }
}
