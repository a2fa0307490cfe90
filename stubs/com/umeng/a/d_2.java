// Stand-in for Umeng's MobclickAgent under its shrunk name com.umeng.a.d_2 (the Umeng analytics
// SDK is not in the build: it reports to Umeng's servers). c(context, eventId) = onEvent: the event
// is counted in this process and nothing is sent.
package com.umeng.a;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public final class d_2 {
    private static final Map<String, Integer> COUNTS = new HashMap<>();

    private d_2() {
    }

    /** onEvent. */
    public static synchronized void c(Context context, String eventId) {
        Integer count = COUNTS.get(eventId);
        COUNTS.put(eventId, count == null ? 1 : count + 1);
    }
}
