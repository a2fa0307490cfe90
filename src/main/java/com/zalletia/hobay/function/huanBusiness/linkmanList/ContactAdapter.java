/*
 * Supplies the indexable contact list with its rows. The index library asks for title rows, each
 * bound to a section string, and content rows, each bound to one friend entry. A content row shows
 * the nickname, company, avatar and an optional bracketed position. It also shows up to three tag
 * icons, and the entry's lable code decides which of them are visible. One inflater, taken from
 * the context given at construction, builds every row.
 */
package com.zalletia.hobay.function.huanBusiness.linkmanList;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalletia.hobay.R;
import com.zalletia.hobay.data.response.HuanBusiness.HuanFriendListResp;
import com.zalletia.hobay.utils.image.ImageLoader;

import de.hdodenhof.circleimageview.CircleImageView;
import me.yokeyword.indexablerv.IndexableAdapter;

public class ContactAdapter extends IndexableAdapter<HuanFriendListResp.FriendListVosBean> {
    /**
     * Created once in the constructor and reused for every row that is inflated.
     */
    private LayoutInflater inflater;

    public ContactAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateTitleViewHolder(ViewGroup parent) {
        // attachToRoot is false, so the RecyclerView adds the row to the parent rather than the
        // inflater doing it.
        View view = inflater.inflate(R.layout.item_index_contact, parent, false);
        return new IndexViewHolder(view);
    }

    @Override
    public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_contact1, parent, false);
        return new ContactViewHolder(view);
    }

    @Override
    public void onBindTitleViewHolder(RecyclerView.ViewHolder viewHolder, String indexTitle) {
        IndexViewHolder holder = (IndexViewHolder) viewHolder;
        holder.indexText.setText(indexTitle);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindContentViewHolder(RecyclerView.ViewHolder holder, HuanFriendListResp.FriendListVosBean entity) {
        ContactViewHolder h = (ContactViewHolder) holder;
        h.nickname.setText(entity.nickname);
        h.company.setText(entity.company);
        ImageLoader.load(h.avatar, entity.headPortrait);
        // A position such as Manager shows as (Manager), while an empty or null position shows
        // nothing.
        if (!TextUtils.isEmpty(entity.position)) {
            h.position.setText("(" + entity.position + ")");
        } else {
            // Recycled holders may still show a previous contact's position
            h.position.setText("");
        }
        // The lable code picks which tags show: 1 and 6 show only the phone tag, 2 and 7 show only
        // the friend tag, 3 and 8 show both, and 0 shows none. attentionTag is hidden in every
        // listed case. Any other code leaves the tags as the last bind on this holder set them.
        switch (entity.lable) {
            case 0:
                h.phoneTag.setVisibility(View.GONE);
                h.attentionTag.setVisibility(View.GONE);
                h.friendTag.setVisibility(View.GONE);
                break;
            case 1:
                h.phoneTag.setVisibility(View.VISIBLE);
                h.attentionTag.setVisibility(View.GONE);
                h.friendTag.setVisibility(View.GONE);
                break;
            case 3:
                h.phoneTag.setVisibility(View.VISIBLE);
                h.attentionTag.setVisibility(View.GONE);
                h.friendTag.setVisibility(View.VISIBLE);

                break;
            case 6:
                h.phoneTag.setVisibility(View.VISIBLE);
                h.attentionTag.setVisibility(View.GONE);
                h.friendTag.setVisibility(View.GONE);
                break;
            case 8:
                h.phoneTag.setVisibility(View.VISIBLE);
                h.attentionTag.setVisibility(View.GONE);
                h.friendTag.setVisibility(View.VISIBLE);
                break;
            case 2:
                h.phoneTag.setVisibility(View.GONE);
                h.attentionTag.setVisibility(View.GONE);
                h.friendTag.setVisibility(View.VISIBLE);
                break;
            case 7:
                h.phoneTag.setVisibility(View.GONE);
                h.attentionTag.setVisibility(View.GONE);
                h.friendTag.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Holder for a title row; it keeps the one TextView that shows the section index string.
     */
    private class IndexViewHolder extends RecyclerView.ViewHolder {
        TextView indexText;

        IndexViewHolder(View itemView) {
            super(itemView);
            indexText = itemView.findViewById(R.id.tv_index);
        }
    }

    /**
     * Holder for a content row; it looks up each child view once at creation, so binding does no
     * view searches.
     */
    private class ContactViewHolder extends RecyclerView.ViewHolder {
        TextView nickname;
        TextView company;
        CircleImageView avatar;
        TextView position;
        ImageView phoneTag, attentionTag, friendTag;

        ContactViewHolder(View itemView) {
            super(itemView);
            nickname = itemView.findViewById(R.id.name);
            company = itemView.findViewById(R.id.tv_mobile);
            avatar = itemView.findViewById(R.id.img_avatar);
            position = itemView.findViewById(R.id.post);
            phoneTag = itemView.findViewById(R.id.tag_phone);
            friendTag = itemView.findViewById(R.id.tag_friend);
            attentionTag = itemView.findViewById(R.id.tag_attention);
        }
    }
}
