/*
 * Handles child-view clicks in the barter communication list and turns each into an action. An
 * avatar opens a chat, a product opens its detail page, delete asks for confirmation, the two
 * inline comments open a reply panel, and the other rows open the more-comments or more-products
 * dialog. The view id picks the action, and the adapter item at the clicked position supplies the
 * data. The delete and more-comments dialogs are built on first use and then reused, and the
 * presenter receives deletes and sent comments.
 */
package com.zalletia.hobay.function.handelsdelegation.communication.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.zalletia.hobay.R;
import com.zalletia.hobay.base.view.BaseActivity;
import com.zalletia.hobay.data.response.barter.BarterCommentBean;
import com.zalletia.hobay.data.response.barter.BarterShowOrCloseBean;
import com.zalletia.hobay.data.response.barter.CommentBean;
import com.zalletia.hobay.data.response.barter.ProductsBean;
import com.zalletia.hobay.data.response.barter.RspBarterCommunication;
import com.zalletia.hobay.data.response.barter.SendingApplyInfo;
import com.zalletia.hobay.dialog.select.SelectDialog;
import com.zalletia.hobay.function.chat2.ChatAct;
import com.zalletia.hobay.function.handelsdelegation.communication.CommentPanelView;
import com.zalletia.hobay.function.handelsdelegation.communication.CommentPresenter;
import com.zalletia.hobay.function.handelsdelegation.communication.adapter.CommunicationAdapter;
import com.zalletia.hobay.function.handelsdelegation.communication.dialog.MoreCommentDialog;
import com.zalletia.hobay.function.handelsdelegation.communication.dialog.MoreProductDialog;
import com.zalletia.hobay.function.home.productdetail2.ProductDetailAct;

public class CommunicationItemClickListener implements BaseQuickAdapter.OnItemChildClickListener {

    private BaseActivity activity;
    private CommentPresenter presenter;
    private CommentPanelView commentPanel;
    /**
     * May be null at construction. It is created on first use and then keeps this listener's
     * openChat and sendComment callbacks.
     */
    private MoreCommentDialog moreCommentDialog;
    private final MoreProductDialog moreProductDialog;
    private SelectDialog deleteDialog;

    public CommunicationItemClickListener(@NonNull BaseActivity activity,
                                          @NonNull CommentPresenter presenter,
                                          @NonNull CommentPanelView commentPanel,
                                          @Nullable MoreCommentDialog moreCommentDialog,
                                          @NonNull MoreProductDialog moreProductDialog) {
        this.activity = activity;
        this.presenter = presenter;
        this.commentPanel = commentPanel;
        this.moreCommentDialog = moreCommentDialog;
        this.moreProductDialog = moreProductDialog;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Only CommunicationAdapter is accepted, because every branch relies on its item types or
        // its isClickDisabled state. Any other adapter throws.
        if (!(adapter instanceof CommunicationAdapter)) {
            throw new IllegalArgumentException("This helper just for BarterComAdapter,  if you want use, write it with your fuck hand");
        }
        CommunicationAdapter mAdapter = (CommunicationAdapter) adapter;
        switch (view.getId()) {

            //点击用户头像进入聊天窗口
            case R.id.cv_head:
                MultiItemEntity headItem = (MultiItemEntity) mAdapter.getItem(position);
                // Avatar taps on items that are not floors are ignored, and a floor without a
                // userId opens no chat.
                if (!(headItem instanceof RspBarterCommunication)) {
                    break;
                }
                RspBarterCommunication parentBean = (RspBarterCommunication) headItem;
                if (parentBean.userId == null) {
                    return;
                }
                ChatAct.start(activity, String.valueOf(parentBean.userId));
                break;
            case R.id.cl_container:
                //查看商品详情
                ProductsBean productsBean = (ProductsBean) mAdapter.getItem(position);
                // The cast assumes this container appears only in product rows.
                ProductDetailAct.start(activity, productsBean.id);
                break;
            case R.id.tv_delete:
                //点击删除楼层
                if (deleteDialog == null) {
                    deleteDialog = new SelectDialog(activity)
                            .setTitleText("确认删除该楼层?")
                            .setLeftTextRes(R.string.cancel)
                            .setRightTextRes(R.string.confirm);
                }
                deleteDialog
                        .setRightListener(v -> deleteFloor(mAdapter, position, v))
                        .show();
                break;
            case R.id.tv_comment_1:
            case R.id.tv_comment_2:
                //回复用户评论
                if (mAdapter.isClickDisabled()) {
                    return;
                }

                TextView textView = (TextView) view;
                // A selection on the text is taken as a tap on a name span, which
                // LinkMovementMethod selects. That tap is left to the span so the reply panel does
                // not open as well.
                int selectionStart = textView.getSelectionStart();
                int selectionEnd = textView.getSelectionEnd();
                if (selectionStart != -1 || selectionEnd != -1) {
                    return;
                }

                //获取Parent Item
                String hintName;
                MultiItemEntity barterCommentBeanItem = (MultiItemEntity) mAdapter.getItem(position);
                if (!(barterCommentBeanItem instanceof BarterCommentBean)) {
                    //不是可评论的类型, 拦截
                    return;
                }
                BarterCommentBean commentParentBean = (BarterCommentBean) barterCommentBeanItem;
                CommentBean commentBean;
                // tv_comment_1 and tv_comment_2 map to comments 0 and 1, the same order
                // CommentBinder displays them in.
                if (view.getId() == R.id.tv_comment_1) {
                    commentBean = commentParentBean.comments.get(0);
                } else {
                    commentBean = commentParentBean.comments.get(1);
                }
                //显示评论框
                hintName = commentBean.userName;
                // The reply is aimed at that comment's author, using send type 2, the author's
                // userId, barterGroupDetailsId and the list position.
                commentPanel.showForReply(hintName, new SendingApplyInfo(2, commentBean.userId,
                        commentBean.barterGroupDetailsId, position));
                break;
            case R.id.tv_comment_3:
                //查看更多评论
                if (moreCommentDialog == null) {
                    moreCommentDialog = new MoreCommentDialog(activity, presenter)
                            .setCommentListener((userId, extra) -> openChat(userId, extra))
                            .setPanelListener((content, sendingInfo) -> sendComment(content, sendingInfo));
                }

                MultiItemEntity parentCommentBeanItem = (MultiItemEntity) mAdapter.getItem(position);
                if (!(parentCommentBeanItem instanceof BarterCommentBean)) {
                    //不是可评论的类型, 拦截
                    return;
                }
                BarterCommentBean replyCommentBean = (BarterCommentBean) parentCommentBeanItem;
                RspBarterCommunication parentFloorBean = replyCommentBean.mParentBean;
                // A comment block without a parent floor, or whose floor has no owner id, does not
                // open the dialog.
                if (parentFloorBean == null || parentFloorBean.userId == null) {
                    return;
                }
                // Passes the floor's floorSecond, the total comment count, the owner's id, this
                // list position and the floor number.
                moreCommentDialog.prepareReply(parentFloorBean.floorSecond, replyCommentBean.mTotalCommentNum,
                        parentFloorBean.userId, position, parentFloorBean.floorNum);
                break;

            case R.id.close_or_show_subItem:
                //查看更多交货商
                BarterShowOrCloseBean barterShowOrCloseBean = (BarterShowOrCloseBean) mAdapter.getItem(position);
                moreProductDialog.showOrFetch(barterShowOrCloseBean.mFloorId);//显示商品的弹窗
                break;
            default:
                break;
        }
    }

    //------------------------------------------------------------
    //开启聊天
    //------------------------------------------------------------

    private void openChat(Long userId, Object extra) {
        ChatAct.start(activity, String.valueOf(userId));
    }

    private void sendComment(String content, SendingApplyInfo sendingApplyInfo) {
        // sendType 1 comments on the floor owner. Any other type, including the 2 used for
        // replies, goes to sendUserComment.
        if (sendingApplyInfo.sendType == 1) {
            //评论楼主
            presenter.sendHostComment(sendingApplyInfo.listPosition, sendingApplyInfo.userId, sendingApplyInfo.floorId, content, true);
        } else {
            //评论某用户
            presenter.sendUserComment(sendingApplyInfo.listPosition, sendingApplyInfo.userId, sendingApplyInfo.floorId, content, true);
        }
    }

    //------------------------------------------------------------
    //删除楼层
    //------------------------------------------------------------

    private void deleteFloor(CommunicationAdapter mAdapter, int position, View v) {
        RspBarterCommunication item = (RspBarterCommunication) mAdapter.getData().get(position);
        presenter.deleteComment(position, item.floorNum, item.floorSecond);
    }

}
