// Stand-in for FlutterBoost 1.x (com.idlefish.flutterboost, served only by JitPack / the Flutter toolchain; its
// Dart side is absent): Platform, the settings FlutterBoost was configured with (built by
// FlutterBoost.ConfigBuilder).
package com.idlefish.flutterboost;

import android.app.Application;
import android.content.Context;

import java.util.Map;

import io.flutter.embedding.android.FlutterView;

public abstract class Platform {

    FlutterBoost.BoostLifecycleListener lifecycleListener;

    public abstract Application getApplication();

    /** Opens a native page for a route (through the app's INativeRouter). */
    public abstract void openContainer(Context context, String url, Map<String, Object> urlParams, int requestCode,
                                       Map<String, Object> exts);

    public abstract int whenEngineStart();

    public abstract FlutterView.RenderMode renderMode();

    public abstract boolean isDebug();
}
