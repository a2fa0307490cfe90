/*
 * Pairs the presenter call getAddressList with the view callback showAddresses, which receives the
 * loaded address list.
 */
package com.zalletia.hobay.function.shoppingcart.shippingaddress;

import com.zalletia.hobay.base.view.BaseActions;
import com.zalletia.hobay.data.response.card.shippingaddress.AddressResponse;

import java.util.List;

public interface ShippingAddressContract {
    interface Presenter {
        void getAddressList();
    }

    interface View2 extends BaseActions {
        void showAddresses(List<AddressResponse> addresses);
    }
}
