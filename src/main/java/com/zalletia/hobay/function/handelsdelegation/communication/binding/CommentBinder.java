/*
 * Renders the comment block under a barter floor: up to two comment rows with tappable user names,
 * plus a more-comments row when the total exceeds two. bindComment fills the row and sets its top
 * margin based on the list item before it. buildCommentText assembles each comment line from
 * spans. UserClickSpan passes a name tap to a weakly held CommentUserClickListener, with rapid
 * repeat taps filtered out.
 */
package com.zalletia.hobay.function.handelsdelegation.communication.binding;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.zalletia.hobay.App;
import com.zalletia.hobay.R;
import com.zalletia.hobay.base.adapter.VH;
import com.zalletia.hobay.data.response.barter.BarterCommentBean;
import com.zalletia.hobay.data.response.barter.BarterShowOrCloseBean;
import com.zalletia.hobay.data.response.barter.CommentBean;
import com.zalletia.hobay.function.handelsdelegation.communication.adapter.CommunicationAdapter;
import com.zalletia.hobay.utils.RapidClickGuard;
import com.zalletia.hobay.utils.ToastUtils;

import java.lang.ref.WeakReference;
import java.util.List;

public class CommentBinder {

    /**
     * Expects item to be a BarterCommentBean with at least one comment, and reads the adapter item
     * just before this row. The three comment views are registered for child clicks so the
     * adapter's child-click listener receives them.
     */
    public static void bindComment(VH helper, MultiItemEntity item,
                                   Context context, CommunicationAdapter adapter, CommentUserClickListener listener) {
        helper.addOnClickListener(R.id.tv_comment_1)
                .addOnClickListener(R.id.tv_comment_2)
                .addOnClickListener(R.id.tv_comment_3);
        BarterCommentBean bean = (BarterCommentBean) item;
        // The top gap is added unless the previous row is a show/close bar. Both branches assign
        // the margin because a recycled view would otherwise keep its old value.
        boolean isCompatBar = !(adapter.getData().get(helper.getLayoutPosition() - 1) instanceof BarterShowOrCloseBean);
        if (isCompatBar) {
            ((RecyclerView.LayoutParams) helper.itemView.getLayoutParams()).topMargin =
                    context.getResources().getDimensionPixelSize(R.dimen.margin_30px);
        } else {
            ((RecyclerView.LayoutParams) helper.itemView.getLayoutParams()).topMargin = 0;
        }
        List<CommentBean> comments = bean.comments;
        CommentBean commentBean;
        // The movement method is what lets the ClickableSpan names in the text react to taps.
        helper.setText(R.id.tv_comment_1, buildCommentText(comments.get(0), listener));
        ((TextView) helper.getView(R.id.tv_comment_1)).setMovementMethod(LinkMovementMethod.getInstance());
        if (comments.size() > 1) {
            commentBean = comments.get(1);
            helper.setGone(R.id.tv_comment_2, true);
            helper.setText(R.id.tv_comment_2, buildCommentText(commentBean, listener));
            ((TextView) helper.getView(R.id.tv_comment_2)).setMovementMethod(new LinkMovementMethod());
        } else {
            helper.setGone(R.id.tv_comment_2, false);
        }
        // The third row appears only when the total is larger than the two rows shown. For
        // example, a total of 5 shows the more-comments text with 5, and a total of 2 hides it.
        if (bean.mTotalCommentNum > 2L) {
            helper.setGone(R.id.tv_comment_3, true);
            helper.setText(R.id.tv_comment_3, context.getString(R.string.check_more_comments, bean.mTotalCommentNum));
        } else {
            helper.setGone(R.id.tv_comment_3, false);
        }
    }

    //拼接评论TextView的评论内文.
    private static SpannableStringBuilder buildCommentText(CommentBean bean, CommentUserClickListener listener) {
        String userName = bean.userName;
        String content = bean.description;
        SpannableStringBuilder descToBuilder = new SpannableStringBuilder();
        //有回复功能时
        boolean hasReply = bean.evaluationId != -1;

        // With evaluationId 7, userName A, backUserName B and description hi, the text becomes "A
        // 回复 B : hi". A opens userId and "B : " opens 7. An evaluationId of -1 instead gives "A :
        // hi", with only A tappable.
        if (hasReply) {
            SpannableString firstName = new SpannableString(userName);
            firstName.setSpan(new UserClickSpan(bean.userId, listener),
                    0, firstName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            descToBuilder.append(firstName).append(" 回复 ");
            SpannableString secondName = new SpannableString(bean.backUserName + " : ");
            secondName.setSpan(new UserClickSpan(bean.evaluationId, listener), 0,
                    secondName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            descToBuilder.append(secondName).append(bean.description);
        } else {
            SpannableString firstName = new SpannableString(userName + " : ");
            firstName.setSpan(new UserClickSpan(bean.userId, listener), 0,
                    firstName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            descToBuilder.append(firstName).append(content);
        }
        return descToBuilder;
    }


    /**
     * The span object lives inside the TextView's text, so the listener is held through a
     * WeakReference and the text does not keep it alive. extra stays null when the two-argument
     * constructor is used.
     */
    public static class UserClickSpan extends ClickableSpan {

        //target可能是user, 也有可能是comment
        private long targetId;

        private Object extra;
        private WeakReference<CommentUserClickListener> listenerRef;

        public UserClickSpan(long targetId, CommentUserClickListener listener) {
            this.targetId = targetId;
            listenerRef = new WeakReference<>(listener);
        }

        public UserClickSpan(long targetId, CommentUserClickListener listener, Object extra) {
            this(targetId, listener);
            this.extra = extra;
        }

        @Override
        public void onClick(@NonNull View widget) {
            //防止重复点击
            if (RapidClickGuard.getInstance().isRapidClick()) {
                return;
            }
            // If the listener has been collected the tap cannot be handled, so the user is asked
            // to refresh instead.
            if (listenerRef == null || listenerRef.get() == null) {
                ToastUtils.showToast("获取数据出错, 刷新重试");
                return;
            }
            listenerRef.get().onCommentUserClick(targetId, extra);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setUnderlineText(false);
            ds.setColor(ContextCompat.getColor(App.getInstance(), R.color._406599));
        }
    }

    /**
     * Receives the span's target id, which is a user id or, for the replied-to name, the
     * evaluationId.
     */
    public interface CommentUserClickListener {
        void onCommentUserClick(Long userId, Object extra);
    }

}
