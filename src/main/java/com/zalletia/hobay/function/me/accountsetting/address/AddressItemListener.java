/*
 * Callbacks from an address row to its host, each carrying the row's adapter position and either
 * the address id or the whole address.
 */
package com.zalletia.hobay.function.me.accountsetting.address;

import com.zalletia.hobay.data.response.card.shippingaddress.AddressResponse;

public interface AddressItemListener {
    void onEditClick(int position, AddressResponse beanToEdit);

    void onDeleteClick(int position, long id);

    void onDefaultChanged(int position, long id);
}
