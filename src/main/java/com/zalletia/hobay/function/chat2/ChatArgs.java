/*
 * Shared string keys under which chat screens pass and read their arguments, plus three integer
 * view-type codes. Sender and receiver must use the same key for a value to be found.
 */
package com.zalletia.hobay.function.chat2;

public interface ChatArgs {
    String ARG_ID = "args_id";
    String ARG_NICK = "args_nick";
    String ARG_HEADER = "args_header";
    String ARG_PRODUCT = "args_product";
    String ARG_PRODUCT_FREIGHT = "args_product_freight";
    String ARG_SELF = "args_self";


    int VIEW_TYPE_ONE = 1;
    int VIEW_TYPE_TWO = 2;
    int VIEW_TYPE_THREE = 3;

    String ARG_HONG_BAO = "args_hong_bao";
    String ARG_SHOP_INFO = "args_shop_info";
    String ARG_SHOW_TITLE = "args_show_title";//显示标题
    String ARG_IS_CBP = "args_is_cbp";
}
