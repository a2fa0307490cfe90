/*
 * Pairs the actions the address list screen asks of its presenter with the view callbacks the
 * presenter makes once a server request succeeds. Positions go through unchanged, so the view can
 * update the same row the action started from.
 */
package com.zalletia.hobay.function.me.accountsetting.address;

import com.zalletia.hobay.base.view.BaseActions;
import com.zalletia.hobay.data.response.card.shippingaddress.AddressResponse;

import java.util.List;

public interface AddressContract {
    interface Presenter {
        void loadAddresses();

        void setDefaultAddress(long addressId, int position);

        void deleteAddress(long addressId, int position);
    }

    interface AddressView extends BaseActions {
        void showAddresses(List<AddressResponse> beanList);

        void removeAddressAt(int position);

        void setDefaultAddress(int position);
    }
}
