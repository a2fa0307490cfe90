/*
 * Binds each comment of a detail post into an item row: avatar, nickname, formatted time and a
 * comment body built as spannable text. When a comment replies to another user, the reply target's
 * name becomes a clickable span that reports to userClickListener. The row's content, name and
 * avatar views are also registered as child click targets.
 */
package com.zalletia.hobay.function.huanBusiness.huanFriendCircle.details;

import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalletia.hobay.R;
import com.zalletia.hobay.base.adapter.RVAdapter;
import com.zalletia.hobay.base.adapter.VH;
import com.zalletia.hobay.data.response.HuanBusiness.DynamicListResp;
import com.zalletia.hobay.utils.UserPrefs;
import com.zalletia.hobay.utils.date.DateFormatter;
import com.zalletia.hobay.utils.image.ImageLoader;

public class CommentListAdapter extends RVAdapter<DynamicListResp.DynamicDetaiListBean.MessageVoBean, VH> {

	/**
	 * Read on every bind and captured by each new span, so it must be set before rows are bound;
	 * spans made while it is null show an error toast when tapped.
	 */
	public CommentSpanFactory.CommentUserClickListener userClickListener;

	public CommentListAdapter() {
		super(R.layout.item_friend_circle_details);
	}

	@Override
	protected void convert(VH helper, DynamicListResp.DynamicDetaiListBean.MessageVoBean bean) {
		ImageLoader.load((ImageView) helper.getView(R.id.headPortrait), bean.headPortrait);
		helper.setText(R.id.tv_user_name, bean.nickename);
		setCommentText((TextView) helper.getView(R.id.content), bean, userClickListener);
		helper.setText(R.id.time, DateFormatter.formatTime(bean.date));
		// Registering these ids lets the adapter's item child click listener receive taps on the
		// body, the name and the avatar.
		helper.addOnClickListener(R.id.content);
		helper.addOnClickListener(R.id.tv_user_name);
		helper.addOnClickListener(R.id.headPortrait);

	}

	private void setCommentText(TextView content, DynamicListResp.DynamicDetaiListBean.MessageVoBean data, CommentSpanFactory.CommentUserClickListener listener) {
		if (content == null || data == null) {
			return;
		}
		content.setText(buildCommentText(data, listener));
		// LinkMovementMethod routes touches to the ClickableSpan inside the text; without it the
		// reply name cannot be tapped.
		content.setMovementMethod(LinkMovementMethod.getInstance());
	}

	private SpannableStringBuilder buildCommentText(DynamicListResp.DynamicDetaiListBean.MessageVoBean data, CommentSpanFactory.CommentUserClickListener listener) {
		if (data == null) {
			return null;
		}

		final String nickName = data.nickename;
		final String content = data.content;
		final long userId = UserPrefs.getInstance().getUserId();

		SpannableStringBuilder builder = new SpannableStringBuilder();
		//如果是回复评论
		if (data.replyUserId != -1) {
			builder.append(" 回复 ");
			SpannableString mName = new SpannableString(data.replyNickname + ": ");
			mName.setSpan(new CommentSpanFactory.UserClickSpan(data.replyUserId, listener), 0, mName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

			builder.append(mName).append(content);
		} else {
			//评论
			builder.append(content);
		}
		return builder;
	}
}
