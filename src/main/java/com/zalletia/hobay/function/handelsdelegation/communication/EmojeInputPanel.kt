/*
 * Builds a bottom input bar out of a comment field, send controls and an emoji panel, stacked in a
 * vertical LinearLayout. Emoji load from assets on an IO thread and fill a ViewPager, with one
 * indicator dot per page. Tapping an emoji inserts it at the cursor or deletes text before it. The
 * selected state of iv_ico is the only record of whether the emoji panel is open, and it is
 * switched against the soft keyboard. Sending trims the text, can hide the bar and clear the
 * field, and then calls IOnSendListener; destroy disposes of any pending emoji load.
 */
package com.zalletia.hobay.function.handelsdelegation.communication

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.zalletia.hobay.R
import com.zalletia.hobay.function.me.commentary.info.a.EmojiAdapter
import com.zalletia.hobay.function.me.commentary.info.a.EmojiPagerAdapter
import com.zalletia.hobay.utils.AssetJsonLoader
import com.zalletia.hobay.utils.ToastUtils
import com.zalletia.hobay.utils.getDp
import com.zalletia.hobay.utils.setGone
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.FlowableEmitter
import io.reactivex.FlowableOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.emoji_panel.view.*
import kotlinx.android.synthetic.main.layout_comment_input.view.*
import java.io.IOException

/**
 * 发送底部输入框
 */
class EmojeInputPanel
@JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null, def: Int = 0)
  : LinearLayout(context, attributeSet, def) {

  // Holds the latest emoji-load subscription. Each retry from tv_error disposes of the previous
  // one before replacing it, and destroy disposes of the current one.
  private var disposable: Disposable? = null
  // Toast text for an empty send; when it is null, the built-in prompt is shown.
  var emptyTips: String? = null

  private var sendListener: IOnSendListener? = null
  // Also controls hide(). When this is false, hide() does nothing.
  private var needHideAllWhenSend: Boolean = true
  private var clearTextWhenSend = true

  // The dot currently marked selected, so the next page change can unmark it before marking the
  // new one.
  private var lastDot: View? = null
  private val pageListener: ViewPager.OnPageChangeListener by lazy {
    object : ViewPager.OnPageChangeListener {
      override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        lastDot?.isSelected = false
        // Runs on every scroll frame. position is the page at the left edge, so the highlight
        // moves once that page changes.
        lastDot = ll_dot_container.getChildAt(position)?.apply { isSelected = true }
      }

      override fun onPageSelected(position: Int) {

      }

      override fun onPageScrollStateChanged(state: Int) {
      }
    }
  }
  private val onClickListener = View.OnClickListener { v ->
    when (v.id) {
      R.id.iv_ico -> {
        if (v.isSelected) {
          hideEmojiPanelAndShowInput()
        } else {
          showEmojiPanelAndHideInput()
        }
      }

      // Tapping the text field only closes the emoji panel. The soft keyboard is left to the
      // field's own focus handling.
      R.id.et_commentary -> {
        if (iv_ico.isSelected) {
          iv_ico.isSelected = false
          setGone(true, rl_emoji_panel)
        }
      }
      R.id.tv_left_emoji -> {
        // Jumps to the first page. At setup this button's text is set to the first emoji in the
        // list.
        vp_emoji.currentItem = 0
      }
      R.id.tv_send -> {
        sendContent(true)
      }
    }
  }

  init {
    this.orientation = LinearLayout.VERTICAL
    LayoutInflater.from(context).inflate(R.layout.layout_comment_input, this, true)
    LayoutInflater.from(context).inflate(R.layout.emoji_panel, this, true)
    // emoji_panel nests rl_emoji_panel inside CommentPanelView's container: here only rl_emoji_panel opens and closes
    setGone(false, rl_emojiPanel)
    val viewl = arrayOf<View>(et_commentary, iv_ico, tv_left_emoji, tv_send)
    et_commentary.setHorizontallyScrolling(false)
    // Default of 4 lines; setMaxLines and setSingleLine2 can override it later.
    et_commentary.maxLines = 4
    et_commentary.setOnEditorActionListener { v, actionId, event ->
      if (actionId == EditorInfo.IME_ACTION_SEND) {
        sendContent(false)
      }
      // Returns true for every editor action, so the view consumes all of them and only
      // IME_ACTION_SEND triggers a send.
      true
    }
    viewl.forEach { it.setOnClickListener(onClickListener) }
    // A failed load leaves tv_error visible with retry text, and tapping it starts the load again.
    tv_error.setOnClickListener { loadEmoji() }
    loadEmoji()
  }

  //表情加载
  private fun loadEmoji() {
    disposable?.dispose()
    setGone(false, tv_error)
    tv_error.text = "表情加载中, 请稍等..."
    this.disposable =
        Flowable.create(EmojiSource, BackpressureStrategy.BUFFER)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
              setGone(true, tv_error)
              requireNotNull(it)
              setupEmojiPages(it)
            }, {
              // Any exception thrown by AssetJsonLoader.loadEmojis inside EmojiSource arrives here
              // on the main thread.
              setGone(false, tv_error)
              tv_error.text = "表情加载出错, 点击重试"
            })

  }

  private fun setupEmojiPages(list: List<String>) {
    vp_emoji.adapter = EmojiPagerAdapter(list).apply {
      setListener(object : EmojiAdapter.OnEmojiClickListener {
        override fun onEmojiClick(emoji: String, type: Int) {
          if (type == 1) {
            // Type 1 means an emoji cell: the emoji is inserted at the cursor and not appended to
            // the end.
            et_commentary.text.insert(et_commentary.selectionStart, emoji)
          } else {
            // Every other type sends the same down/up DEL pair that a keyboard delete key
            // produces, so the EditText's own key handling removes the text.
            val keyDown = KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL)
            val keyUp = KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL)
            et_commentary.onKeyDown(KeyEvent.KEYCODE_DEL, keyDown)
            et_commentary.onKeyUp(KeyEvent.KEYCODE_DEL, keyUp)
          }
        }
      })
    }
    vp_emoji.addOnPageChangeListener(pageListener)
    ll_dot_container.removeAllViews()
    // Each dot is 6dp square with 4dp margins on both sides, which puts one dot every 14dp.
    val dotSize = 6.getDp()
    val dotPadding = 4.getDp()
    val lp = LinearLayout.LayoutParams(dotSize, dotSize).apply {
      this.leftMargin = dotPadding
      this.rightMargin = dotPadding
    }
    // One dot per adapter page. When there is no adapter the count is 0, so getChildAt(0) below
    // returns null and lastDot stays null.
    repeat(vp_emoji.adapter?.count ?: 0) {
      val dot = View(context).apply {
        setBackgroundResource(R.drawable.selector_red_little_dot)
      }
      ll_dot_container.addView(dot, lp)
    }
    lastDot = ll_dot_container.getChildAt(0)?.apply { isSelected = true }

    if (list.isNotEmpty()) {
      tv_left_emoji.text = list[0]
    }
  }

  private fun sendContent(fromEmoje: Boolean) {
    // The text is trimmed before the check. "  hi  " sends "hi", while "   " becomes empty and
    // shows the toast.
    val text = et_commentary.text.toString().trim()
    if (TextUtils.isEmpty(text)) {
      ToastUtils.showToast(emptyTips ?: "请输入内容")
      return
    }
    if (needHideAllWhenSend) {
      setGone(true, this)
      if (isEmojiOpen()) {
        closeEmoji()
      }
      hideSoftInput(et_commentary)
    }
    if (clearTextWhenSend) {
      // The text was already copied into text, so clearing the field here does not change what the
      // listener receives.
      et_commentary.text = null
    }
    sendListener?.onSend(text)
  }

  private fun showEmojiPanelAndHideInput() {
    iv_ico.isSelected = true
    // The keyboard is dismissed before the panel is shown, so the two are not both on screen.
    hideSoftInput(et_commentary)
    rl_emoji_panel.postDelayed({
      setGone(false, rl_emoji_panel)
    }, resources.getInteger(android.R.integer.config_shortAnimTime).toLong())
  }

  private fun hideEmojiPanelAndShowInput() {
    iv_ico.isSelected = false
    setGone(true, rl_emoji_panel)
    showSoftInputFromWindow(et_commentary)
  }


  fun isOpen(): Boolean {
    return visibility == View.VISIBLE
  }

  // Makes the bar visible. If the emoji panel was open, this only closes it and leaves the
  // keyboard down; otherwise it raises the keyboard.
  fun show() {
    setGone(false, this)
    if (isEmojiOpen()) {
      closeEmoji()
    } else {
      showSoftInputFromWindow(et_commentary)
    }
  }

  private fun hideSoftInput(view: TextView) {
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
    imm?.hideSoftInputFromWindow(view.windowToken, 0)
  }

  private fun showSoftInputFromWindow(editText: EditText) {
    // The field is made focusable and given focus first, because showSoftInput acts on the focused
    // view.
    editText.isFocusable = true
    editText.isFocusableInTouchMode = true
    editText.requestFocus()
    val imm =
        context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
    imm?.showSoftInput(editText, InputMethodManager.SHOW_FORCED)
  }

  // Reads iv_ico's selection, which the click handler, closeEmoji and the show/hide helpers keep
  // in step with the panel.
  fun isEmojiOpen(): Boolean {
    return iv_ico.isSelected
  }

  fun hide() {
    if (needHideAllWhenSend) {
      setGone(true, this)
      if (isEmojiOpen()) {
        closeEmoji()
      }
      hideSoftInput(et_commentary)
    }
  }

  // Hides the panel without raising the keyboard, unlike hideEmojiPanelAndShowInput.
  fun closeEmoji() {
    setGone(true, rl_emoji_panel)
    iv_ico.isSelected = false
  }

  /**
   * 表情数据源
   */
  private object EmojiSource : FlowableOnSubscribe<MutableList<String>> {
    @Throws(IOException::class)
    override fun subscribe(e: FlowableEmitter<MutableList<String>>) {
      // Runs on the Schedulers.io thread. It emits the whole list once and then completes.
      e.onNext(AssetJsonLoader.loadEmojis())
      e.onComplete()

    }

  }
  //属性配置 start

  fun clearText(clear: Boolean): EmojeInputPanel {
    if (clear) {
      et_commentary.text = null
    }
    return this
  }

  fun setNeedHideAllWhenSend(hide: Boolean): EmojeInputPanel {
    needHideAllWhenSend = hide
    return this
  }

  fun setClearTextWhenSend(clear: Boolean): EmojeInputPanel {
    this.clearTextWhenSend = clear
    return this
  }

  // Returns the field's live Editable, so any edits to it show up directly in the input.
  fun getContent(): Editable {
    return et_commentary.text
  }

  fun setHint(hint: String): EmojeInputPanel {
    et_commentary.hint = hint
    return this
  }

  fun setMaxLines(num: Int): EmojeInputPanel {
    et_commentary.maxLines = num
    return this
  }

  fun setSingleLine2(singleLine: Boolean): EmojeInputPanel {
    et_commentary.setSingleLine(singleLine)
    return this
  }

  fun setCommentMaxHeight(maxPixels: Int): EmojeInputPanel {
    et_commentary.maxHeight = maxPixels
    return this
  }

  //设置输入的最大长度

  fun setMaxLength(maxLength: Int): EmojeInputPanel {
    // Replaces every existing input filter with this single length filter.
    et_commentary.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(maxLength))
    return this
  }

  fun setOnSendListener(sendListener: IOnSendListener): EmojeInputPanel {
    this.sendListener = sendListener
    return this
  }

  // 属性配置 end

  fun destroy() {
    // Must be called when the host goes away, so a load still in flight does not deliver results
    // to a dead view.
    disposable?.dispose()
  }

  // Receives the trimmed, non-empty text. It is called after the optional hiding and clearing.
  interface IOnSendListener {
    fun onSend(content: String)
  }

}
