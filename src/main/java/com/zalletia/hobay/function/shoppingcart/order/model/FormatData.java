/*
 * Grouping holder that maps shop ids to lists of MsgProductDataBean and carries order rows, a shop
 * name, a count and a total price.
 */
package com.zalletia.hobay.function.shoppingcart.order.model;

import com.zalletia.hobay.data.response.chat2.modul.custom.bean.MsgProductDataBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FormatData {
    public HashMap<Long, ArrayList<MsgProductDataBean>> productsByShop = new HashMap<>();
    public List<ConfirmItemBean> orders;
    public String shopName;
    public int count;
    public double totalPrice;
}
