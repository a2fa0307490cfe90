/*
 * Feeds IndexableLayout two kinds of rows: index headers showing a letter title, and contact rows
 * showing a name, a phone and a check image. The adapter keeps no selection state of its own. The
 * image follows each ContactsResp's isSelected, so callers change that flag and then refresh the
 * list.
 */
package com.zalletia.hobay.function.client.contacts;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalletia.hobay.R;
import com.zalletia.hobay.data.response.client.ContactsResp;

import me.yokeyword.indexablerv.IndexableAdapter;

public class ContactsAdapter extends IndexableAdapter<ContactsResp> {

    /**
     * Created once from the given context and used for every row inflation.
     */
    private LayoutInflater inflater;

    public ContactsAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateTitleViewHolder(ViewGroup parent) {
        // Inflated against the parent without attaching, so RecyclerView adds the row itself.
        View view = inflater.inflate(R.layout.item_index_contact, parent, false);
        return new IndexViewHolder(view);
    }

    @Override
    public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_contactlead, parent, false);
        return new ContactViewHolder(view);
    }

    @Override
    public void onBindTitleViewHolder(RecyclerView.ViewHolder holder, String indexTitle) {
        ((IndexViewHolder) holder).indexView.setText(indexTitle);
    }

    @Override
    public void onBindContentViewHolder(RecyclerView.ViewHolder holder, ContactsResp contact) {
        ContactViewHolder contactVH = (ContactViewHolder) holder;
        contactVH.nameView.setText(contact.name);
        contactVH.phoneView.setText(contact.phone);
        // Only 0 shows the unchecked image; any other value, not just 1, shows it checked.
        if (contact.isSelected == 0) {
            contactVH.selectView.setImageResource(R.drawable.ic_contactck_normal);
        } else {
            contactVH.selectView.setImageResource(R.drawable.ic_contactck_pressed);
        }
    }

    private class IndexViewHolder extends RecyclerView.ViewHolder {
        TextView indexView;

        public IndexViewHolder(View itemView) {
            super(itemView);
            indexView = (TextView) itemView.findViewById(R.id.tv_index);
        }
    }

    private class ContactViewHolder extends RecyclerView.ViewHolder {
        TextView nameView;
        TextView phoneView;
        ImageView selectView;

        public ContactViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.nickname);
            phoneView = (TextView) itemView.findViewById(R.id.phone);
            // ck_select is read as an ImageView, not a CheckBox, so its look comes only from the
            // two images set in onBindContentViewHolder.
            selectView = itemView.findViewById(R.id.ck_select);
        }
    }
}
