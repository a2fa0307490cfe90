/*
 * Binds each new-friend entry into the item_new_friends row layout. Each row gets the avatar,
 * nickname, company, tag icons chosen by the lable code, and a status label whose text and colours
 * follow the status code. The base adapter calls convert, which casts the holder and item and
 * hands them to bindNewFriend.
 */
package com.zalletia.hobay.function.huanBusiness.linkmanList;

import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseViewHolder;
import com.zalletia.hobay.App;
import com.zalletia.hobay.R;
import com.zalletia.hobay.base.adapter.RVAdapter;
import com.zalletia.hobay.base.adapter.VH;
import com.zalletia.hobay.data.request.business.NewFriendReq;
import com.zalletia.hobay.utils.DisplayUtils;
import com.zalletia.hobay.utils.image.ImageLoader;
import com.ruffian.library.widget.RTextView;

public class NewFriendAdapter extends RVAdapter {
    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Because of these casts, every item given to this adapter must be a NewFriendReq and
        // every holder a VH, or a ClassCastException is thrown.
        bindNewFriend((VH) helper, (NewFriendReq) item);
    }

    public NewFriendAdapter() {
        super(R.layout.item_new_friends);
    }

    protected void bindNewFriend(VH helper, NewFriendReq item) {
        ImageLoader.load((ImageView) helper.getView(R.id.img_icon), item.headPortrait);
        helper.setText(R.id.name, item.nickname);
        helper.setText(R.id.company, item.company);
        ImageView friendTag = helper.getView(R.id.tag_friend);
        ImageView phoneTag = helper.getView(R.id.tag_phone);
        ImageView attentionTag = helper.getView(R.id.tag_attention);

        // Only lable 0 (no tags) and lable 1 (phone tag only) are handled. Any other value hides
        // all tags.
        switch (item.lable) {
            case 0:
                phoneTag.setVisibility(View.GONE);
                attentionTag.setVisibility(View.GONE);
                friendTag.setVisibility(View.GONE);
                break;
            case 1:
                phoneTag.setVisibility(View.VISIBLE);
                attentionTag.setVisibility(View.GONE);
                friendTag.setVisibility(View.GONE);
                break;
            default:
                phoneTag.setVisibility(View.GONE);
                attentionTag.setVisibility(View.GONE);
                friendTag.setVisibility(View.GONE);
                break;
        }
        RTextView status = helper.getView(R.id.status);
        // Status 1 shows the accept label in red, status 2 shows the accepted label, and status 3
        // shows the rejected label in blue. Status 2 sets no text colour, so the label keeps
        // whatever colour it last had, and other codes change nothing.
        switch (item.status) {
            case 1:
                status.setText("接受");
                status.setTextColor(mContext.getResources().getColor(R.color.hobay_red));
                status.getHelper().setBackgroundColorNormal(ContextCompat.getColor(App.getInstance(), R.color.color_fef0e4));
                status.getHelper().setCornerRadius(DisplayUtils.dpToPx(15f));
                break;
            case 2:
                status.setText("已接受");
                status.getHelper().setBackgroundColorNormal(ContextCompat.getColor(App.getInstance(), R.color.white));
                break;
            case 3:
                status.setText("已拒绝");
                status.setTextColor(mContext.getResources().getColor(R.color.color_0060FF));
                status.getHelper().setBackgroundColorNormal(ContextCompat.getColor(App.getInstance(), R.color.white));
                break;
        }

    }
}
