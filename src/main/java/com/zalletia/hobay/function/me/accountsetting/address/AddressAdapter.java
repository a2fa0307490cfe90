/*
 * RecyclerView adapter that shows AddressResponse rows with name, phone, composed address text and
 * a default checkbox, and passes delete, edit and default-change taps to an AddressItemListener.
 * The list is owned by the caller through setAddresses and changed in place by removeAddress and
 * setDefaultAddress. defaultPosition is learned during binding, when a row whose defaultAddress is
 * 1 is bound; if that row has not been bound yet, setDefaultAddress looks it up in the list. Holder is an inner
 * class and reads addresses, itemListener and defaultPosition from the enclosing adapter.
 */
package com.zalletia.hobay.function.me.accountsetting.address;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalletia.hobay.R;
import com.zalletia.hobay.data.response.card.shippingaddress.AddressResponse;
import com.zalletia.hobay.data.source.SimpleAddressBean;
import com.zalletia.hobay.utils.RapidClickGuard;

import java.util.List;

public class AddressAdapter extends RecyclerView.Adapter<AddressAdapter.Holder> {

    /**
     * Held by reference, not copied, so removals made here also change the caller's list.
     */
    private List<AddressResponse> addresses;
    /**
     * Stays -1 until a row with defaultAddress 1 has been bound; updated by Holder.bind and by
     * setDefaultAddress.
     */
    private int defaultPosition = -1;
    private AddressItemListener itemListener;

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_address_list, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        holder.bind(addresses.get(position));
    }

    @Override
    public int getItemCount() {
        // Null before setAddresses is called, so the count falls back to 0 instead of throwing
        // during the first layout.
        return addresses == null ? 0 : addresses.size();
    }

    public void setAddresses(List<AddressResponse> addresses) {
        this.addresses = addresses;
        defaultPosition = -1;
        notifyDataSetChanged();
    }

    public void removeAddress(int position) {
        addresses.remove(position);
        if (position < defaultPosition) {
            defaultPosition--;
        } else if (position == defaultPosition) {
            defaultPosition = -1;
        }
        // Only this one row is announced as removed, so RecyclerView animates it; rows after it
        // shift down one position.
        notifyItemRemoved(position);
    }

    // Moves the default mark from the previous default item to the given one.
    public void setDefaultAddress(int position) {
        // The new default is set before the old one at defaultPosition is cleared. For example,
        // moving from 0 to 2 marks item 2 as 1, item 0 as 0, and then records 2.
        if (defaultPosition < 0) {
            for (int i = 0; i < addresses.size(); i++) {
                if (addresses.get(i).defaultAddress == 1) {
                    defaultPosition = i;
                    break;
                }
            }
        }
        addresses.get(position).defaultAddress = 1;
        notifyItemChanged(position);

        if (defaultPosition >= 0) {
            addresses.get(defaultPosition).defaultAddress = 0;
            notifyItemChanged(defaultPosition);
        }

        defaultPosition = position;
    }

    public List<AddressResponse> getAddresses() {
        return addresses;
    }

    public void setItemListener(AddressItemListener itemListener) {
        this.itemListener = itemListener;
    }

    class Holder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_name)
        TextView mTvName;
        @BindView(R.id.tv_phone)
        TextView mTvPhone;
        @BindView(R.id.tv_address)
        TextView mTvAddress;
        @BindView(R.id.cb_default)
        CheckBox mCbDefault;

        private Context context;

        public Holder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            context = itemView.getContext();
        }

        public void bind(AddressResponse address) {
            // Detach the listener so that setChecked below does not trigger it.
            mCbDefault.setOnCheckedChangeListener(null);
            mTvName.setText(address.name);
            mTvPhone.setText(address.telephone);
            // Region names are joined by SimpleAddressBean.generateAddress, and the street details
            // are appended only when non-empty, so a null addressDetails adds nothing rather than
            // the text null.
            String addressText = SimpleAddressBean.generateAddress(address.provinceName, address.cityName, address.areaName)
                    + (TextUtils.isEmpty(address.addressDetails) ? "" : address.addressDetails);
            mTvAddress.setText(addressText);

            // The default row's checkbox is made unclickable so it can't be unchecked; the default
            // changes only by checking another row.
            if (address.defaultAddress == 1) {
                mCbDefault.setChecked(true);
                mCbDefault.setClickable(false);
                // Records the default row so the adapter's setDefaultAddress can clear it later.
                defaultPosition = getLayoutPosition();
            } else {
                mCbDefault.setClickable(true);
                mCbDefault.setChecked(false);
            }

            // Reattached only after the checked state is set, so only user taps reach
            // onDefaultChanged.
            mCbDefault.setOnCheckedChangeListener((compoundButton, checked) -> {
                onDefaultChanged(compoundButton, checked);
            });
        }

        private void onDefaultChanged(CompoundButton compoundButton, boolean checked) {
            // The position is read when the event fires, not captured at bind time, so it reflects
            // removals made since the bind.
            int position = getLayoutPosition();
            AddressResponse address = addresses.get(position);
            if (itemListener != null) {
                // The checked flag is ignored; only position and id are reported. The mark is
                // moved by setDefaultAddress once the presenter's request succeeds.
                itemListener.onDefaultChanged(position, address.id);
            }
        }

        @OnClick({R.id.ib_delete, R.id.ib_edit})
        public void onViewClicked(View view) {
            // Taps that come too soon after the previous one are dropped, on top of the debouncing
            // in the view binding.
            if (RapidClickGuard.getInstance().isRapidClick()) {
                return;
            }
            int position = getLayoutPosition();
            AddressResponse addressInfo = addresses.get(position);
            switch (view.getId()) {
                case R.id.ib_delete:
                    if (itemListener != null) {
                        itemListener.onDeleteClick(position, addressInfo.id);
                    }
                    break;

                case R.id.ib_edit:
                    if (itemListener != null) {
                        itemListener.onEditClick(position, addressInfo);
                    }
                    break;

                default:
                    break;
            }
        }
    }
}
