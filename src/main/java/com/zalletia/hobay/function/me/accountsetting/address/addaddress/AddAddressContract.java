package com.zalletia.hobay.function.me.accountsetting.address.addaddress;

import com.zalletia.hobay.base.view.BaseActions;
import com.zalletia.hobay.data.response.card.shippingaddress.AddressResponse;

/**
 * Pairs AddressOperations, the add, update and delete calls the presenters implement, with
 * AddAddressView, the fragment's callbacks after a save or delete succeeds.
 */
public interface AddAddressContract {

    interface AddressOperations {

        void delete(long id);

        void add(AddressResponse addressResponse);

        void update(AddressResponse addressResponse);
    }

    interface AddAddressView extends BaseActions {

        void onSaved();

        void onDeleted();
    }

}
