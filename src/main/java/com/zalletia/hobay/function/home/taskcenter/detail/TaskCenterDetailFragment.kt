/*
 * Shows the detail screen for a task-center task, fetching it through TaskDetailPresenter and
 * filling the red-packet, deadline and publisher views from the result. Any task type other than 1
 * also loads and shows a product card. The Factory opens the screen inside a host activity with
 * the task id, and optionally a list position, in the arguments; createPresenter reads them before
 * initEvents starts the first detail query. Taking or finishing the task refreshes the detail and
 * pops a red-packet dialog. If a packet was obtained, back navigation returns finishResultCode
 * with the position and remaining count so the caller can update its list.
 */
package com.zalletia.hobay.function.home.taskcenter.detail

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.zalletia.hobay.R
import com.zalletia.hobay.base.CommonActivity
import com.zalletia.hobay.base.presenter.BasePresenter
import com.zalletia.hobay.base.view.BaseActivity
import com.zalletia.hobay.base.view.BaseFragment
import com.zalletia.hobay.data.response.chat2.RspHongBaoDetailInfo
import com.zalletia.hobay.data.response.taskcenter.FinishTaskResp
import com.zalletia.hobay.data.response.taskcenter.MinProductResp
import com.zalletia.hobay.data.response.taskcenter.TakeTaskResp
import com.zalletia.hobay.data.response.taskcenter.TaskDetailResp
import com.zalletia.hobay.function.chat2.hongbao.HongBaoDialog
import com.zalletia.hobay.function.chat2.hongbao.detail.HongBaoDetailAct
import com.zalletia.hobay.function.home.productdetail2.ProductDetailAct
import com.zalletia.hobay.utils.DateUtils
import com.zalletia.hobay.utils.SpanBuilder
import com.zalletia.hobay.utils.TextFormatUtils
import com.zalletia.hobay.utils.ToastUtils
import com.zalletia.hobay.utils.UserPrefs
import com.zalletia.hobay.utils.image.ImageLoader
import de.hdodenhof.circleimageview.CircleImageView
import java.util.Date

/**
 * 任务中心任务详情
 */
class TaskCenterDetailFragment : BaseFragment(), CommonActivity.BackPressListener, TaskCenterDetailContract.View {

    /**
     * Set only when a red packet is shown after taking a type-1 task or finishing one; onBackClick
     * checks it to decide whether to return a result.
     */
    var finished = false

    /**
     * Assigned only in createPresenter, and only when the arguments carry a task id.
     */
    lateinit var presenter: TaskCenterDetailPresenter

    companion object Factory {
        /**
         * The keys below are shared by the argument bundle and the result Intent, so the caller
         * reads the result with the same names.
         */
        @JvmStatic
        val finishResultCode = 9
        val taskIdKey = "taskId"
        val positionKey = "position"
        val numKey = "num"

        @JvmStatic
        fun startFromActivity(activity: BaseActivity, taskId: Long) {
            val bundle = Bundle()
            bundle.putLong(taskIdKey, taskId)
            activity.openFragment("任务详情", TaskCenterDetailFragment::class.java, bundle, 0)
        }

        @JvmStatic
        fun startFromFragment(baseFragment: BaseFragment, taskId: Long, position: Int = -1) {
            val bundle = Bundle()
            bundle.putLong(taskIdKey, taskId)
            bundle.putInt(positionKey, position)
            baseFragment.openFragment("任务详情", TaskCenterDetailFragment::class.java, bundle, finishResultCode)
        }
    }

    override fun initData() {

        // productId stays -1 until queryTaskDetailSuccess stores sourceId, so a tap before the
        // detail arrives only shows a toast.
        requireView().findViewById<View>(R.id.productClick).setOnClickListener {
            if (productId == -1L) {
                ToastUtils.showToast("获取数据失败, 请重试")
                return@setOnClickListener
            }
            ProductDetailAct.start(activity2, productId)
        }

        // The publisher cannot take their own task. A type-2 task whose status is -1 goes straight
        // to sharing the product; every other case calls takeTask.
        requireView().findViewById<TextView>(R.id.tvActing).setOnClickListener {
            if (!isAvailable()) {
                return@setOnClickListener
            }
            // A null status, for example before any detail has loaded, makes the tap do nothing.
            val resp = presenter.resp ?: return@setOnClickListener
            if (resp.userId == UserPrefs.getInstance().userId) {
                ToastUtils.showToast("不能接自己的任务")
                return@setOnClickListener
            }
            if (resp.taskType == 2 && resp.status == -1) {
                val product = presenter.productResp ?: return@setOnClickListener
                presenter.share(activity2, product)
            } else {
                presenter.takeTask()
            }
        }

        requireView().findViewById<TextView>(R.id.tvChat).setOnClickListener {
            if (!isAvailable()) {
                return@setOnClickListener
            }
            val status = presenter.resp ?: return@setOnClickListener
            presenter.ChatWithShop(activity2, status)
        }

    }

    override fun createPresenter(): BasePresenter<*> {
        // A missing argument and a missing bundle both fall back to -1.
        val taskId = arguments?.getLong(taskIdKey, -1) ?: -1
        val position = arguments?.getInt(positionKey, -1) ?: -1
        // Without a task id the host is closed and the base presenter is returned, so the
        // presenter field is never assigned on this path.
        if (taskId == -1L) {
            ToastUtils.showToast("获取数据失败, 请重试")
            finishActivity()
            return super.createPresenter()
        }
        presenter = TaskCenterDetailPresenter(taskId)
        presenter.attachView(this)
        presenter.position = position
        return presenter
    }

    override fun initEvents() {
        presenter.queryTaskDetail()
    }

    override fun getLayoutId(): Int {
        return R.layout.frag_taskcenter_detail
    }

    override fun queryTaskDetailSuccess(data: TaskDetailResp) {
        // Type 1 is the follow-the-merchant task and hides the whole product card. Any other type
        // requests the product summary, which arrives later in getMinProductByIdSuccess, and shows
        // the card.
        if (data.taskType != 1) {
            presenter.getMinProductById(data.sourceId, false)
            requireView().findViewById<TextView>(R.id.tvTitle).text = "分享到“微信朋友圈”可领取红包"
            requireView().findViewById<View>(R.id.productClick).visibility = View.VISIBLE
            requireView().findViewById<ImageView>(R.id.ivProduct).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.tvProductTitle).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.tvPrice).visibility = View.VISIBLE
            requireView().findViewById<View>(R.id.view2).visibility = View.VISIBLE
            requireView().findViewById<View>(R.id.view1).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.tv4).visibility = View.VISIBLE
        } else {
            requireView().findViewById<TextView>(R.id.tvTitle).text = "关注商家领红包"
            requireView().findViewById<View>(R.id.productClick).visibility = View.GONE
            requireView().findViewById<ImageView>(R.id.ivProduct).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.tvProductTitle).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.tvPrice).visibility = View.GONE
            requireView().findViewById<View>(R.id.view2).visibility = View.GONE
            requireView().findViewById<View>(R.id.view1).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.tv4).visibility = View.GONE
        }

        productId = data.sourceId
        TextFormatUtils.setAmount(data.amount, requireView().findViewById(R.id.tvNum))
        // Category 1 is labelled as cash; every other category gets the 易贝 label.
        requireView().findViewById<TextView>(R.id.tvType).text = if (data.category == 1) "  现金  " else "易贝"
        val availableNum = SpanBuilder.with(activity2, "剩余").append(data.availableNum.toString()).setForegroundColor(resources.getColor(R.color.white)).append("个红包").build()
        requireView().findViewById<TextView>(R.id.tvRemain).text = availableNum
        // Statuses -2 and -1 keep the action button available. Status 1 replaces it with the
        // finished image, and any other value shows the ended image.
        when (data.status) {
            -2, -1 -> {
                requireView().findViewById<TextView>(R.id.tvActing).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.tvFinish).visibility = View.GONE
            }
            1 -> {
                requireView().findViewById<TextView>(R.id.tvActing).visibility = View.GONE
                requireView().findViewById<TextView>(R.id.tvFinish).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.tvFinish).setBackgroundResource(R.drawable.ic_taskcenter_finish)
            }
            else -> {
                requireView().findViewById<TextView>(R.id.tvActing).visibility = View.GONE
                requireView().findViewById<TextView>(R.id.tvFinish).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.tvFinish).setBackgroundResource(R.drawable.ic_taskcenter_end)
            }
        }
        requireView().findViewById<TextView>(R.id.tvRedPacket).text = "${TextFormatUtils.formatTwoDecimals(data.amount)}元"
        requireView().findViewById<TextView>(R.id.tvRedPacketTxt).text = if (data.category == 1) "红包金额（现金）" else "红包金额（易贝)"
        requireView().findViewById<TextView>(R.id.tvRemainNum).text = data.availableNum.toString()
        requireView().findViewById<TextView>(R.id.tvReceiveNum).text = "${data.takeNum}人"
        requireView().findViewById<TextView>(R.id.tvEndDay).text = "截止日期${DateUtils.formatTime(data.endTime, "yyyy年MM月dd日")}"
        val day = SpanBuilder.with(activity2, "剩余 ").append(data.remainderDays.toString()).setForegroundColor(resources.getColor(R.color.color_ff4b00)).append(" 天").build()
        // A remainderDays of -1 shows the ended text instead of the day count built above.
        requireView().findViewById<TextView>(R.id.tvRemainDay).text = if (data.remainderDays == -1L) "已结束" else day
        requireView().findViewById<TextView>(R.id.tvName).text = data.userName
        requireView().findViewById<TextView>(R.id.tvCompany).text = data.companyName
        ImageLoader.load(requireView().findViewById<CircleImageView>(R.id.ivHead), data.headPortrait)
    }

    /**
     * The amount is copied from the status before the dialog is shown, because the dialog's icon
     * click reads it. A type-1 task pays out at once and marks the screen finished. A type-2 task
     * moves on to sharing, and its packet comes later through finishTaskSuccess.
     */
    override fun takeTaskSuccess(resp: TakeTaskResp?) {
        presenter.queryTaskDetail(false)

        val status = presenter.resp ?: return
        amount = status.amount
        when (status.taskType) {
            1 -> {
                finished = true
                hongBao.show()
            }
            2 -> {
                val product = presenter.productResp ?: return
                presenter.share(activity2, product)
            }
        }
    }

    override fun finishTaskSuccess(resp: FinishTaskResp?) {
        // If no status is available, amount keeps its previous value, which is 0.0 if it was never
        // set.
        val status = presenter.resp
        if (status != null) {
            amount = status.amount
        }
        presenter.queryTaskDetail(false)
        finished = true
        hongBao.show()
    }

    /**
     * Because the dialog is lazy, the avatar and name are captured from the status available at
     * its first show, and later refreshes do not change them. The icon click builds a detail
     * record marked as received now, with the stored amount. payType is 1 for cash-category tasks
     * and 2 otherwise. It then opens HongBaoDetailAct and dismisses the dialog.
     */
    val hongBao: HongBaoDialog by lazy {
        HongBaoDialog(activity2)
                .init(presenter.resp?.headPortrait, presenter.resp?.userName)
                .status(1)
                .onClick {
                    val detail = RspHongBaoDetailInfo()
                    detail.endStatus = 1
                    detail.hasGet = 1
                    detail.headPortrait = presenter.resp?.headPortrait
                    detail.name = presenter.resp?.userName
                    detail.note = getString(R.string.hong_bao_tips)
                    detail.rewalletTotal = amount
                    detail.receiveTime = Date().time
                    detail.payType = when (presenter.resp?.category) {
                        1 -> 1
                        else -> 2
                    }
                    HongBaoDetailAct.start(activity2, 0, detail)
                    hongBao.dismiss()
                }
    }

    /**
     * Written just before the dialog is shown and read only by the dialog's icon click.
     */
    var amount = 0.0

    /**
     * -1 means the product source is not known yet; queryTaskDetailSuccess overwrites it with the
     * task's sourceId.
     */
    var productId = -1L
    /**
     * Fills the product card that queryTaskDetailSuccess made visible for non-type-1 tasks.
     */
    override fun getMinProductByIdSuccess(data: MinProductResp) {
        ImageLoader.loadImage(requireView().findViewById<ImageView>(R.id.ivProduct), data.imgUrl)
        requireView().findViewById<TextView>(R.id.tvProductTitle).text = data.title
        TextFormatUtils.setAmount(data.price, requireView().findViewById<TextView>(R.id.tvPrice))
    }

    /**
     * Back always closes the host and consumes the event. A result is set only after a packet was
     * shown, and the count extra is left out when no status is loaded.
     */
    override fun onBackClick(): Boolean {
        if (finished) {
            activity2.setResult(finishResultCode, Intent().apply {
                putExtra(positionKey, presenter.position)
                presenter.resp?.let {
                    putExtra(numKey, it.availableNum)
                }
            })
        }
        activity2.finish()
        return true
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
