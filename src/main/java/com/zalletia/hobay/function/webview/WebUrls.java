/*
 * Holds the fixed web page addresses the app opens. Most are VUESPA_BASE_URL plus a page path, and
 * each constant is built once when the interface is initialized.
 */
package com.zalletia.hobay.function.webview;

import com.zalletia.hobay.utils.AppConstants;

import java.util.Locale;

/**
 * 静态的url
 *
 * */

public interface WebUrls {

    String HELP_URL = AppConstants.VUESPA_BASE_URL + "help";
    /**
    * 公司邀请
    * */
    String COMPANY_INVITE_URL = AppConstants.VUESPA_BASE_URL + "companyInvite";
    /**
     * 商学院
     * */
    String SCHOOL_URL = AppConstants.VUESPA_BASE_URL + "school";
    /**
     * 隐私政策页面
     * */
    String PRIVACY_URL = AppConstants.VUESPA_BASE_URL + "privacy";
    /**
     * 注册协议页面
     * */
    String REGISTER_PACT_URL = AppConstants.VUESPA_BASE_URL + "registerPact";
    /**
     * 砍价服务协议
     * */
    String BARGAIN_AGREE_URL = AppConstants.VUESPA_BASE_URL + "bargainAgree";
    /**
     * 我的砍价，后接id
     * */
    String MY_BARGAIN_GOOD_URL = AppConstants.VUESPA_BASE_URL + "myBargainGood?id=";
    /**
     * super 介绍页
     * */
    String SUPER_INTRO_URL = AppConstants.VUESPA_BASE_URL + "super/introduction";

    /**
     * This is an absolute address, unlike the other constants, so it does not follow
     * AppConstants.VUESPA_BASE_URL.
     */
    String BOSS_URL = "http://boss.shop.example";


    String KAN_GOODS_URL = AppConstants.VUESPA_BASE_URL + "bargainGoods/kan_goods";

    static String helpDetailUrl(String id) {
        return String.format(Locale.CHINA, "",
                AppConstants.VUESPA_BASE_URL, "helpDetails", id);
    }

    /**
     * 帮助详情
     * */
    String HELP_DETAIL_URL = helpDetailUrl("");


    String HELP_DETAIL_DEFAULT_URL = helpDetailUrl("");

    String HELP_DETAIL_EMPTY_URL = helpDetailUrl("");


    /**
     * Joins the base URL, the "helpList" path and both query values. The values are inserted as
     * given, with no URL encoding. For example, helpListUrl("3", "FAQ") gives the base plus
     * "helpList?typeId=3&typeTitle=FAQ", and empty arguments give "helpList?typeId=&typeTitle=".
     */
    static String helpListUrl(String page, String title) {
        return String.format(Locale.CHINA, "%s%s?typeId=%s&typeTitle=%s",
                AppConstants.VUESPA_BASE_URL, "helpList", page, title);
    }
    /**
     * 帮助列表
     * */
    String HELP_LIST_URL = helpListUrl("", "");

    String HELP_LIST_DEFAULT_URL = helpListUrl("", "");

    String HELP_LIST_EMPTY_URL = helpListUrl("", "");

}
