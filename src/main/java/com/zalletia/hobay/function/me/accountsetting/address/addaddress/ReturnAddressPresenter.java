/*
 * Reuses the address form for return addresses by overriding add, update and delete to call the
 * account model's return-address requests. On success each one reports through the same onSaved or
 * onDeleted view callbacks as the parent.
 */
package com.zalletia.hobay.function.me.accountsetting.address.addaddress;

import com.zalletia.hobay.data.response.card.shippingaddress.AddressResponse;

/**
 * 退货收货地址表单
 */

public class ReturnAddressPresenter extends AddAddressPresenter {


    @Override
    public void add(AddressResponse addressResponse) {
        super.request(
                super.getAccountModel().addReturnAddress(addressResponse), this::onAddSuccess, true);

    }

    private void onAddSuccess() {
        view.onSaved();
    }

    @Override
    public void update(AddressResponse addressResponse) {

        // The id is passed separately from the body, as in the parent's update.
        super.request(
                super.getAccountModel().updateReturnAddress(addressResponse, addressResponse.id), this::onUpdateSuccess, true);
    }

    private void onUpdateSuccess() {
        view.onSaved();
    }

    @Override
    public void delete(long id) {

        super.request(super.getAccountModel().deleteReturnAddress(id), this::onDeleteSuccess, true);
    }

    private void onDeleteSuccess() {
        view.onDeleted();
    }

}
