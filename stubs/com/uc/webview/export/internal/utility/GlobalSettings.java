// Stand-in for the UC U4 SDK's GlobalSettings (not served by any registry): a process-wide table
// of boolean switches; a switch nobody has set reads as false.
package com.uc.webview.export.internal.utility;

import java.util.concurrent.ConcurrentHashMap;

public final class GlobalSettings {
    private static final GlobalSettings INSTANCE = new GlobalSettings();

    private final ConcurrentHashMap<String, Boolean> values = new ConcurrentHashMap<>();

    private GlobalSettings() {
    }

    public static GlobalSettings getInstance() {
        return INSTANCE;
    }

    public boolean getBoolean(String key) {
        Boolean value = values.get(key);
        return value != null && value;
    }

    public void setBoolean(String key, boolean value) {
        values.put(key, value);
    }
}
