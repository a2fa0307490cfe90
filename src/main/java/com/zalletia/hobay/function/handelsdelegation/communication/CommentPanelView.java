/*
 * Builds a vertical comment input bar with an emoji pager below it, inflating both layouts into
 * itself and binding their views. Text is sent from the send button or the keyboard's send action
 * through sendComment. sendComment rejects blank input, then runs finishInput to hide, clear and
 * close the panel as configured. It then hands the trimmed text, plus any SendingApplyInfo stored
 * as the EditText's tag, to the registered SendCommentListener. The emoji icon's selected flag is
 * the single record of whether the emoji panel is open, and opening or closing the panel swaps it
 * with the soft keyboard. showEmojis must run before the pager is swiped, because the page
 * listener works on the dot it sets.
 */
package com.zalletia.hobay.function.handelsdelegation.communication;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.orhanobut.logger.Logger;
import com.zalletia.hobay.R;
import com.zalletia.hobay.data.response.barter.SendingApplyInfo;
import com.zalletia.hobay.function.me.commentary.info.a.EmojiPagerAdapter;
import com.zalletia.hobay.utils.DisplayUtils;
import com.zalletia.hobay.utils.RapidClickGuard;
import com.zalletia.hobay.utils.ToastUtils;

import java.util.List;

public class CommentPanelView extends LinearLayout {
    @BindView(R.id.et_commentary)
    EditText mEtCommentary;
    @BindView(R.id.iv_ico)
    ImageView mIvIco;
    @BindView(R.id.rl_commentary)
    RelativeLayout mRlCommentary;
    @BindView(R.id.vp_emoji)
    ViewPager  mVpEmoji;
    @BindView(R.id.ll_dotContainer)
    LinearLayout mLlDotContainer;
    @BindView(R.id.v_emoji)
    View mVEmoji;
    @BindView(R.id.tv_leftEmoji)
    TextView mTvLeftEmoji;
    @BindView(R.id.tv_send)
    TextView mTvSend;
    @BindView(R.id.rl_emojiPanel)
    RelativeLayout mRlEmojiPanel;

    /**
     * Dot in mLlDotContainer that currently carries the selected state; null until showEmojis
     * builds the dots, and the page listener dereferences it.
     */
    private View                             selectedDot;
    /**
     * Created once and reused so removePageListener can detach the same instance that
     * bindPageListener attached.
     */
    private ViewPager.OnPageChangeListener   pageChangeListener;

    /**
     * Receives the trimmed text and reply target; when null, sendComment still finishes input but
     * delivers the text nowhere.
     */
    private  SendCommentListener   sendListener;

    /**
     * When true (the default), finishInput sets the whole panel GONE after a send.
     */
    private boolean hideOnSend = true;

    /**
     * When true (the default), finishInput empties the EditText after a send.
     */
    private boolean clearOnSend = true;

    public CommentPanelView(Context context) {
        super(context);
        init();
    }

    public CommentPanelView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CommentPanelView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Shared by all three constructors. Both layouts are inflated with attachToRoot true, so their
     * views become children of this LinearLayout, input stacked above the emoji panel.
     * ButterKnife.bind must come after inflation because it looks the bound ids up among those
     * children.
     */
    private void init(){
        super.setOrientation(VERTICAL);
        LayoutInflater.from(getContext()).inflate(R.layout.layout_comment_input,this,true);
        LayoutInflater.from(getContext()).inflate(R.layout.emoji_panel,this,true);
        ButterKnife.bind(this);
        // emoji_panel nests EmojeInputPanel's container inside mRlEmojiPanel: here only mRlEmojiPanel opens and closes
        findViewById(R.id.rl_emoji_panel).setVisibility(VISIBLE);
        // Turning off horizontal scrolling lets long text wrap, so the box can grow to the
        // four-line cap; setMaxLines and setSingleLine can change this later.
        mEtCommentary.setHorizontallyScrolling(false);
        mEtCommentary.setMaxLines(4);
        mEtCommentary.setOnEditorActionListener((v, actionId, event)-> onEditorAction(v,actionId,event));
        bindPageListener();
    }

    /**
     * Only IME_ACTION_SEND is acted on, and false is returned even after sending, so the editor's
     * default action handling still runs.
     */
    private boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        if(actionId == EditorInfo.IME_ACTION_SEND){
            sendComment();
        }
        return false;
    }

    /**
     * The null guard keeps one listener instance, so repeated calls add the same object rather
     * than new ones.
     */
    private void bindPageListener() {
        if(pageChangeListener==null){
            pageChangeListener = new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    // Moves the highlight from the previous dot to the dot at the reported
                    // position; this needs selectedDot set by showEmojis and one dot for every
                    // page index.
                    selectedDot.setSelected(false);
                    selectedDot = mLlDotContainer.getChildAt(position);
                    selectedDot.setSelected(true);
                }

                @Override
                public void onPageSelected(int position) {

                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            };
        }
        mVpEmoji.addOnPageChangeListener(pageChangeListener);
    }

    /**
     * Replaces the adapter on every call, then rebuilds one 6dp dot with 4dp side margins per
     * adapter page and highlights the first. The emojis list must be non-empty, because element 0
     * labels the left tab and child 0 becomes the selected dot.
     */
    public void showEmojis(List<String> emojis){
        EmojiPagerAdapter adapter = new EmojiPagerAdapter(emojis);
        mVpEmoji.setAdapter(adapter);
        adapter.setListener((emoji, type) -> handleEmojiInput(emoji,type));
        mLlDotContainer.removeAllViews();
        int margin = (int) DisplayUtils.dpToPx(4.0F);
        int size = (int) DisplayUtils.dpToPx(6.0F);

        for(int index = 0;index<adapter.getCount();index++){
            View dot = new View(getContext());
            LinearLayout.LayoutParams params = new LayoutParams(size,size);
            params.leftMargin = margin;
            params.rightMargin = margin;
            dot.setBackgroundResource(R.drawable.selector_red_little_dot);
            mLlDotContainer.addView(dot,params);
        }

        selectedDot = mLlDotContainer.getChildAt(0);
        selectedDot.setSelected(true);
        mTvLeftEmoji.setText(emojis.get(0));
    }

    /**
     * Type 1 inserts the emoji at the selection start; any other type is handed to the EditText's
     * own key handling, so deletion follows the same rules as its delete key.
     */
    private void handleEmojiInput(String emoji, int type) {
        if(type==1){
            Editable editable = mEtCommentary.getText();
            editable.insert(mEtCommentary.getSelectionStart(),emoji);
        }else{
            //模拟按下删除键
            KeyEvent eventDown  = new KeyEvent(KeyEvent.ACTION_DOWN,KeyEvent.KEYCODE_DEL);
            KeyEvent eventUp    = new KeyEvent(KeyEvent.ACTION_UP,  KeyEvent.KEYCODE_DEL);
            mEtCommentary.onKeyDown(KeyEvent.KEYCODE_DEL,eventDown);
            mEtCommentary.onKeyUp(KeyEvent.KEYCODE_DEL,eventUp);
        }
    }

    /**
     * Makes the field focusable first, since requestFocus has no effect on a view that cannot take
     * focus, then asks the input method to show with SHOW_FORCED.
     */
    private void showKeyboard(EditText editText){
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(editText, InputMethodManager.SHOW_FORCED);
        }
    }

    /**
     * Runs inside sendComment before the listener is called, and is public so hosts can dismiss
     * the bar. It hides the panel, clears the text, drops the keyboard, then closes the emoji
     * panel if its icon is selected, each step depending on the flags.
     */
    public void finishInput(){
        if(isHideOnSend()){
            setVisibility(GONE);
        }

        if (isClearOnSend()) {
            mEtCommentary.setText(null);
        }

        hideKeyboard(mEtCommentary);
        if(isEmojiSelected()){
            hideEmojiPanel();
        }
    }

    public boolean isClearOnSend() {
        return clearOnSend;
    }

    public void setClearOnSend(boolean clearOnSend) {
        this.clearOnSend = clearOnSend;
    }

    public void setHideOnSend(boolean hideOnSend) {
        this.hideOnSend = hideOnSend;
    }

    /**
     * Clears the icon's selected flag together with the panel, because isEmojiSelected reads that
     * flag as the panel state.
     */
    public void hideEmojiPanel(){
        mRlEmojiPanel.setVisibility(GONE);
        mIvIco.setSelected(false);
    }

    private boolean isHideOnSend() {
        return hideOnSend;
    }

    private void hideKeyboard(TextView view) {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Click handler for the four ids, wired by the ViewBinding class. RapidClickGuard drops a
     * click judged too close to the previous one before any branch runs.
     */
    @OnClick({R.id.iv_ico,R.id.et_commentary,R.id.tv_leftEmoji,R.id.tv_send})
    public void onViewClicked(View view) {
        if(RapidClickGuard.getInstance().isRapidClick()){
            return;
        }

        switch (view.getId()) {
            case R.id.iv_ico:
                // The icon's selected flag chooses between opening the emoji panel and returning
                // to the keyboard.
                if(view.isSelected()){
                    closeEmojiPanel();
                }else{
                    openEmojiPanel();
                }
                break;
            case R.id.tv_leftEmoji:
                mVpEmoji.setCurrentItem(0);
                break;
            case R.id.et_commentary:
                // Tapping the text field while the emoji panel is open hides the panel directly,
                // without calling showKeyboard.
                if(mIvIco.isSelected()){
                    mIvIco.setSelected(false);
                    mRlEmojiPanel.setVisibility(GONE);
                }
                break;
            case R.id.tv_send:
                sendComment();
                break;
        }
    }

    /**
     * Hides the keyboard first and delays showing the panel by the platform's short animation
     * time. The icon is marked selected at once, so the state reads as open during the delay.
     */
    private void openEmojiPanel(){
        hideKeyboard(mEtCommentary);
        mRlEmojiPanel.postDelayed(() -> revealEmojiPanel(),
                getResources().getInteger(android.R.integer.config_shortAnimTime));
        mIvIco.setSelected(true);
    }

    private void revealEmojiPanel() {
        mRlEmojiPanel.setVisibility(VISIBLE);
    }

    /**
     * Unlike openEmojiPanel there is no delay: the panel goes away and the keyboard is requested
     * at once.
     */
    private void closeEmojiPanel() {
        mRlEmojiPanel.setVisibility(GONE);
        showKeyboard(mEtCommentary);
        mIvIco.setSelected(false);
    }

    /**
     * Trimmed text decides emptiness, so whitespace-only input shows the prompt toast and sends
     * nothing. The content is captured before finishInput, which may clear the field.
     */
    private void sendComment(){
        String content = mEtCommentary.getText().toString().trim();
        if(android.text.TextUtils.isEmpty(content)){
            ToastUtils.showToast("请输入评论内容");
        }else{
            finishInput();
            if(sendListener !=null) {
                SendingApplyInfo applyInfo = null;
                // The tag holds the reply target stored by bindReplyTarget; a missing tag or a tag
                // of another type gives the listener null.
                Object tag = mEtCommentary.getTag();
                if(tag!=null&&tag instanceof SendingApplyInfo){
                    applyInfo = (SendingApplyInfo) tag;
                }
                sendListener.onSendCommentClick(content,applyInfo);
            }
        }
    }

    public boolean isCommentShowing(){
        return getVisibility()== VISIBLE;
    }

    /**
     * 设置输入面板是否可以显示表情
     * @param enable    是否允许显示emoji表情
     */
    public void setEmojiEnable(boolean enable){
        mIvIco.setVisibility(enable?VISIBLE:GONE);
    }

    /**
     * Logs the list position, stores the reply target, then makes sure the bar and keyboard are
     * showing; info must be non-null, since its fields are read directly.
     */
    public void showForReply(String nickName,SendingApplyInfo info){
        Logger.d((Object) ("CommentPanelView:show  -> "+info.listPosition));
        bindReplyTarget(nickName,info);
        ensureInputVisible();
    }

    /**
     * If the emoji panel is open, closeEmojiPanel both hides it and requests the keyboard;
     * otherwise only the keyboard is requested.
     */
    private void ensureInputVisible(){
        if(getVisibility()!= VISIBLE){
            setVisibility(VISIBLE);
        }

        if(isEmojiSelected()){
            closeEmojiPanel();
        }else{
            showKeyboard(mEtCommentary);
        }
    }

    /**
     * Draft text survives when the stored target matches the new one on userId, sendType and
     * floorId. A different target clears the text and resets the hint. With no tag, the hint is
     * set but the text is kept. A tag of another type leaves both alone. In every case the new
     * info replaces the tag.
     */
    private void bindReplyTarget(String nickName,SendingApplyInfo info){
        Object tag = mEtCommentary.getTag();
        if(tag!=null&&tag instanceof SendingApplyInfo){
            SendingApplyInfo old = (SendingApplyInfo) tag;
            if(old.userId!=info.userId||old.sendType!=info.sendType||old.floorId!=info.floorId){
                mEtCommentary.setText("");
                mEtCommentary.setHint("回复"+nickName);
            }
        }else if(tag==null){
            mEtCommentary.setHint("回复"+nickName);
        }
        mEtCommentary.setTag(info);
    }

    public void clearContent(){
        mEtCommentary.setText(null);
    }

    /**
     * The null check covers the case where unbind has already cleared the bound fields.
     */
    public void removePageListener(){
        if(mVpEmoji!=null){
            mVpEmoji.removeOnPageChangeListener(pageChangeListener);
        }
    }

    public void setTextHint(String hint) {
        mEtCommentary.setHint(hint);
    }

    /**
     * Reads the icon's selected flag, not mRlEmojiPanel's visibility; during openEmojiPanel's
     * delay the two differ.
     */
    public boolean isEmojiSelected() {
        return mIvIco.isSelected();
    }

    public Editable getContent() {
        return mEtCommentary.getText();
    }

    public void setMaxLines(int lines) {
        mEtCommentary.setMaxLines(lines);
    }

    public void setSingleLine(boolean singleLine){
        mEtCommentary.setSingleLine(singleLine);
    }

    public void setCommentMaxHeight(int height) {
        mEtCommentary.setMaxHeight(height);
    }

    /**
     * Replaces every existing input filter with a single length filter.
     */
    public void setMaxLength(int maxLength){
        mEtCommentary.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
    }

    public void setOnSendCommentClickListener(SendCommentListener listener){
        this.sendListener = listener;
    }

    public interface SendCommentListener{
        void onSendCommentClick(String content, SendingApplyInfo applyInfo);
    }
}
