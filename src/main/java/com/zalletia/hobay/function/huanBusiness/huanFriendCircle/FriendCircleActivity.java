/*
 * Shows a paged feed of friend-circle posts in a RecyclerView and lets the user like, comment on,
 * reply to and delete posts and comments. User gestures build requests (a shared DynamicListReq
 * for paging, a CommentRep for each comment) and hand them to FriendCirclePresenter. The presenter
 * answers through the FriendCircleContract.View callbacks, which patch the adapter's data in place
 * by row position and call notifyItemChanged rather than reloading. Every fetch uses a page size
 * of 10 and starts at page 1, except load-more. The single emoji input panel serves every reply
 * target, so its tag and the pending comment decide which post a send belongs to.
 */
package com.zalletia.hobay.function.huanBusiness.huanFriendCircle;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import kotlin.Unit;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalletia.hobay.R;
import com.zalletia.hobay.bus.RxBus;
import com.zalletia.hobay.base.CommonActivity;
import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.base.refresh.RefreshView;
import com.zalletia.hobay.base.view.BaseFragment;
import com.zalletia.hobay.data.request.business.CommentRep;
import com.zalletia.hobay.data.request.business.DynamicListReq;
import com.zalletia.hobay.data.response.HuanBusiness.CommentResp;
import com.zalletia.hobay.data.response.HuanBusiness.DynamicListResp;
import com.zalletia.hobay.dialog.select.SelectDialog;
import com.zalletia.hobay.function.application.hobayTogether.communication.PupHelper;
import com.zalletia.hobay.function.handelsdelegation.communication.EmojeInputPanel;
import com.zalletia.hobay.function.huanBusiness.huanFriendCircle.details.FriendCircleDetailsFrag;
import com.zalletia.hobay.function.huanBusiness.huanFriendCircle.message.DynamicMessageFrag;
import com.zalletia.hobay.function.huanBusiness.linkmanList.userinfo.FriendDataFrag;
import com.zalletia.hobay.utils.ToastUtils;
import com.zalletia.hobay.utils.UserPrefs;

import java.util.ArrayList;
import java.util.List;

public class FriendCircleActivity extends BaseFragment implements CommonActivity.BackPressListener, CommonActivity.OnMenuRightClickListener, FriendCircleContract.View2 {

    @BindView(R.id.rcy_friend_circle)
    RecyclerView mRcyFriendCircle;

    @BindView(R.id.textView2)
    TextView mTextView2;
    @BindView(R.id.rl_message)
    RelativeLayout mRlMessage;

    @BindView(R.id.comment_panel)
    EmojeInputPanel mCommentPanel;


    @BindView(R.id.rl_issue)
    RelativeLayout mRlIssue;
    @BindView(R.id.refresh)
    RefreshView mRefresh;
    @BindView(R.id.msg_num)
    TextView mMsgNum;


    /**
     * Feed adapter; its data list is what every presenter callback indexes by row position, so
     * positions must still match the rows when the response arrives.
     */
    private FriendCircleAdapter adapter;

    /**
     * One bundle is reused for both publish choices; only args_issue_type is overwritten before
     * each openFragment.
     */
    private Bundle issueArgs;

    /**
     * Single paging request shared by loadMore, refreshList, reloadData and initEvents; each
     * caller rewrites pageNo and pageSize before passing it on.
     */
    private DynamicListReq listRequest;
    /**
     * Built when a visible comment line is tapped and completed by the send listener later, so it
     * still describes the last tapped comment when the user presses send.
     */
    private CommentRep pendingComment;
    /**
     * Popup with like and comment actions for one post; its clicks arrive in onLikeOrCommentClick.
     */
    private PupHelper<DynamicListResp.DynamicDetaiListBean> likeAdapter;

    private FriendCirclePopup issuePopup;
    private FriendCirclePresenter presenter;

    /**
     * Sent as the second argument of loadDynamicList; refreshList sets it to false, and
     * onDynamicListLoaded and hideLoading set it back to true.
     */
    private boolean isIdle = true;

    /**
     * Creates the helper objects before wiring the list; bindListeners must run after adapter,
     * likeAdapter and issuePopup exist because it attaches callbacks to all three.
     */
    @Override
    @SuppressLint("ClickableViewAccessibility")
    public void initView() {
        FragmentActivity activity = super.getActivity();
        if (activity != null) {
            // ADJUST_RESIZE shrinks the window while the keyboard is open, so the comment panel
            // stays above it.
            activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }

        issueArgs = new Bundle();
        issuePopup = new FriendCirclePopup(this.activity);
        listRequest = new DynamicListReq();
        likeAdapter = new PupHelper<>(this.activity);
        adapter = new FriendCircleAdapter(ViewConfiguration.get(this.activity).getScaledTouchSlop());
        // Clicks routed through this listener reach onImageClick, which acts only when the sending
        // adapter is a FriendCircleImageAdapter.
        adapter.setItemClickListener((adapter, view, position) -> onImageClick(adapter, view, position));
        mRcyFriendCircle.setLayoutManager(new LinearLayoutManager(this.activity));
        mRcyFriendCircle.setAdapter(adapter);
        adapter.setOnLoadMoreListener(this::loadMore, mRcyFriendCircle);
        bindListeners();


        // Any touch on the list closes an open comment panel.
        mRcyFriendCircle.setOnTouchListener((v, event) -> onCommentPanelTouch(v, event));
    }


    /**
     * Opens the image viewer at the tapped index with a copy of that image list; an empty list
     * shows a toast instead.
     */
    private void onImageClick(BaseQuickAdapter adapter, View view, int position) {
        if (adapter instanceof FriendCircleImageAdapter) {
            List data = ((FriendCircleImageAdapter) adapter).getData();
            if (data.isEmpty()) {
                ToastUtils.showToast("暂无数据, 请稍后重试");
                return;
            }

            ArrayList images = new ArrayList<>(data);
            DynamicLookImgActivity.startWithPosition(activity, position, images);
        }
    }


    /**
     * 加载下一页
     */
    private void loadMore() {
        // The next page is derived from the rows already loaded: with 20 rows, 20 / 10 + 1 = 3, so
        // page 3 is requested.
        int size = adapter.getData().size();
        listRequest.pageNo = size / 10 + 1;
        listRequest.pageSize = 10;
        // Passes false as the second argument, unlike the page-1 loads, which pass isIdle.
        presenter.loadDynamicList(listRequest, false);
    }


    private boolean onCommentPanelTouch(View v, MotionEvent event) {
        if (mCommentPanel.isOpen()) {
            mCommentPanel.hide();
        }
        // Returning false leaves the touch unconsumed, so the list still scrolls and its rows
        // still get clicks.
        return false;
    }

    /**
     * 绑定监听器
     */
    private void bindListeners() {
        adapter.setOnItemChildClickListener((adapter, view, pos) -> onChildClick(adapter, view, pos));
        adapter.setOnItemChildLongClickListener((adapter, view, pos) -> onChildLongClick(adapter, view, pos));
        adapter.detailsListener = (id, object) -> onAvatarOrDetailClick(id, object);
        adapter.setOnItemClickListener((adapter, view, position) -> onItemClick(adapter, view, position));

        likeAdapter.setPupClickListener((v, bean) -> onLikeOrCommentClick(v, bean));
        issuePopup.setProductClickListener(v -> onPublishDynamic(v));
        issuePopup.setImgClickListener(v -> onPublishIssue(v));
        mRefresh.setOnRefreshListener(() -> refreshList());

    }

    /**
     * Dispatches taps on views inside a feed row by view id; position is the row index in the
     * adapter data, and a missing item ends the call.
     */
    private void onChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (adapter instanceof FriendCircleAdapter) {
            DynamicListResp.DynamicDetaiListBean item = (DynamicListResp.DynamicDetaiListBean) this.adapter.getItem(position);
            if (item == null) {
                return;
            }

            switch (view.getId()) {
                // Opens the details page keyed by the post id.
                case R.id.tv_more_comment:
                    Bundle args = new Bundle();
                    args.putLong("args_friend_circle_id", item.dynamicVo.id);
                    openFragment("详情", FriendCircleDetailsFrag.class, args);
                    break;
                // Reply to the first shown comment: the reply targets that comment's messageId
                // unless its author is the current user.
                case R.id.tv_comment_1: {
                    pendingComment = new CommentRep();
                    pendingComment.dynamicId = item.dynamicVo.id;
                    if (item.messageVo.get(0).userId == UserPrefs.getInstance().getUserId()) {
                        pendingComment.detailsId = -1L;//如果是自己回复自己
                    } else {
                        pendingComment.detailsId = item.messageVo.get(0).messageId;//如果是自己回复别人
                    }
                    pendingComment.userId = UserPrefs.getInstance().getUserId();
                    mCommentPanel.setVisibility(View.VISIBLE);
                    // clearText is evaluated before setTag runs, so the draft is cleared only
                    // when the panel last belonged to a different comment or post.
                    final Object tmp = item.messageVo.get(0);
                    mCommentPanel.setHint("回复 " + item.messageVo.get(0).nickename + ":")
                            .clearText(mCommentPanel.getTag() != tmp)
                            .setOnSendListener(content -> sendReply(position, content))
                            .show();
                    mCommentPanel.setTag(tmp);
                }
                break;
                // Same as the first comment line, but for messageVo index 1.
                case R.id.tv_comment_2: {
                    pendingComment = new CommentRep();
                    pendingComment.dynamicId = item.dynamicVo.id;
                    if (item.messageVo.get(1).userId == UserPrefs.getInstance().getUserId()) {
                        pendingComment.detailsId = -1L;//如果是自己回复自己
                    } else {
                        pendingComment.detailsId = item.messageVo.get(1).messageId;//如果是自己回复别人
                    }
                    pendingComment.userId = UserPrefs.getInstance().getUserId();
                    mCommentPanel.setVisibility(View.VISIBLE);
                    final Object tmp = item.messageVo.get(1);
                    mCommentPanel.setHint("回复 " + item.messageVo.get(1).nickename + ":")
                            .clearText(mCommentPanel.getTag() != tmp)
                            .setOnSendListener(content -> sendReplyToComment(position, content))
                            .show();
                    mCommentPanel.setTag(tmp);
                }
                break;
                // Same as the first comment line, but for messageVo index 2.
                case R.id.tv_comment_3: {
                    pendingComment = new CommentRep();
                    pendingComment.dynamicId = item.dynamicVo.id;
                    if (item.messageVo.get(2).userId == UserPrefs.getInstance().getUserId()) {
                        pendingComment.detailsId = -1L;//如果是自己回复自己
                    } else {
                        pendingComment.detailsId = item.messageVo.get(2).messageId;//如果是自己回复别人
                    }
                    pendingComment.userId = UserPrefs.getInstance().getUserId();
                    mCommentPanel.setVisibility(View.VISIBLE);
                    final Object tmp = item.messageVo.get(2);
                    mCommentPanel.setHint("回复 " + item.messageVo.get(2).nickename + ":")
                            .clearText(mCommentPanel.getTag() != tmp)
                            .setOnSendListener(content -> sendCommentReply(position, content))
                            .show();
                    mCommentPanel.setTag(tmp);
                }

                break;
                case R.id.delete:
                    // The result comes back through onDynamicDeleted with this same position.
                    presenter.deleteDynamic(item.dynamicVo.id, position);
                    break;
                case R.id.img_head://头像点击
                    FriendDataFrag.start(item.dynamicVo.userId, activity);
                    break;
                case R.id.like:
                    // Stores the row index on the bean, because the popup callback receives only
                    // the bean and needs the row to report back.
                    item.position = position;
                    // The boolean passes whether the post is currently liked (isLike == 1).
                    likeAdapter.show(item.isLike == 1, view, item);
                    break;
            }
        }

    }


    /**
     * Completes the pending reply with the typed text; the presenter reports back through
     * onCommentSubmitted with this row position.
     */
    private void sendReply(int position, String content) {
        pendingComment.content = content;
        presenter.submitComment(pendingComment, position);
    }

    /**
     * Same completion as sendReply, used by the second comment line.
     */
    private void sendReplyToComment(int position, String content) {
        pendingComment.content = content;
        presenter.submitComment(pendingComment, position);
    }

    /**
     * Same completion as sendReply, used by the third comment line.
     */
    private void sendCommentReply(int position, String content) {
        pendingComment.content = content;
        presenter.submitComment(pendingComment, position);
    }


    /**
     * Long-pressing one of the first three comment lines asks for confirmation before deleting.
     * Always returns true, so the long press counts as handled.
     */
    private boolean onChildLongClick(BaseQuickAdapter adapter, View view, int position) {
        if (adapter instanceof FriendCircleAdapter) {
            SelectDialog dialog = new SelectDialog(activity)
                    .setTitleText("确认删除?")
                    .setLeftTextRes(R.string.cancel)
                    .setRightTextRes(R.string.confirm);
            DynamicListResp.DynamicDetaiListBean dynamicBean = this.adapter.getData().get(position);
            switch (view.getId()) {
                case R.id.tv_comment_1: {
                    // The delete flag is read when the dialog opens, not when confirm is pressed.
                    int delete = dynamicBean.messageVo.get(0).delete;
                    dialog.setRightListener(v -> deleteFirstComment(delete, dynamicBean, position, v))
                            .show();
                }
                break;
                case R.id.tv_comment_2: {
                    int delete = dynamicBean.messageVo.get(1).delete;
                    dialog.setRightListener(v -> deleteSecondComment(delete, dynamicBean, position, v))
                            .show();
                }
                break;
                case R.id.tv_comment_3: {
                    int delete = dynamicBean.messageVo.get(2).delete;
                    dialog.setRightListener(v -> deleteThirdComment(delete, dynamicBean, position, v))
                            .show();
                }
                break;
            }
        }
        return true;
    }

    /**
     * Deletes only when the flag is 1, otherwise a toast is shown; the last argument to
     * deleteComment is the messageVo index that onCommentDeleted later removes.
     */
    private void deleteFirstComment(int delete, DynamicListResp.DynamicDetaiListBean dynamicBean, int position, View v) {
        if (delete == 1) {
            presenter.deleteComment(dynamicBean.messageVo.get(0).messageId, position, 0);
        } else {
            ToastUtils.showToast("只能删除自己的评论");
        }
    }

    /**
     * Same check as deleteFirstComment for messageVo index 1.
     */
    private void deleteSecondComment(int delete, DynamicListResp.DynamicDetaiListBean dynamicBean, int position, View v) {
        if (delete == 1) {
            presenter.deleteComment(dynamicBean.messageVo.get(1).messageId, position, 1);
        } else {
            ToastUtils.showToast("只能删除自己的评论");
        }
    }

    /**
     * Same check as deleteFirstComment for messageVo index 2.
     */
    private void deleteThirdComment(int delete, DynamicListResp.DynamicDetaiListBean dynamicBean, int position, View v) {
        if (delete == 1) {
            presenter.deleteComment(dynamicBean.messageVo.get(2).messageId, position, 2);
        } else {
            ToastUtils.showToast("只能删除自己的评论");
        }
    }

    /**
     * An id of -1 together with an Integer row position opens that post's details; any other id is
     * taken as a user id and opens that user's profile.
     */
    private void onAvatarOrDetailClick(Long id, Object object) {
        if (id == -1) {//到详情页面
            if (object instanceof Integer) {
                int position = (int) object;
                DynamicListResp.DynamicDetaiListBean tmp = adapter.getData().get(position);
                Bundle args = new Bundle();
                args.putLong("args_friend_circle_id", tmp.dynamicVo.id);
                openFragment("详情", FriendCircleDetailsFrag.class, args);
            }
        } else {
            FriendDataFrag.start(id, activity);
        }
    }

    /**
     * item点击也进详情
     */
    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // A tap anywhere on a row opens the same details page as the more-comments link.
        DynamicListResp.DynamicDetaiListBean tmp = this.adapter.getData().get(position);
        Bundle args = new Bundle();
        args.putLong("args_friend_circle_id", tmp.dynamicVo.id);
        openFragment("详情", FriendCircleDetailsFrag.class, args);
    }


    /**
     * Returns Unit as the Kotlin-typed popup listener requires; the value returned is null.
     */
    private Unit onLikeOrCommentClick(View v, DynamicListResp.DynamicDetaiListBean bean) {
        likeAdapter.dismiss();
        switch (v.getId()) {
            case R.id.like:
                if (bean.isLike == 1) {
                    // Sends 2 when the post is already liked and 1 otherwise, and also passes the
                    // current isLike and the stored row position.
                    presenter.loadLikeState(bean.dynamicVo.id, 2, bean.position, bean.isLike);
                } else {
                    presenter.loadLikeState(bean.dynamicVo.id, 1, bean.position, bean.isLike);
                }
                likeAdapter.dismiss();
                break;
            // Top-level comment on the post itself: uses detailsId -1 and a fresh CommentRep, so
            // pendingComment is left untouched.
            case R.id.comment: {
                CommentRep comment = new CommentRep();
                comment.dynamicId = bean.dynamicVo.id;
                comment.detailsId = -1L;
                comment.userId = UserPrefs.getInstance().getUserId();

                mCommentPanel.setVisibility(View.VISIBLE);
                // clearText is evaluated before setTag runs, so the draft is cleared only when the
                // panel last belonged to a different post.
                mCommentPanel.setHint("")
                        .clearText(mCommentPanel.getTag() != bean)
                        .setOnSendListener(content -> sendCommentContent(comment, bean, content))
                        .show();
                mCommentPanel.setTag(bean);
            }
            break;
        }
        return null;
    }

    /**
     * Fills in the typed text and submits it for the row saved on the bean when the like popup
     * opened.
     */
    private void sendCommentContent(CommentRep comment, DynamicListResp.DynamicDetaiListBean bean, String content) {
        comment.content = content;
        presenter.submitComment(comment, bean.position);
    }

    /**
     * Both publish options open the same page and differ only in args_issue_type (1 here, 2 in
     * onPublishIssue).
     */
    private void onPublishDynamic(View v) {
        issueArgs.putInt("args_issue_type", 1);
        openFragment("发表动态", FriendCircleIssueFrag.class, issueArgs);
        issuePopup.dismiss();

    }

    private void onPublishIssue(View v) {
        issueArgs.putInt("args_issue_type", 2);
        issuePopup.dismiss();
        openFragment("发表动态", FriendCircleIssueFrag.class, issueArgs);
    }

    /**
     * Pull-to-refresh: restarts at page 1 with isIdle set to false.
     */
    private void refreshList() {
        isIdle = false;
        listRequest.pageNo = 1;
        listRequest.pageSize = 10;
        presenter.loadDynamicList(listRequest, isIdle);
    }


    /**
     * Reloads page 1 with the current isIdle; the bus event handlers call this.
     */
    public void reloadData() {
        listRequest.pageNo = 1;
        listRequest.pageSize = 10;
        presenter.loadDynamicList(listRequest, isIdle);
    }

    //----------------------------------------------------------------------------------
    //------------------------------------接口------------------------------------------
    //----------------------------------------------------------------------------------

    @Override
    public void initEvents() {
        // First load when the page starts.
        listRequest.pageNo = 1;
        listRequest.pageSize = 10;
        presenter.loadDynamicList(listRequest, isIdle);
    }

    @Override
    public void onSettingClick(View v) {
        openFragment("焕友圈设置", FriendCircleSettingActivity.class);
    }

    /**
     * Keeps its own reference so the listeners can call presenter methods directly; attachView
     * connects the View callbacks.
     */
    @Override
    public BasePresenter createPresenter() {
        presenter = new FriendCirclePresenter();
        presenter.attachView(this);
        return presenter;
    }

    /**
     * When load-more is active, the response is appended, and load-more stays open only if 10 or
     * more posts arrived. Otherwise the list is replaced: for example, a first page of 7 posts is
     * shown and loadMoreEnd is called at once.
     */
    @Override
    public void onDynamicListLoaded(DynamicListResp resp) {
        mRefresh.setRefreshing(false);
        isIdle = true;
        if (adapter.isLoading()) {
            if (resp != null) {
                adapter.addData(resp.dynamicDetaiList);
            }
            if (resp != null && resp.dynamicDetaiList.size() >= 10) {
                adapter.loadMoreComplete();
            } else {
                adapter.loadMoreEnd();
            }
        } else {
            // A null or empty first page shows the empty layout, stops paging and returns early,
            // skipping the badge update and the bus post.
            if (resp == null || resp.dynamicDetaiList.size() == 0) {
                adapter.setEmptyView(R.layout.empty, mRcyFriendCircle);
                adapter.loadMoreEnd();
                return;
            }
            adapter.setNewData(resp.dynamicDetaiList);

            if (resp.dynamicDetaiList.size() < 10) {
                adapter.loadMoreEnd();
            }

        }
        // The unread badge changes only when a response exists; a null response leaves it as it
        // was.
        if (resp != null) {
            if (resp.unreadMessage > 0) {
                mMsgNum.setVisibility(View.VISIBLE);
                mMsgNum.setText(String.valueOf(resp.unreadMessage));
            } else {
                mMsgNum.setVisibility(View.GONE);
            }
        }
        // Posts value 0 on channel 36 after every load except the empty first-page case.
        RxBus.getDefault().post(36, 0);


    }

    /**
     * Status 2 marks the row liked and appends a LikesBean for the current user. Other values
     * unmark it and remove a bean built from the same nickname and id, which List.remove finds
     * through equals.
     */
    @Override
    public void onLikeStateChanged(int position, int status) {
        String nickname = UserPrefs.getInstance().getNickName();
        long userId = UserPrefs.getInstance().getUserId();


        List<DynamicListResp.DynamicDetaiListBean.LikesBean> likes = adapter.getData().get(position).likes;
        DynamicListResp.DynamicDetaiListBean.LikesBean bean = new DynamicListResp.DynamicDetaiListBean.LikesBean(nickname, userId);
        if (status == 2) {//点赞
            adapter.getData().get(position).isLike = 1;
            likes.add(bean);
        } else {
            adapter.getData().get(position).isLike = 2;
            likes.remove(bean);
        }
        adapter.notifyItemChanged(position);
    }

    /**
     * Builds the new comment locally from the response instead of reloading. It sets delete to 1
     * so a long press on it passes the delete check, increments messageLeft, and appends the
     * comment to the row.
     */
    @Override
    public void onCommentSubmitted(CommentResp resp, int position) {
        List<DynamicListResp.DynamicDetaiListBean.MessageVoBean> comments = adapter.getData().get(position).messageVo;
        DynamicListResp.DynamicDetaiListBean.MessageVoBean comment = new DynamicListResp.DynamicDetaiListBean.MessageVoBean();
        comment.content = resp.content;
        comment.nickename = resp.nickename;
        comment.messageId = resp.messageId;
        comment.userId = resp.userId;
        comment.delete = 1;
        //replyUserId是被回复的id
        comment.replyUserId = resp.detailsId;
        comment.replyNickname = resp.replyNickname;
        adapter.getData().get(position).messageLeft++;
        //回复的内容
        comments.add(comment);
        adapter.notifyItemChanged(position);
    }

    /**
     * Clears the refresh indicator and sets isIdle back to true; loadMoreFail runs after
     * loadMoreComplete, so it sets the final footer state.
     */
    @Override
    public void hideLoading() {
        isIdle = true;
        mRefresh.setRefreshing(false);
        adapter.loadMoreComplete();
        adapter.loadMoreFail();
    }


    /**
     * deletePos is the messageVo index chosen in the long-click handler (0 to 2); remove(int)
     * removes by index, and messageLeft is decremented to match.
     */
    @Override
    public void onCommentDeleted(int position, int deletePos) {
        List<DynamicListResp.DynamicDetaiListBean.MessageVoBean> comments = adapter.getData().get(position).messageVo;
        adapter.getData().get(position).messageLeft--;
        comments.remove(deletePos);
        adapter.notifyItemChanged(position);


    }

    @Override
    public void onDynamicDeleted(int position) {
        // Removes the row and shifts later positions down by one.
        adapter.remove(position);
    }

    /**
     * The issue area shows the publish popup anchored to itself; the message area hides the unread
     * badge before opening the message list.
     */
    @OnClick({R.id.rl_issue, R.id.rl_message})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_issue:
                issuePopup.show(view);
                break;
            case R.id.rl_message:
                //每次查看都需要更新未读消息
                mMsgNum.setVisibility(View.GONE);
                openFragment("焕友圈", DynamicMessageFrag.class);
                break;
        }
    }

    /**
     * Subscribes to two bus channels through addDisposable: any Integer on channel 24 reloads the
     * feed, and channel 28 reloads only for the value 0.
     */
    @Override
    protected void onPostInit() {
        addDisposable(RxBus.register(24)
                .onNext(o -> onRefreshEvent(o))
                .subscribe());
        addDisposable(RxBus.register(28)
                .onNext(o -> onUnreadEvent(o))
                .subscribe());
    }

    private void onRefreshEvent(Object o) throws Exception {
        if (o instanceof Integer) {
            reloadData();
        }
    }

    private void onUnreadEvent(Object o) throws Exception {
        if ((o instanceof Integer) && (((Integer) o) == 0)) {
            reloadData();
        }
    }

    /**
     * Back first closes an open comment panel and reports it as handled; otherwise it returns
     * false so the host handles back.
     */
    @Override
    public boolean onBackPressed() {
        if (mCommentPanel.isOpen()) {
            mCommentPanel.hide();
            return true;
        }
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_friend_circle;
    }

    @Override
    public int getMenuRightIcon() {
        return R.drawable.ic_friend_circle_setting;
    }

    /**
     * Null means no text is shown beside the settings icon.
     */
    @Override
    public String getMenuRightText() {
        return null;
    }
}
