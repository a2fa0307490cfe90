/*
 * Shows one commentary's detail and lets the user like it, reply to it or to one of its comments,
 * and type emoji from a paged picker. initView builds the adapter and input box, and initData asks
 * InfoPresenter for the emoji and the detail; until onDetailLoaded stores the detail, clicks are
 * ignored. The reply target id travels as the EditText's tag from prepareReply to sendComment, and
 * lastCommentTime, set after a successful post, blocks new replies for ten seconds. On back,
 * updated counts go back to the caller as a NumBean extra, and an open comment bar is collapsed
 * first.
 */
package com.zalletia.hobay.function.me.commentary.info;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalletia.hobay.R;
import com.zalletia.hobay.base.CommonActivity;
import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.base.view.BaseFragment;
import com.zalletia.hobay.data.request.commentary.CommentaryReq;
import com.zalletia.hobay.data.response.ProductImagesBean;
import com.zalletia.hobay.data.response.commentary.CommentaryDetailResp;
import com.zalletia.hobay.function.home.productdetail2.ProductDetailAct;
import com.zalletia.hobay.function.lookphoto.LookPhotoActivity;
import com.zalletia.hobay.function.me.commentary.info.a.EmojiPagerAdapter;
import com.zalletia.hobay.utils.DisplayUtils;
import com.zalletia.hobay.utils.RapidClickGuard;
import com.zalletia.hobay.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class CommentaryInfoFragment extends BaseFragment implements CommonActivity.BackPressListener, CommentaryActionListener, CommentaryInfoContract.View2 {

    @BindView(R.id.rv_commentary_info)
    RecyclerView mRvCommentaryInfo;
    @BindView(R.id.tv_good)
    TextView mTvGood;
    @BindView(R.id.rl_commentary)
    RelativeLayout mRlCommentary;

    @BindView(R.id.ll_dot_container)
    LinearLayout mLlDotContainer;
    @BindView(R.id.rl_emoji)
    RelativeLayout mRlEmojiPanel;
    @BindView(R.id.tv_left_emoji)
    TextView mTvLeftEmoji;
    @BindView(R.id.vp_emoji)
    ViewPager mVpEmoji;
    @BindView(R.id.et_commentary)
    EditText mEtCommentary;
    @BindView(R.id.iv_ico)
    ImageView mIvIco;
    @BindView(R.id.ll_comment_container)
    LinearLayout mLlCommentContainer;
    private EvaluationAdapter adapter;

    private CommentaryDetailResp detail;

    private InfoPresenter presenter;

    /**
     * Keeps its own typed reference to the presenter so the fragment can call InfoPresenter
     * methods directly.
     */
    @Override
    public BasePresenter createPresenter() {
        presenter = new InfoPresenter();
        presenter.attachView(this);
        return presenter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.frag_commentary_info;
    }

    @Override
    public void initView() {
        final FragmentActivity activity = super.getActivity();
        if (activity != null) {
            // Resize mode shrinks the window when the keyboard opens, so the comment bar stays
            // above it.
            activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
        setupEmojiPager();
        adapter = new EvaluationAdapter();
        adapter.setListener(this);
        mRvCommentaryInfo.setAdapter(adapter);
        // Turning off horizontal scrolling and allowing four lines makes the comment box wrap and
        // grow to four lines instead of scrolling sideways.
        mEtCommentary.setHorizontallyScrolling(false);
        mEtCommentary.setMaxLines(4);
        mEtCommentary.setOnEditorActionListener(this::onEditorAction);
    }

    private boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEND) {
            // 发送评论
            String content = v.getText().toString().trim();
            sendComment(content);
        }
        // Returning false leaves the action unconsumed, so the EditText keeps its default handling
        // after the comment is sent.
        return false;
    }

    private void sendComment(String content) {
        // An empty or blank comment is not sent; instead the keyboard, the comment bar and the
        // emoji panel are closed.
        if (TextUtils.isEmpty(content)) {
            hideSoftInput(mEtCommentary);
            mLlCommentContainer.setVisibility(View.GONE);
            hideCommentInput();
            return;
        }
        CommentaryReq req = new CommentaryReq();
        req.description = content;
        req.evaluationId = detail.id;
        req.productId = detail.productId;
        req.storeId = detail.storeId;
        req.userId = detail.userId;
        // The tag set by prepareReply names the comment being answered, or holds -1 for a reply to
        // the commentary itself.
        req.evaluationDetailId = (Long) mEtCommentary.getTag();
        presenter.submitCommentary(req);
    }

    private void setupEmojiPager() {
        // The listener is created once and kept in a field so onDestroyView can remove the same
        // instance.
        if (listener == null) {
            listener = new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    // Moves the highlight to the dot whose index equals the page position;
                    // selectedDot is first set in onEmojiLoaded.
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
        mVpEmoji.addOnPageChangeListener(listener);
    }

    private ViewPager.OnPageChangeListener listener;

    @Override
    public void initData() {
        // Emoji are requested before the id check, so they load even when the screen then closes.
        presenter.loadImages();
        long infoId = super.getArguments().getLong("infoId");
        // A missing or non-positive infoId closes the host activity without loading the detail.
        if (infoId <= 0) {
            super.finishActivity();
            return;
        }
        presenter.loadDetail(infoId);
    }

    @Override
    public void onDestroyView() {
        // Removes the page listener before the views go away, since it holds references to the dot
        // views.
        mVpEmoji.removeOnPageChangeListener(listener);
        super.onDestroyView();
    }

    @OnClick({R.id.tv_good, R.id.tv_commentary, R.id.iv_send, R.id.et_commentary, R.id.tv_left_emoji, R.id.iv_ico})
    public void onViewClicked(View view) {
        // Taps that come too soon after a previous one, or before the detail has loaded, are
        // ignored.
        if (RapidClickGuard.getInstance().isRapidClick()) {
            return;
        }
        if(!super.isAvailable() || detail == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_commentary:
                // -1 marks a reply to the commentary's author rather than to one of its comments.
                prepareReply(-1L, "楼主");
                break;
            case R.id.iv_send:
                // 发送评论
                sendComment(mEtCommentary.getText().toString().trim());
                break;
            case R.id.et_commentary:
                // 隐藏emoji表情
                if (mIvIco.isSelected()) {
                    mIvIco.setSelected(false);
                    mRlEmojiPanel.setVisibility(View.GONE);
                }
                break;
            case R.id.tv_left_emoji:
                mVpEmoji.setCurrentItem(0);
                break;
            case R.id.iv_ico:
                // The icon's selected state records whether the emoji panel is open.
                view.setSelected(!view.isSelected());
                toggleEmojiPanel(view.isSelected());
                break;
            case R.id.tv_good:
                // The like button's selected state mirrors detail.likeType, so a selected button
                // sends unfollow and an unselected one sends follow.
                if (mTvGood.isSelected()) {
                    presenter.unfollow(detail.id);
                } else {
                    presenter.follow(detail.id);
                }
                break;
            default:
        }
    }

    private void toggleEmojiPanel(boolean opened) {
        if (opened) {
            hideSoftInput(mEtCommentary);
            // The keyboard is hidden first and the panel is shown after the platform's short
            // animation time, so the two do not appear together while the window resizes.
            mRlEmojiPanel.postDelayed(this::showEmojiPanel, getResources().getInteger(android.R.integer.config_shortAnimTime));
        } else {
            mRlEmojiPanel.setVisibility(View.GONE);
            // Closing the panel gives focus back to the text box and toggles the keyboard.
            focusInput(activity, mEtCommentary);
        }
    }

    private void showEmojiPanel() {
        mRlEmojiPanel.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDetailLoaded(CommentaryDetailResp detail) {
        if (null == detail) return;
        this.detail = detail;
        // likeType 1 means the current user already likes this commentary.
        mTvGood.setSelected(this.detail.likeType == 1);
        adapter.setDetail(this.detail);
    }

    private long lastCommentTime;

    @Override
    public void onCommentPosted(CommentaryDetailResp.EvaluationDetailParamsBean bean) {
        // Starts the ten-second block that prepareReply checks.
        lastCommentTime = System.currentTimeMillis();
        ToastUtils.showToast("评论成功");
        mLlCommentContainer.setVisibility(View.GONE);
        hideCommentInput();
        mEtCommentary.setText("");
        List<CommentaryDetailResp.EvaluationDetailParamsBean> list = detail.evaluationDetailParams;
        if (list == null) {
            list = new ArrayList<>();
            detail.evaluationDetailParams = list;
        }
        // The new comment goes to the front of the detail's list so it shows first.
        list.add(0, bean);
        adapter.notifyDataSetChanged();
        // Scrolls to the item count minus the number of comments, which is the first comment row
        // when the comments are the last rows; for example, 8 items and 5 comments give position
        // 3.
        mRvCommentaryInfo.scrollToPosition(adapter.getItemCount() - list.size());
    }

    private void hideCommentInput() {
        mRlEmojiPanel.setVisibility(View.GONE);
        mIvIco.setSelected(false);
    }

    @Override
    public void onLikeChanged(boolean liked) {
        mTvGood.setSelected(liked);
        // Keeps the cached like count in step with the toggle before position 0 is redrawn.
        detail.likeNum += liked ? 1 : -1;
        adapter.notifyItemChanged(0);
    }

    @Override
    public void onItemChanged(int position) {
        adapter.notifyItemChanged(position);
    }

    private void insertEmoji(String s, int mode) {
        // Mode 1 inserts the emoji at the cursor. Any other mode sends a backspace key press and
        // release, removing the character before the cursor as the keyboard would.
        if (mode == 1) {
            mEtCommentary.getText().insert(mEtCommentary.getSelectionStart(), s);
        } else {
            // 删除
            KeyEvent keyDown = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL);
            KeyEvent keyUp = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL);
            mEtCommentary.onKeyDown(KeyEvent.KEYCODE_DEL, keyDown);
            mEtCommentary.onKeyUp(KeyEvent.KEYCODE_DEL, keyUp);
        }
    }

    private View selectedDot;

    @Override
    public void onEmojiLoaded(List<String> asset) {
        // Builds one indicator dot per emoji page and marks the first one selected. The first
        // emoji string is shown on the left button, which jumps back to page 0 when tapped.
        final EmojiPagerAdapter emojiPagerAdapter = new EmojiPagerAdapter(asset);
        mVpEmoji.setAdapter(emojiPagerAdapter);
        emojiPagerAdapter.setListener((emoji, mode) -> insertEmoji(emoji, mode));
        mLlDotContainer.removeAllViews();
        int margin = (int) DisplayUtils.dpToPx(4);
        int size = (int) DisplayUtils.dpToPx(6);
        for (int i = 0; i < emojiPagerAdapter.getCount(); i++) {
            View dot = new View(activity);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.leftMargin = margin;
            params.rightMargin = margin;
            dot.setBackgroundResource(R.drawable.selector_red_little_dot);
            mLlDotContainer.addView(dot, params);
        }
        selectedDot = mLlDotContainer.getChildAt(0);
        selectedDot.setSelected(true);
        mTvLeftEmoji.setText(asset.get(0));
    }

    @Override
    public void openPhotos(List<ProductImagesBean> images, int i) {
        // Copies the image URLs into an array in list order; i is the index of the tapped image.
        String[] url = new String[images.size()];
        for (int j = 0; j < images.size(); j++) {
            url[j] = images.get(j).imageUrl;
        }
        LookPhotoActivity.start(activity, i, url);
    }

    @Override
    public void openProduct() {
        ProductDetailAct.start(activity, detail.productId);
    }

    @Override
    public void onReplyClicked(CommentaryDetailResp.EvaluationDetailParamsBean evaluation) {
        if (!super.isAvailable()) return;
        prepareReply(evaluation.id, evaluation.nickname);
    }


    @Override
    public void onLikeToggled(CommentaryDetailResp.EvaluationDetailParamsBean evaluation, int position) {
        if (!super.isAvailable()) return;
        if (evaluation.likeType == 1) {
            presenter.cancelLike(evaluation, position);
        } else {
            presenter.likeEvaluation(evaluation, position);
        }
    }

    private void prepareReply(long evaluationDetailId, String nickname) {
        // lastCommentTime starts at 0, so a reply is refused only within ten seconds of a
        // successful post, for example 9,500 ms after it.
        if (System.currentTimeMillis() - lastCommentTime <= 10000) {
            ToastUtils.showToast("10秒内只能评论一次");
            return;
        }
        Object id = mEtCommentary.getTag();
        // Switching to a different reply target clears any draft typed for the previous one.
        if (id != null && (long) id != evaluationDetailId) {
            mEtCommentary.setText("");
        }
        // The bar is opened and focused only when it is hidden, so repeated reply taps just change
        // the hint and the tag.
        if (mLlCommentContainer.getVisibility() == View.GONE) {
            mLlCommentContainer.setVisibility(View.VISIBLE);
            focusInput(activity, mEtCommentary);
        }
        mEtCommentary.setHint("回复" + nickname);
        mEtCommentary.setTag(evaluationDetailId);
    }

    public static void focusInput(Activity activity, EditText input) {
        input.setFocusable(true);
        input.setFocusableInTouchMode(true);
        // 获取焦点 光标出现
        input.requestFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // 弹出输入法
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    @Override
    public boolean onBackPressed() {
        Intent data = new Intent();
        if (detail != null) {
            NumBean numBean = new NumBean();
            // One is added to browseNum when copying, so the returned count includes this visit (41
            // becomes 42). The NumBean fields carry values under their own names: score holds the
            // browse count, position the like count, type the comment count, and selected the like
            // state.
            numBean.score = detail.browseNum + 1;
            numBean.position = detail.likeNum;
            List<?> msg = detail.evaluationDetailParams;
            numBean.type = msg == null ? 0 : msg.size();
            numBean.selected = mTvGood.isSelected();
            data.putExtra("number", numBean);
        }
        // The result is set on every back press, so the caller gets current counts even when the
        // press only closes the comment bar.
        activity.setResult(Activity.RESULT_OK, data);
        // When the comment bar or emoji panel is open, back only closes them and is consumed;
        // otherwise returning false lets normal back handling run.
        if (mIvIco.isSelected() || mLlCommentContainer.getVisibility() == View.VISIBLE) {
            // 收起评论栏
            mLlCommentContainer.setVisibility(View.GONE);
            hideCommentInput();
            return true;
        }
        return false;
    }

    @Override
    public void initListener() {
    }

}
