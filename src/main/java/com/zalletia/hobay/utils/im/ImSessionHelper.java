/*
 * Tells the screens waiting for the IM login that it succeeded: event 31 on the bus, which the
 * chat screen listens for before it starts loading messages.
 */
package com.zalletia.hobay.utils.im;

import com.zalletia.hobay.bus.RxBus;

public final class ImSessionHelper {

    /**
     * Bus code of a successful IM login.
     */
    public static final int CODE_IM_LOGIN_SUCCESS = 31;

    private ImSessionHelper() {
    }

    public static void onLoginSuccess() {
        RxBus.getInstance().post(CODE_IM_LOGIN_SUCCESS, true);
    }
}
