/*
 * Drives a form that creates or edits a zero-price bargain product: it loads existing data through
 * the presenter, collects images, type, price, stock, start and end times and a description,
 * validates them locally, and then asks the presenter to publish. Most form state is kept in
 * publishBean, but only times and category are written there as the user picks them; title,
 * description, price and stock are read from the views at submit time. Images live in mImages and
 * are uploaded one by one before submission; the presenter calls back into the IView methods to
 * continue the flow.
 */
package com.zalletia.hobay.function.application.zero.publish

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.zalletia.hobay.R
import com.zalletia.hobay.base.OnItemClickListener
import com.zalletia.hobay.base.view.BaseActivity
import com.zalletia.hobay.base.view.BaseFragment
import com.zalletia.hobay.data.request.zero.PublishZeroBean
import com.zalletia.hobay.dialog.ChooseListDialog
import com.zalletia.hobay.function.handelsdelegation.publish.TimePickHelper
import com.zalletia.hobay.function.publishproduct.ImageNumberListener
import com.zalletia.hobay.function.publishproduct.SelectImageAdapter
import com.zalletia.hobay.function.webview.WebUrls
import com.zalletia.hobay.function.webview.WebViewFragment
import com.zalletia.hobay.utils.DateUtils
import com.zalletia.hobay.utils.ImagePickerUtils
import com.zalletia.hobay.utils.TextFormatUtils
import com.zalletia.hobay.utils.ToastUtils
import com.zalletia.hobay.utils.setGone
import com.lzy.imagepicker.bean.ImageItem
import kotlinx.android.synthetic.main.frag_publish_zero_product.*
import java.util.Calendar

/**
 * 发布砍价0元商品
 */
class PublishZeroProductFragKT : BaseFragment(), PublishZeroProductContract.IView, ImageNumberListener {

    /**
     * Picker dialogs are created on first use and then reused, so their listeners and settings
     * persist for the fragment's lifetime.
     */
    private var typeDialog: ChooseListDialog? = null
    private var startTimePick: TimePickHelper? = null
    private var endTimePick: TimePickHelper? = null

    /**
     * Maximum number of images; shared by the adapter and by selectPic, which asks only for the
     * remaining slots.
     */
    private val picNumber = 10

    private var mImages = ArrayList<ImageItem>()

    private val presenter = PublishZeroProductPresenter(this)
    private val picAdapter = SelectImageAdapter(picNumber, this, R.string.scroll_pic)
    /**
     * firstCategory is 0 until a type is chosen, and times are 0L while unset; publish() treats
     * these zeros as missing input.
     */
    private val publishBean = PublishZeroBean()
    /**
     * A list position maps to firstCategory as position + 1, so the second entry gives category 2,
     * which hides the shipping-related views.
     */
    private val typeData = arrayListOf("实物商品", "本地生活")


    override fun bindRxPresenter() = presenter

    override fun getLayoutResId() = R.layout.frag_publish_zero_product

    override fun configViews() {
        tv_type.setOnClickListener { selectType() }
        iv_add_pic.setOnClickListener { selectPic() }
        btn_submit.setOnClickListener { publish() }
        tv_start_time.setOnClickListener {
            hideSoftInput(tv_start_time)
            selectStartTime()
        }
        tv_end_time.setOnClickListener {
            hideSoftInput(tv_end_time)
            selectEndTime()
        }
        tv_protocol.setOnClickListener {
            WebViewFragment.open(activity, WebUrls.BARGAIN_AGREE_URL, "砍价0元焕服务协议")
        }
        rv_select_image.adapter = picAdapter

        TextFormatUtils.limitDecimalInput(et_price)
    }

    override fun initData() {
        // With no "infoId" argument the presenter receives -1, which is also start()'s default id.
        presenter.getInfo(arguments?.getLong("infoId", -1L) ?: -1L)
    }

    override fun selectPic() {
        // Requests only the free slots: with 3 images already chosen and a limit of 10, the picker
        // allows 7 more.
        ImagePickerUtils.pickImageFromHost(self, picNumber - mImages.size, true)
    }

    override fun showTitlePic() {
        iv_add_pic.visibility = View.VISIBLE
        rv_select_image.visibility = View.GONE
    }

    override fun getInfoSuccess(bean: PublishZeroBean?) {
        if (bean == null) {
            ToastUtils.showToast("获取数据失败")
            return
        }
        // Only times and category are copied into publishBean; the other fields go straight into
        // the views and are read back from them in publish().
        publishBean.beginTime = bean.beginTime
        publishBean.endTime = bean.endTime
        publishBean.firstCategory = bean.firstCategory

        for (s in bean.imgUrls) {
            // Fetched URLs are stored in uploadedUrl, so uploadOncePicSuccess sees a non-empty
            // uploadedUrl and will not upload these images again.
            mImages.add(ImageItem().apply { uploadedUrl = s })
        }
        setImages()

        val isVirtual = publishBean.firstCategory == 2
        setGone(isVirtual, line_number, tv_mail, tv_freight)

        // Indexes by firstCategory - 1, the reverse of the mapping used in selectType.
        tv_type.text = typeData[publishBean.firstCategory - 1]
        tv_end_time.text = DateUtils.formatTime(publishBean.endTime, "yyyy-MM-dd HH:mm")
        tv_start_time.text = DateUtils.formatTime(publishBean.beginTime, "yyyy-MM-dd HH:mm")
        et_title.setText(bean.title)
        et_desc.setText(bean.storeRemark)
        et_price.setText("${bean.price}")
        et_number.setText("${bean.stock}")
    }

    /**
     * Starts at most one upload per call, so repeated calls walk through mImages one image at a
     * time.
     */
    override fun uploadOncePicSuccess() {
        if (mImages.isEmpty()) {
            return
        }

        // 逐张上传：遇到上传失败的图片停止，否则上传第一张还没有地址的图片
        for (item in mImages) {
            if (item.uploading) {
                return
            } else if (TextUtils.isEmpty(item.uploadedUrl)) {
                presenter.uploadImage(item, 307200)
                break
            }
        }
    }

    override fun uploadPicSuccess(items: MutableList<ImageItem>?, tag: Int) {
        // A null list leaves imgUrls null; each remaining item contributes its uploadedUrl value in
        // order.
        publishBean.imgUrls = items?.map { it.uploadedUrl }
        presenter.publish(publishBean)
    }

    override fun publishSuccess() {
        // The current screen is closed before the follow-up fragment is opened.
        finishActivity()
        openFragment(getString(R.string.system_hint), ZeroSuccessFragKT::class.java)
    }

    /**
     * 提交按钮点击
     */
    private fun publish() {
        // Checks run in a fixed order; the first failure shows a toast and returns, so nothing
        // reaches the presenter.
        val agree = cb_agree.isChecked
        if (!agree) {
            ToastUtils.showToast("请同意《砍价0元焕服务协议》")
            return
        }
        if (mImages.isEmpty()) {
            ToastUtils.showToast("请上传商品图片")
            return
        }
        val titleS = et_title.text.toString().trim()
        if (TextUtils.isEmpty(titleS)) {
            ToastUtils.showToast("请输入商品名称")
            return
        }
        if (publishBean.firstCategory == 0) {
            ToastUtils.showToast("请输入商品类型")
            return
        }

        try {
            val priceS = et_price.text.toString().trim()
            val priceD = priceS.toDouble()
            if (priceD < 10 || priceD > 500) {
                ToastUtils.showToast("价格限制10-500元")
                return
            } else {
                publishBean.price = priceD
            }
        } catch (e: Exception) {
            ToastUtils.showToast("请输入商品价格")
            return
        }

        try {
            // The stock must lie in 1..9999: 0 and 10000 are rejected.
            val numberI = et_number.text.toString().trim().toInt()
            if (numberI <= 0 || numberI > 9999) {
                ToastUtils.showToast("库存限制为1-9999")
                return
            } else {
                publishBean.stock = numberI
            }
        } catch (e: Exception) {
            ToastUtils.showToast("请输入商品库存")
            return
        }

        // 0L means unset, either never picked or cleared by a picker that rejected the chosen
        // time.
        if (publishBean.beginTime == 0L) {
            ToastUtils.showToast("请选择开始时间")
            return
        }
        if (publishBean.endTime == 0L) {
            ToastUtils.showToast("请选择结束时间")
            return
        }
        // Checked again here because the start time may have passed between picking and
        // submitting.
        if (publishBean.beginTime <= System.currentTimeMillis()) {
            ToastUtils.showToast("开始时间必须大于当前时间")
            return
        }
        if (publishBean.endTime <= publishBean.beginTime) {
            ToastUtils.showToast("结束时间必须大于开始时间")
            return
        }

        val descS = et_desc.text.toString().trim()
        if (TextUtils.isEmpty(descS)) {
            ToastUtils.showToast("请输入商品信息介绍")
            return
        }
        // Length is measured after trimming and must be 6 to 200 characters.
        if (descS.length > 200 || descS.length < 6) {
            ToastUtils.showToast("商品信息介绍限制6-200")
            return
        }

        // Price and stock are already written above, but title and description are stored only
        // once every check has passed.
        publishBean.title = titleS
        publishBean.storeRemark = descS
        // The image list goes to the presenter; uploadPicSuccess later fills imgUrls and calls
        // presenter.publish.
        presenter.uploadImages(mImages, 307200, 0, true)
    }

    private fun selectType() {
        // The item list and listener are bound only when the dialog is first built; later taps
        // just show it again.
        if (typeDialog == null) {
            typeDialog = ChooseListDialog(activity)
            typeDialog?.showWithItemList(object : OnItemClickListener<Any?> {
                override fun onItemClick(item: Any?, v: View?, position: Int) {
                    val typeS = item as String?
                    tv_type.text = typeS
                    // Position 0 gives category 1 and position 1 gives category 2.
                    publishBean.firstCategory = position + 1

                    val isVirtual = position == 1
                    setGone(isVirtual, line_number, tv_mail, tv_freight)
                }
            }, getString(R.string.please_choose), typeData)
        } else
            typeDialog?.show()
    }

    /**
     * 选择开始时间
     */
    private fun selectStartTime() {
        if (startTimePick == null) {
            val startDate = Calendar.getInstance()
            // The selectable range is now to 30 days ahead, fixed when the picker is first built.
            val endDate = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, 30) }
            startTimePick = TimePickHelper(activity, OnTimeSelectListener { date, v ->
                date?.seconds = 0
                publishBean.beginTime = date?.time ?: 0
                // A past or current time clears the label and resets beginTime to 0, and the
                // picker is not dismissed.
                if (System.currentTimeMillis() >= publishBean.beginTime) {
                    tv_start_time.text = ""
                    ToastUtils.showToast("开始时间必须大于当前时间")
                    publishBean.beginTime = 0
                } else {
                    tv_start_time.text = DateUtils.formatTime(publishBean.beginTime, "yyyy-MM-dd HH:mm")
                    startTimePick?.dismiss()
                }
            })
                    .setType(booleanArrayOf(true, true, true, true, true, false))
                    .setDateRange(startDate, endDate)
        }
        startTimePick?.show(tv_start_time)
        // Reopens the picker at the previously accepted start time.
        if (publishBean.beginTime > 0) {
            val c = Calendar.getInstance()
            c.timeInMillis = publishBean.beginTime
            startTimePick?.setDate(c)
        }
    }

    private fun selectEndTime() {
        // The end picker's range is derived from beginTime, so a start time is required first.
        if (publishBean.beginTime == 0L) {
            ToastUtils.showToast("请先选择开始时间")
            return
        }
        if (endTimePick == null) {
            endTimePick = TimePickHelper(activity, OnTimeSelectListener { date, v ->
                date?.seconds = 0
                publishBean.endTime = date?.time ?: 0
                if (publishBean.endTime <= publishBean.beginTime) {
                    ToastUtils.showToast("结束时间必须大于开始时间")
                    publishBean.endTime = 0
                } else {
                    tv_end_time.text = DateUtils.formatTime(publishBean.endTime, "yyyy-MM-dd HH:mm")
                    endTimePick?.dismiss()
                }
            })
                    .setType(booleanArrayOf(true, true, true, true, true, false))
        }
        // The range is recomputed on every open because beginTime may have changed; a start at day
        // D allows ends up to D + 100 days.
        val startDate = Calendar.getInstance().apply { timeInMillis = publishBean.beginTime }
        val endDate = Calendar.getInstance().apply { time = startDate.time }
        endDate.add(Calendar.DAY_OF_MONTH, 100)
        endTimePick?.setDateRange(startDate, endDate)

        endTimePick?.show(tv_end_time)
        // Reopens the picker at the previously accepted end time.
        if (publishBean.endTime > 0) {
            val c = Calendar.getInstance()
            c.timeInMillis = publishBean.endTime
            endTimePick?.setDate(c)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only this result and request code pair is handled; any other result is ignored.
        if (data != null && resultCode == 1004) {
            if (requestCode == 251) {
                val images = data.getSerializableExtra("extra_result_items") as ArrayList<ImageItem>
                // New picks are appended to the existing images, and uploading starts with the
                // first item that has no uploadedUrl.
                mImages.addAll(images)
                setImages()
                uploadOncePicSuccess()
            }
        }
    }

    private fun setImages() {
        // INVISIBLE keeps the add button's space, whereas clearPic restores it and hides the list
        // with GONE.
        iv_add_pic.visibility = View.INVISIBLE
        rv_select_image.visibility = View.VISIBLE
        picAdapter.setImages(mImages)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        @JvmStatic
        fun start(act: BaseActivity, id: Long = -1) {
            // Opens this fragment with the id under "infoId"; the default -1 is passed through
            // when no id is given.
            act.openFragment(act.getString(R.string.radio_publish_product), PublishZeroProductFragKT::class.java, Bundle().apply {
                putLong("infoId", id)
            })
        }
    }
}
