/*
 * Drives the receiving-address list. Each method sends one request through BasePresenter.request
 * and, on success, forwards the result to the attached AddressView. The row position is never sent
 * to the server; it is kept in the success callback so the view can update the row the action came
 * from. ReturnAddressPresenter overrides all three methods with return-address requests.
 */
package com.zalletia.hobay.function.me.accountsetting.address;

import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.data.response.card.shippingaddress.ShippingAddress;

public class AddressPresenter extends BasePresenter<AddressContract.AddressView> implements AddressContract.Presenter {

    @Override
    public void loadAddresses() {
        super.request(super.getAccountModel().getShippingAddress(), addresses -> showAddresses(addresses), true);
    }

    private void showAddresses(ShippingAddress addresses) {
        // Only the receivingaddressList part of the response is shown.
        view.showAddresses(addresses.receivingaddressList);
    }

    @Override
    public void setDefaultAddress(long addressId, int position) {
        // The view changes only in the success callback, so the default mark moves after the
        // server has accepted the new default.
        super.request(super.getAccountModel().setDefaultReceivingAddress(addressId), () -> markDefault(position), true);
    }

    private void markDefault(int position) {
        view.setDefaultAddress(position);
    }

    @Override
    public void deleteAddress(long addressId, int position) {
        // On success the row goes to removeAddressAt, which reloads the whole list instead if the
        // row was the default.
        super.request(super.getAccountModel().deleteAddress(addressId), () -> removeItem(position), true);
    }

    private void removeItem(int position) {
        view.removeAddressAt(position);
    }
}
