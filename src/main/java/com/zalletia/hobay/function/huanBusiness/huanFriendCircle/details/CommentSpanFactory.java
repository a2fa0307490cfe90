/*
 * Builds styled, clickable comment text. UserClickSpan colors a name span, removes its underline
 * and, on tap, passes its userId and optional extra to a CommentUserClickListener. The listener is
 * held through a WeakReference, so a span kept by a TextView does not keep the listener alive;
 * once the listener is collected, a tap shows an error toast instead. buildCommentSpannable
 * composes a clickable name prefix, an optional reply part and the content from one MessageVoBean.
 */
package com.zalletia.hobay.function.huanBusiness.huanFriendCircle.details;

import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.zalletia.hobay.App;
import com.zalletia.hobay.R;
import com.zalletia.hobay.data.response.HuanBusiness.DynamicListResp;
import com.zalletia.hobay.utils.RapidClickGuard;
import com.zalletia.hobay.utils.ToastUtils;

import java.lang.ref.WeakReference;

public class CommentSpanFactory {

	/**
	 * 构造评论样式
	 */
	private static SpannableStringBuilder buildCommentSpannable(DynamicListResp.DynamicDetaiListBean.MessageVoBean data, CommentUserClickListener listener) {
		final String nickName = data.nickename;
		final String content = data.content;
		SpannableStringBuilder builder = new SpannableStringBuilder();
 		//如果是回复评论
		if (data.replyUserId != -1) {
			// A reply gets two clickable name spans joined by " 回复 ": the first carries
			// data.userId and the second carries data.replyUserId.
			SpannableString mName = new SpannableString(nickName);
			mName.setSpan(new UserClickSpan(data.userId, listener), 0, mName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			builder.append(mName).append(" 回复 ");

			SpannableString nName = new SpannableString(data.nickename + " : ");
			nName.setSpan(new UserClickSpan(data.replyUserId, listener), 0, nName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			builder.append(nName).append(data.content);
		} else {
			// A plain comment gets a single clickable "nickname : " prefix tied to data.userId,
			// followed by the content.
			SpannableString mName = new SpannableString(nickName + " : ");
			mName.setSpan(new UserClickSpan(data.userId, listener), 0, mName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			builder.append(mName).append(content);
		}
		return builder;
	}

	public static class UserClickSpan extends ClickableSpan {
		private long userId;
		private Object extra;//额外的附加信息
		/**
		 * Weak, so a listener that has been released is seen as null in onClick.
		 */
		private WeakReference<CommentUserClickListener> presenterRef;

		public UserClickSpan(long userId, CommentUserClickListener listener) {
			super();
			this.userId = userId;
			presenterRef = new WeakReference<>(listener);
		}

		public UserClickSpan(long userId, CommentUserClickListener listener, Object extra) {
			this(userId, listener);
			this.extra = extra;
		}

		@Override
		public void updateDrawState(TextPaint ds) {
			super.updateDrawState(ds);
			// Keeps the span's link behaviour but draws it as plain colored text, without the
			// default underline.
			ds.setUnderlineText(false);
			ds.setColor(ContextCompat.getColor(App.getInstance(), R.color._406599));
		}

		@Override
		public void onClick(View widget) {
			// Taps that RapidClickGuard reports as too quick are dropped before the listener is
			// looked up.
			if (RapidClickGuard.getInstance().isRapidClick()) {
				return;
			}
			if (presenterRef != null && presenterRef.get() != null) {
				presenterRef.get().onCommentUserClick(userId, extra);
			} else {
				ToastUtils.showToast("获取数据出错, 刷新重试");
			}
		}
	}


	public interface CommentUserClickListener {
		/**
		 * userId arrives boxed as Long; extra is null when the span was built with the
		 * two-argument constructor.
		 */
		void onCommentUserClick(Long userId, Object extra);
	}
}
