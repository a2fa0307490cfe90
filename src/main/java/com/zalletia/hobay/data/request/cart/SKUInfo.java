/*
 * One SKU line, pairing a product stock id with a unit count.
 */
package com.zalletia.hobay.data.request.cart;

import java.io.Serializable;

public class SKUInfo implements Serializable{
    public long productStockId; //productStock.id
    public int num;

}
