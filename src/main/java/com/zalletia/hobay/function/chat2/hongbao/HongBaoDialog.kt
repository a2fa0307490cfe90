/*
 * Shows a centered red-packet dialog with the sender's avatar, name, a tip line and either a
 * tappable flipping icon or a dated status line. The chained setters `init`, `tips`, `status` and
 * `onClick` store their values in fields; `onCreate` applies those fields to the views, and
 * setters called after creation also update the views directly. Tapping the icon starts an endless
 * flip animation and runs the stored callback, while `dismiss` and `stopAnim` cancel the flip and
 * reset the icon.
 */
package com.zalletia.hobay.function.chat2.hongbao

import android.annotation.SuppressLint
import android.animation.ObjectAnimator
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import com.zalletia.hobay.R
import com.zalletia.hobay.utils.DateUtils
import com.zalletia.hobay.utils.DisplayUtils
import com.zalletia.hobay.utils.getDp
import com.zalletia.hobay.utils.image.loadImage
import com.zalletia.hobay.utils.image.reloadImage
import de.hdodenhof.circleimageview.CircleImageView

class HongBaoDialog(context: Context) : Dialog(context, R.style.SelectStyle) {
    private var rootView: View? = null
    private var onIconClick: (() -> Unit)? = null
    private var tips = context.getString(R.string.hong_bao_tips)
    /**
     * Status code read by `handleReceiveStatus`; any value other than 1, 2 or 3 leaves the icon
     * and date views as the layout set them.
     */
    private var receiveStatus = 1
    /**
     * Stays -1 unless `status` supplies a time, and that -1 is then passed straight to
     * `DateUtils.formatTime`.
     */
    private var receiveTime = -1L
    private var endTime = -1L
    private var head: String? = null
    private var name: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        super.requestWindowFeature(Window.FEATURE_NO_TITLE)
        window?.apply {
            decorView.setPadding(0, 0, 0, 0)
            val layoutParams = attributes
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
            layoutParams.gravity = Gravity.CENTER
            attributes = layoutParams
        }
        setContentView(R.layout.dialog_hong_bao)

        setCanceledOnTouchOutside(true);
        setCancelable(true)

        rootView = findViewById(R.id.root)
        rootView?.apply {
            // The root view is as tall as the screen minus 160dp; for example, a 2000px screen at
            // density 3 gives 2000 - 480 = 1520px.
            val height = DisplayUtils.getDisplayMetrics2().heightPixels - 160.getDp()
            // Existing layout params are reused; only when there are none are new margin params
            // created, with 21dp side margins.
            layoutParams = layoutParams?.apply {
                width = ViewGroup.LayoutParams.MATCH_PARENT
                this.height = height
            } ?: ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height).apply {
                leftMargin = 21.getDp()
                rightMargin = 21.getDp()
            }
        }

        // Both views share one listener, which tells them apart by view id.
        arrayOf(
            findViewById<ImageView>(R.id.iv_delete),
            findViewById(R.id.iv_icon)
        ).forEach {
            it.setOnClickListener(onClick)
        }

        findViewById<CircleImageView>(R.id.iv_header).loadImage(head)
        findViewById<TextView>(R.id.tv_name).text = name ?: ""
        findViewById<TextView>(R.id.tv_tips).text = tips

        // Applies whatever `status` stored before the dialog was first created.
        handleReceiveStatus(receiveStatus)

        setCanceledOnTouchOutside(true)
    }

    /**
     * A view is written only when its visibility actually changes; hiding uses GONE, so the view
     * also gives up its layout space.
     */
    private fun setVisible(b: Boolean, vararg view: View) {

        view.forEach {
            if (b) {
                if (it.visibility != View.VISIBLE)
                    it.visibility = View.VISIBLE
            } else {
                if (it.visibility != View.GONE)
                    it.visibility = View.GONE
            }
        }
    }

    @delegate:SuppressLint("ObjectAnimatorBinding")
    private val anim: ObjectAnimator by lazy {
        ObjectAnimator.ofFloat(findViewById(R.id.iv_icon), "RotationY", 0f, 180f)
            .apply {
                duration = 400
                repeatMode = ObjectAnimator.RESTART
                repeatCount = ObjectAnimator.INFINITE
            }
    }

    fun stopAnim() {
        // Cancelling alone would leave the icon at whatever angle it had reached, so the angle is
        // set back to 0 first.
        if (rootView != null) {
            findViewById<ImageView>(R.id.iv_icon).rotationY = 0f
            anim.cancel()
        }
    }

    override fun show() {
        // `rootView` is set only in `onCreate`, so this check skips the icon lookup on the first
        // show, before any views exist.
        if (rootView != null) {
            findViewById<ImageView>(R.id.iv_icon).rotationY = 0f
        }
        super.show()
    }

    override fun dismiss() {
        // Stops the flip whenever the dialog closes, whether by the delete icon or by cancelling.
        stopAnim()
        super.dismiss()
    }

    private val onClick = View.OnClickListener {
        when (it.id) {
            R.id.iv_delete -> {
                dismiss()
            }
            R.id.iv_icon -> {
                startAnim()
                onIconClick?.invoke()
            }
        }
    }

    private fun startAnim() {
        // Cancelling first makes every tap restart the flip from 0 degrees.
        if (anim.isRunning) anim.cancel()
        anim.start()
    }

    /**
     * Values set before creation are picked up by `onCreate`; after creation the views are updated
     * here as well.
     */
    fun init(head: String?, name: String?): HongBaoDialog {
        this.head = head
        this.name = name
        if (rootView != null) {
            findViewById<CircleImageView>(R.id.iv_header).reloadImage(head)
            findViewById<TextView>(R.id.tv_name).text = name ?: ""
        }
        return this
    }

    fun tips(tipStr: String): HongBaoDialog {
        tips = tipStr
        if (rootView != null) {
            findViewById<TextView>(R.id.tv_tips).text = tipStr
        }
        return this
    } 

    /**
     * Both times default to -1 for callers that pass only a status code.
     */
    fun status(status: Int, endTime: Long = -1L, receiveTime: Long = -1L): HongBaoDialog {
        this.receiveTime = receiveTime
        this.receiveStatus = status
        this.endTime = endTime
        if (rootView != null) {
            handleReceiveStatus(receiveStatus)
        }
        return this
    }

    // 1: not yet received, 2: already received, 3: expired
    private fun handleReceiveStatus(status: Int) {
        when (status) {
            1 -> {
                setVisible(true, findViewById<ImageView>(R.id.iv_icon))
                setVisible(false, findViewById<TextView>(R.id.tv_date))
            }
            2 -> {
                setVisible(false, findViewById<ImageView>(R.id.iv_icon))
                setVisible(true, findViewById<TextView>(R.id.tv_date))
                val time = DateUtils.formatTime(receiveTime, "MM-dd HH:mm")
                findViewById<TextView>(R.id.tv_date).text = "该红包已于 $time 领取"
            }
            3 -> {
                setVisible(false, findViewById<ImageView>(R.id.iv_icon))
                setVisible(true, findViewById<TextView>(R.id.tv_date))
                val time = DateUtils.formatTime(endTime, "MM-dd HH:mm")
                findViewById<TextView>(R.id.tv_date).text = "该红包已于 $time 过期"
            }

        }
    }


    /**
     * The callback runs only after the flip has started, and the dialog does not close itself.
     */
    fun onClick(click: () -> Unit): HongBaoDialog {
        onIconClick = click
        return this
    }
}
