/*
 * Shows return addresses in a list with a single-choice check box and reports which one is chosen.
 * The adapter holds the list and one selectedPosition index that all its Holder instances read and
 * write. Binding a row can set that index for a default address. Clicking a row moves the index
 * and redraws the row that was selected before. getSelectedAddress reads the same list by that
 * index.
 */
package com.zalletia.hobay.function.me.accountsetting.address.selectReturnAddress;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalletia.hobay.R;
import com.zalletia.hobay.data.response.card.shippingaddress.AddressResponse;

import java.util.List;

public class SelectReturnAddressAdapter extends RecyclerView.Adapter<SelectReturnAddressAdapter.Holder> {

    /**
     * -1 means nothing is selected. The first default address that gets bound claims the index,
     * and row clicks replace it later.
     */
    private int selectedPosition = -1;

    /**
     * Stays null until setAddresses is called; getItemCount treats null as an empty list.
     */
    private List<AddressResponse> addresses;

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_select_address, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        holder.bind(addresses.get(position));
    }

    @Override
    public int getItemCount() {
        return addresses == null ? 0 : addresses.size();
    }

    public void setAddresses(List<AddressResponse> addresses) {
        this.addresses = addresses;
        // Redraws every row but leaves selectedPosition as it is, so the stored index now points
        // into the new list.
        super.notifyDataSetChanged();
    }

    public AddressResponse getSelectedAddress() {
        // Returns null while no row has been tapped and no default row has been bound. For
        // example, selectedPosition 2 returns the third address.
        return selectedPosition < 0 ? null : addresses.get(selectedPosition);
    }


    public class Holder extends RecyclerView.ViewHolder {

        @BindView(R.id.cb_select_address)
        CheckBox mCbSelectAddress;
        @BindView(R.id.tv_name)
        TextView mTvName;
        @BindView(R.id.tv_number)
        TextView mTvNumber;
        @BindView(R.id.tv_default)
        TextView mTvDefault;
        @BindView(R.id.tv_address)
        TextView mTvAddress;

        public Holder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(AddressResponse response) {
            // Joins province, city, area and details with no separator between them.
            String address = response.provinceName + response.cityName + response.areaName + response.addressDetails;
            // Read once per bind and captured by the click listener below, so a click acts on the
            // position the row had when it was bound.
            int position = super.getLayoutPosition();

            mTvName.setText(response.name);
            mTvNumber.setText(response.telephone);

            // A row counts as default only when defaultAddress equals 1. Such a row shows the
            // default label in red and puts the address on the second line.
            if (response.defaultAddress == 1L) {
                mTvDefault.setText(R.string.default_address);
                mTvDefault.setTextColor(ContextCompat.getColor(mTvAddress.getContext(), R.color.hobay_red));
                mTvAddress.setText(address);

                // Only the first default row bound takes the selection, and only while nothing is
                // selected yet, so a later bind never overrides a choice already made.
                if (selectedPosition == -1) {
                    selectedPosition = position;
                }
            } else {
                // A non-default row shows the address where the label would be, in the normal text
                // colour, and blanks the second line.
                mTvDefault.setText(address);
                mTvDefault.setTextColor(ContextCompat.getColor(mTvAddress.getContext(), R.color.register_et_textcolror));
                mTvAddress.setText("");
            }

            // The tick is recomputed on every bind, so a recycled view never keeps a tick from its
            // previous row.
            mCbSelectAddress.setChecked(position == selectedPosition);

            itemView.setOnClickListener(view -> onItemClick(position, view));
        }

        /**
         * A click on the row that is already selected does nothing. Otherwise this row's box is
         * ticked directly and the old row is redrawn so its box clears on rebind. For example,
         * with row 0 selected, clicking row 3 ticks box 3, sets selectedPosition to 3 and rebinds
         * row 0 unchecked.
         */
        private void onItemClick(int position, View view) {
            if (position == selectedPosition) {
                return;
            }

            mCbSelectAddress.setChecked(true);
            int selected = selectedPosition;
            selectedPosition = position;

            notifyItemChanged(selected);
        }
    }

}
