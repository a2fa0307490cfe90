/*
 * Tells the open friend-circle screens that the feed changed (a post was published), so they load
 * it again: bus code 24, which FriendCircleActivity reloads on.
 */
package com.zalletia.hobay.function.huanBusiness.huanFriendCircle.publish;

import com.zalletia.hobay.bus.RxBus;

public final class FriendCircleRefresher {

    /** Bus code the friend-circle feed reloads on. */
    public static final int CODE_REFRESH = 24;

    private FriendCircleRefresher() {
    }

    public static void refresh() {
        RxBus.getInstance().post(CODE_REFRESH, 0);
    }
}
