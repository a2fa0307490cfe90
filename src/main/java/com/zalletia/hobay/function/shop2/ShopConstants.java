/*
 * Shared Intent-extra keys and small integer codes for the shop screens. The search screens in
 * this package pass the company id under companyIdKey and the keyword under shopKeyWorldKey.
 */
package com.zalletia.hobay.function.shop2;

public interface ShopConstants {


    String decorateLevelKey = "args_shop_decorate_level";
    String defaultStateCode = "ST_000001";

    int typeOne = 1;
    int typeTwo = 2;

    int levelOne = 1;
    int levelTwo = 2;
    int levelThree = 3;


    String companyIdKey = "args_company_id";
    String shopBaseInfoKey = "args_shop_base_info";
    String shopNameKey = "args_shop_name";
    String shopLogoKey = "args_shop_logo";
    String matchedTagKey = "args_matched_tag";
    String allTagKey = "args_all_tag";
    String reGetInfoKey = "args_re_get_info";
    String shopKeyWorldKey = "shop_key_world";
}
