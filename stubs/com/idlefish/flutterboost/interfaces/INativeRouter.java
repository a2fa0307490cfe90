// Stand-in for FlutterBoost 1.x (com.idlefish.flutterboost, served only by JitPack / the Flutter toolchain; its
// Dart side is absent): INativeRouter, the app's handler for requests to open a native page (openContainer).
package com.idlefish.flutterboost.interfaces;

import android.content.Context;

import java.util.Map;

public interface INativeRouter {
    void openContainer(Context context, String url, Map<String, Object> urlParams, int requestCode, Map<String, Object> exts);
}
