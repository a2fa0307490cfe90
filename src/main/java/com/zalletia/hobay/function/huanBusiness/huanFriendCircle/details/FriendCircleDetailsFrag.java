/*
 * Shows one friend-circle post with its comments: the post is a DetailsHeaderHolder view added as
 * the list header, and the comments fill a CommentListAdapter below it. initData reads the post id
 * from the arguments and wires every listener, then initEvents asks the presenter for the detail,
 * which returns through showDetail. Tapping a comment, or the header's comment action,
 * reconfigures the one shared EmojeInputPanel with a prepared CommentRep whose send listener hands
 * the typed text to the presenter. Results come back through the show* callbacks, which patch the
 * adapter or header in place instead of reloading. Every request goes through presenter77, which
 * createPresenter sets and attaches.
 */
package com.zalletia.hobay.function.huanBusiness.huanFriendCircle.details;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalletia.hobay.R;
import com.zalletia.hobay.base.CommonActivity;
import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.base.view.BaseFragment;
import com.zalletia.hobay.bus.RxBus;
import com.zalletia.hobay.data.request.business.CommentRep;
import com.zalletia.hobay.data.request.business.HuanFriendDetailsReq;
import com.zalletia.hobay.data.response.HuanBusiness.CommentListResp;
import com.zalletia.hobay.data.response.HuanBusiness.CommentResp;
import com.zalletia.hobay.data.response.HuanBusiness.DynamicListResp.DynamicDetaiListBean;
import com.zalletia.hobay.data.response.search.RspSearchInfo;
import com.zalletia.hobay.dialog.select.SelectDialog;
import com.zalletia.hobay.dialog.select.TipDialog;
import com.zalletia.hobay.function.application.hobayTogether.communication.PupHelper;
import com.zalletia.hobay.function.handelsdelegation.communication.EmojeInputPanel;
import com.zalletia.hobay.function.huanBusiness.linkmanList.userinfo.FriendDataFrag;
import com.zalletia.hobay.utils.ToastUtils;
import com.zalletia.hobay.utils.UserPrefs;

import java.util.ArrayList;
import java.util.List;

/**
 * 好友圈(动态)详情
 */
public class FriendCircleDetailsFrag extends BaseFragment
        implements CommonActivity.BackPressListener, FriendCircleDetailsContract.DetailsView {
    @BindView(R.id.rcy_friend_circle_details)
    RecyclerView mRcyFriendCircleDetails;
    @BindView(R.id.emoji_panel)
    EmojeInputPanel inputPanel;
    private CommentListAdapter adapter;
    private DetailsHeaderHolder header;
    /**
     * Typed reference to the presenter, set only in createPresenter and used for every request.
     */
    private FriendCircleDetailsPresenter presenter77;
    /**
     * Id of the shown post from the arguments; it stays 0 when the arguments are missing.
     */
    private long friendCircleId;
    private int page = 1;
    List<CommentListResp> comments;

    @Override
    public int getLayoutId() {
        return R.layout.frag_friend_circle_details;
    }

    @Override
    public void initData() {
        FragmentActivity activity = super.getActivity();
        if (activity != null) {
            // ADJUST_RESIZE shrinks the window when the keyboard opens, so the input panel at the
            // bottom stays above it.
            activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
        Bundle bundle = getArguments();
        // Without arguments there is no post id, so the method stops here, before any adapter or
        // listener is set.
        if (bundle == null) {
            ToastUtils.showToast("获取数据出错, 请重试");
            return;
        }
        friendCircleId = bundle.getLong("args_friend_circle_id");

        mRcyFriendCircleDetails.setLayoutManager(new LinearLayoutManager(this.activity));

        adapter = new CommentListAdapter();

        // initHeader adds the header to the adapter, so it must come after the adapter is created.
        initHeader();

        mRcyFriendCircleDetails.setAdapter(adapter);

        comments = new ArrayList<>();

        mRcyFriendCircleDetails.setOnTouchListener(this::onRecyclerTouch);
        adapter.userClickListener = this::onAvatarClick;
        adapter.setOnItemChildClickListener(this::onCommentChildClick);
        adapter.setOnItemLongClickListener(this::onCommentLongClick);
    }

    private boolean onRecyclerTouch(View view, MotionEvent motionEvent) {
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {// 点击空白处关闭键盘
            if (inputPanel.isOpen()) {
                inputPanel.hide();
            }
        }
        // Returning false leaves the touch unconsumed, so scrolling and item clicks still work
        // after the panel is closed.
        return false;
    }

    private void onAvatarClick(Long id, Object obj) {
        FriendDataFrag.start(id, activity);
    }

    /**
     * Handles taps inside a comment row. A tap on the text prepares a reply to that comment, while
     * a tap on the avatar or nickname opens the commenter's profile. The row is read from
     * this.adapter at position i, not from the callback's adapter parameter.
     */
    private void onCommentChildClick(BaseQuickAdapter adapter, View view, int i) {
        if (adapter instanceof CommentListAdapter) {
            DynamicDetaiListBean.MessageVoBean comment = this.adapter.getData().get(i);
            switch (view.getId()) {
                case R.id.content:
                    if (view instanceof TextView) {
                        // Both selection ends at -1 mean no text is selected, so a tap made while
                        // selecting text does not start a reply.
                        if (((TextView) view).getSelectionStart() == -1 && ((TextView) view).getSelectionEnd() == -1) {
                            CommentRep req = new CommentRep();
                            // Replying to one's own comment uses detailsId -1, which makes it the
                            // same request as commenting on the post from the header. Any other
                            // comment becomes the reply target through its messageId.
                            if (comment.userId == UserPrefs.getInstance().getUserId()) {
                                req.detailsId = -1L;
                            } else {
                                req.detailsId = comment.messageId;
                            }
                            req.dynamicId = friendCircleId;
                            req.userId = UserPrefs.getInstance().getUserId();
                            inputPanel.setVisibility(View.VISIBLE);
                            boolean targetChanged = inputPanel.getTag() != comment;
                            // The send listener captures this req, so the text typed later is
                            // written into it by sendReply.
                            inputPanel.setHint("回复 " + comment.nickename + ":").clearText(targetChanged).setOnSendListener(s -> sendReply(req, s)).show();
                            inputPanel.setTag(comment);
                        }
                    }
                    break;
                case R.id.headPortrait:
                case R.id.nickname:
                    FriendDataFrag.start(comment.userId, activity);
                    break;
            }
        }
    }

    /**
     * Fills in the typed text and sends. The other fields were set when the reply was chosen, so
     * they reflect the comment tapped at that time.
     */
    private void sendReply(CommentRep req, String inputText) {
        req.content = inputText;
        presenter77.sendComment(req);
    }

    /**
     * A long press on any comment asks for confirmation before deleting it. It always returns
     * true, so the long press is consumed.
     */
    private boolean onCommentLongClick(BaseQuickAdapter adapter, View view, int i) {
        if (adapter instanceof CommentListAdapter) {
            SelectDialog selectDialog = new SelectDialog(activity)
                    .setTitleText((CharSequence) "确认删除?")
                    .setLeftTextRes(R.string.cancel)
                    .setRightTextRes(R.string.confirm);
            // The comment and its position are captured now and used only if the confirm button is
            // pressed.
            DynamicDetaiListBean.MessageVoBean comment = this.adapter.getData().get(i);
            selectDialog.setRightListener(view1 -> deleteComment(comment, i, view1)).show();
        }
        return true;
    }

    /**
     * Only comments with delete == 1 go to the presenter; others get a toast. The position travels
     * with the request so that showCommentDeleted can remove that row.
     */
    private void deleteComment(DynamicDetaiListBean.MessageVoBean comment, int position, View view) {
        if (comment.delete == 1) {
            presenter77.deleteComment(comment.messageId, position);
        } else {
            ToastUtils.showToast("只能删除自己的评论");
        }
    }

    /**
     * Creates the header inside the RecyclerView and connects its popup, name-link and delete
     * callbacks back to this fragment. setHeaderAndEmpty(true) keeps the header shown alongside an
     * empty view.
     */
    private void initHeader() {
        header = new DetailsHeaderHolder(mRcyFriendCircleDetails);
        header.setPopupListener(this::onHeaderChildClick);
        header.linkListener = this::openUserProfile;
        header.setDeleteListener(this::deleteDynamic);
        adapter.addHeaderView(header.header);
        adapter.setHeaderAndEmpty(true);
    }

    /**
     * Called from the header's popup, which is dismissed first. The comment action prepares a
     * top-level comment on the post, using detailsId -1 and no hint; the other action toggles the
     * like.
     */
    private void onHeaderChildClick(View view, DynamicDetaiListBean data, PupHelper<Object> pup) {
        pup.dismiss2();
        switch (view.getId()) {
            case R.id.comment:
                CommentRep req = new CommentRep();
                req.dynamicId = data.dynamicVo.id;
                req.detailsId = -1L;
                req.userId = UserPrefs.getInstance().getUserId();
                inputPanel.setVisibility(View.VISIBLE);
                boolean targetChanged = inputPanel.getTag() != data;
                inputPanel.setHint("").clearText(targetChanged).setOnSendListener(s -> sendComment(req, s)).show();
                inputPanel.setTag(data);
                break;
            // Toggles the like. When isLike is 1 the presenter gets 2, otherwise 1, and the
            // current isLike is passed along; for example, a liked post sends (id, 2, 1).
            case 2131297333:
                int isLike = data.isLike;
                if (isLike == 1) {
                    presenter77.requestLikeState(data.dynamicVo.id, 2, isLike);
                } else {
                    presenter77.requestLikeState(data.dynamicVo.id, 1, isLike);
                }
                break;
        }
    }

    /**
     * Same steps as sendReply; the two are kept as separate send listeners for top-level comments
     * and replies.
     */
    private void sendComment(CommentRep req, String inputText) {
        req.content = inputText;
        presenter77.sendComment(req);
    }

    private void openUserProfile(Long id, Object pos) {
        FriendDataFrag.start(id, activity);
    }

    private void deleteDynamic(View view) {
        presenter77.deleteDynamic(friendCircleId);
    }

    /**
     * Requests the post by the id read in initData, through presenter77 set in createPresenter.
     */
    @Override
    public void initEvents() {
        HuanFriendDetailsReq req = new HuanFriendDetailsReq();
        req.dynamicId = friendCircleId;
        presenter77.loadDetail(req);
    }

    /**
     * A null response is ignored. Comments replace the adapter data only when the list is
     * non-empty, so an empty response keeps the rows already shown.
     */
    @Override
    public void showDetail(DynamicDetaiListBean resp) {
        if (resp == null) {
            return;
        }
        if (resp.messageVo != null && resp.messageVo.size() != 0) {
            adapter.setNewData(resp.messageVo);
        }
        header.bind(resp);
        header.setLikesVisible(resp.messageVo == null ? 0 : resp.messageVo.size());
    }

    @Override
    public void showComments(RspSearchInfo<CommentListResp> resp) {
    }

    /**
     * The header flips its own like flag and list; see updateLike for how the value is read.
     */
    @Override
    public void showLikeState(int isLike) {
        header.updateLike(isLike);
    }

    /**
     * Turns the server reply into a comment row and appends it at the end without reloading the
     * detail. The reply's detailsId is stored as replyUserId.
     */
    @Override
    public void showCommentSent(CommentResp commentResp) {
        DynamicDetaiListBean.MessageVoBean comment = new DynamicDetaiListBean.MessageVoBean();
        comment.content = commentResp.content;
        comment.messageId = commentResp.messageId;
        comment.nickename = commentResp.nickename;
        comment.replyNickname = commentResp.replyNickname;
        comment.replyUserId = commentResp.detailsId;
        comment.date = commentResp.date;
        comment.headPortrait = commentResp.headPortrait;
        comment.userId = commentResp.userId;
        adapter.addData(comment);
    }

    /**
     * pos is the adapter position captured at the long press; removing it shifts the later rows
     * up.
     */
    @Override
    public void showCommentDeleted(int pos) {
        adapter.remove(pos);
    }

    /**
     * Sends code 28 with value 0 on RxBus before closing the activity.
     */
    @Override
    public void showDeleteDone() {
        RxBus.getInstance().send(28, 0);
        finishActivity();
    }

    /**
     * Runs when the detail cannot be loaded. A dialog whose confirm button closes the screen is
     * shown, and meanwhile the header is removed and the list shows an empty view with its own
     * text.
     */
    @Override
    public void showDetailError() {
        TipDialog dialog = new TipDialog(activity);
        dialog.setTitleText((CharSequence) "该条信息已被删除,无法查看");
        dialog.setConfirmText("确定");
        dialog.setConfirmListener(this::onRetryClick);
        dialog.show();
        adapter.removeAllHeaderView();
        View emptyView = View.inflate(activity, R.layout.empty, null);
        TextView emptyText = emptyView.findViewById(R.id.emptyText);
        emptyText.setText("焕友圈已删除");
        adapter.setEmptyView(emptyView);
    }

    private void onRetryClick(View view) {
        finishActivity();
    }

    /**
     * Keeps the presenter in presenter77 and attaches this fragment as its view before handing it
     * to the base class.
     */
    @Override
    public BasePresenter createPresenter() {
        presenter77 = new FriendCircleDetailsPresenter();
        presenter77.attachView(this);
        return presenter77;
    }

    /**
     * Returns true to consume the back press when it only closes the open input panel; false lets
     * the activity handle back as usual.
     */
    @Override
    public boolean onBackPressed() {
        if (inputPanel.isOpen()) {
            inputPanel.hide();
            return true;
        }
        return false;
    }
}
