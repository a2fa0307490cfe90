/*
 * Fetches shipping addresses and sends the chosen return address, passing the results to the
 * attached view. Both calls go through the base request helper with the same final flag. Only the
 * return-address list reaches the view, and a successful send just tells the view to move on.
 */
package com.zalletia.hobay.function.me.accountsetting.address.selectReturnAddress;

import com.zalletia.hobay.base.presenter.BasePresenter;
import com.zalletia.hobay.data.response.card.shippingaddress.ShippingAddress;

public class SelectReturnAddressPresenter extends BasePresenter<SelectReturnAddressContract.View2> implements SelectReturnAddressContract.Presenter {

    @Override
    public void loadAddresses() {
        super.request(super.getAccountModel().getShippingAddress(), this::onAddressLoaded, true);
    }

    /**
     * Only ReturnAddressList is passed on; if that list is null, the adapter shows it as empty.
     */
    private void onAddressLoaded(ShippingAddress address) {
        view.showAddresses(address.ReturnAddressList);
    }

    @Override
    public void submitRefund(long orderId, long refundId, long addressId, String note) {
        super.request(getAccountModel().sendReturnAddress(orderId, refundId, addressId, note), this::loadApplyStatus, true);
    }

    /**
     * Called after the send request succeeds and tells the view to open the detail screen.
     */
    private void loadApplyStatus() {
        view.onSubmitSuccess();
    }

}
