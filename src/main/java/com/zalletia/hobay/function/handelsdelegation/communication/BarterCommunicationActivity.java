/*
 * Shows a barter group's discussion area: a header with live trade totals, a paged list of topics
 * with nested replies, a comment input panel, and dialogs for longer lists of comments, products
 * and categories. The presenter built in createPresenter holds the trade id and does all loading.
 * It reports back through the view callbacks below, which fill the adapter, header and dialogs.
 * The same presenter instance is shared with the adapter and dialogs, and the dialogs are passed
 * into the adapter's constructor, so initDialogs must run before initAdapter. showTradeLiveInfo
 * sets the game-over flag on the adapter and dialog before it asks the presenter to refresh
 * comments.
 */
package com.zalletia.hobay.function.handelsdelegation.communication;

import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.orhanobut.logger.Logger;
import com.zalletia.hobay.R;
import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.base.refresh.RefreshView;
import com.zalletia.hobay.base.view.BaseActivity;
import com.zalletia.hobay.data.response.barter.BarterCommentBean;
import com.zalletia.hobay.data.response.barter.CommentBean;
import com.zalletia.hobay.data.response.barter.ProductsBean;
import com.zalletia.hobay.data.response.barter.RspBarterCommunication;
import com.zalletia.hobay.data.response.barter.RspBarterTradeLiveInfo;
import com.zalletia.hobay.data.response.barter.SendingApplyInfo;
import com.zalletia.hobay.function.chat2.ChatAct;
import com.zalletia.hobay.function.handelsdelegation.BarterArgs;
import com.zalletia.hobay.function.handelsdelegation.communication.adapter.CommunicationAdapter;
import com.zalletia.hobay.function.handelsdelegation.communication.dialog.MoreCategoryDialog;
import com.zalletia.hobay.function.handelsdelegation.communication.dialog.MoreCommentDialog;
import com.zalletia.hobay.function.handelsdelegation.communication.dialog.MoreProductDialog;
import com.zalletia.hobay.function.handelsdelegation.displayarea.DisplayAreaActivity;
import com.zalletia.hobay.function.handelsdelegation.info.DealDetailActivity;
import com.zalletia.hobay.function.handelsdelegation.info.applyOrPublish.ApplyPublishLauncher;
import com.zalletia.hobay.function.handelsdelegation.publish.CustomBottomSheet;
import com.zalletia.hobay.utils.RapidClickGuard;
import com.zalletia.hobay.utils.TextFormatUtils;
import com.zalletia.hobay.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 易货团沟通区
 */
public class BarterCommunicationActivity extends BaseActivity implements CommentContract.CommentViewApi {

    @BindView(R.id.comment_panel)
    CommentPanelView mCommentPanel;
    @BindView(R.id.rl_container)
    RefreshView mRlContainer;
    @BindView(R.id.bottom_sheet)
    CustomBottomSheet mBottomSheet;
    @BindView(R.id.tv_center)
    TextView mTvCenter;
    @BindView(R.id.rv_communication)
    RecyclerView mRvCommunication;
    @BindView(R.id.tv_total_amount)
    TextView mTvTotalAmount;
    @BindView(R.id.tv_deal_count)
    TextView mTvDealCount;
    @BindView(R.id.tv_last_day)
    TextView mTvLastDay;
    @BindView(R.id.tv_publish)
    TextView mTvPublish;

    /**
     * Read from the Intent in initViews and shared with the header, the adapter and the
     * display-area screen.
     */
    private String barterTitle;
    private CommentPresenter presenter;
    private CommunicationAdapter communicationAdapter;
    private MoreCommentDialog commentDialog;
    private MoreProductDialog productDialog;
    private MoreCategoryDialog categoryDialog;
    /**
     * Set only when a publish returns successfully. It starts at 0, so canPublish never throttles
     * the first publish.
     */
    private long lastPublishTime;
    private static final int REQUEST_CODE_PUBLISH = 102;

    /**
     * Packs the title and trade id as extras. Only the id is required; createPresenter closes the
     * screen without it.
     */
    public static void start(BaseActivity activity, String barterTitle, long tradeId) {
        Intent intent = new Intent(activity, BarterCommunicationActivity.class);
        intent.putExtra(BarterArgs.ARG_BARTER_TITLE, barterTitle);
        intent.putExtra(BarterArgs.ARG_BARTER_ID, tradeId);
        activity.startActivity(intent);
    }

    @Override
    public BasePresenter createPresenter() {
        // -1 marks a missing id. In that case the screen shows a toast, finishes and returns no
        // presenter, so the presenter field stays unset.
        long barterId = getIntent().getLongExtra(BarterArgs.ARG_BARTER_ID, -1);
        if (barterId == -1) {
            ToastUtils.showToast("该易货团不存在或已过期");
            super.finish();
            return null;
        }
        presenter = new CommentPresenter(barterId);
        // Attached when it is created, so its callbacks reach this activity.
        presenter.attachView(this);
        return presenter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_barter_communication;
    }

    @Override
    public void initViews() {
        barterTitle = getIntent().getStringExtra(BarterArgs.ARG_BARTER_TITLE);
        // The header is the ellipsized title followed by a fixed suffix; for example, a title
        // "ABCDE" is shown as "ABC..." before the suffix.
        mTvCenter.setText(String.format("%s沟通区", BarterArgs.ellipsize(barterTitle)));
        // Pull-to-refresh only asks for fresh trade info. showCommunications or onLoadFailed stops
        // the spinner.
        mRlContainer.setOnRefreshListener(this::refreshData);
        initDialogs();
        initAdapter();
        // Comments typed into the main panel go through sendComment.
        mCommentPanel.setOnSendCommentClickListener(this::sendComment);
    }

    private void refreshData() {
        presenter.refreshTradeInfo();
    }

    /**
     * sendType decides the call: 1 goes to sendHostComment and 2 goes to sendUserComment. Any
     * other value, or a null extra, sends nothing. The trailing flag is false here but true in
     * sendReply, matching the isMore flag that the success callbacks use to choose between the
     * panel and the comment dialog.
     */
    private void sendComment(String message, SendingApplyInfo extra) {
        if (extra == null) {
            return;
        }
        switch (extra.sendType) {
            case 1:
                presenter.sendHostComment(extra.listPosition, extra.userId, extra.floorId, message, false);
                break;
            case 2:
                presenter.sendUserComment(extra.listPosition, extra.userId, extra.floorId, message, false);
                break;
        }
    }

    private void initDialogs() {
        // The comment dialog sends replies through sendReply and opens a chat when a commenter is
        // tapped.
        commentDialog = new MoreCommentDialog(this, presenter)
                .setPanelListener(this::sendReply)
                .setCommentListener(this::openChat);
        categoryDialog = new MoreCategoryDialog(this);
        productDialog = new MoreProductDialog(this, presenter);
    }

    /**
     * Unlike sendComment, any sendType other than 1 is sent as a user comment. The trailing true
     * marks the reply as coming from the comment dialog.
     */
    private void sendReply(String message, SendingApplyInfo extra) {
        if (extra.sendType == 1) {
            presenter.sendHostComment(extra.listPosition, extra.userId, extra.floorId, message, true);
        } else {
            presenter.sendUserComment(extra.listPosition, extra.userId, extra.floorId, message, true);
        }
    }

    private void openChat(Long userId, Object extra) {
        // The chat screen takes the user id as a string; extra is not used.
        ChatAct.start(this, String.valueOf(userId));
    }

    private void initAdapter() {
        // Starts with no data and is given the presenter, panel and dialogs so that rows can open
        // them.
        communicationAdapter = new CommunicationAdapter(null, this, barterTitle, presenter, mCommentPanel, commentDialog, productDialog, categoryDialog);
        // Reaching the list's end asks the presenter for the next page, which arrives in
        // showMoreCommunications.
        communicationAdapter.setOnLoadMoreListener(this::loadMoreData, mRvCommunication);
        mRvCommunication.setAdapter(communicationAdapter);
        mRvCommunication.setLayoutManager(new LinearLayoutManager(this));
    }

    private void loadMoreData() {
        presenter.loadNextPage();
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initEvents() {
        // Both loads report back through the view callbacks below.
        presenter.reloadTradeInfo();
        presenter.loadFromCache();
    }

    @OnClick({R.id.iv_back, R.id.rl_display, R.id.iv_top_right, R.id.btn_expand, R.id.tv_publish})
    public void onViewClicked(View view) {
        // RapidClickGuard drops taps that come too soon after the last one. This covers every
        // button routed here.
        if (RapidClickGuard.getInstance().isRapidClick())
            return;
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.rl_display:
                DisplayAreaActivity.start(this, barterTitle, presenter.getTradeId());
                break;
            case R.id.iv_top_right:
                // 交易详情
                DealDetailActivity.start(this, presenter.getTradeId());
                break;
            case R.id.btn_expand:
                mBottomSheet.expand();
                break;
            case R.id.tv_publish:
                //游戏已结束不能发布
                if (communicationAdapter.isClickDisabled()) {
                    return;
                }
                // The publish screen's result comes back to onActivityResult under
                // REQUEST_CODE_PUBLISH.
                if (canPublish()) {
                    //打开发布
                    ApplyPublishLauncher.start(this, presenter.getTradeId(), REQUEST_CODE_PUBLISH);
                }
                break;
        }
    }

    private boolean canPublish() {
        // Allows one publish per 10 seconds after the last successful one. If it was published at
        // 100000 ms, a tap at 105000 leaves a 5000 ms gap and is refused with a toast; a tap at
        // 110000 is allowed.
        if (System.currentTimeMillis() - lastPublishTime < 10000) {
            ToastUtils.showToast("10秒内只能发布一次");
            return false;
        }
        return true;
    }

    @Override
    protected void onDestroy() {
        // Detaches the panel's page listener before the views are torn down.
        mCommentPanel.removePageListener();
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 101 for the publish request counts. It stamps lastPublishTime for
        // canPublish. If more comments remain, the trade info is reloaded in full; if the list has
        // already reached its end, only the apply status is loaded.
        if (requestCode == REQUEST_CODE_PUBLISH && resultCode == 101) {
            lastPublishTime = System.currentTimeMillis();
            if (presenter.hasMoreComments()) {
                presenter.reloadTradeInfo();
            } else if (communicationAdapter.isLoadMoreEnded()) {
                presenter.loadApplyStatus();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes the open comment input and only leaves the screen on a second press.
        if (mCommentPanel.isCommentShowing()) {
            mCommentPanel.finishInput();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void replaceComments(List<MultiItemEntity> multiItemEntities, int requestSize) {
        // Hides the publish button once the game is over, using the flag set by showTradeLiveInfo.
        mTvPublish.setVisibility(communicationAdapter.isClickDisabled() ? View.GONE : View.VISIBLE);
        if (mRlContainer.isRefreshing()) {
            mRlContainer.setRefreshing(false);
        }
        // A null or empty first page clears the list and shows the empty layout. A non-empty page
        // with requestSize under 10, for example 7, is treated as the last page and ends
        // load-more.
        if (multiItemEntities == null || multiItemEntities.size() == 0) {
            communicationAdapter.setNewData(null);
            communicationAdapter.setEmptyView(R.layout.empty);
        } else {
            communicationAdapter.setNewData(multiItemEntities);
            if (requestSize < 10) {
                communicationAdapter.loadMoreEnd();
            }
        }
    }

    @Override
    public void appendComments(List<MultiItemEntity> multiItemEntities, int requestSize) {
        // An empty next page ends paging. Otherwise the rows are appended, and a short page
        // (requestSize under 10) also ends it. loadMoreComplete runs first in both branches.
        if (multiItemEntities == null || multiItemEntities.size() == 0) {
            communicationAdapter.loadMoreComplete();
            communicationAdapter.loadMoreEnd();
        } else {
            communicationAdapter.addData(multiItemEntities);
            communicationAdapter.loadMoreComplete();
            if (requestSize < 10) {
                communicationAdapter.loadMoreEnd();
            }
        }
    }

    @Override
    public void showCommentsError(String msg, boolean isFirstPage) {
        // A failed next page shows the adapter's load-more failure state. A failed first load only
        // stops the refresh spinner, and msg is not shown.
        if (!isFirstPage) {
            communicationAdapter.loadMoreFail();
        } else if (mRlContainer.isRefreshing()) {
            mRlContainer.setRefreshing(false);
        }
    }

    @Override
    public void showEmojis(List<String> emojis) {
        // The same emoji tags go to both the panel and the comment dialog.
        mCommentPanel.showEmojis(emojis);
        commentDialog.setPanelTags(emojis);
    }

    @Override
    public void showCacheError() {
        mCommentPanel.setEmojiEnable(false);
    }

    @Override
    public void removeItemAt(int position) {
        //已经收起相关主题回复
        MultiItemEntity entity = communicationAdapter.getData().get(position);
        if (entity instanceof RspBarterCommunication) {
            Collection<?> collection = ((RspBarterCommunication) entity).getSubItem();
            communicationAdapter.getData().removeAll(collection);
            if (collection.size() == communicationAdapter.getData().size()) {
                communicationAdapter.notifyDataSetChanged();
            } else {
                communicationAdapter.notifyItemRangeRemoved(position, collection.size());
            }
        }
    }

    @Override
    public void showUserCommentResult(long closeDialogId, int position, CommentBean commentBean, boolean isMore) {
        Logger.d((Object) ("BarterCommunicationActivity:replySuccess  -> " + position));
        if (commentBean == null)
            return;
        // position is the row the reply was started from. Only a BarterCommentBean row gets the
        // new comment and is redrawn.
        MultiItemEntity entity = (MultiItemEntity) communicationAdapter.getItem(position);
        if (isMore) {
            // isMore means the reply came from the comment dialog, which gets the comment appended
            // under closeDialogId. Otherwise the input panel is cleared.
            commentDialog.appendComment(closeDialogId, commentBean);
            if (entity instanceof BarterCommentBean) {
                ((BarterCommentBean) entity).addComment(commentBean);
                communicationAdapter.notifyItemChanged(position);
            }
        } else {
            mCommentPanel.clearContent();
            if (entity instanceof BarterCommentBean) {
                ((BarterCommentBean) entity).addComment(commentBean);
                communicationAdapter.notifyItemChanged(position);
            }
        }
    }

    @Override
    public void showHostCommentResult(long closeDialogId, int position, CommentBean commentBean, boolean isMore) {
        Logger.d((Object) ("BarterCommunicationActivity:sendCommentSuccess  -> " + position));
        if (commentBean == null)
            return;
        // When the comment comes from the panel, position is the topic row. Its comment row is
        // found using the topic's sub-item count.
        MultiItemEntity entity = communicationAdapter.getData().get(position);
        if (isMore) {
            commentDialog.appendComment(closeDialogId, commentBean);
            if (entity instanceof BarterCommentBean) {
                ((BarterCommentBean) entity).addComment(commentBean);
                communicationAdapter.notifyItemChanged(position);
            }
        } else {
            mCommentPanel.clearContent();
            if (entity instanceof RspBarterCommunication) {
                RspBarterCommunication rspBarterCommunication = (RspBarterCommunication) entity;
                Collection<?> collection = rspBarterCommunication.getSubItem();
                //更新评论项
                BarterCommentBean barterCommentBean = rspBarterCommunication.commentBean;
                int size = collection.size();
                // A topic with no comment row yet gets a new BarterCommentBean built around this
                // comment, inserted at position + size. For example, a topic at 4 with 3 sub-items
                // gets the row at index 7. An existing row gets the comment added, and index
                // position + size - 1 is redrawn.
                if (barterCommentBean == null) {
                    barterCommentBean = new BarterCommentBean(new ArrayList<>(), rspBarterCommunication, 0L);
                    barterCommentBean.addComment(commentBean);
                    List<MultiItemEntity> data = communicationAdapter.getData();
                    data.add(position + size, barterCommentBean);
                    communicationAdapter.notifyItemInserted(position + size);
                } else {
                    barterCommentBean.addComment(commentBean);
                    communicationAdapter.notifyItemChanged(position + size - 1);
                }
            }
        }
    }

    @Override
    public void showTradeLiveInfo(RspBarterTradeLiveInfo tradeInfo, boolean refreshContent) {
        // A null trade info is replaced by a default instance, so the header and game-over flag
        // are still set.
        if (tradeInfo == null) {
            tradeInfo = new RspBarterTradeLiveInfo();
        }
        boolean isGameOver = tradeInfo.isGameOver();
        // Game-over locks the adapter rows and makes the comment dialog read-only.
        // showCommunications later hides the publish button from the same flag.
        communicationAdapter.setClickDisabled(isGameOver);
        commentDialog.setReadOnly(isGameOver);
        // The header strings are HTML-formatted resources filled with the amount, count and time,
        // then rendered with Html.fromHtml.
        mTvTotalAmount.setText(Html.fromHtml(getString(R.string.barter_trade_live_total_amount, TextFormatUtils.formatAmount(tradeInfo.getTotalAmount()))));
        mTvDealCount.setText(Html.fromHtml(getString(R.string.barter_trade_live_deal_count, tradeInfo.getTotalNum())));
        mTvLastDay.setText(Html.fromHtml(getString(R.string.barter_trade_live_last_day, tradeInfo.getTime())));
        // Comments are refreshed only after the game-over flag is set, so the reloaded rows
        // reflect the current state. refreshContent is passed through unchanged.
        presenter.refreshComments(refreshContent);
    }

    @Override
    public void updateComments(List<MultiItemEntity> multiItemEntities) {
        // Appends rows without touching the load-more state, unlike showMoreCommunications.
        communicationAdapter.addData(multiItemEntities);
    }

    @Override
    public void showCategories(long closeDialogId, List<RspBarterCommunication.CategoryBean> categoryBeans) {
        // This method and the ones below forward the presenter's results to the matching dialog
        // unchanged, together with closeDialogId.
        categoryDialog.showCategories(closeDialogId, categoryBeans);
    }

    @Override
    public void showCommentPage(long closeDialogId, List<CommentBean> commentBeans) {
        commentDialog.showComments(closeDialogId, commentBeans);
    }

    @Override
    public void showCommentPageError(String msg, boolean isRetry) {
        commentDialog.onCommentsFailed(msg, isRetry);
    }

    @Override
    public void showProducts(long closeDialogId, List<ProductsBean> productsBeans) {
        productDialog.showProducts(closeDialogId, productsBeans);
    }
}
