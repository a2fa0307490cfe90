/*
 * Shows share items as centered labels with the icon drawn above the text. Each row's TextView is
 * built in code rather than inflated from a layout. The item list and the listener are supplied
 * from outside, and a tap on a row passes its ShareItem to the listener.
 */
package com.zalletia.hobay.dialog.share;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.zalletia.hobay.R;
import com.zalletia.hobay.utils.DisplayUtils;

import java.util.List;

public class ShareAdapter extends RecyclerView.Adapter {

    private List<ShareItem> items;
    private ItemClickListener itemClickListener;

    /**
     * There is only one view type, so the viewType argument is ignored. Each row is a bare
     * TextView wrapped in an anonymous subclass, because RecyclerView.ViewHolder is abstract.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        Context context = viewGroup.getContext();
        TextView textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(12f);
        // The gap between the icon and the text is 10dp, converted to pixels.
        textView.setCompoundDrawablePadding((int) DisplayUtils.dpToPx(10f));
        textView.setTextColor(ContextCompat.getColor(context, R.color.register_et_textcolror));
        textView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView
                .LayoutParams.WRAP_CONTENT));
        return new RecyclerView.ViewHolder(textView) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder,int i) {
        TextView itemView = (TextView) viewHolder.itemView;
        ShareItem item = items.get(i);
        itemView.setText(item.text);
        // The icon goes in the top drawable slot, so it sits above the label.
        itemView.setCompoundDrawablesWithIntrinsicBounds(0, item.iconRes, 0, 0);
        // The click listener is set again on every bind, so a recycled view reports the item now
        // at its position.
        itemView.setOnClickListener(v -> onItemClicked(item, v));
    }

    private void onItemClicked(ShareItem item, View view) {
        // When no listener is set, taps do nothing.
        if (itemClickListener != null)
            itemClickListener.onClick(item);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be attached before setItems is called.
        return items == null ? 0 : items.size();
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setItems(List<ShareItem> items) {
        // The caller's list is kept by reference. Later changes appear only when RecyclerView
        // rebinds, because no notify call is made here.
        this.items = items;
    }

    public interface ItemClickListener {
        void onClick(ShareItem item);
    }
}
