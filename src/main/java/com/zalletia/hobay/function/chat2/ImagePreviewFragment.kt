/*
 * Shows one local image full-screen so it can be confirmed before sending, and returns the choice
 * to the opener. start puts the file path into the fragment arguments and opens the fragment for a
 * result. initData loads the image from that path. The right-hand toolbar button sends back
 * RESULT_OK with the path and the checkbox state.
 */
package com.zalletia.hobay.function.chat2

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import com.zalletia.hobay.App
import com.zalletia.hobay.R
import com.zalletia.hobay.base.CommonActivity
import com.zalletia.hobay.base.view.BaseActivity
import com.zalletia.hobay.base.view.BaseFragment
import com.zalletia.hobay.utils.ToastUtils
import com.zalletia.hobay.utils.image.ImageLoader
import com.github.chrisbanes.photoview.PhotoView
import java.io.File

class ImagePreviewFragment : BaseFragment(), CommonActivity.OnMenuRightClickListener {

    companion object {

        /**
         * req is the request code the opening activity's result arrives with.
         */
        @JvmStatic
        fun start(act: BaseActivity, path: String, req: Int) {
            val title = act.getString(R.string.chat_image_preview_title)

            val args: Bundle = Bundle().apply {
                putString(pathArgKey, path)
            }

            act.openFragment(title, ImagePreviewFragment::class.java, args, req)
        }

        /**
         * The same key names the path both in the fragment arguments and in the result Intent.
         */
        @JvmStatic
        val pathArgKey: String = "args_path"

        /**
         * This result extra holds the checkbox's checked state.
         */
        @JvmStatic
        val isOriArgKey = "args_is_ori"

    }

    override fun getLayoutResId(): Int {
        return R.layout.frag_img_preview
    }

    override fun configViews() {
    }

    /**
     * There is no icon or title here; the right-hand button is set up in initTvRight instead.
     */
    override fun getMenuRightIcon(): Int {
        return 0
    }

    override fun getMenuRightTitle(): Nothing? {
        return null
    }

    override fun initTvRight(tvRight: TextView?) {
        val title = App.getInstance().getString(R.string.chat_image_preview_send)
        tvRight?.let {
            it.visibility = View.VISIBLE
            it.text = title
        }
    }

    override fun onMenuRightClick(item: View?) {

        val data = Intent()
        data.putExtra(pathArgKey, arguments?.getString(pathArgKey))

        val cb: CheckBox = requireView().findViewById(R.id.cb)
        data.putExtra(isOriArgKey, cb.isChecked)

        // The result is set before finishing so that the opener receives it.
        activity?.setResult(Activity.RESULT_OK, data)
        super.finishActivity()
    }


    override fun initData() {
        val path = arguments?.getString(pathArgKey)

        // A null or empty path shows a toast and closes the screen without setting a result.
        if (TextUtils.isEmpty(path)) {
            ToastUtils.showToast("获取图片出错, 请重试")
            super.finishActivity()
        } else {
            val image: PhotoView = requireView().findViewById(R.id.iv)
            ImageLoader.loadFile(image, File(path!!))
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
