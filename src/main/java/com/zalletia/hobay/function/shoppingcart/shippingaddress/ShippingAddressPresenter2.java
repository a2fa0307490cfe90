/*
 * Presenter that fetches the shipping addresses through the account model and hands
 * receivingaddressList to the attached view.
 */
package com.zalletia.hobay.function.shoppingcart.shippingaddress;

import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.data.response.card.shippingaddress.ShippingAddress;

public class ShippingAddressPresenter2 extends BasePresenter<ShippingAddressContract.View2> implements ShippingAddressContract.Presenter {
    @Override
    public void getAddressList() {
        request(getAccountModel().getShippingAddress(), this::onAddressesLoaded, true);
    }

    private void onAddressesLoaded(ShippingAddress response) {
        // A null response is ignored. A null receivingaddressList is still passed on, and the
        // fragment's showAddresses skips it.
        if(response != null) {
            view.showAddresses(response.receivingaddressList);
        }
    }
}
