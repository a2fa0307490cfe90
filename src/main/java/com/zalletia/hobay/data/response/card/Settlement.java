/*
 * Groups a delivery address, nested lists of per-seller order groups reused from
 * SettlementResponse, and a FormatData value into one settlement payload.
 */
package com.zalletia.hobay.data.response.card;

import com.zalletia.hobay.data.response.card.shippingaddress.AddressResponse;
import com.zalletia.hobay.function.shoppingcart.order.model.FormatData;

import java.util.List;

public class Settlement {

    public AddressResponse receivingAddressForOrder;
    public List<List<SettlementResponse.OrdersShowsListBean>> batchOrdersShowsList;
    public FormatData formatData;
}
