/*
 * Binds one friend-search result row. The row shows the nickname, the company, an optional
 * position, the avatar, three tag icons and an add button. convert fills it from the holder and
 * the item. The item's label picks which tag icons are visible. The item's status styles the
 * button and can also hide the position.
 */
package com.zalletia.hobay.function.huanBusiness.search;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.zalletia.hobay.App;
import com.zalletia.hobay.R;
import com.zalletia.hobay.base.adapter.RVAdapter;
import com.zalletia.hobay.base.adapter.VH;
import com.zalletia.hobay.data.response.HuanBusiness.FriendSearchResp;
import com.zalletia.hobay.utils.DisplayUtils;
import com.zalletia.hobay.utils.image.ImageLoader;
import com.ruffian.library.widget.RTextView;

public class FriendSearchAdapter extends RVAdapter<FriendSearchResp, VH> {
    public FriendSearchAdapter() {
        super(R.layout.item_friend_search);
    }

    @Override
    protected void convert(VH holder, FriendSearchResp item) {
        holder.setText(R.id.name, item.nickname);
        holder.setText(R.id.company, item.company);
        // The position is wrapped in parentheses, so "Sales" becomes "(Sales)". When the position
        // is empty, the post view's text is cleared.
        if (!TextUtils.isEmpty(item.position)) {
            holder.setText(R.id.post, "(" + item.position + ")");
        } else {
            holder.setText(R.id.post, "");
        }
        // Status 1 or 5 hides the post view even when a position was set just above.
        if (item.status == 5 || item.status == 1) {
            holder.getView(R.id.post).setVisibility(View.GONE);
        } else {
            holder.getView(R.id.post).setVisibility(View.VISIBLE);
        }
        RTextView tvAdd = holder.getView(R.id.add);
        ImageView ivFriend = holder.getView(R.id.tag_friend);
        ImageView ivPhone = holder.getView(R.id.tag_phone);
        ImageView ivAtten = holder.getView(R.id.tag_attention);

        ImageLoader.loadHead(holder.getView(R.id.img_icon), item.headPortrait);

        // The label decides which of the phone, attention and friend tags are shown
        switch (item.lable) {
            // Each label maps to a fixed set of tags: 0 hides all, 1 shows phone, 2 friend, 3
            // phone and friend, 5 attention, 6 phone and attention, 7 attention and friend, and 8
            // all three. A value without a case, such as 4, hides all three.
            case 0:
                ivPhone.setVisibility(View.GONE);
                ivAtten.setVisibility(View.GONE);
                ivFriend.setVisibility(View.GONE);
                break;

            case 1:
                ivPhone.setVisibility(View.VISIBLE);
                ivAtten.setVisibility(View.GONE);
                ivFriend.setVisibility(View.GONE);
                break;
            case 2:
                ivPhone.setVisibility(View.GONE);
                ivAtten.setVisibility(View.GONE);
                ivFriend.setVisibility(View.VISIBLE);
                break;
            case 3:
                ivPhone.setVisibility(View.VISIBLE);
                ivAtten.setVisibility(View.GONE);
                ivFriend.setVisibility(View.VISIBLE);
                break;
            case 5:
                ivPhone.setVisibility(View.GONE);
                ivAtten.setVisibility(View.VISIBLE);
                ivFriend.setVisibility(View.GONE);
                break;

            case 6:
                ivPhone.setVisibility(View.VISIBLE);
                ivAtten.setVisibility(View.VISIBLE);
                ivFriend.setVisibility(View.GONE);
                break;
            case 7:
                ivPhone.setVisibility(View.GONE);
                ivAtten.setVisibility(View.VISIBLE);
                ivFriend.setVisibility(View.VISIBLE);
                break;
            case 8:
                ivPhone.setVisibility(View.VISIBLE);
                ivAtten.setVisibility(View.VISIBLE);
                ivFriend.setVisibility(View.VISIBLE);
                break;
            default:
                ivPhone.setVisibility(View.GONE);
                ivAtten.setVisibility(View.GONE);
                ivFriend.setVisibility(View.GONE);
                break;

        }


        // The status decides the text and colours of the add button
        tvAdd.getHelper().setBackgroundColorNormal(Color.TRANSPARENT);
        tvAdd.getHelper().setCornerRadius(0);
        switch (item.status) {
            // The background and corner are cleared first. Statuses 1 to 3 only set the text and
            // text colour; 4 and 5 also set them. Any status without a case leaves the label as is.
            case 1:
                tvAdd.setText("等待验证");
                tvAdd.setTextColor(App.getInstance().getResources().getColor(R.color.color_44D495));
                break;
            case 2:
                tvAdd.setText("已添加");
                tvAdd.setTextColor(App.getInstance().getResources().getColor(R.color.color_666666));
                break;
            case 3:
                tvAdd.setText("被拒绝");
                tvAdd.setTextColor(App.getInstance().getResources().getColor(R.color.color_666666));
                break;
            case 4:
                tvAdd.setText("添加");
                tvAdd.setTextColor(App.getInstance().getResources().getColor(R.color.hobay_red));
                // Status 4 passes a light background colour to the helper's b, and 15 dp converted
                // to pixels to f.
                tvAdd.getHelper().setBackgroundColorNormal(ContextCompat.getColor(App.getInstance(), R.color.color_fef0e4));
                tvAdd.getHelper().setCornerRadius(DisplayUtils.dpToPx(15.0F));
                break;
            case 5:
                // Status 5 shows the invite label in blue, and it is also one of the two statuses
                // that hid the position above.
                tvAdd.setText("邀请");
                tvAdd.setTextColor(App.getInstance().getResources().getColor(R.color.color_0060FF));
                tvAdd.getHelper().setBackgroundColorNormal(ContextCompat.getColor(App.getInstance(), R.color.EBF2FE));
                tvAdd.getHelper().setCornerRadius(DisplayUtils.dpToPx(15.0F));
                break;
        }
    }
}
