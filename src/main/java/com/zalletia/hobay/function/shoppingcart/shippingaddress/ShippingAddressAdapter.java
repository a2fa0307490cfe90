/*
 * RecyclerView adapter that shows AddressResponse rows and reports a tapped row through
 * OnAddressClickListener. setAddresses replaces the list and redraws every row. createHolder
 * inflates item_shipping_address, and bindHolder passes the row's address to Holder.bind. The
 * inner Holder reads the adapter's list and listener when a click happens, so it always uses the
 * current ones.
 */
package com.zalletia.hobay.function.shoppingcart.shippingaddress;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalletia.hobay.R;
import com.zalletia.hobay.data.response.card.shippingaddress.AddressResponse;
import com.zalletia.hobay.utils.UserPrefs;

import java.util.List;

public class ShippingAddressAdapter extends RecyclerView.Adapter {
    private List<AddressResponse> addresses;
    private OnAddressClickListener clickListener;

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createHolder is the only holder factory and always returns a
        // Holder.
        bindHolder((Holder) holder, position);
    }

    public Holder createHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_shipping_address, parent, false);
        return new Holder(view);
    }

    public void bindHolder(@NonNull Holder holder, int position) {
        holder.bind(addresses.get(position));
    }

    @Override
    public int getItemCount() {
        // Before setAddresses is called the list is null, and a null list counts as zero rows, so
        // nothing is bound without data.
        return addresses == null ? 0 : addresses.size();
    }

    public void setAddresses(List<AddressResponse> addresses) {
        // The list is kept as given. Later changes to it are shown only after another notify call.
        this.addresses = addresses;
        notifyDataSetChanged();
    }

    public void setOnAddressClickListener(OnAddressClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface OnAddressClickListener {
        void onClick(AddressResponse address);
    }

    class Holder extends RecyclerView.ViewHolder {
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
            // The listener is attached once per holder. The row is looked up at click time, so a
            // recycled holder reports the address it currently shows.
            itemView.setOnClickListener(this::handleItemClick);
        }

        private void handleItemClick(View view) {
            // With no listener set, taps do nothing.
            if(clickListener!= null) {
                int index = getAdapterPosition();
                if (index == RecyclerView.NO_POSITION) {
                    return;
                }
                clickListener.onClick(addresses.get(index));
            }
        }

        public void bind(AddressResponse addressResponse) {
            addressResponse.dealwith();
            String address = addressResponse.provinceName + addressResponse.cityName + addressResponse.areaName + addressResponse.addressDetails;
            // A default address shows the default label in red with the full address in
            // mTvAddress. Otherwise the full address moves into mTvDefault in the other color.
            if (addressResponse.isDefault) {
                mTvDefault.setText(R.string.default_address);
                mTvDefault.setTextColor(ContextCompat.getColor(mTvAddress.getContext(), R.color.hobay_red));
                mTvAddress.setText(address);
            } else {
                mTvDefault.setText(address);
                mTvDefault.setTextColor(ContextCompat.getColor(mTvAddress.getContext(), R.color.register_et_textcolror));
                // Clearing is required because holders are reused. Without it, a non-default row
                // could still show a previous row's address.
                mTvAddress.setText("");
            }
            mTvName.setText(addressResponse.name);
            // The phone number is passed through maskPhone before display.
            mTvNumber.setText(UserPrefs.getInstance().maskPhone(addressResponse.telephone));
        }
    }
}
