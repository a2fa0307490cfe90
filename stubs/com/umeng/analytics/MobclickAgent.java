// Stand-in for Umeng's MobclickAgent (the Umeng analytics SDK is not in the build: it reports to
// Umeng's servers). onEvent counts the event in this process and sends nothing.
package com.umeng.analytics;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public final class MobclickAgent {
    private static final Map<String, Integer> COUNTS = new HashMap<>();

    private MobclickAgent() {
    }

    public static synchronized void onEvent(Context context, String eventId) {
        Integer count = COUNTS.get(eventId);
        COUNTS.put(eventId, count == null ? 1 : count + 1);
    }
}
