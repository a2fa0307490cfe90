// Stand-in for the UC U4 SDK's core installer (not served by any registry). There is no UC core
// to unpack here: install checks that the given path exists and logs what it was asked to do.
package com.uc.webview.export.internal.setup;

import android.content.Context;

import com.uc.webview.export.internal.utility.Log;

import java.io.File;

public class Installer {
    public Installer() {
    }

    public static void install(Context context, String path, Object installInfo) {
        if (path == null || !new File(path).exists()) {
            throw new IllegalArgumentException("nothing to install at " + path);
        }
        Log.d("Installer", "no UC core in this build; " + path + " (" + installInfo + ") left for the system core of "
                + context.getPackageName());
    }
}
