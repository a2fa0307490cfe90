/*
 * Binds one dynamic message per row: time, avatar, nickname, and either the message text or a
 * fixed notice when the message is flagged as deleted.
 */
package com.zalletia.hobay.function.huanBusiness.huanFriendCircle.message;

import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.zalletia.hobay.App;
import com.zalletia.hobay.R;
import com.zalletia.hobay.base.adapter.RVAdapter;
import com.zalletia.hobay.base.adapter.VH;
import com.zalletia.hobay.data.response.HuanBusiness.DynamicMessageResp;
import com.zalletia.hobay.utils.date.DateFormatter;
import com.zalletia.hobay.utils.image.ImageLoader;
import com.ruffian.library.widget.RTextView;

public class DynamicMessageAdapter extends RVAdapter<DynamicMessageResp, VH> {
	public DynamicMessageAdapter() {
		super(R.layout.item_dynamic_message);
	}

	@Override
	protected void convert(VH helper, DynamicMessageResp resp) {
		helper.setText(R.id.time, DateFormatter.formatTime(resp.createTime));
		ImageLoader.load(((ImageView) helper.getView(R.id.headPortrait)), resp.headPortrait);
		helper.setText(R.id.tv_user_name, resp.nickname);
		RTextView textView = (RTextView) helper.getView(R.id.content);
		// An isDelete of 2 replaces the content with a deleted notice in white text; any other
		// value shows resp.content.
		if (resp.isDelete == 2) {//删除
			textView.setText("这条评论已被删除");
			textView.setTextColor(mContext.getResources().getColor(R.color.white));
			textView.getHelper().setBackgroundColorNormal(ContextCompat.getColor(App.getInstance(),R.color.F1F3F8));
		} else {
			// Rows are recycled, so the normal branch resets the text color and background that a
			// deleted row may have set; without this a reused row would keep the deleted styling.
			textView.setTextColor(mContext.getResources().getColor(R.color.color_999999));
			textView.getHelper().setBackgroundColorNormal(-1);
			textView.setBackgroundColor(mContext.getResources().getColor(R.color.white));
			helper.setText(R.id.content, resp.content);
		}
	}
}
