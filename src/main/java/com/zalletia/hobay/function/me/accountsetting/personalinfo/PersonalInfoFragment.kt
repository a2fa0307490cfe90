/*
 * Shows the user's profile screen and lets them edit nickname, position, gender and avatar, or
 * open the certification, wish, member-info and owning-company screens. Each time the fragment
 * starts, the presenter reloads the profile and calls back getDataSuccess and infoSuccess to fill
 * the labels. Edits are built as UpdatePersonalReq objects and passed to presenter.updateInfo,
 * sometimes with a type tag from the presenter. updateSuccess uses that tag to refresh only the
 * label that changed. Avatar changes start in onActivityResult, which stores selectedImage, and
 * continue in uploadOncePicSuccess, which reads it back.
 */
package com.zalletia.hobay.function.me.accountsetting.personalinfo

import android.content.Intent
import android.text.TextUtils
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.zalletia.hobay.R
import com.zalletia.hobay.base.view.BaseActivity
import com.zalletia.hobay.base.view.BaseFragment
import com.zalletia.hobay.data.request.selfinfo.UpdatePersonalReq
import com.zalletia.hobay.data.response.me.account.PersonalInfoBean
import com.zalletia.hobay.data.response.me.account.UserVersion
import com.zalletia.hobay.function.credit2.auth.company.AuthCompanyAct
import com.zalletia.hobay.function.credit2.auth.other.AuthOtherAct
import com.zalletia.hobay.function.credit2.auth.person.AuthPersonAct
import com.zalletia.hobay.function.me.accountsetting.belongCompany.BelongCompanyFragment
import com.zalletia.hobay.function.me.assets.serviceCharge.memberInfo.MemberInformationFragKT as MemberInformationFrag
import com.zalletia.hobay.function.me.want.WantFragKT as WantFragment
import com.zalletia.hobay.utils.ImagePickerUtils
import com.zalletia.hobay.utils.ToastUtils
import com.zalletia.hobay.utils.UserPrefs
import com.zalletia.hobay.utils.image.ImageLoader
import com.zalletia.hobay.utils.setGone
import com.lzy.imagepicker.bean.ImageItem
import kotlinx.android.synthetic.main.frag_personal_info.*

/**
 * 个人信息
 */
class PersonalInfoFragment : BaseFragment(), View.OnClickListener, PersonalInfoContract.View {

    // Created in configViews, so no click can reach it before then. One dialog is shared by the
    // nickname and position rows, and each click replaces its submit listener.
    private lateinit var editDialog: PersonalDialog
    // Keeps the first picked image between the picker result in onActivityResult and the later
    // uploadOncePicSuccess callback.
    private var selectedImage: ImageItem? = null
    private val presenter: PersonalInfoPresenter = PersonalInfoPresenter(this)


    // Hands the same presenter instance that this view built to the base class.
    override fun bindRxPresenter(): PersonalInfoPresenter {
        return presenter
    }

    override fun getLayoutResId(): Int {
        return R.layout.frag_personal_info
    }

    companion object {
        @JvmStatic
        fun start(activity: BaseActivity) {
            // Opens this fragment inside the given activity with the title shown there.
            activity.openFragment("个人信息", PersonalInfoFragment::class.java)
        }
    }

    override fun initData() {
    }

    override fun configViews() {
        // Registers this fragment as the listener for every row, and onClick tells the rows apart
        // by comparing view identity.
        setClickListeners(head, name, province_auth, company_certification, other, position, gender, want, member_info,belong)
        editDialog = PersonalDialog(mBaseActivity)
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, not only the first, so returning from a certification or company
        // screen shows the new statuses.
        presenter.loadPersonalInfo()
    }


    override fun onClick(view: View?) {
        if (view == head) {//头像
            ImagePickerUtils.pickImageFromHost(this, 1, true)
        } else if (view == name) {//昵称
            editDialog.show()
            // Set after show, and each click installs a new listener. Empty input only shows a
            // toast and leaves the dialog open.
            editDialog.setSubmitListener { content, _ ->
                if (TextUtils.isEmpty(content)) {
                    ToastUtils.showToast("请填写信息")
                } else {
                    editDialog.cancel()
                    val update = UpdatePersonalReq().apply {
                        name = content
                    }
                    presenter.updateInfo(update)
                }
            }
            editDialog.setDialogTitle("请输入昵称")
        } else if (view == province_auth) {//个人认证
            AuthPersonAct.start(mBaseActivity)
        } else if (view == company_certification) {//企业认证
            AuthCompanyAct.start(mBaseActivity)
        } else if (view == other) {//其它认证
            AuthOtherAct.start(mBaseActivity)
        } else if (view == position) {//职位
            editDialog.show()
            editDialog.setSubmitListener { content, _ ->
                if (TextUtils.isEmpty(content)) {
                    ToastUtils.showToast("请填写信息")
                } else {
                    editDialog.cancel()
                    val update = UpdatePersonalReq().apply {
                        position = content
                    }
                    // Passes positionType so that updateSuccess rewrites tv_position with the
                    // submitted text.
                    presenter.updateInfo(presenter.positionType(), update)
                }
            }
            editDialog.setDialogTitle("职位")
        } else if (view == gender) {//性别
            val ss = arrayOf("男", "女")
            val up = AlertDialog.Builder(mBaseActivity)
                .setSingleChoiceItems(ss, -1) { di, i ->
                    val update = UpdatePersonalReq().apply {
                        sex = if (i == 0) "MALE" else "FEMALE"
                    }
                    presenter.updateInfo(update)
                    di.dismiss()
                }.create()
            up.show()
        } else if (view == want) {
            WantFragment.start(mBaseActivity)
        } else if (view == member_info) {//会员资料
           MemberInformationFrag.start(mBaseActivity)
        }else if (view == belong){//归属公司
            openFragment(getString(R.string.belong_company),BelongCompanyFragment::class.java)
        }
    }

    override fun uploadOncePicSuccess() {
        // Sends no update when the picked image has a null or empty uploadedUrl.
        if (!TextUtils.isEmpty(selectedImage?.uploadedUrl)) {
            val update = UpdatePersonalReq().apply {
                headPortrait = selectedImage?.uploadedUrl
            }
            // Tagged with headPortraitType, so updateSuccess loads the new image into iv_head and
            // saves it as the avatar.
            presenter.updateInfo(presenter.headPortraitType(), update)
        }
    }

    override fun getDataSuccess(data: PersonalInfoBean) {
        pb_complete.progress = data.dataIntegrity
        tv_complete.text = "${data.dataIntegrity}%"
        tv_belong_info.text = data.ascriptionCompanyName
        // Clears the end drawable first because only status 2 sets one. A badge from an earlier
        // load would otherwise stay on the label.
        tv_province_auth.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        tv_province_auth.text = when (data.personalStatus) {
            1 -> "认证中"
            2 -> {
                tv_province_auth.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_tag_personal, 0)
                "已认证"
            }
            else -> "未认证"
        }

        tv_company_certification.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        setGone(true,belong,tv_belong_info)
        tv_company_certification.text = when (data.enterpriseStatus) {
            1 -> "认证中"
            2 -> {
                tv_company_certification.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_company_certificationed, 0)
                // A verified enterprise shows the company name in place of a status word.
                data.companyName
            }
            else ->  {//未认证时隐藏归属公司
                setGone(false,belong,tv_belong_info)
                "未认证"
            }
        }

        tv_other.text = when (data.otherStatus) {
            1 -> "认证中"
            2 -> "已认证"
            else -> "未认证"
        }

        tv_position.text = data.position ?: "未填写"

        // Types 2 to 5 map to the paid tiers, and any other value, including 1, shows the ordinary
        // tier.
        tv_member_info.text = when (data.type) {
            2 -> "白银会员"
            3 -> "黄金会员"
            4 -> "铂金会员"
            5 -> "钻石会员"
            else -> "普通会员"
        }
        // A null part becomes empty: province "广东", a null city and area "天河" give "广东天河".
        tv_address.text = (data.province ?: "") + (data.city ?: "") + (data.area ?: "")
        // Only a barterStatus of 1 shows the edit prompt, and every other value shows the
        // placeholder.
        tv_want.text = if (1 == data.barterStatus) "去编辑" else "未填写"
    }

    override fun infoSuccess(user: UserVersion.User?) {
        // A null user leaves the gender, avatar and name views as they were.
        user?.apply {
            tv_gender.text = sex
            ImageLoader.load(iv_head, headerUrl)
            tv_name.text = name ?: "未填写"
        }
    }

    // Compares type with each of the presenter's type helpers. A type that matches none of them
    // changes nothing on screen.
    override fun updateSuccess(type: Int, update: UpdatePersonalReq) {
        if (type == presenter.headPortraitType()) {
            ImageLoader.load(iv_head, update.headPortrait)
            UserPrefs.getInstance().saveAvatar(update.headPortrait)
        } else if (type == presenter.sexType()) {
            tv_gender.text = update.sex ?: "未填写"
        } else if (type == presenter.positionType()) {
            tv_position.text = update.position ?: "未填写"
        } else if (type == presenter.nameType()) {
            // A null surname is dropped, and a null firstName shows the placeholder, so surname
            // "王" with a null firstName gives "王未填写".
            tv_name.text = (update.surname ?: "") + (update.firstName ?: "未填写")
        }
    }


    private fun setClickListeners(vararg views: View) {
        for (view in views) {
            view.setOnClickListener(this)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Handles only request code 251 together with result code 1004, and ignores every other
        // result.
        if (requestCode == 251 && resultCode == 1004) {
            val listExtra = data?.getSerializableExtra("extra_result_items") as ArrayList<ImageItem>
            // An empty selection leaves selectedImage and the profile unchanged.
            if (listExtra.isNotEmpty()) {
                selectedImage = listExtra.first()
                val update = UpdatePersonalReq().apply {
                    imgPath = selectedImage?.path
                }
                // Sent without a type tag, and selectedImage set above is what
                // uploadOncePicSuccess reads afterward.
                presenter.updateInfo(update)
            }
        }
    }

    // The multi-image upload callback does nothing on this screen.
    override fun uploadPicSuccess(items: List<ImageItem>?, tag: Int) {
    }
}
