/*
 * Builds and checks the top half of a voucher publish form, then turns it into a
 * VoucherCenterPublishReq. The presenter holds the shared state: the picked start, end and expiry
 * dates and the selected goods. Date pickers and the product picker write into the presenter, and
 * onActivityResult stores the goods that SelectProductFragment returns. A host calls publish with
 * a callback, which runs only when every amount, count and time rule passes.
 */
package com.zalletia.hobay.function.home.vouchercenter.publish

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.zalletia.teamwork.`fun`.customermanage.potential.detail.ChooseRangeFragmentDialog
import com.zalletia.hobay.R
import com.zalletia.hobay.base.view.BaseFragment
import com.zalletia.hobay.data.request.vouchercenter.VoucherCenterPublishReq
import com.zalletia.hobay.data.response.barter.RspBarterSelectGoods
import com.zalletia.hobay.function.chat2.ChatAct
import com.zalletia.hobay.function.handelsdelegation.publish.selectProduct.SelectProductFragment
import com.zalletia.hobay.utils.DateUtils
import com.zalletia.hobay.utils.TextFormatUtils
import com.zalletia.hobay.utils.ToastUtils
import kotlinx.android.synthetic.main.item_vouchercenter_publish_charge.*

class VoucherCenterPublishTopFrag : BaseFragment(), VoucherCenterPublishContract.View {
    // Created eagerly so initData, publish and onActivityResult all read the same selectedGoods
    // and dates that bindRxPresenter attaches to this view.
    val presenter = VoucherCenterPublishPresenter()

    override fun getLayoutResId(): Int = R.layout.item_vouchercenter_publish_charge

    // 1 while the voucher applies store-wide, 2 once onActivityResult has accepted a product list;
    // it is sent as req.scope.
    var type = 1
    override fun initData() {
        TextFormatUtils.limitDecimalInput(etThreshold)
        TextFormatUtils.limitDecimalInput(etPrice)


        // A missing argument gives 0; only 1 shows the price row and makes the price a checked and
        // sent field.
        scope = arguments?.getInt("type") ?: 0
        if (scope == 1) {
            rlPrice.visibility = View.VISIBLE
            tvTip.visibility = View.VISIBLE
        } else {
            tvTip.visibility = View.INVISIBLE
            rlPrice.visibility = View.GONE
        }
        tvType.text = "全店通用"
        val listOf =
                listOf(
                        tvType,
                        tvBeginTime,
                        tvEndTime,
                        tvOutdate
                )

        // One listener is shared by all four views, and the clicked view picks the branch.
        listOf.forEach {
            it.setOnClickListener { view ->
                if (view == tvType) {//全店通用则全部商品
                    ChooseRangeFragmentDialog.start(fragmentManager!!).apply {
                        setALLClick {
                            type = 1
                            this@VoucherCenterPublishTopFrag.tvType.text = "全店通用"
                        }
                        // Opens the product picker with the current selection, if any, so earlier
                        // picks stay checked; the result comes back through onActivityResult.
                        setPointClick {
                            val bundle = Bundle().apply {
                                // Passes -1 as the maximum product count to the picker.
                                putInt("args_max_product_count", -1)
                                if (presenter.mParcelableArrayExtra != null) {
                                    putParcelableArrayList("args_selected_product", presenter.mParcelableArrayExtra)
                                }
                                putInt("args_select_product_type", 3)
                                putBoolean("args_show_button", true)
                                putString("args_empty_tips", "亲~您还没有发布任何商品哦")
                            }
                            SelectProductFragment.start(this@VoucherCenterPublishTopFrag, bundle, ChatAct.REQ_FOR_SELECT_GOODS)
                        }
                    }
                } else if (view == tvBeginTime) {
                    presenter.selectDatePicker(baseActivity, view, presenter.startTime) {
                        tvBeginTime.text = (DateUtils.formatDate(it, "yyyy-MM-dd HH:mm"))
                    }
                } else if (view == tvEndTime) {
                    // The end-time picker starts from the start time, so it is blocked until that
                    // exists.
                    if (presenter.startTime == null) {
                        ToastUtils.showToast("请先选择开始时间")
                        return@setOnClickListener
                    }
                    // Each picker is seeded with its own stored presenter value, and the callback
                    // only updates the label text.
                    presenter.selectDatePicker(baseActivity, view, presenter.overTime) {
                        tvEndTime.text = (DateUtils.formatDate(it, "yyyy-MM-dd HH:mm"))
                    }
                } else if (view == tvOutdate) {
                    if (presenter.startTime == null) {
                        ToastUtils.showToast("请先选择开始时间")
                        return@setOnClickListener
                    }
                    // Expiry needs both earlier dates, matching the order the publish checks use.
                    if (presenter.overTime == null) {
                        ToastUtils.showToast("请先选择结束时间")
                        return@setOnClickListener
                    }
                    presenter.selectDatePicker(baseActivity, view, presenter.endTime) {
                        tvOutdate.text = (DateUtils.formatDate(it, "yyyy-MM-dd HH:mm"))
                    }
                }
            }
        }
    }

    // Attaches this fragment as the view before the presenter is handed to the base class.
    override fun bindRxPresenter(): VoucherCenterPublishPresenter =
            presenter.apply {
                attachView(this@VoucherCenterPublishTopFrag)
            }

    override fun configViews() {
    }

    // Read from the "type" argument in initData; publish sends scope + 1, so 0 becomes request
    // type 1 and 1 becomes type 2.
    var scope = 0
    // Checks run in a fixed order and stop at the first failure with a toast, so the callback gets
    // at most one request per call.
    fun publish(callback: (VoucherCenterPublishReq) -> Unit) {
        // Any exception inside ends publish silently without calling callback, for example toInt
        // on text that isn't a whole number.
        try {
            // Taken once, so every time check compares against the same instant.
            val currentTime = System.currentTimeMillis()
            presenter.showTip(etDenomination, "面额")
            presenter.showTip(etThreshold, "使用门槛")
            if (scope == 1) {
                presenter.showTip(etPrice, "价格")
            }
            presenter.showTip(etNum, "优惠券数量")

            presenter.showTip(etLimit, "每人限领")
            // Denomination must be a whole number from 1 to 9999; a value of 50 passes, while 0 or
            // 10000 stops here.
            if (etDenomination.text.toString().toInt() < 1 || etDenomination.text.toString().toInt() > 9999) {
                ToastUtils.showToast("面额必须为1-9999元")
                return
            }

            // Threshold must be strictly above the denomination: with denomination 50, a threshold
            // of 50 fails and 50.01 passes.
            if (etThreshold.text.toString().toDouble() <= etDenomination.text.toString().toDouble()) {
                ToastUtils.showToast("使用门槛要大于面额")
                return
            }
            if (etThreshold.text.toString().toDouble() > 999999.99) {
                ToastUtils.showToast("使用门槛不能超过999999.99元")
                return
            }
            if (etNum.text.toString().toInt() < 1 || etNum.text.toString().toInt() > 99999) {
                ToastUtils.showToast("优惠券数量必须为1-99999元")
                return
            }

            if (etLimit.text.toString().toInt() < 1 || etLimit.text.toString().toInt() > 99999) {
                ToastUtils.showToast("每人限领数量必须为1-99999元")
                return
            }

            // The per-person limit may equal the total count but not exceed it, so limit 5 with
            // count 3 fails.
            val b = etLimit.text.toString().toInt() > etNum.text.toString().toInt()
            if (b) {
                ToastUtils.showToast("每人限领数量必须小于或等于优惠券数量")
                return
            }

            // The value from loadApplyStatus() serves as the start time in these checks and in
            // req.startTime.
            if (presenter.startTime == null) {
                ToastUtils.showToast("开始时间不能为空")
                return
            }

            if (presenter.overTime == null) {
                ToastUtils.showToast("结束时间不能为空")
                return
            }

            if (presenter.endTime == null) {
                ToastUtils.showToast("到期时间不能为空")
                return
            }
            // Allows a start up to 59 seconds in the past (-59000 ms), which covers a picker set
            // to the current minute.
            if (presenter.startTime!!.time - currentTime < -1000 * 59) {
                ToastUtils.showToast("领取时间不能小于当前时间")
                return
            }

            // 7 days is 604,800,000 ms, which still fits in Int.
            if (presenter.startTime!!.time - currentTime > 1000 * 60 * 60 * 24 * 7) {
                ToastUtils.showToast("领取开始时间必须在当前时间的7天以内")
                return
            }

            // End must be at least 60,000 ms after start.
            if (presenter.overTime!!.time - presenter.startTime!!.time < 1000 * 60 * 1) {
                ToastUtils.showToast("结束时间必须大于开始时间1分钟")
                return
            }

            // 15 days is 1,296,000,000 ms, still below Int.MAX_VALUE.
            if (presenter.overTime!!.time - presenter.startTime!!.time > 1000 * 60 * 60 * 24 * 15) {
                ToastUtils.showToast("领取截止时间最长为15天")
                return
            }

            // Expiry must be at least 24 hours (86,400,000 ms) after the end time.
            if (presenter.endTime!!.time - presenter.overTime!!.time < 1000 * 60 * 60 * 24) {
                ToastUtils.showToast("到期时间必须大于领券时间24小时")
                return
            }

            // The L suffix makes the 30-day span a Long, because 2,592,000,000 ms would overflow
            // Int.
            if (presenter.endTime!!.time - presenter.overTime!!.time > 1000 * 60 * 60 * 24 * 30L) {
                ToastUtils.showToast("到期时间最长为30天")
                return
            }

            val req = VoucherCenterPublishReq()

            req.amount = etDenomination.text.toString().toDouble()
            req.num = etNum.text.toString().toLong()
            // The request's overTime holds the presenter's endTime, the expiry date, while
            // req.endTime below holds presenter.overTime.
            req.overTime = presenter.endTime!!.time
            req.type = scope + 1
            // Starts empty, so a store-wide voucher sends an empty id list.
            req.productIds = arrayListOf()

            if (this.type == 2) presenter.mParcelableArrayExtra?.forEach {
                req.productIds.add(it.id.toLong())
            }

            req.useNum = 0
            // Price is read only for scope 1, where its field was also checked; otherwise
            // req.price is left as it is.
            if (scope == 1) {
                req.price = etPrice.text.toString().toDouble()
            }

            req.scope = this.type
            req.eachNum = etLimit.text.toString().toLong()
            req.startTime = presenter.startTime!!.time
            req.endTime = presenter.overTime!!.time
            req.needAmount = etThreshold.text.toString().toDouble()


            // Reached only after every check passed and every field was set.
            callback(req)

        } catch (e: Exception) {
        }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only accepts the product picker's request code together with result code 104; other
        // results leave the selection and type unchanged.
        if (requestCode == ChatAct.REQ_FOR_SELECT_GOODS && resultCode == 104) {
            // Replaces any earlier selection; a null extra clears it and leaves type and label
            // unchanged.
            presenter.mParcelableArrayExtra = data?.getParcelableArrayListExtra<RspBarterSelectGoods>("args_selected_product")
            if (presenter.mParcelableArrayExtra == null) {
                ToastUtils.showToast("选择商品失败, 请重试")
                return
            }

            // Switches to product-specific scope, and the label shows the count, for example 3
            // goods.
            this.type = 2
            tvType.text = "已选择${presenter.mParcelableArrayExtra!!.size}个商品"
        }
    }
}
