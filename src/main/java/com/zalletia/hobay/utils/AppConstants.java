/*
 * Constants shared across the app: string codes, bundle and preference keys, activity request
 * codes, small enumerated int values, page sizes, and web page URLs. Literal int and String values
 * are compile-time constants that get copied into callers, so callers must be rebuilt when one
 * changes. The URL fields and the storage path instead run code when the interface is first
 * initialized, which needs ApiHosts.current and App.getInstance() to be ready by then.
 */
package com.zalletia.hobay.utils;

import android.os.Environment;

import com.zalletia.hobay.App;
import com.zalletia.hobay.module.config.ApiHosts;
import com.zalletia.hobay.utils.file.FileNameUtils;

public interface AppConstants {
    /**
     * The OR_ and US_ codes are plain strings, so matching them needs equals on the exact text,
     * case included.
     */
    String CODE_OR_100303 = "OR_100303";
    String CODE_OR_100302 = "OR_100302";
    String CODE_OR_100001 = "OR_100001";
    String CODE_US_102127 = "US_102127";

    String CODE_US_102111 = "US_102111";

    String CODE_OR_102102 = "OR_102102";

    String CODE_OR_100027 = "OR_100027";

    /**
     * This is the string "-1", not the int, so compare it with equals.
     */
    String NULL_ID_MARKER = "-1";

    String CODE_US_102103 = "US_102103";

    String CODE_US_102303 = "US_102303";

    /**
     * Many groups reuse the same small numbers, e.g. STATE_ONE, TYPE_ONE and LEVEL_ONE are all 1,
     * so a value alone does not tell which group it came from.
     */
    int STATE_ONE = 1;
    int STATE_TWO = 2;
    int STATE_NONE = -1;

    String HISTORY_SEARCH_KEY = "historySearch";
    String HISTORY_SEARCH_COMPANY_KEY = "history_search_company";

    String SP_APPLY_STATE_KEY = "sp_apply_state";

    int TYPE_ZERO = 0;
    int TYPE_ONE = 1;
    int TYPE_THREE = 3;
    int TYPE_FOUR =4;

    String CODE_US_102116 = "US_102116";

    String CODE_US_102117 = "US_102117";

    String CODE_US_102118 = "US_102118";

    String CODE_US_102138 = "US_102138";

    int LEVEL_ONE = 1;
    int LEVEL_TWO = 2;

    String NOTIFICATION_KEY = "notification";

    /**
     * The deprecated values still compile and still equal 1, 2 and 3, so existing comparisons
     * against them keep matching.
     */
    @Deprecated
    int DEPRECATED_TYPE_ONE = 1;

    @Deprecated
    int DEPRECATED_TYPE_TWO = 2;

    @Deprecated
    int DEPRECATED_TYPE_THREE = 3;

    int ENTER_TYPE_FOUR = 4;

    int ENTER_TYPE_FIVE = 5;

    String PAY_PRODUCT_TYPE_KEY = "payProductType";


    String GOOD_LIST_ENTER_TYPE_KEY = "good_list_enter_type";

    int REQUEST_CODE_101 = 101;

    int REQUEST_CODE_102 = 102;

    int REQUEST_CODE_103 = 103;

    int REQUEST_CODE_105 = 105;

    int REQUEST_CODE_106 = 106;

    int REQUEST_CODE_107 = 107;

    int REQUEST_CODE_108 = 108;

    int REQUEST_CODE_109 = 109;

    int REQUEST_CODE_110 = 110;


    String ARGS_CATEGORY_ID_KEY = "args_category_id";

    String ARGS_TAG_ID_KEY = "args_tag_id";

    String CONFIRM_ORDER_KEY = "confirmOrder";

    String SHIPPING_ADDRESS_KEY = "shippingAddress";

    int REQUEST_CODE_257 = 257;
    int REQUEST_CODE_258 = 258;
    int REQUEST_CODE_259 = 259;
    int REQUEST_CODE_260 = 260;
    int REQUEST_CODE_273 = 273;

    String VIRTUAL_PRODUCT_TYPE_KEY = "virtual_product_type";
    int VALUE_THREE = 3;

    String CODE_OR_100308 = "OR_100308";

    int MODE_NONE = 0;

    String PAY_VIP_MONEY_KEY = "payVipMoney";

    int PAY_TYPE_ONE = 1;
    int PAY_TYPE_TWO = 2;
    int PAY_TYPE_THREE = 3;


    int TAB_ZERO = 0;
    int TAB_ONE = 1;
    int TAB_TWO = 2;
    int TAB_THREE = 3;

    int SELECT_ONE = 1;
    int SELECT_TWO = 2;
    int SELECT_NONE = -1;

    String SELECT_VOLUME_KEY = "selectVolume";

    String PUBLISH_SELECT_ITEM_KEY = "publishSelectItem";

    String SELECT_TYPE_ID_KEY = "selectTypeId";

    int REQUEST_CODE_66 = 66;

    int REQUEST_CODE_251 = 251;

    String ATTRIBUTES_KEY = "attributes";

    String FIRST_ATTRIBUTES_KEY = "firstAttributes";

    String SECOND_ATTRIBUTES_KEY = "secondAttributes";

    String THIRD_ATTRIBUTES_KEY = "thirdAttributes";

    String PRODUCT_EDIT_CONTENT_KEY = "productEditContent";

    String PRODUCT_EDIT_PIC_KEY = "productEditPic";

    String PRODUCT_ID_KEY = "productId";

    String PREFIX_KT = "KT";

    int VALUE_FIVE = 5;
    int VALUE_SIX = 6;

    int VALUE_THIRTY = 30;
    int VALUE_FORTY = 40;
    int VALUE_FIFTY = 50;
    int VALUE_SIXTY=60;

    int OPTION_ONE = 1;
    int OPTION_TWO = 2;
    int OPTION_THREE = 3;

    int CHOICE_ONE = 1;
    int CHOICE_TWO = 2;
    int CHOICE_THREE = 3;

    int SORT_ONE = 1;

    int SORT_SEVEN = 7;

    int SORT_THREE = 3;

    /**
     * SORT_THREE_ALT equals SORT_THREE and SORT_SEVEN_ALT equals SORT_SEVEN, so comparisons cannot
     * tell them apart; the same holds for the other _ALT names.
     */
    int SORT_THREE_ALT = 3;

    int SORT_SEVEN_ALT = 7;

    int REQUEST_CODE_111 = 111;

    int LIST_ONE = 1;
    int LIST_TWO = 2;
    int LIST_THREE = 3;
    int LIST_FOUR = 4;
    int LIST_FIVE = 5;
    int LIST_SIX = 6;
    int LIST_SEVEN = 7;

    String CODE_OR_100600 = "OR_100600";

    String INFO_NUMBER_KEY = "infoNumber";

    String INFO_ID_KEY = "infoId";

    String INFO_TYPE_KEY = "infoType";

    String COMPANY_ID_KEY = "companyId";

    int PAGE_SIZE_TEN = 10;
    int PAGE_SIZE_TWENTY = 20;

    int LOAD_ONE = 1;
    int LOAD_TWO = 2;
    int LOAD_NONE = -1;

    int ENUM_ONE = 1;
    int ENUM_TWO = 2;
    int ENUM_THREE = 3;
    int ENUM_SEVEN = 7;

    String ENTER_TAG_KEY = "enter_tag";

    String ENTER_TYPE_KEY = "enter_type";

    String ORDER_STATUS_KEY = "order_status";

    String ENTER_POSITION_KEY = "enter_position";

    String ENTER_DELETE_ID_KEY = "enter_delete_id";

    int FLOW_ONE = 1;
    int FLOW_TWO = 2;

    String ORDER_ID_KEY = "order_id";

    int NONE_VALUE = -1;

    int ORDER_STATE_ONE = 1;
    int ORDER_STATE_TWO = 2;
    int ORDER_STATE_THREE = 3;
    int ORDER_STATE_FOUR = 4;


    /**
     * Evaluated once, at interface initialization; a later change to ApiHosts.current changes
     * neither this value nor the URLs built from it.
     */
    String AGREEMENT_BASE_URL = ApiHosts.current.buildUrl("eAgreement/");

    int CHANNEL_THREE = 3;

    String BARTER_FIRST_ENTER_KEY = "barter_first_enter";

    int FETCH_SIZE_TWENTY = 20;

    int FLAG_ONE = 1;
    int FLAG_NEG_ONE = -1;
    int FLAG_ZERO = 0;
    int FLAG_NEG_TWO = -2;

    int VIEW_TWO = 2;

    int VIEW_THREE = 3;

    int VIEW_TWO_ALT = 2;

    int VIEW_ONE = 1;

    int VIEW_NEG_ONE = -1;


    /**
     * The only floating-point constant here, with the value 50.0.
     */
    double DEFAULT_AMOUNT = 50.0;

    String SUCCESS_TEXT = "success";

    String FAILURE_TEXT = "failure";


    String ACTIVITY_TYPE_KEY = "activityType";

    String INVITE_STATUS_KEY = "args_invite_status";

    String REGISTER_TYPE_KEY = "args_register_type";

    String PRODUCT_USER_ID_KEY = "product_user_id";

    String PRODUCT_IS_KEY = "product_is";
    int SIZE_THREE = 3;

    String CODE_OR_100601 = "OR_100601";

    String CODE_OR_114002 = "OR_114002";
    String CODE_OR_114001 = "OR_114001";

    int MAX_LENGTH_EIGHTEEN = 18;

    String CODE_US_102141 = "US_102141";

    String CODE_US_102142 = "US_102142";


    int PAY_MODE_ONE = 1;

    int PAY_MODE_TWO = 2;

    int PAY_MODE_NEG_THREE = -3;

    int PAY_MODE_FOUR = 4;

    String PAY_DETAIL_INFO_KEY = "payDetailInfo";

    String PAY_DETAIL_ENTER_KEY = "PayDetailEnter";

    int PAY_STATUS_ONE = 1;
    int PAY_STATUS_TWO = 2;
    int PAY_STATUS_THREE = 3;

    int PAGE_SIZE_TEN_ALT = 10;

    int PAGE_SIZE_TWENTY_ALT = 20;

    /**
     * A newline character followed by the character 1.
     */
    String NEWLINE_ONE="\n1";

    /**
     * Chosen once at first access: "/hobay" under external storage when
     * FileNameUtils.hasExternalStorage() is true, otherwise the app's internal files directory;
     * the choice is not made again if the storage state changes later.
     */
    String STORAGE_DIR_PATH = FileNameUtils.hasExternalStorage() ? Environment.getExternalStorageDirectory().getAbsolutePath() + "/hobay" :
                    App.getInstance().getFilesDir().getAbsolutePath();

    String LAST_GPS_CITY_KEY="last_gps_city";

    int CHOICE_ONE_ALT = 1;

    int CHOICE_ONE_ALT_B = 1;

    int CHOICE_TWO_ALT = 2;

    String APPLY_REFUND_ID_KEY = "apply_refund_id";

    int REFUND_ONE=1;
    int REFUND_TWO=2;


    /**
     * Built by plain concatenation, e.g. buildUrl("eAgreement/") followed by "no_gift" ends in
     * "eAgreement/no_gift"; the base already ends in '/', so no separator is added.
     */
    String NO_GIFT_URL = AGREEMENT_BASE_URL + "no_gift";

    String NO_WEAL_URL = AGREEMENT_BASE_URL + "no_weal";

    String NO_WAGES_URL = AGREEMENT_BASE_URL + "no_wages";

    String NO_DEBT_URL = AGREEMENT_BASE_URL + "no_debt";

    String NO_KINSHIP_URL = AGREEMENT_BASE_URL + "no_kinship";

    String NO_USER_URL = AGREEMENT_BASE_URL + "no_user";

    String CONVERGENCE_BASE_URL = ApiHosts.current.buildUrl("convergence/");

    String NO_PARTNER_INCOME_URL = CONVERGENCE_BASE_URL + "no_partnerIncomeMethod";

    String VUESPA_BASE_URL = ApiHosts.current.buildUrl("vuespa/index.html#/");

    /**
     * The text after '#' is a URL fragment, which the browser keeps on the client and does not
     * send in the request path.
     */
    String AUCTION_AGREEMENT_URL = VUESPA_BASE_URL + "auctionAgreement";

    String SORT_DEFAULT = "default";
    String SORT_CREATE_DESC = "create_desc";
    String SORT_RENQI_DESC = "renqi_desc";
    String SORT_PRICE_ASC = "price_asc";
    String SORT_PRICE_DESC = "price_desc";
    String SORT_DISTANCE_ASC = "distance_asc";

    /**
     * RESULT_SUCCESS has the same text as SUCCESS_TEXT, so either constant matches the same string
     * under equals.
     */
    String RESULT_SUCCESS= "success";
    String RESULT_FAILED="failed";
    String RESULT_AUTH_FAILED="authFailed";

    String CODE_OR_102101 = "OR_102101";

    String CODE_OR_101101="OR_101101";

    String CODE_OR_101100="OR_101100";


    String CODE_OR_100002="OR_100002";

}
