/*
 * Renders a barter discussion thread as one flat list of four row kinds: a post header, its
 * products, a show/close toggle and its comments. Each child row keeps a reference back to its
 * parent post. Tapping a row opens the reply panel aimed at that post's author. Taps on registered
 * child views go to CommunicationItemClickListener, and category taps open either the
 * more-categories dialog or the display area. setNewData works out whether the first post belongs
 * to the signed-in user, and header binding reads that cached flag; a click-disabled flag blocks
 * row replies and that ownership check.
 */
package com.zalletia.hobay.function.handelsdelegation.communication.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.zalletia.hobay.R;
import com.zalletia.hobay.base.adapter.RVMultiItemAdapter;
import com.zalletia.hobay.base.adapter.VH;
import com.zalletia.hobay.base.view.BaseActivity;
import com.zalletia.hobay.data.response.barter.BarterCommentBean;
import com.zalletia.hobay.data.response.barter.BarterShowOrCloseBean;
import com.zalletia.hobay.data.response.barter.ProductsBean;
import com.zalletia.hobay.data.response.barter.RspBarterCommunication;
import com.zalletia.hobay.data.response.barter.SendingApplyInfo;
import com.zalletia.hobay.function.chat2.ChatAct;
import com.zalletia.hobay.function.handelsdelegation.communication.CommentPanelView;
import com.zalletia.hobay.function.handelsdelegation.communication.CommentPresenter;
import com.zalletia.hobay.function.handelsdelegation.communication.binding.CategoryClickListener;
import com.zalletia.hobay.function.handelsdelegation.communication.binding.CommentBinder;
import com.zalletia.hobay.function.handelsdelegation.communication.binding.CommunicationBinder;
import com.zalletia.hobay.function.handelsdelegation.communication.binding.CommunicationItemClickListener;
import com.zalletia.hobay.function.handelsdelegation.communication.dialog.MoreCategoryDialog;
import com.zalletia.hobay.function.handelsdelegation.communication.dialog.MoreCommentDialog;
import com.zalletia.hobay.function.handelsdelegation.communication.dialog.MoreProductDialog;
import com.zalletia.hobay.function.handelsdelegation.displayarea.DisplayAreaActivity;
import com.zalletia.hobay.utils.TextFormatUtils;
import com.zalletia.hobay.utils.UserPrefs;
import com.zalletia.hobay.utils.image.ImageLoader;

import java.util.List;

public class CommunicationAdapter extends RVMultiItemAdapter<MultiItemEntity, VH> {

    /**
     * View-type keys; the constructor maps each one to its row layout, and they are matched
     * against getItemType() of the entities in the data list.
     */
    public static final int TYPE_HEADER = 1;
    public static final int TYPE_PRODUCT = 2;
    public static final int TYPE_SHOW_OR_CLOSE = 3;
    public static final int TYPE_COMMENT = 4;

    /**
     * Set by loadMoreEnd and cleared by setNewData, so it reports whether the current list has
     * been told that no further pages exist.
     */
    private boolean loadMoreEnded;
    /**
     * Cached result of isFirstItemOwn; it is computed only in setNewData and passed to every
     * header binding.
     */
    private boolean isOwnFirstItem;
    /**
     * When true, onItemClick ignores row taps and isFirstItemOwn returns false; set it before
     * setNewData, because changing it later does not refresh isOwnFirstItem.
     */
    private boolean clickDisabled;

    private CommentBinder.CommentUserClickListener avatarClickListener;
    private CategoryClickListener categoryClickListener;

    public CommunicationAdapter(List<MultiItemEntity> data, BaseActivity activity, String companyName, CommentPresenter presenter,
                                CommentPanelView sendPanel, MoreCommentDialog moreCommentDialog,
                                MoreProductDialog moreProductDialog, MoreCategoryDialog moreCategoryDialog) {
        super(data);

        addItemType(TYPE_HEADER, R.layout.item_barter_communication_header_back);
        addItemType(TYPE_PRODUCT, R.layout.item_barter_communication_product);
        addItemType(TYPE_SHOW_OR_CLOSE, R.layout.item_barter_communication_show_or_close);
        addItemType(TYPE_COMMENT, R.layout.item_barter_communication_comment);

        // Both listeners are built once and reused by every bind; the avatar listener ignores its
        // second argument and opens a chat using the user id as a string.
        avatarClickListener = (userId, data1) -> openChat(activity, userId, data1);
        categoryClickListener = (rspBarterCommunication1, categoryBean) ->
                onCategoryClick(moreCategoryDialog, presenter, activity, companyName, rspBarterCommunication1, categoryBean);

        // Whole-row taps go to onItemClick, while taps on views registered with addOnClickListener
        // in convertItem go to the child-click listener.
        setOnItemClickListener((adapter, view, position) -> onItemClick(sendPanel, adapter, view, position));
        setOnItemChildClickListener(new CommunicationItemClickListener(activity, presenter, sendPanel,
                        moreCommentDialog, moreProductDialog));
    }

    private static void openChat(BaseActivity activity, Long userId, Object data) {
        ChatAct.start(activity, String.valueOf(userId));
    }

    /**
     * A categoryId of -1 marks the entry that expands the list, which BarterCategoryAdapter
     * colours red; it shows or fetches the categories for the post's floor. Any other entry opens
     * the display area for the company and trade, passing the post's floor rather than the tapped
     * category.
     */
    private static void onCategoryClick(MoreCategoryDialog moreCategoryDialog, CommentPresenter presenter, BaseActivity activity, String companyName, RspBarterCommunication rspBarterCommunication1, RspBarterCommunication.CategoryBean categoryBean) {
        if (categoryBean.categoryId == -1) {
            moreCategoryDialog.showOrFetch(rspBarterCommunication1.floorSecond, presenter);
        } else {
            DisplayAreaActivity.start(activity, companyName, presenter.getTradeId(), 1, rspBarterCommunication1.floorSecond);
        }
    }

    /**
     * Every row kind opens the reply panel addressed to its parent post's author. Null items,
     * disabled clicks and posts without a userId do nothing.
     */
    private void onItemClick(CommentPanelView sendPanel, BaseQuickAdapter adapter, View view, int position) {
        MultiItemEntity item = (MultiItemEntity) getItem(position);
        if (item == null) {
            return;
        }
        if (isClickDisabled()) {
            return;
        }
        switch (item.getItemType()) {
            case TYPE_PRODUCT:
                ProductsBean productsBean = (ProductsBean) item;
                RspBarterCommunication parentBean = productsBean.parentBean;
                // The last SendingApplyInfo argument is the tapped adapter position minus the
                // item's index among its parent's sub items. For example, a product at position 7
                // that is its parent's third sub item (index 2) sends 5. The header case sends its
                // own position.
                int index = parentBean.getSubItem().indexOf(productsBean);
                index = position - index;
                if (parentBean.userId == null) {
                    return;
                }
                sendPanel.showForReply(parentBean.name, new SendingApplyInfo(1, parentBean.userId, parentBean.floorSecond, index));
                break;
            case TYPE_HEADER:
                RspBarterCommunication rspBarterCommunication = (RspBarterCommunication) item;
                if (rspBarterCommunication.userId == null) {
                    return;
                }
                sendPanel.showForReply(rspBarterCommunication.name, new SendingApplyInfo(1, rspBarterCommunication.userId, rspBarterCommunication.floorSecond, position));
                break;
            case TYPE_COMMENT:
                BarterCommentBean barterCommentBean = (BarterCommentBean) item;
                RspBarterCommunication commentBeanParentBean = barterCommentBean.mParentBean;
                // Same position arithmetic as the product case, using the comment's index among
                // its parent's sub items.
                int index3 = commentBeanParentBean.getSubItem().indexOf(barterCommentBean);
                index3 = position - index3;
                if (commentBeanParentBean.userId == null) {
                    return;
                }
                sendPanel.showForReply(commentBeanParentBean.name, new SendingApplyInfo(1, commentBeanParentBean.userId, commentBeanParentBean.floorSecond, index3));
                break;
            case TYPE_SHOW_OR_CLOSE:
                BarterShowOrCloseBean showOrCloseBean = (BarterShowOrCloseBean) item;
                RspBarterCommunication showOrCloseParentBean = showOrCloseBean.mParentBean;
                // Same position arithmetic again, using the toggle row's index among its parent's
                // sub items.
                int index2 = showOrCloseParentBean.getSubItem().indexOf(showOrCloseBean);
                index2 = position - index2;
                if (showOrCloseParentBean.userId == null) {
                    return;
                }
                sendPanel.showForReply(showOrCloseParentBean.name, new SendingApplyInfo(1, showOrCloseParentBean.userId, showOrCloseParentBean.floorSecond, index2));
                break;
        }
    }

    @Override
    protected void convert(VH helper, MultiItemEntity item) {
        switch (item.getItemType()) {
            case TYPE_HEADER:
                // Header rows receive the cached ownership flag and whether this post has the same
                // author as the first post, computed from the live data at bind time.
                CommunicationBinder.bindCommunication(helper, item, mContext, isOwnFirstItem, isSameAuthorAsFirst(helper.getLayoutPosition()),
                        categoryClickListener);
                break;
            case TYPE_PRODUCT:
                // Registering the container for child clicks sends taps on it to
                // CommunicationItemClickListener rather than to the row listener.
                helper.addOnClickListener(R.id.cl_container);
                ProductsBean productsBean = (ProductsBean) item;
                ImageLoader.loadImage((ImageView) helper.getView(R.id.iv_chat_goods_icon), productsBean.productImages);
                helper.setText(R.id.tv_shop_title, productsBean.title);
                TextFormatUtils.setFormattedAmount(productsBean.getPrice(),
                        ((TextView) helper.getView(R.id.tv_shop_price)));
                break;
            case TYPE_SHOW_OR_CLOSE:
                // Only the toggle view is registered, so its taps reach the child-click listener.
                helper.addOnClickListener(R.id.close_or_show_subItem);
                break;
            case TYPE_COMMENT:
                CommentBinder.bindComment(helper, item, mContext, this, avatarClickListener);
                break;
        }
    }

    @Override
    public void setNewData(@Nullable List list) {
        // The reset and the ownership check run after super.setNewData because isFirstItemOwn
        // reads the new list through getData().
        super.setNewData(list);
        loadMoreEnded = false;
        isOwnFirstItem = isFirstItemOwn();
    }

    @Override
    public void loadMoreEnd(boolean gone) {
        super.loadMoreEnd(gone);
        loadMoreEnded = true;
    }

    public boolean isLoadMoreEnded() {
        return loadMoreEnded;
    }

    /**
     * Returns true only when the first row is a post whose userId equals the stored user id, that
     * id is not -1, and clicks are enabled. An empty list or a first row that is not a post
     * returns false.
     */
    private boolean isFirstItemOwn() {
        List<MultiItemEntity> datas = getData();
        if (datas == null || datas.size() == 0)
            return false;
        MultiItemEntity firstItem = datas.get(0);
        if (!(firstItem instanceof RspBarterCommunication)) {
            return false;
        }
        RspBarterCommunication firstRsp = (RspBarterCommunication) firstItem;
        if (firstRsp.userId == null)
            return false;
        long userId = UserPrefs.getInstance().getUserId();
        return userId != -1 && userId == firstRsp.userId && !isClickDisabled();
    }

    /**
     * 需要在setNewData后调用且调用时mData没有清空
     *
     * @param position 条目位置
     * @return 是否和首个item是同一个作者
     */
    private boolean isSameAuthorAsFirst(int position) {
        // Boxed user ids are compared with equals, so two posts match only when both ids are
        // non-null and equal; if either row is not a post, the result is false.
        List<MultiItemEntity> datas = getData();
        int size = datas.size();
        if (size == 0)
            return false;
        MultiItemEntity firstItem = datas.get(0);
        // position must be a valid index into getData(); the caller passes the holder's layout
        // position at bind time.
        MultiItemEntity currentItem = datas.get(position);
        if (!(firstItem instanceof RspBarterCommunication && currentItem instanceof RspBarterCommunication))
            return false;
        RspBarterCommunication firstRsp = (RspBarterCommunication) firstItem;
        RspBarterCommunication currentRsp = (RspBarterCommunication) currentItem;

        if (firstRsp.userId != null && currentRsp.userId != null) {
            return firstRsp.userId.equals(currentRsp.userId);
        }
        return false;

    }


    public void setClickDisabled(boolean clickDisabled) {
        this.clickDisabled = clickDisabled;
    }

    public boolean isClickDisabled() {
        return clickDisabled;
    }
}
