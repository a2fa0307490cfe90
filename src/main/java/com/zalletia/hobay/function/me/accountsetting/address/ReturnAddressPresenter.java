/*
 * Reuses AddressPresenter's flow but calls the account model's return-address requests instead of
 * the receiving-address ones. Each action sends one request and, on success, calls the same view
 * methods. The list screen therefore needs no separate code for the two kinds.
 */
package com.zalletia.hobay.function.me.accountsetting.address;

import com.zalletia.hobay.data.response.card.shippingaddress.ShippingAddress;

public class ReturnAddressPresenter extends AddressPresenter {

    @Override
    public void loadAddresses() {
        super.request(super.getAccountModel().getReturnAddresses(), addresses -> showAddresses(addresses), true);
    }

    private void showAddresses(ShippingAddress addresses) {
        // Reads ReturnAddressList from the shared ShippingAddress response, not
        // receivingaddressList.
        view.showAddresses(addresses.ReturnAddressList);
    }

    @Override
    public void setDefaultAddress(long addressId, int position) {
        // The position is captured in the lambda and reaches the view only after the request
        // succeeds.
        super.request(super.getAccountModel().setDefaultReturnAddress(addressId), () -> markDefault(position), true);
    }

    private void markDefault(int position) {
        view.setDefaultAddress(position);
    }

    @Override
    public void deleteAddress(long addressId, int position) {
        super.request(super.getAccountModel().deleteReturnAddress(addressId), () -> removeItem(position), true);
    }

    private void removeItem(int position) {
        view.removeAddressAt(position);
    }
}
