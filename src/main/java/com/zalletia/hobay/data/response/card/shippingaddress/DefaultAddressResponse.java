/*
 * Wraps one AddressResponse under the key receivingaddress.
 */
package com.zalletia.hobay.data.response.card.shippingaddress;

import java.io.Serializable;

/**
 * 默认收货地址
 */

public class DefaultAddressResponse implements Serializable {


    public AddressResponse receivingaddress;//收货地址
}
