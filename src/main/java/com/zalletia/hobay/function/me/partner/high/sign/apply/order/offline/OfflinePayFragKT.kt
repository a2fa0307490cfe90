/*
 * Screen for paying a partner order offline. The user picks payment proof images, and the fragment
 * uploads them and submits them with the order data held in its arguments. start builds those
 * arguments. The submit button checks the selection and hands it to
 * OfflinePresenter.previewImages. When uploadPicSuccess delivers the network paths,
 * presenter.submit sends the order. submitSuccess then posts an RxBus event, opens
 * CheckStateFragment and finishes the host activity.
 */
package com.zalletia.hobay.function.me.partner.high.sign.apply.order.offline

import android.content.Intent
import android.os.Bundle
import com.zalletia.hobay.R
import com.zalletia.hobay.rxbus.RxBus
import com.zalletia.hobay.base.view.BaseActivity
import com.zalletia.hobay.base.view.BaseFragment
import com.zalletia.hobay.function.me.commentary.publish.PicSelectListener
import com.zalletia.hobay.function.me.commentary.publish.SelectImageAdapter
import com.zalletia.hobay.function.me.partner.agreement.CheckStateFragment
import com.zalletia.hobay.general.DIYItemDecoration
import com.zalletia.hobay.utils.ImagePickerUtils
import com.zalletia.hobay.utils.TextFormatUtils
import com.zalletia.hobay.utils.ToastUtils
import com.zalletia.hobay.utils.getDp
import com.lzy.imagepicker.bean.ImageItem
import kotlinx.android.synthetic.main.frag_offline_pay.*

class OfflinePayFragKT : BaseFragment(), OfflineContract.View {

    override fun getLayoutResId(): Int {
        return R.layout.frag_offline_pay
    }

    private val adapter = SelectImageAdapter(3)
    private val presenter = OfflinePresenter(this)
    override fun bindRxPresenter(): OfflinePresenter {
        return presenter
    }

    override fun configViews() {
        adapter.setPlaceholderText("上传凭证\n(最多3张)")
        adapter.setPicSelectListener(object : PicSelectListener {
            override fun selectPic(pos: Int) {
                ImagePickerUtils.pickImageFromHost(this@OfflinePayFragKT, pos, true)
            }
        })
        // Bundle.getDouble already yields 0.0 for a missing key, so the elvis default matters only
        // when arguments is null.
        tv_pay_money.text = TextFormatUtils.formatYuanFixed(arguments?.getDouble("payVipMoney") ?: 0.0)
        rv.adapter = adapter
        rv.addItemDecoration(object : DIYItemDecoration(0, getDp(10)) {
            // Returning true for every position applies the right-hand spacing to all images, the
            // last one included.
            override fun shouldDrawRight(itemPos: Int): Boolean {
               return true
            }
        })
    }

    override fun initData() {
        btn_submit.setOnClickListener {
            submit()
        }
    }

    /**
     * 提交
     */
    private fun submit() {
        val list = adapter.getData()
        // Stops before any upload when no proof image is selected; the toast asks for the offline
        // payment proof.
        if (list.size == 0) {
            ToastUtils.showToast("请提交您的线下付款凭证")
            return
        }
        // 300 * 1024 = 307200 is passed along with the selected images.
        presenter.uploadImages(list, 300 * 1024, 0, true)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 251: result of the image picker
        if (requestCode == 251) {
            // The safe cast yields null when data is null or the extra is not an ArrayList, and
            // that null is handed to addData as is.
            val resultList = data?.getSerializableExtra("extra_result_items") as? ArrayList<ImageItem>
            adapter.addData(resultList)
        }
    }

    override fun uploadOncePicSuccess() {
        // do nothing
    }

    override fun uploadPicSuccess(items: MutableList<ImageItem>?, tag: Int) {
        val result = ArrayList<String>()
        // Keeps the network paths in upload order; a null items list gives an empty path list.
        items?.forEach {
            result.add(it.uploadedUrl)
        }
        val mAddressId = arguments?.getLong(ARGS_ADDRESS_ID, -1)
        // start stores the address only when it is non-null, so a missing key reads back as -1 and
        // becomes null. If arguments itself is null, mAddressId is null, fails the -1 test and
        // stays null.
        val id = if (mAddressId == -1L) {
            null
        } else {
            mAddressId
        }
        // getInt returns 0 for a missing key, so 17 applies only when arguments is null.
        presenter.submit(arguments?.getInt("infoId") ?: 17, result, id,
                arguments?.getString(ARGS_TITLE), arguments?.getString(ARGS_NUMBER))
    }

    override fun submitSuccess() {
        RxBus.get().post(6, true)
        CheckStateFragment.start(mBaseActivity)
        finishActivity()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        @JvmStatic
        val ARGS_ADDRESS_ID = "args_address_id"
        @JvmStatic
        val ARGS_TITLE = "args_title"
        @JvmStatic
        val ARGS_NUMBER = "args_number"

        @JvmOverloads
        @JvmStatic
        fun start(act: BaseActivity, money: Double, type : Int, addressIds: Long? = null,
                  title: String? = null, number: String? = null) {
            // Each optional value is put only when non-null, which lets the readers above tell a
            // missing value apart by the -1 or null they get back.
            act.openFragment("提交凭证", OfflinePayFragKT::class.java, Bundle().apply {
                putDouble("payVipMoney", money)
                putInt("infoId", type)
                addressIds?.run {
                    putLong(ARGS_ADDRESS_ID, this)
                }
                title?.run {
                    putString(ARGS_TITLE, this)
                }
                number?.run {
                    putString(ARGS_NUMBER, this)
                }
            }, 0)
        }
    }


}
