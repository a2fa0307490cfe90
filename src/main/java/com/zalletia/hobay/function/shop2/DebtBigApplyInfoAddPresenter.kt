/*
 * The shop's standing, opened from the status icons of the shop home header: a dialog with the
 * shop's name, its credit grade, how it is certified (company or personal), its member grade,
 * its score and its address, all taken from the RspShopHomeInfo passed in.
 */
package com.zalletia.hobay.function.shop2

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.zalletia.hobay.R
import com.zalletia.hobay.data.response.shop.RspShopHomeInfo

class DebtBigApplyInfoAddPresenter : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val info = arguments?.getParcelable<RspShopHomeInfo>(INFO_KEY)
        val view = layoutInflater.inflate(R.layout.commerce_dialog_shop_status, null)
        view.findViewById<TextView>(R.id.tv_status_name).text = info?.shopName ?: ""
        view.findViewById<TextView>(R.id.tv_status_credit).text = creditText(info)
        view.findViewById<TextView>(R.id.tv_status_auth).text = authText(info)
        view.findViewById<TextView>(R.id.tv_status_grade).text = gradeText(info?.grade ?: 0)
        view.findViewById<TextView>(R.id.tv_status_score).text = "店铺评分: ${info?.score ?: 0}"
        val address = listOf(info?.provinceName, info?.cityName, info?.areaName, info?.addressDetails)
                .filter { !it.isNullOrEmpty() }.joinToString("")
        view.findViewById<TextView>(R.id.tv_status_address).text = if (address.isEmpty()) "" else "地址: $address"
        return AlertDialog.Builder(requireContext())
                .setView(view)
                .setPositiveButton(R.string.confirm, null)
                .create()
    }

    companion object {
        private const val INFO_KEY = "args_shop_home_info"

        /** Credit is shown only for a shop certified both as company and as person (status 2). */
        private fun creditText(info: RspShopHomeInfo?): String {
            if (info == null || info.statusByCompany != 2 || info.statusByUser != 2) return "信用等级: 暂无"
            val name = when (info.creditGrade) {
                2 -> "中等"
                3 -> "良好"
                4 -> "优秀"
                5 -> "极好"
                else -> "差"
            }
            return "信用等级: $name"
        }

        private fun authText(info: RspShopHomeInfo?): String = when {
            info?.statusByCompany == 2 -> "认证: 企业认证"
            info?.statusByUser == 2 -> "认证: 个人认证"
            else -> "认证: 未认证"
        }

        private fun gradeText(grade: Int): String {
            val name = when (grade) {
                2 -> "白银会员"
                3 -> "黄金会员"
                4 -> "铂金会员"
                5 -> "钻石会员"
                else -> "普通会员"
            }
            return "会员等级: $name"
        }

        @JvmStatic
        fun show(context: Context, info: RspShopHomeInfo, fragmentManager: FragmentManager) {
            val dialog = DebtBigApplyInfoAddPresenter()
            dialog.arguments = Bundle().apply { putParcelable(INFO_KEY, info) }
            dialog.show(fragmentManager, INFO_KEY)
        }
    }
}
