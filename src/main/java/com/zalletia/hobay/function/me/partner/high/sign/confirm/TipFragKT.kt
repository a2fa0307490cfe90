/*
 * Shows a tip page before the contract step and passes a successful result back to its host. start
 * opens the page in a BaseActivity under a fixed title. initData fills tv_tip with three lines of
 * tip text. The right menu button opens CommentaryRouter with request code 0. When that returns
 * RESULT_OK, this fragment sets the same result on its host activity and finishes it.
 */
package com.zalletia.hobay.function.me.partner.high.sign.confirm

import android.app.Activity
import android.content.Intent
import android.view.View
import com.zalletia.hobay.App
import com.zalletia.hobay.R
import com.zalletia.hobay.base.CommonActivity
import com.zalletia.hobay.base.view.BaseActivity
import com.zalletia.hobay.base.view.BaseFragment
import com.zalletia.hobay.setting.Environmental
import kotlinx.android.synthetic.main.frag_tip.*

internal class TipFragKT : BaseFragment(), CommonActivity.OnMenuRightClickListener {

    companion object {
        @JvmStatic
        fun start(act: BaseActivity) {
            act.openFragment("温馨提示", TipFragKT::class.java)
        }
    }

    override fun getLayoutResId() = R.layout.frag_tip

    override fun initData() {
        // The lines are appended in order; each ends with a newline except the last.
        val tip1 = Environmental.ColorTextUtils.resolveText("1.您的煤商资格已经正式开通，请及时检查您是否获得相应的煤商权益，审阅合同并签署确认函。\n")
        tv_tip.append(tip1)
        tv_tip.append("2.确认函签名必须与合同的签名一致，请使用正楷签名，以便识别。\n")
        tv_tip.append(Environmental.ColorTextUtils.resolveStyledText("希望和您携手，煤联路上一路同行。"))
    }

    override fun getMenuRightTitle() = App.getInstance().getString(R.string.btn_next)

    override fun onMenuRightClick(item: View?) {
        openFragment(Environmental.ColorTextUtils.resolveText("煤商服务合同"), ConfirmationFragKT::class.java, null, 0)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any result other than OK leaves this page open.
        if (resultCode == Activity.RESULT_OK) {
            mActivity.setResult(resultCode)
            finishActivity()
        }
    }

    override fun configViews() {
    }
}
