/*
 * Default presenter for the address form. Each operation wraps an account-model call in
 * BasePresenter.request with a success callback, which tells the attached view onSaved for add and
 * update or onDeleted for delete.
 */
package com.zalletia.hobay.function.me.accountsetting.address.addaddress;

import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.data.response.card.shippingaddress.AddressResponse;

public class AddAddressPresenter extends BasePresenter<AddAddressContract.AddAddressView>
        implements AddAddressContract.AddressOperations {


    @Override
    public void add(AddressResponse addressResponse) {
        super.request(
                super.getAccountModel().addAddress(addressResponse), this::onAddSuccess, true);
    }

    @Override
    public void update(AddressResponse addressResponse) {
        // The address id goes both inside the body and as a separate argument; the fragment routes
        // here only when that id is positive.
        super.request(
                super.getAccountModel().updateAddress(addressResponse, addressResponse.id), this::onUpdateSuccess, true);
    }

    @Override
    public void delete(long id) {
        super.request(super.getAccountModel().deleteAddress(id), this::onDeleteSuccess, true);
    }

    private void onAddSuccess() {
        view.onSaved();
    }

    private void onUpdateSuccess() {
        view.onSaved();
    }

    private void onDeleteSuccess() {
        view.onDeleted();
    }


}
