/*
 * Shows a centred, full-width dialog whose picture depends on `data.currentGradeId`. It has a
 * close icon and a button that opens the member-information screen from the hosting activity. The
 * window size and position are set before the layout is inflated.
 */
package com.zalletia.hobay.function.me.assets.serviceCharge.recharge

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.WindowManager
import android.widget.ImageView
import com.zalletia.hobay.R
import com.zalletia.hobay.base.view.BaseActivity
import com.zalletia.hobay.data.response.me.assets.RechargeResp2
import com.zalletia.hobay.function.me.assets.serviceCharge.memberInfo.MemberInformationFragKT
import com.ruffian.library.widget.RTextView

class RechargeUpgradeDialog(private val context: BaseActivity, private val data: RechargeResp2) :
        Dialog(context, R.style.ShareStyle) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val dialogWindow = window
        if (dialogWindow != null) {
            dialogWindow.decorView.setPadding(0, 0, 0, 0)
            val lp = dialogWindow.attributes
            lp.width = WindowManager.LayoutParams.MATCH_PARENT // 宽度设置为全屏
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT // 高度设置所dialog的高度为所包含内容的高度
            lp.gravity = Gravity.CENTER // 设置对话框位置为屏幕中间
            dialogWindow.attributes = lp
        }
        setContentView(R.layout.dialog_recharge_upgrade)// 填充对话框的布局
        setCanceledOnTouchOutside(true) // 点击外部Dialog消失

        // The picture is chosen once when the dialog is created, so it reflects the grade in
        // `data` at that moment.
        findViewById<ImageView>(R.id.iv_pic).setImageResource(getResource(data.currentGradeId))
        findViewById<ImageView>(R.id.iv_delete).setOnClickListener { dismiss() }

        // 查看升级任务
        findViewById<RTextView>(R.id.tv_look).setOnClickListener {
            // This listener does not dismiss the dialog, so the dialog is still showing after the
            // launch call returns.
            MemberInformationFragKT.start(context)
        }
    }

    /**
     * Maps grades 2 to 5 to their matching drawables. Any other id, such as 1 or 6, falls back to
     * the grade-2 image, so an image is always set.
     */
    private fun getResource(gradeId: Int): Int {
        return when (gradeId) {
            2 -> R.drawable.ic_rechager_f_s_2
            3 -> R.drawable.ic_rechager_f_s_3
            4 -> R.drawable.ic_rechager_f_s_4
            5 -> R.drawable.ic_rechager_f_s_5
            else -> R.drawable.ic_rechager_f_s_2
        }
    }
}
