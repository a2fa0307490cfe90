/*
 * Shows the replies to one comment floor in a full-screen dialog, with a paged list and a reply
 * panel at the bottom. prepareReply stores the user, role and floor, then asks the
 * CommentPresenter for page 1. Results come back through showComments, which either adds a page to
 * a load-more that is running or replaces the whole list, rebinds and shows the dialog.
 * onCommentsFailed and appendComment handle a failed page and a newly posted reply. The listeners,
 * panel tags and read-only flag must be set before the views are first filled, because
 * refreshComments applies the listeners only once and onCreate reads the tags only once.
 */
package com.zalletia.hobay.function.handelsdelegation.communication.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalletia.hobay.R;
import com.zalletia.hobay.data.response.barter.CommentBean;
import com.zalletia.hobay.data.response.barter.SendingApplyInfo;
import com.zalletia.hobay.function.handelsdelegation.communication.CommentPanelView;
import com.zalletia.hobay.function.handelsdelegation.communication.CommentPresenter;
import com.zalletia.hobay.function.handelsdelegation.communication.adapter.MoreCommentAdapter;
import com.zalletia.hobay.function.handelsdelegation.communication.binding.CommentBinder;
import com.zalletia.hobay.utils.DisplayUtils;
import com.zalletia.hobay.utils.RapidClickGuard;

import java.util.ArrayList;
import java.util.List;

public class MoreCommentDialog extends Dialog {


    @BindView(R.id.rv_comment)
    RecyclerView mRvComment;
    @BindView(R.id.comment_panel)
    CommentPanelView mCommentPanel;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    private MoreCommentAdapter commentAdapter;
    /**
     * Starts empty but is later replaced by the list object that showComments receives, not copied
     * into.
     */
    private List<CommentBean> comments = new ArrayList<>();
    /**
     * Starts at -1 and is set only in showComments. appendComment compares against it to ignore
     * replies for another topic.
     */
    private long topicId = -1;
    private CommentPanelView.SendCommentListener panelListener;
    private CommentBinder.CommentUserClickListener commentListener;
    // 楼层号
    private long floorNumber = -1;
    private long userId;
    private int roleType;
    private CommentPresenter commentLoader;
    // 展示面板的表情列表
    private List<String> panelTags;
    private boolean readOnly;
    private long replyCount;

    public MoreCommentDialog(@NonNull Context context, CommentPresenter loader) {
        super(context, R.style.CommentStyle);
        this.commentLoader = loader;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        if (window != null) {
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
            attributes.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            // The window fills the whole screen. The visible sheet starts lower because of the
            // title's top margin set below, and the area above it belongs to the content view,
            // whose click closes the dialog.
            attributes.height = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(attributes);
        }
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_more_comment, null);
        super.setContentView(contentView);
        // Goes through the overridden dismiss, so a tap on the background first closes an open
        // emoji panel instead of the dialog.
        contentView.setOnClickListener(this::onBackgroundClick);
        ButterKnife.bind(this);
        super.setCanceledOnTouchOutside(true);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mTvTitle.getLayoutParams();
        int height = DisplayUtils.getDisplayMetrics2().heightPixels;
        // Puts the title where a sheet 85% of the screen tall would start. For example, a 2000 px
        // screen with a 60 px status bar gives (int)(2000 - 1700.0) - 60 = 240.
        layoutParams.topMargin = (int) ((height) - height * 0.85) - DisplayUtils.getStatusBarHeight();
        mTvTitle.setLayoutParams(layoutParams);
        mCommentPanel.setHideOnSend(false);
        // The emoji row is enabled only when at least one tag was given through setPanelTags
        // before onCreate.
        if (panelTags == null || panelTags.size() == 0) {
            mCommentPanel.setEmojiEnable(false);
        } else {
            mCommentPanel.setEmojiEnable(true);
            mCommentPanel.showEmojis(panelTags);
        }
        refreshComments();
    }

    private void onBackgroundClick(View v) {
        dismiss();
    }

    /**
     * The first call creates the adapter and connects the click, child-click, load-more and send
     * listeners. Later calls only replace the data. The title and panel mode are applied again
     * every time, so changes to floor or readOnly show up.
     */
    private void refreshComments() {
        if (commentAdapter == null) {
            commentAdapter = new MoreCommentAdapter(comments);
            commentAdapter.setClickListener(commentListener);
            commentAdapter.setOnItemChildClickListener(this::onChildClick);
            commentAdapter.setOnLoadMoreListener(this::loadNextPage, mRvComment);
            mRvComment.setAdapter(commentAdapter);
            mRvComment.setLayoutManager(new LinearLayoutManager(getContext()));
            mCommentPanel.setOnSendCommentClickListener(panelListener);
        } else {
            commentAdapter.setNewData(comments);
        }
        // A first page under 20 items means there is nothing more to page. For example, 12 items
        // turn the load-more footer off at once.
        if (comments.size() < 20) {
            commentAdapter.loadMoreEnd();
        }
        mTvTitle.setText(String.format("第%d楼的回复", floorNumber));
        if (readOnly) {
            mCommentPanel.setVisibility(View.GONE);
        } else {
            // Code 1 is used for replying to the floor owner here, while onChildClick uses 3 for
            // replying to one listed comment.
            mCommentPanel.showForReply("楼主", new SendingApplyInfo(1, userId, topicId, roleType));
            mCommentPanel.setTextHint("回复楼主");
        }
    }

    private void onChildClick(BaseQuickAdapter adapter, View view, int adapterPosition) {
        CommentBean item = commentAdapter.getItem(adapterPosition);
        switch (view.getId()) {
            case R.id.tv_content:
                if (readOnly) return;
                TextView textView = (TextView) view;
                // 没有选中文字时才弹出回复面板
                if (textView.getSelectionStart() == -1 && textView.getSelectionEnd() == -1) {
                    SendingApplyInfo applyInfo = new SendingApplyInfo(3, item.userId, topicId, roleType);
                    mCommentPanel.showForReply(item.userName, applyInfo);
                }
                break;
            case R.id.tv_userName:
                if (commentListener != null) {
                    // A tap on the author's name is passed on with a null second argument. Nothing
                    // happens when no listener was set.
                    commentListener.onCommentUserClick(item.userId, null);
                }
                break;
        }
    }

    private void loadNextPage() {
        int pageSize = 20;
        // The next page number comes from how many items are loaded, and this assumes every
        // earlier page was full. For example, 40 items give 40 / 20 + 1 = 3.
        int currentPage = commentAdapter.getData().size() / pageSize + 1;
        // True marks the request as load-more. A failure reaches onCommentsFailed with that flag,
        // while a success reaches showComments, which checks adapter.isLoading() rather than this
        // flag.
        commentLoader.loadCommentPage(topicId, currentPage, true);
    }

    @OnClick(R.id.iv_close)
    public void onViewClicked() {
        if (RapidClickGuard.getInstance().isRapidClick()) { return; }
        dismiss();
    }


    /**
     * Returns this so calls can be chained. The listener takes effect only if it is set before the
     * first refreshComments.
     */
    public MoreCommentDialog setPanelListener(CommentPanelView.SendCommentListener listener) {
        this.panelListener = listener;
        return this;
    }

    public MoreCommentDialog setCommentListener(CommentBinder.CommentUserClickListener listener) {
        this.commentListener = listener;
        return this;
    }

    /**
     * 准备楼层回复并加载第一页
     */
    public void prepareReply(long topicId, long replyCount, Long uid, int roleType, long floor) {
        // A null uid is stored as -1.
        this.userId = uid == null ? -1 : uid;
        this.roleType = roleType;
        this.floorNumber = floor;
        if (this.topicId == topicId) {
            int compare = Long.compare(this.replyCount, replyCount);
        }
        // 刷新变量
        this.replyCount = replyCount;
        // 每次都得刷新
        commentLoader.loadCommentPage(topicId, 1, false);
    }


    @Override
    public void dismiss() {
        // 隐藏表情面板
        if (mCommentPanel != null && mCommentPanel.isEmojiSelected()) {
            // Back, the close button and a background tap all land here. The first one only hides
            // the emoji panel, and the next one closes the dialog. The null check covers a call
            // before the views are bound.
            mCommentPanel.hideEmojiPanel();
        } else {
            super.dismiss();
        }
    }

    /**
     * Nothing happens for a null comment or one from another topic. replyCount is reset to the
     * list size after each addition. The scroll is posted so that it runs after the RecyclerView
     * has laid out the new row.
     */
    public void appendComment(long topicId, CommentBean comment) {
        if (this.topicId == topicId && comment != null) {
            commentAdapter.addData(comment);
            replyCount = (long) commentAdapter.getData().size();
            mRvComment.post(this::scrollToBottom);
        }
    }

    private void scrollToBottom() {
        mRvComment.scrollToPosition(commentAdapter.getItemCount() - 1);
    }

    public void setPanelTags(List<String> emojiTags) {
        this.panelTags = emojiTags;
    }

    public void onCommentsFailed(String commentPageData, boolean isLoadMore) {
        if (isLoadMore) {
            // Only a failed load-more is reported, as a retry footer. A failed first page leaves
            // the dialog as it was and does not open it.
            commentAdapter.loadMoreFail();
        }
    }

    public void showComments(long topicId, List<CommentBean> comments) {
        // A running load-more means this list is the next page. If it is empty, paging ends.
        // Otherwise the page is added, and a page under 20 items, such as 7, also ends paging.
        if (commentAdapter != null && commentAdapter.isLoading() && this.topicId == topicId) {
            if (comments == null || comments.size() == 0) {
                commentAdapter.loadMoreEnd();
            } else {
                commentAdapter.addData(comments);
                commentAdapter.loadMoreComplete();
                if (comments.size() < 20) {
                    commentAdapter.loadMoreEnd();
                }
            }
        } else {
            // Otherwise this is a fresh first page. If the views do not exist yet, onCreate,
            // started by show(), fills them from the stored list.
            this.topicId = topicId;
            this.comments = comments;
            if (mRvComment != null)
                refreshComments();
            super.show();
        }
    }

    /**
     * Read in refreshComments and onChildClick. Set it before the comments are shown so the reply
     * panel is hidden or shown correctly.
     */
    public void setReadOnly(boolean readOnly) {
        this.readOnly = readOnly;
    }
}
