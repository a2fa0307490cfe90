/*
 * Holds two address lists: receiving addresses and return addresses.
 */
package com.zalletia.hobay.data.response.card.shippingaddress;

import java.util.List;

public class ShippingAddress {

    public List<AddressResponse> receivingaddressList;
    public List<AddressResponse> ReturnAddressList;
}
