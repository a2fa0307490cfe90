/*
 * Adapts contact beans for IndexableLayout, which shows letter header rows above contact rows. The
 * library asks for a title holder per index letter and a content holder per bean. Content rows get
 * name, phone, avatar and a status button whose label and colours follow bean.status, the same
 * codes PhoneLinkmanFrag.onItemClick switches on.
 */
package com.zalletia.hobay.function.huanBusiness.linkmanList.phone;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.zalletia.hobay.App;
import com.zalletia.hobay.R;
import com.zalletia.hobay.data.response.HuanBusiness.HuanFriendListResp;
import com.zalletia.hobay.utils.DisplayUtils;
import com.zalletia.hobay.utils.image.ImageLoader;
import com.ruffian.library.widget.RTextView;

import de.hdodenhof.circleimageview.CircleImageView;

import me.yokeyword.indexablerv.IndexableAdapter;

public class PhoneLinkmanAdapter extends IndexableAdapter<HuanFriendListResp.FriendListVosBean> {

    /**
     * Made once from the constructor's context and reused for every row inflated.
     */
    private LayoutInflater inflater;

    public PhoneLinkmanAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateTitleViewHolder(ViewGroup group) {
        // attachToRoot is false so the RecyclerView attaches the header row itself.
        View view = inflater.inflate(R.layout.item_index_contact, group, false);
        return new IndexViewHolder(view);
    }

    @Override
    public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup group) {
        View view = inflater.inflate(R.layout.item_contact2, group, false);
        return new ContactViewHolder(view);
    }

    @Override
    public void onBindTitleViewHolder(RecyclerView.ViewHolder holder, String s) {
        IndexViewHolder indexViewHolder = (IndexViewHolder) holder;
        indexViewHolder.indexText.setText(s);
    }

    @Override
    public void onBindContentViewHolder(RecyclerView.ViewHolder holder, HuanFriendListResp.FriendListVosBean bean) {
        ContactViewHolder contactViewHolder = (ContactViewHolder) holder;
        contactViewHolder.nickname.setText(bean.nickname);
        contactViewHolder.phone.setText(bean.phone);
        ImageLoader.load(contactViewHolder.avatar, bean.headPortrait);
        // Status 1 shows a green "waiting for verification" label and 2 a grey "added" label.
        // Statuses 3, 4 and 7 show a red "add" label, 5 a blue "invite" label and 6 a red "accept"
        // label. The background and corner are cleared first, and only the 3 to 7 branches pass the
        // helper a background colour and a 15 dp value. Holders are recycled, so any other status
        // leaves the label as the previous row set it.
        contactViewHolder.statusButton.getHelper().setBackgroundColorNormal(Color.TRANSPARENT);
        contactViewHolder.statusButton.getHelper().setCornerRadius(0);
        switch (bean.status) {
            case 1:
                contactViewHolder.statusButton.setText("等待验证");
                contactViewHolder.statusButton.setTextColor(App.getInstance().getResources().getColor(R.color.color_44D495));
                break;
            case 2:
                contactViewHolder.statusButton.setText("已添加");
                contactViewHolder.statusButton.setTextColor(App.getInstance().getResources().getColor(R.color.color_666666));
                break;
            case 3:
            case 4:
            case 7:
                contactViewHolder.statusButton.setText("添加");
                contactViewHolder.statusButton.setTextColor(App.getInstance().getResources().getColor(R.color.hobay_red));
                // 15 dp is turned into pixels by DisplayUtils.dpToPx before it is handed over.
                contactViewHolder.statusButton.getHelper().setBackgroundColorNormal(ContextCompat.getColor(App.getInstance(), R.color.color_fef0e4));
                contactViewHolder.statusButton.getHelper().setCornerRadius(DisplayUtils.dpToPx(15.0F));
                break;
            case 5:
                contactViewHolder.statusButton.setText("邀请");
                contactViewHolder.statusButton.setTextColor(App.getInstance().getResources().getColor(R.color.color_0060FF));
                contactViewHolder.statusButton.getHelper().setBackgroundColorNormal(ContextCompat.getColor(App.getInstance(), R.color.EBF2FE));
                contactViewHolder.statusButton.getHelper().setCornerRadius(DisplayUtils.dpToPx(15.0F));
                break;
            case 6:
                contactViewHolder.statusButton.setText("接受");
                contactViewHolder.statusButton.setTextColor(App.getInstance().getResources().getColor(R.color.hobay_red));
                contactViewHolder.statusButton.getHelper().setBackgroundColorNormal(ContextCompat.getColor(App.getInstance(), R.color.color_fef0e4));
                contactViewHolder.statusButton.getHelper().setCornerRadius(DisplayUtils.dpToPx(15.0F));
                break;
        }
    }

    /**
     * Holder for header rows, holding only the index TextView.
     */
    private class IndexViewHolder extends RecyclerView.ViewHolder {
        TextView indexText;

        public IndexViewHolder(View itemView) {
            super(itemView);
            indexText = itemView.findViewById(R.id.tv_index);
        }
    }

    /**
     * Holder for contact rows; the view lookups run once per inflated row, not on every bind.
     */
    private class ContactViewHolder extends RecyclerView.ViewHolder {
        TextView nickname;
        TextView phone;
        CircleImageView avatar;
        RTextView statusButton;

        public ContactViewHolder(View itemView) {
            super(itemView);
            nickname = itemView.findViewById(R.id.tv_name);
            phone = itemView.findViewById(R.id.tv_mobile);
            avatar = itemView.findViewById(R.id.img_avatar);
            // The status button is the view with id add, an RTextView so its helper can be called
            // during bind.
            statusButton = itemView.findViewById(R.id.add);
        }
    }
}
