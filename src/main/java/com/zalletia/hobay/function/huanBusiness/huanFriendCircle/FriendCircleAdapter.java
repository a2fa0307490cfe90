/*
 * Binds each friend-circle post into a list row: author header, text and tag icons, a nested
 * three-column image grid, a likes line and up to three comment previews. convert casts the row
 * object and hands it to bindItem, which fills the row with help from bindImages, buildLikesText
 * and bindComment, and bindComment uses buildCommentText. Name spans in the likes and comment
 * lines report taps to the shared detailsListener. Taps on the grid as a whole go to the base
 * adapter's item click listener, and taps on a single image go to itemClickListener. Rows are
 * recycled, so most views get their visibility set on both branches.
 */
package com.zalletia.hobay.function.huanBusiness.huanFriendCircle;

import android.annotation.SuppressLint;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalletia.hobay.R;
import com.zalletia.hobay.base.adapter.RVAdapter;
import com.zalletia.hobay.base.adapter.VH;
import com.zalletia.hobay.data.response.HuanBusiness.DynamicListResp;
import com.zalletia.hobay.function.huanBusiness.huanFriendCircle.details.CommentSpanFactory;
import com.zalletia.hobay.utils.DateUtils;
import com.zalletia.hobay.utils.UserPrefs;
import com.zalletia.hobay.utils.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows use the item_friend_circle layout, and items must be DynamicListResp.DynamicDetaiListBean
 * or convert fails with a ClassCastException.
 */
public class FriendCircleAdapter extends RVAdapter<DynamicListResp.DynamicDetaiListBean, VH> {

    /**
     * Largest distance in pixels a finger may move on each axis between down and up on the image
     * grid for the touch to count as a tap; fixed at construction.
     */
    private final int touchSlop;
    /**
     * Receives taps on single images inside the nested grid; while it is null those taps are
     * dropped.
     */
    private OnItemClickListener itemClickListener = null;
    /**
     * Passed into every user span built for likes and comments at bind time, so it must be set
     * before rows are bound to reach those spans.
     */
    public CommentSpanFactory.CommentUserClickListener detailsListener;

    public FriendCircleAdapter(int touchSlop) {
        super(R.layout.item_friend_circle);
        this.touchSlop = touchSlop;
    }

    /**
     * Can be changed at any time, because dispatchItemClick reads the field on each click.
     */
    public void setItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    @Override
    protected void convert(VH holder, DynamicListResp.DynamicDetaiListBean o) {
        bindItem((VH) holder, (DynamicListResp.DynamicDetaiListBean) o);
    }

    /**
     * Fills a recycled row completely from item, which must have a non-null dynamicVo because its
     * fields are read without checks.
     */
    protected void bindItem(VH holder, DynamicListResp.DynamicDetaiListBean item) {
        ImageLoader.load((ImageView)holder.getView(R.id.img_head), item.dynamicVo.headPortrait);
        holder.setText(R.id.name, item.dynamicVo.nickname);
        holder.setText(R.id.company, item.dynamicVo.company);
        TextView titleTv = holder.getView(R.id.title);
        ImageView titleIc = holder.getView(R.id.title_icon);

        if (TextUtils.isEmpty(item.dynamicVo.content)) {
            titleTv.setVisibility(View.GONE);
        } else {
            titleTv.setVisibility(View.VISIBLE);
            holder.setText(R.id.title, item.dynamicVo.content);
        }

        if (!TextUtils.isEmpty(item.dynamicVo.position)) {
            holder.getView(R.id.tv_title).setVisibility(View.VISIBLE);
            holder.setText(R.id.tv_title, "(" + item.dynamicVo.position + ")");
        } else {
            holder.getView(R.id.tv_title).setVisibility(View.GONE);
        }

        // The delete control shows only on posts whose userId equals the logged-in user's id.
        if (item.dynamicVo.userId == UserPrefs.getInstance().getUserId()) {
            holder.getView(R.id.delete).setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.delete).setVisibility(View.GONE);
        }

        ImageView friendTag = holder.getView(R.id.tag_friend);
        ImageView phoneTag = holder.getView(R.id.tag_phone);
        ImageView atteTag = holder.getView(R.id.tag_attention);
        bindImages(holder, item);

        holder.setText(R.id.time, DateUtils.formatTimeAgo(item.dynamicVo.createTime));

        if (item.likes == null || item.likes.size() == 0) {
            holder.getView(R.id.tv_give_like).setVisibility(View.GONE);
            holder.getView(R.id.tv_line).setVisibility(View.GONE);
        } else {
            holder.getView(R.id.tv_give_like).setVisibility(View.VISIBLE);
            holder.getView(R.id.tv_line).setVisibility(View.VISIBLE);
            // The layout position is fixed into the count span when the row is bound, so the span
            // reports the row it was built for.
            holder.setText(R.id.tv_give_like, buildLikesText(item.likes, detailsListener, holder.getLayoutPosition()));
            TextView likeTv = holder.getView(R.id.tv_give_like);
            // LinkMovementMethod lets the text view route taps to the name spans; without it they
            // would not respond.
            likeTv.setMovementMethod(LinkMovementMethod.getInstance());
        }
        TextView comment1 = holder.getView(R.id.tv_comment_1);
        TextView comment2 = holder.getView(R.id.tv_comment_2);
        TextView comment3 = holder.getView(R.id.tv_comment_3);

        if (item.messageVo == null || item.messageVo.size() == 0) {
            holder.getView(R.id.ll_comment_container).setVisibility(View.GONE);
        } else {
            // With more than three comments in total and at least three loaded, the first three
            // are shown plus a link naming the total. For example, messageLeft 10 with 5 loaded
            // shows three rows and a link with 10.
            holder.getView(R.id.ll_comment_container).setVisibility(View.VISIBLE);
            // 有更多评论
            if (item.messageLeft > 3 && item.messageVo.size() >= 3) {
                comment1.setVisibility(View.VISIBLE);
                comment2.setVisibility(View.VISIBLE);
                comment3.setVisibility(View.VISIBLE);
                holder.getView(R.id.tv_more_comment).setVisibility(View.VISIBLE);
                bindComment(comment1, item.messageVo.get(0), detailsListener);
                bindComment(comment2, item.messageVo.get(1), detailsListener);
                bindComment(comment3, item.messageVo.get(2), detailsListener);
                holder.setText(R.id.tv_more_comment, "查看全部" + item.messageLeft + "条评论");
            } else {
                holder.getView(R.id.tv_more_comment).setVisibility(View.GONE);
                switch (item.messageVo.size()) {
                    case 1:
                        bindComment(comment1, item.messageVo.get(0), detailsListener);
                        comment1.setVisibility(View.VISIBLE);
                        comment2.setVisibility(View.GONE);
                        comment3.setVisibility(View.GONE);
                        break;
                    case 2:
                        bindComment(comment1, item.messageVo.get(0), detailsListener);
                        bindComment(comment2, item.messageVo.get(1), detailsListener);
                        comment3.setVisibility(View.GONE);
                        comment1.setVisibility(View.VISIBLE);
                        comment2.setVisibility(View.VISIBLE);
                        break;
                    case 3:
                        comment1.setVisibility(View.VISIBLE);
                        comment2.setVisibility(View.VISIBLE);
                        comment3.setVisibility(View.VISIBLE);
                        bindComment(comment1, item.messageVo.get(0), detailsListener);
                        bindComment(comment2, item.messageVo.get(1), detailsListener);
                        bindComment(comment3, item.messageVo.get(2), detailsListener);
                        break;
                }
            }
        }
        // The bubble is hidden only when both lists are non-null and empty; a null likes or
        // messageVo list leaves it visible.
        if (item.likes != null && item.likes.size() == 0 && item.messageVo != null && item.messageVo.size() == 0) {
            holder.getView(R.id.bubble_container).setVisibility(View.GONE);
        } else {
            holder.getView(R.id.bubble_container).setVisibility(View.VISIBLE);
        }
        // Child ids are registered on every bind so that clicks and long clicks on them reach the
        // adapter's child listeners with this row's position.
        holder.addOnClickListener(R.id.like);
        holder.addOnClickListener(R.id.img_head);
        holder.addOnClickListener(R.id.tv_comment_1);
        holder.addOnClickListener(R.id.tv_comment_2);
        holder.addOnClickListener(R.id.tv_comment_3);
        holder.addOnClickListener(R.id.delete);
        holder.addOnClickListener(R.id.tv_more_comment);
        holder.addOnLongClickListener(R.id.tv_comment_1);
        holder.addOnLongClickListener(R.id.tv_comment_2);
        holder.addOnLongClickListener(R.id.tv_comment_3);

        // dynamicTag 0 hides the title icon, and the values 1 to 3 each show a different tag
        // drawable.
        switch (item.dynamicVo.dynamicTag) {
            case 0:
                titleIc.setVisibility(View.GONE);
                break;
            case 1:
                titleIc.setVisibility(View.VISIBLE);
                titleIc.setImageResource(R.drawable.ic_tag_new_product);
                break;
            case 2:
                titleIc.setVisibility(View.VISIBLE);
                titleIc.setImageResource(R.drawable.ic_tag_purchase);
                break;
            case 3:
                titleIc.setVisibility(View.VISIBLE);
                titleIc.setImageResource(R.drawable.ic_tag_market);
                break;
        }

        // dynamicCircleType selects which tags show: 0 none, 1 phone, 2 friend, 3 phone and
        // friend, 5 attention, 6 attention and phone, 7 attention and friend, 8 all three.
        switch (item.dynamicVo.dynamicCircleType) {
            case 0:
                phoneTag.setVisibility(View.GONE);
                atteTag.setVisibility(View.GONE);
                friendTag.setVisibility(View.GONE);
                break;
            case 1:
                phoneTag.setVisibility(View.VISIBLE);
                atteTag.setVisibility(View.GONE);
                friendTag.setVisibility(View.GONE);
                break;
            case 2:
                phoneTag.setVisibility(View.GONE);
                atteTag.setVisibility(View.GONE);
                friendTag.setVisibility(View.VISIBLE);
                break;
            case 3:
                phoneTag.setVisibility(View.VISIBLE);
                atteTag.setVisibility(View.GONE);
                friendTag.setVisibility(View.VISIBLE);
                break;
            case 5:
                phoneTag.setVisibility(View.GONE);
                atteTag.setVisibility(View.VISIBLE);
                friendTag.setVisibility(View.GONE);
                break;
            case 6:
                phoneTag.setVisibility(View.VISIBLE);
                atteTag.setVisibility(View.VISIBLE);
                friendTag.setVisibility(View.GONE);
                break;
            case 7:
                phoneTag.setVisibility(View.GONE);
                atteTag.setVisibility(View.VISIBLE);
                friendTag.setVisibility(View.VISIBLE);
                break;
            case 8:
                phoneTag.setVisibility(View.VISIBLE);
                atteTag.setVisibility(View.VISIBLE);
                friendTag.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Reuses the row's nested RecyclerView. The layout manager and adapter are created only on the
     * first bind, and later binds only swap in the new picture list.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void bindImages(final VH holder, DynamicListResp.DynamicDetaiListBean item) {
        final RecyclerView recyclerView = holder.getView(R.id.rcy_dynamic_img);
        // Keeps the nested grid from taking focus.
        recyclerView.setFocusable(false);
        recyclerView.setFocusableInTouchMode(false);
        if (recyclerView.getLayoutManager() == null) {
            // Three columns with vertical scrolling turned off, so the grid lays out all its rows
            // at full height inside the outer row.
            recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            });
        }
        // Treats a touch on the grid as a tap when the finger moved at most touchSlop on each
        // axis. With touchSlop 8, a down at (10, 10) and an up at (15, 12) move 5 and 2, so it
        // counts as a tap.
        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            float downX = -touchSlop;
            float downY = -touchSlop;

            @Override
            public boolean onTouch(View view, MotionEvent event) {
                if (event == null) {
                    return false;
                }
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        downX = event.getX();
                        downY = event.getY();
                        break;
                    case MotionEvent.ACTION_UP:
                        float upX = event.getX();
                        float upY = event.getY();
                        if (Math.abs(upX - downX) <= touchSlop && Math.abs(upY - downY) <= touchSlop) {
                            // The tap is reported through the base adapter's item click listener
                            // as a click on the outer row. The data index is the layout position
                            // minus the header rows, and the up event is consumed.
                            getOnItemClickListener().onItemClick(FriendCircleAdapter.this, recyclerView, holder.getLayoutPosition() - getHeaderLayoutCount());
                            return true;
                        }
                        break;
                }
                return false;
            }
        });
        // At most the first nine pictures are shown: for 12 pictures only indices 0 to 8 are
        // bound. A missing item, dynamicVo or pictureList gives an empty grid.
        final List<DynamicListResp.DynamicDetaiListBean.PictureListBean> realImages = new ArrayList<>();
        if (item != null && item.dynamicVo != null && item.dynamicVo.pictureList != null) {
            List<DynamicListResp.DynamicDetaiListBean.PictureListBean> images = item.dynamicVo.pictureList;
            if (images.size() > 9) {
                realImages.addAll(images.subList(0, 9));
            } else {
                realImages.addAll(images);
            }
        }

        if (recyclerView.getAdapter() == null) {
            FriendCircleImageAdapter imageAdapter = new FriendCircleImageAdapter(realImages);
            // Single-image clicks go through dispatchItemClick, which reads itemClickListener at
            // click time.
            imageAdapter.setOnItemClickListener((adapter, view, pos1) -> dispatchItemClick(adapter, view, pos1));
            recyclerView.setAdapter(imageAdapter);
        } else {
            // Later binds reuse the existing image adapter and replace its data.
            RecyclerView.Adapter adapter = recyclerView.getAdapter();
            if (adapter instanceof FriendCircleImageAdapter) {
                ((FriendCircleImageAdapter) adapter).setNewData(realImages);
            }
        }
    }

    /**
     * Forwards a single-image click with the inner adapter, the view and the image index; does
     * nothing while no listener is set.
     */
    private void dispatchItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (itemClickListener != null) {
            itemClickListener.onItemClick(adapter, view, position);
        }
    }

    /**
     * Builds the likes line as a clickable count followed by the names, separated by commas: likes
     * from A and B give (2)A, B. The count span carries user id -1 and the row position, and each
     * name span carries that user's id.
     */
    private SpannableStringBuilder buildLikesText(List<DynamicListResp.DynamicDetaiListBean.LikesBean> likes, CommentSpanFactory.CommentUserClickListener listener, int pos) {
        SpannableStringBuilder likesText = new SpannableStringBuilder();
        SpannableString countStr = new SpannableString("(" + String.valueOf(likes.size()) + ")");
        countStr.setSpan(new CommentSpanFactory.UserClickSpan(-1, listener, pos), 0, countStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        likesText.append(countStr);
        for (DynamicListResp.DynamicDetaiListBean.LikesBean item : likes) {
            SpannableString uname = new SpannableString(item.nickname);
            uname.setSpan(new CommentSpanFactory.UserClickSpan(item.userId, listener), 0, uname.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            likesText.append(uname);
            // Compares by reference with the last element, so no separator follows the final name.
            if (item != likes.get(likes.size() - 1)) {
                likesText.append(", ");
            }
        }
        return likesText;
    }

    /**
     * Sets the comment text with its name spans and enables taps on them; a null view or comment
     * leaves the view unchanged.
     */
    private void bindComment(TextView textView, DynamicListResp.DynamicDetaiListBean.MessageVoBean item, CommentSpanFactory.CommentUserClickListener listener) {
        if (textView == null || item == null) {
            return;
        }
        textView.setText(buildCommentText(item, listener));
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Returns null for a null comment; otherwise builds one comment line with clickable names.
     */
    private SpannableStringBuilder buildCommentText(DynamicListResp.DynamicDetaiListBean.MessageVoBean item, CommentSpanFactory.CommentUserClickListener listener) {
        if (item == null) {
            return null;
        }
        String nameStr = item.nickename;
        String content = item.content;
        SpannableStringBuilder commentText = new SpannableStringBuilder();
        UserPrefs.getInstance().getUserId();
        // replyUserId -1 marks a top-level comment, shown as "Tom: hi". Any other value shows a
        // reply as "Tom 回复 Ann: hi", with both names clickable.
        if (item.replyUserId == -1) {
            SpannableString uname = new SpannableString(nameStr + ": ");
            uname.setSpan(new CommentSpanFactory.UserClickSpan(item.userId, listener), 0, uname.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            commentText.append(uname).append(content);
        } else {
            SpannableString uname = new SpannableString(nameStr);
            uname.setSpan(new CommentSpanFactory.UserClickSpan(item.userId, listener), 0, uname.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            commentText.append(uname).append(" 回复 ");
            uname = new SpannableString(item.replyNickname + ": ");
            uname.setSpan(new CommentSpanFactory.UserClickSpan(item.replyUserId, listener), 0, uname.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            commentText.append(uname).append(content);
        }
        return commentText;
    }
}
