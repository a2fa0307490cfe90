/*
 * Declares the calls between the return-address screen and its presenter. The view receives the
 * address list and the submit result. The presenter loads addresses and submits the refund with
 * the chosen address id and the note.
 */
package com.zalletia.hobay.function.me.accountsetting.address.selectReturnAddress;

import com.zalletia.hobay.base.view.BaseActions;
import com.zalletia.hobay.data.response.card.shippingaddress.AddressResponse;

import java.util.List;

public interface SelectReturnAddressContract {

    interface View2 extends BaseActions {

        void showAddresses(List<AddressResponse> addresses);

        void onSubmitSuccess();
    }

    interface Presenter {
        void loadAddresses();

        void submitRefund(long orderId, long refundId, long addressId, String note);
    }

}
