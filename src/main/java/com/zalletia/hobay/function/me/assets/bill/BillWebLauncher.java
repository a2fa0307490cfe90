/*
 * Opens the bill list as a web page. It builds a relative URL with fixed paging and time
 * parameters, appends every bundle entry as a further query parameter, resolves it with
 * ApiHosts.UrlBuilder.buildUrl and starts WebViewActKT. The two shorter overloads both funnel into
 * the Bundle overload.
 */
package com.zalletia.hobay.function.me.assets.bill;

import android.os.Bundle;

import com.zalletia.hobay.base.view.BaseActivity;
import com.zalletia.hobay.function.webview.WebViewActKT;
import com.zalletia.hobay.module.config.ApiHosts;

import java.util.Set;

public class BillWebLauncher {

    public static final String KEY_QUERY_BILL_TYPE = "queryBillType";
    public static final String KEY_DAYS = "days";
    public static final String KEY_SPECIAL = "special";

    public static void open(BaseActivity activity) {
        // With no query type given, type 1 is used.
        open(activity, 1);
    }

    public static void open(BaseActivity activity, int billQueryType) {
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_QUERY_BILL_TYPE, billQueryType);
        open(activity, bundle);
    }

    public static void open(BaseActivity activity, Bundle bundle) {

        StringBuilder url = new StringBuilder();
        // For example, open(activity, 3) yields
        // orders/toBillList?currentPage=1&pageSize=10&queryTimeType=1&queryBillType=3 before host
        // resolution.
        url.append("orders/toBillList").append("?currentPage=1")
                .append("&pageSize=10")
                .append("&queryTimeType=1");

        // every bundle entry becomes an extra query parameter
        if (bundle != null) {
            Set<String> keys = bundle.keySet();
            if (keys != null) {
                for (String key : keys) {
                    Object value = bundle.get(key);
                    url.append("&");
                    url.append(key);
                    url.append("=");
                    // The value is appended through its string form, so a null value appends the
                    // text null, and parameter order follows the bundle's key iteration.
                    url.append(value);
                }
            }
        }

        WebViewActKT.start(activity, ApiHosts.UrlBuilder.buildUrl(url.toString()), "");
    }
}
