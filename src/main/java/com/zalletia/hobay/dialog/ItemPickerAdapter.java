/*
 * RecyclerView adapter that shows one text row per string, with a check icon on the row whose
 * index equals selectedPosition. Items and listener come in through the constructor or setters;
 * each bind installs a click listener that reports the row's string, view and index to the
 * OnItemClickListener. A tap never moves the check mark by itself; callers call
 * setSelectedPosition, which redraws every row.
 */
package com.zalletia.hobay.dialog;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalletia.hobay.R;
import com.zalletia.hobay.base.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class ItemPickerAdapter extends RecyclerView.Adapter {

    private List<String> items = new ArrayList<>();
    private OnItemClickListener<String> itemClickListener;
    /**
     * -1 means no row shows the check icon.
     */
    private int selectedPosition = -1;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates ItemViewHolder.
        bindItem((ItemViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    public ItemPickerAdapter(List<String> items, OnItemClickListener<String> itemClickListener) {
        // Keeps the given reference; null is allowed and counts as zero items.
        this.items = items;
        this.itemClickListener = itemClickListener;
    }


    public ItemViewHolder createItemHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dialog_recycler_view, parent, false);
        return new ItemViewHolder(itemView);
    }

    public void bindItem(ItemViewHolder holder, int position) {
        holder.bind(items.get(position), position);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public void setSelectedPosition(int selectedPosition) {
        int oldPosition = this.selectedPosition;
        this.selectedPosition = selectedPosition;
        // An out-of-range value is still stored and checks no row; the rows are redrawn when the
        // old or the new value is one of them, so -1 takes the check icon off a checked row.
        if (selectedPosition < getItemCount() && selectedPosition >= 0 || oldPosition < getItemCount() && oldPosition >= 0) {
            notifyDataSetChanged();
        }
    }

    public void setOnItemClickListener(OnItemClickListener<String> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setItems(List<String> items) {
        this.items = items;
        // Full refresh, since every row's text and check mark may change.
        notifyDataSetChanged();
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {

        private final TextView textView;
        private final ImageView checkIcon;

        public ItemViewHolder(View itemView) {
            super(itemView);
            textView = (TextView) itemView.findViewById(R.id.tv_dialog_item);
            checkIcon = (ImageView) itemView.findViewById(R.id.iv_item_checked);
        }

        public void bind(String item, int position) {
            // Reinstalled on each bind because holders are recycled across positions; the position
            // is captured at bind time.
            itemView.setOnClickListener(view -> onItemClicked(item, position, view));

            textView.setText(item);
            if (selectedPosition == position) {
                checkIcon.setVisibility(View.VISIBLE);
            } else {
                checkIcon.setVisibility(View.GONE);
            }
        }

        private void onItemClicked(String item, int position, View view) {
            // Reports the holder's itemView, the same view that was clicked.
            if (itemClickListener != null) itemClickListener.onItemClick(item, itemView, position);
        }
    }
}
