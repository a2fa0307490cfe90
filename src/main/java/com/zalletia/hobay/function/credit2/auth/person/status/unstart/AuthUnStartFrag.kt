/*
 * Lets the user pick three identity-card photos (one hand-held, the front and the back), upload
 * each one and then submit them together. A new pick is stored in its ImageItem field, shown in
 * its view and uploaded at once. Submit runs checkInput first. It submits right away when all
 * three uploadedUrl values are non-empty. Otherwise it parks a callback in onAllScs, which
 * uploadOncePicSuccess fires once the last uploadedUrl value is present. Success is passed on to
 * the hosting activity through IAuthPerson.View2.
 */
package com.zalletia.hobay.function.credit2.auth.person.status.unstart

import android.content.Intent
import android.os.Build
import android.text.Html
import android.text.TextUtils
import android.view.View
import com.zalletia.hobay.R
import com.zalletia.hobay.base.view.BaseFragment
import com.zalletia.hobay.data.response.credit.RspAuthPersonalScsInfo
import com.zalletia.hobay.function.chat2.input.ChatInputUtils
import com.zalletia.hobay.function.credit2.auth.person.IAuthPerson
import com.zalletia.hobay.function.credit2.auth.person.unstart.AuthUnStartPresenter
import com.zalletia.hobay.function.credit2.auth.person.unstart.IAuthUnStart
import com.zalletia.hobay.utils.ImagePickerUtils
import com.zalletia.hobay.utils.ToastUtils
import com.zalletia.hobay.utils.image.ImageLoader
import com.lzy.imagepicker.bean.ImageItem
import kotlinx.android.synthetic.main.frag_auth_person.*
import java.io.File
import java.util.ArrayList

class AuthUnStartFrag : BaseFragment(), IAuthUnStart.View2 {

    /**
     * Created on first access, from bindRxPresenter or a click, and attached to this view before
     * it is returned.
     */
    private val presenter: AuthUnStartPresenter by lazy {
        AuthUnStartPresenter().also {
            it.attachView(this)
        }
    }

    // Set when submit is pressed before all uploads finished; runs once all three urls are known,
    // dropped when one of them fails
    private var onAllScs: ((String, String, String) -> Unit)? = null
    /**
     * Each slot stays null until its picker returns a result; checkInput refuses to submit while
     * any slot is null.
     */
    private var imgItemHand: ImageItem? = null
    private var imgItemZhengMian: ImageItem? = null
    private var imgItemFanMian: ImageItem? = null
    // Items whose last upload reported an error; a later submit uploads them again
    private val failedItems = mutableSetOf<ImageItem>()

    override fun bindRxPresenter(): AuthUnStartPresenter {
        return presenter
    }

    override fun getLayoutResId(): Int {
        return R.layout.frag_auth_person
    }

    /**
     * Adds the status bar height to the root's top padding and keeps the other three sides
     * unchanged.
     */
    override fun configViews() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            fl_root.setPadding(
                fl_root.paddingLeft,
                fl_root.paddingTop + ChatInputUtils.StatusBarHeight.getHeight(),
                fl_root.paddingRight,
                fl_root.paddingBottom
            )
        }
        tv_center.text = getString(R.string.province_auth)
        // The tip string holds HTML markup, which fromHtml turns into styled text.
        tv_tip1.text = Html.fromHtml(getString(R.string.person_auth_tips))

        val views = arrayOf(
            iv_back,
            iv_hand_card,
            iv_card_zheng_mian,
            iv_card_fan_mian,
            btn_submit
        )
        for (v in views) {
            v.setOnClickListener(onClick)
        }
    }

    /**
     * One listener serves all five views and branches on the clicked view's id.
     */
    private val onClick = View.OnClickListener {
        when (it.id) {
            R.id.iv_back -> activity?.onBackPressed()
            R.id.btn_submit -> {
                // checkInput shows a toast for the first missing photo only, in the order
                // hand-held, front, back.
                if (!this.checkInput()) return@OnClickListener
                val hand = imgItemHand?.uploadedUrl
                val zhengMian = imgItemZhengMian?.uploadedUrl
                val fanMian = imgItemFanMian?.uploadedUrl
                // Suppose two uploads have set uploadedUrl and the third is still running. The else
                // branch then stores a callback, and the progress dialog stays up until
                // uploadOncePicSuccess sees all three values or one of the uploads fails.
                if (!TextUtils.isEmpty(hand) && !TextUtils.isEmpty(zhengMian) && !TextUtils.isEmpty(
                        fanMian
                    )
                ) {
                    showProgress("正在加载...")
                    presenter.submit(hand!!, zhengMian!!, fanMian!!)
                } else {
                    showProgress("正在加载...")
                    onAllScs = { h, zheng, fan ->
                        presenter.submit(h, zheng, fan)
                    }
                    listOf(imgItemHand, imgItemZhengMian, imgItemFanMian).forEach { img ->
                        if (img != null && failedItems.remove(img)) presenter.uploadImage(img, 1024 * 1024)
                    }
                }
            }
            // All three pickers take the same arguments. Only the request code differs, and
            // onActivityResult uses it to choose the slot.
            R.id.iv_hand_card -> ImagePickerUtils.pickImageFromHostForResult(
                this,
                1,
                true,
                REQ_HAND_CARD
            )
            R.id.iv_card_zheng_mian -> ImagePickerUtils.pickImageFromHostForResult(
                this,
                1,
                true,
                REQ_ZHENG_MIAN
            )
            R.id.iv_card_fan_mian -> ImagePickerUtils.pickImageFromHostForResult(
                this,
                1,
                true,
                REQ_FAN_MIAN
            )
        }
    }

    private fun checkInput(): Boolean {
        if (imgItemHand == null) {
            ToastUtils.showToast("请选择手持身份证正面照片")
            return false
        }
        if (imgItemZhengMian == null) {
            ToastUtils.showToast("请选择身份证正面照片")
            return false
        }
        if (imgItemFanMian == null) {
            ToastUtils.showToast("请选择身份证反面照片")
            return false
        }
        return true
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results with any other code are ignored without a message.
        if (resultCode == 1004) {
            // Only the first item of the returned list is used. An empty or missing list shows a
            // retry toast instead.
            val list = data?.getSerializableExtra("extra_result_items") as? ArrayList<*>
            if (!list.isNullOrEmpty()) {
                val img = list[0] as ImageItem
                // A new pick drops any parked submit, so the user has to press submit again after
                // changing a photo.
                onAllScs = null
                when (requestCode) {
                    REQ_HAND_CARD -> {
                        tv_hand_card.visibility = View.GONE
                        imgItemHand = img
                        ImageLoader.loadFile(iv_hand_card, File(img.path))
                        // The upload starts as soon as the photo is picked, so uploads can run
                        // while the other photos are being chosen.
                        presenter.uploadImage(img, 1024 * 1024)
                    }
                    REQ_ZHENG_MIAN -> {
                        imgItemZhengMian = img
                        ImageLoader.loadFile(iv_card_zheng_mian, File(img.path))
                        presenter.uploadImage(img, 1024 * 1024)
                    }
                    REQ_FAN_MIAN -> {
                        imgItemFanMian = img
                        ImageLoader.loadFile(iv_card_fan_mian, File(img.path))
                        presenter.uploadImage(img, 1024 * 1024)
                    }
                }
            } else {
                ToastUtils.showToast("选择图片出错, 请重试")
            }
        }
    }

    override fun submitFail() {
        ToastUtils.showToast("资料提交失败, 请重试")
    }

    /**
     * Reports success by building a response with status 1 and handing it to the activity. Nothing
     * happens if the activity does not implement IAuthPerson.View2.
     */
    override fun submitSuccess() {
        activity?.let {
            val rsp = RspAuthPersonalScsInfo()
            rsp.status = 1
            if (it is IAuthPerson.View) {
                it.getStatusScs(rsp)
            }
        }
    }

    /**
     * Called after each finished upload. It runs the parked callback only when all three
     * uploadedUrl values are non-empty and a submit is waiting.
     */
    override fun uploadOncePicSuccess() {
        val hand = imgItemHand?.uploadedUrl
        val zhengMian = imgItemZhengMian?.uploadedUrl
        val fanMian = imgItemFanMian?.uploadedUrl
        if (!TextUtils.isEmpty(hand) && !TextUtils.isEmpty(zhengMian) && !TextUtils.isEmpty(
                fanMian
            )
        ) {
            onAllScs?.run {
                this(hand!!, zhengMian!!, fanMian!!)
            }
        }
    }

    /**
     * Finds the failed item by equality against the three slots. An item that matches none of them
     * produces no toast. A failed slot drops a waiting submit with its progress.
     */
    override fun uploadError(item: ImageItem?) {
        if (item != null) {
            failedItems.add(item)
            if (onAllScs != null && item in listOf(imgItemHand, imgItemZhengMian, imgItemFanMian)) {
                hideProgress()
                onAllScs = null
            }
            if (item == imgItemHand)
                ToastUtils.showToast("上传手持身份证正面出错, 请重试")
            else if (item == imgItemZhengMian)
                ToastUtils.showToast("上传身份证正面出错, 请重试")
            else if (item == imgItemFanMian)
                ToastUtils.showToast("上传身份证反面出错, 请重试")
        }
    }

    override fun uploadPicSuccess(items: MutableList<ImageItem>?, tag: Int) {

    }

    override fun initData() {

    }

    /**
     * Request codes that link each picker call to the slot its result fills.
     */
    companion object {
        @JvmStatic
        val REQ_HAND_CARD = 1
        @JvmStatic
        val REQ_ZHENG_MIAN = 2
        @JvmStatic
        val REQ_FAN_MIAN = 3
    }
}
