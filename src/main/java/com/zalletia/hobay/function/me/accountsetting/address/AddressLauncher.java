/*
 * Opens the address list or the address picker as Flutter pages through FlutterBoostActKT. The
 * route is chosen from FlutterConstant by whether return or receiving addresses are wanted.
 */
package com.zalletia.hobay.function.me.accountsetting.address;

import android.app.Activity;

import com.zalletia.hobay.flutter.FlutterBoostActKT;
import com.zalletia.hobay.flutter.FlutterConstant;

public class AddressLauncher {
    public static void openAddressList(Activity activity, boolean isReturnAddress) {
        String route = isReturnAddress ? FlutterConstant.instance.getNEW_RETURN_ADDRESS() : FlutterConstant.instance.getNEW_RECEIVE_ADDRESS();
        // No arguments are passed to the page; the route alone decides which list it shows.
        FlutterBoostActKT.start(activity, route,null);
    }

    public static void openAddressSelect(Activity activity, boolean isReturnAddress) {
        String route = isReturnAddress ? FlutterConstant.instance.getRETURN_ADDRESS() : FlutterConstant.instance.getRECEIVE_ADDRESS();
        FlutterBoostActKT.start(activity, route,null);
    }
}
