/*
 * Shows points of interest in a RecyclerView, each row with a title, a snippet and a check mark on
 * the one selected row. The adapter holds the list and the selected index; the view holder reads
 * both when binding and passes clicks to the listener given at construction. Changing either the
 * list or the selection rebinds every row.
 */
package com.zalletia.hobay.function.Location;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.amap.api.services.core.PoiItem;
import com.zalletia.hobay.R;

import java.util.ArrayList;

/**
 * 地址列表
 */
public class AddressListAdapter extends RecyclerView.Adapter {

    private ArrayList<PoiItem> items = new ArrayList<>();
    private OnItemClickListener<PoiItem> listener;
    /**
     * Starts at 0, so the first row shows as checked until another position is set.
     */
    private int selectedPosition;

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder holderItem = (ViewHolder) holder;
        bindItemView(holderItem, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemView(parent, viewType);
    }

    public AddressListAdapter(ArrayList<PoiItem> items, OnItemClickListener<PoiItem> listener) {
        // The list is held by reference, and a null list is allowed because getItemCount reports
        // it as empty.
        this.items = items;
        this.listener = listener;
    }

    public ViewHolder createItemView(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_location_address_list, parent, false);
        return new ViewHolder(itemView);
    }

    public void bindItemView(ViewHolder holder, int position) {
        PoiItem data = items.get(position);
        holder.bind(data, position);
    }

    @Override
    public int getItemCount() {
        if (items == null) return 0;
        return items.size();
    }


    public void setItems(ArrayList<PoiItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
        // The full rebind is what hides the old check mark and shows the new one.
        notifyDataSetChanged();
    }

    public ArrayList<PoiItem> getItems() {
        return items;
    }

    public interface OnItemClickListener<T> {
        void onItemClick(T data, View view, int position);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_address_title)
        TextView mTvAddressTitle;
        @BindView(R.id.tv_address_detail)
        TextView mTvAddressDetail;
        @BindView(R.id.iv_item_checked)
        ImageView mIvItemChecked;

        private final Unbinder unbinder;

        public ViewHolder(View itemView) {
            super(itemView);
            unbinder = ButterKnife.bind(this, itemView);
        }

        public void bind(final PoiItem data, final int position) {
            // Set on every bind so a recycled row reports its current item and position.
            itemView.setOnClickListener(view -> onItemClicked(data, position, view));

            mTvAddressTitle.setText(data.getTitle());
            mTvAddressDetail.setText(data.getSnippet());

            // With selection 2, only the third row shows the check, and recycled rows get it
            // hidden again.
            if (selectedPosition == position) {
                mIvItemChecked.setVisibility(View.VISIBLE);
            } else {
                mIvItemChecked.setVisibility(View.GONE);
            }
        }

        private void onItemClicked(PoiItem data, int position, View view) {
            // Passes the row's root view, not the clicked view argument.
            listener.onItemClick(data, itemView, position);
        }
    }
}
