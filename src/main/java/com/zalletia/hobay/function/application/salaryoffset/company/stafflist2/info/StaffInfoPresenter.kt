/*
 * Loads one employee's details, keeps them in bean, and lets the screen change that employee's
 * share limit or ratio after a pay-password prompt. queryEmployeeInfo must succeed first, because
 * getShareUserList and confirm do nothing useful while bean is null. confirm builds the request
 * and inputPayWord collects and encrypts the password. shareQuote then sends it, copies the
 * changed field back into bean and notifies the view.
 */
package com.zalletia.hobay.function.application.salaryoffset.company.stafflist2.info

import android.content.Context
import android.os.Parcelable
import android.view.View
import android.view.inputmethod.InputMethodManager

import androidx.appcompat.app.AlertDialog

import com.zalletia.hobay.R
import com.zalletia.hobay.base.presenter.RxPresenter
import com.zalletia.hobay.base.view.BaseActivity
import com.zalletia.hobay.data.request.familyBuy.ReqFamilyBuyInfo
import com.zalletia.hobay.data.response.staff.RspStaffInfoBean
import com.zalletia.hobay.data.response.staff.RspStaffListInfo
import com.zalletia.hobay.utils.PayPasswordDialogs
import com.zalletia.hobay.utils.SecuritySP
import com.zalletia.hobay.utils.UserInfoUtils
import com.zalletia.hobay.view.PayPasswordEditText

 class StaffInfoPresenter(val employeeId: Long) :RxPresenter<IStaffInfoCost.View>(), IStaffInfoCost.Presenter {



  /**
   * Null until queryEmployeeInfo succeeds; shareQuote updates it in place so later reads see the
   * new limit or ratio.
   */
  var bean: RspStaffInfoBean?=null


  override fun queryEmployeeInfo() {
    request(accountModel.getEmployeeInfo(employeeId), RxPresenter.DataListener<RspStaffInfoBean> {
      bean = it
      view.queryEmployeeInfoSuccess(it)
    }, false)
  }
  /**
   * Returns zero or one StaffWageInfo copied from bean; the list is empty when the employee has
   * not loaded.
   */
  fun getShareUserList():ArrayList<out Parcelable>{
    val userList=ArrayList<RspStaffListInfo.StaffWageInfo>()
    this.bean?.let {
      val bean=RspStaffListInfo.StaffWageInfo()
      bean.userId=it.userId
      bean.nickname=it.nickname
      bean.shareLimit=it.shareLimit
      bean.headPortrait=it.headPortrait
      bean.ratio=it.ratio
      userList.add(bean)
    }
    return userList
  }

  /**
   * Only non-null quote and ratio are copied into the request, so a null leaves that field unset.
   * If a pay password is set but bean is null, nothing happens.
   */
  fun confirm(quote: Double? = null, ratio: Double? = null,baseActivity: BaseActivity,type:Int) {
    if (UserInfoUtils.getInstance().isPayPasswordSet) {
      bean?.let {
        val req = ReqFamilyBuyInfo()
        req.id = it.walletId
        quote?.let{
          req.shareLimit=it
        }
        ratio?.let {
          req.ratio=it
        }
        inputPayWord(req,baseActivity,type)
      }
    } else {
      PayPasswordDialogs.showSetPayPasswordDialog(baseActivity)
    }
  }


  private fun inputPayWord(req: ReqFamilyBuyInfo,activity: BaseActivity,type:Int) {
    val builder = AlertDialog.Builder(activity)
    val payView = View.inflate(activity, R.layout.dialog_pas, null)
    val dialog = builder.setView(payView).show()
    val payText = payView.findViewById<View>(R.id.et_password) as PayPasswordEditText
    //密码输入完成回调
    payText.setInputEndListener(object : PayPasswordEditText.InputEndListener {
      override fun inputResult(result: String) {
        // Dismissing first fires the dismiss listener, which hides the keyboard before the request
        // is sent.
        dialog.dismiss()
        val encrypt = SecuritySP.encryptionPossword(result)
        this@StaffInfoPresenter.shareQuote(req, encrypt,type)
      }
    })
    //监听对话框消失 隐藏软键盘
    dialog.setOnDismissListener {
      activity.hideSoftInputFromWindow(payText)
    }
    payText.requestFocus()
    //延时弹出软键盘
    payText.post {
      val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
      imm.showSoftInput(payText, 0)
    }
  }

  override fun shareQuote(info: ReqFamilyBuyInfo, payPassword: String,type:Int) {
    request(accountModel.updateFamilyBuyInfo(info,payPassword), RxPresenter.SuccessListener {
      // type selects which field is copied back into bean; any other type changes nothing but
      // still reports success to the view.
      when(type){
        StaffInfoAct.TYPE_QUATE->{
          bean?.shareLimit=info.shareLimit
        }
        StaffInfoAct.TYPE_RATIO->{
          bean?.ratio=info.ratio
        }

      }

      view.shareQuoteSuccess(info,type)
    }, true)
  }
}
