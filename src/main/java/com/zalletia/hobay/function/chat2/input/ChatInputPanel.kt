/*
 * The chat screen's input: a row with the voice switch, the text box, the emoticon and "more"
 * switches and the send button (shown while there is text in place of "more"), and three panels
 * under it -- voice recording (VoicePanel), emoticons (FacePanel) and shortcuts (MorePanel) -- shown
 * one at a time in the screen's panel container (the view with id fl_container, or one of its own
 * when the screen has none). Opening a panel closes the keyboard and the other panel, tapping its
 * switch again goes back to the keyboard. What the buttons do is set by the screen: send, the
 * voice start/end/cancel, the permission check before the voice panel (setVoiceListener gets the
 * switch and the action that shows the panel) and the five shortcuts; setScroll is told whenever
 * the input takes more room, so the message list can follow.
 */
package com.zalletia.hobay.function.chat2.input

import android.content.Context
import android.text.Editable
import android.text.SpannableString
import android.text.TextUtils
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.zalletia.hobay.R
import com.zalletia.hobay.function.chat2.input.face.EmojiGridAdapter
import com.zalletia.hobay.function.chat2.input.face.FacePanel
import com.zalletia.hobay.function.chat2.input.more.MorePanel
import com.zalletia.hobay.function.chat2.input.voice.VoiceViewHelper

class ChatInputPanel @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private var onScroll: (() -> Unit)? = null
    private var onVoiceStart: (() -> Unit)? = null
    private var onVoiceEnd: (() -> Unit)? = null
    private var onVoiceCancel: (() -> Unit)? = null
    private var voiceListener: ((View, () -> Unit) -> Unit)? = null
    private var onPhoto: ((View) -> Unit)? = null
    private var onTakePhoto: ((View) -> Unit)? = null
    private var onShop: ((View) -> Unit)? = null
    private var onTransfer: ((View) -> Unit)? = null
    private var onHongBao: ((View) -> Unit)? = null
    private var sendListener: ((CharSequence) -> Unit)? = null

    private val etInput: EditText
    private val tvSend: TextView
    private val tvMore: TextView

    /** The panel now shown, if any. */
    private var current: BasePanelHelper<*>? = null
    private val created = ArrayList<BasePanelHelper<*>>()

    private val container: ViewGroup by lazy {
        (rootView.findViewById<View>(R.id.fl_container) as? ViewGroup) ?: FrameLayout(context).also {
            addView(it, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        }
    }

    private val voiceLazy = lazy {
        VoiceViewHelper(container, { onVoiceStart?.invoke() }, { onVoiceEnd?.invoke() }, { onVoiceCancel?.invoke() }).also { created.add(it) }
    }

    private val facePanel by lazy {
        object : BasePanelHelper<FacePanel>(container) {
            override fun getContentView(): FacePanel = FacePanel(context).apply {
                emojeListener = { type, span -> onFace(type, span) }
                onSend = { send() }
            }
        }.also { created.add(it) }
    }

    private val morePanel by lazy {
        object : BasePanelHelper<MorePanel>(container) {
            override fun getContentView(): MorePanel = MorePanel(context).apply {
                onPhoto = { v -> this@ChatInputPanel.onPhoto?.invoke(v) }
                onTakePhoto = { v -> this@ChatInputPanel.onTakePhoto?.invoke(v) }
                onShop = { v -> this@ChatInputPanel.onShop?.invoke(v) }
                onTransfer = { v -> this@ChatInputPanel.onTransfer?.invoke(v) }
                onHongBao = { v -> this@ChatInputPanel.onHongBao?.invoke(v) }
            }
        }.also { created.add(it) }
    }

    init {
        orientation = VERTICAL
        LayoutInflater.from(context).inflate(R.layout.social_chat_input_panel, this)
        etInput = findViewById(R.id.et_input)
        tvSend = findViewById(R.id.tv_chat_send)
        tvMore = findViewById(R.id.tv_chat_more)

        findViewById<View>(R.id.tv_chat_voice).setOnClickListener { v ->
            if (current === voiceLazy.value && voiceLazy.value.isShow()) {
                hidePanel()
                showKeyboard()
            } else {
                val showVoice = { showPanel(voiceLazy.value) }
                voiceListener?.invoke(v, showVoice) ?: showVoice()
            }
        }
        findViewById<View>(R.id.tv_chat_face).setOnClickListener { togglePanel(facePanel) }
        tvMore.setOnClickListener { togglePanel(morePanel) }
        tvSend.setOnClickListener { send() }
        etInput.setOnClickListener {
            hidePanel()
            onScroll?.invoke()
        }
        etInput.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                hidePanel()
                onScroll?.invoke()
            }
        }
        etInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                val empty = TextUtils.isEmpty(s)
                tvSend.visibility = if (empty) View.GONE else View.VISIBLE
                tvMore.visibility = if (empty) View.VISIBLE else View.GONE
            }
        })
    }

    fun setScroll(scroll: () -> Unit) {
        onScroll = scroll
    }

    fun setVoiceStart(start: () -> Unit) {
        onVoiceStart = start
    }

    fun setVoiceEnd(end: () -> Unit) {
        onVoiceEnd = end
    }

    fun setVoiceCancel(cancel: () -> Unit) {
        onVoiceCancel = cancel
    }

    /** Called with the voice switch and the action that shows the voice panel. */
    fun setVoiceListener(listener: (View, () -> Unit) -> Unit) {
        voiceListener = listener
    }

    fun setOnPhoto(listener: (View) -> Unit) {
        onPhoto = listener
    }

    fun setOnTakePhoto(listener: (View) -> Unit) {
        onTakePhoto = listener
    }

    fun setOnShop(listener: (View) -> Unit) {
        onShop = listener
    }

    fun setOnTransfer(listener: (View) -> Unit) {
        onTransfer = listener
    }

    fun setOnHongBao(listener: (View) -> Unit) {
        onHongBao = listener
    }

    /** Told with the text box's content when the user sends it. */
    fun setSendListener(listener: (CharSequence) -> Unit) {
        sendListener = listener
    }

    /** Ends a voice recording in progress, as if the finger had been lifted. */
    fun stop() {
        if (voiceLazy.isInitialized() && voiceLazy.value.isShow()) {
            voiceLazy.value.content.endDrag()
        }
    }

    /** Closes the panel shown, if any. */
    fun hidePanel() {
        for (panel in created) {
            if (panel.isShow()) {
                panel.hide()
            }
        }
        current = null
        if (created.isNotEmpty() && container.visibility != View.GONE) {
            container.visibility = View.GONE
        }
    }

    /** Closes the panel shown and returns true, or returns false when none is shown. */
    fun handleBack(): Boolean {
        if (created.any { it.isShow() }) {
            hidePanel()
            return true
        }
        return false
    }

    private fun togglePanel(panel: BasePanelHelper<*>) {
        if (current === panel && panel.isShow()) {
            hidePanel()
            showKeyboard()
        } else {
            showPanel(panel)
        }
    }

    private fun showPanel(panel: BasePanelHelper<*>) {
        hideKeyboard()
        for (other in created) {
            if (other !== panel && other.isShow()) {
                other.hide()
            }
        }
        panel.hideOther()
        panel.show()
        current = panel
        onScroll?.invoke()
    }

    private fun send() {
        sendListener?.invoke(etInput.text ?: "")
    }

    private fun onFace(type: Int, span: SpannableString?) {
        when (type) {
            EmojiGridAdapter.EMOJI_TYPE_XHS -> {
                span ?: return
                val start = maxOf(etInput.selectionStart, 0)
                etInput.text?.insert(start, span)
            }
            EmojiGridAdapter.EMOJI_TYPE_DELETE -> {
                etInput.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL))
                etInput.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL))
            }
        }
    }

    private fun hideKeyboard() {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        imm?.hideSoftInputFromWindow(etInput.windowToken, 0)
        etInput.clearFocus()
    }

    private fun showKeyboard() {
        etInput.requestFocus()
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        imm?.showSoftInput(etInput, 0)
    }
}
