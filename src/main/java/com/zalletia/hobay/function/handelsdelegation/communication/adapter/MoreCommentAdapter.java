/*
 * Binds the rows of a full comment list: the commenter's name, the text, and a relative time when
 * one is present. A comment that answers someone is prefixed with the replied-to user's name as a
 * clickable span that calls the listener given through setClickListener. Both the name and text
 * views are registered for child clicks.
 */
package com.zalletia.hobay.function.handelsdelegation.communication.adapter;

import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import com.zalletia.hobay.R;
import com.zalletia.hobay.base.adapter.RVAdapter;
import com.zalletia.hobay.base.adapter.VH;
import com.zalletia.hobay.data.response.barter.CommentBean;
import com.zalletia.hobay.function.handelsdelegation.communication.binding.CommentBinder;
import com.zalletia.hobay.utils.DateUtils;

import java.util.List;

public class MoreCommentAdapter extends RVAdapter<CommentBean, VH> {

    /**
     * Captured into each reply span when a row is bound, so rows bound before setClickListener
     * keep the listener that was current at bind time.
     */
    private CommentBinder.CommentUserClickListener clickListener;

    public MoreCommentAdapter(List data) {
        super(R.layout.item_barter_more_comment, data);
    }

    @Override
    protected void convert(VH helper, CommentBean item) {
        helper.addOnClickListener(R.id.tv_userName)
                .addOnClickListener(R.id.tv_content);
        helper.setText(R.id.tv_userName, item.userName);
        // An evaluationId of -1 marks a plain comment; any other value is passed to the span. For
        // example, backUserName "A" gives the literal 回复 followed by "A : " and then the
        // description.
        if (item.evaluationId != -1) {
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
            spannableStringBuilder.append("回复");
            SpannableString userSpanStr = new SpannableString(item.backUserName + " : ");
            userSpanStr.setSpan(new CommentBinder.UserClickSpan(item.evaluationId, clickListener),
                    0, userSpanStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.append(userSpanStr);
            spannableStringBuilder.append(item.description);
            helper.setText(R.id.tv_content, spannableStringBuilder);
            TextView tvContent = helper.getView(R.id.tv_content);
            // The movement method lets taps inside the text reach the user span; the plain-comment
            // branch never sets it.
            tvContent.setMovementMethod(LinkMovementMethod.getInstance());
        } else {
            helper.setText(R.id.tv_content, item.description);
        }
        // The time is formatted relative to now only when createTime is set; otherwise the date
        // view is cleared.
        if (item.createTime != null) {
            helper.setText(R.id.tv_data, DateUtils.formatTimeAgo(item.createTime));
        } else {
            helper.setText(R.id.tv_data, "");
        }
    }

    public void setClickListener(CommentBinder.CommentUserClickListener clickListener) {
        this.clickListener = clickListener;
    }
}
