// Stand-in for FlutterBoost 1.x (com.idlefish.flutterboost, served only by JitPack / the Flutter toolchain; the
// app names it by its shrunk names, and its Dart side is absent): Platform, the settings FlutterBoost was
// configured with (built by f_2.b_2).
package com.idlefish.flutterboost;

import android.app.Application;
import android.content.Context;

import java.util.Map;

import io.flutter.embedding.android.FlutterView;

public abstract class i {

    /** Start the engine at init. */
    public static final int IMMEDIATELY = 0;
    /** Start the engine when the first activity is created. */
    public static final int ANY_ACTIVITY_CREATED = 1;

    f_2.a_2 lifecycleListener;

    public abstract Application getApplication();

    /** Opens a native page for a route (through the app's INativeRouter). */
    public abstract void openContainer(Context context, String url, Map<String, Object> urlParams, int requestCode,
                                       Map<String, Object> exts);

    public abstract int whenEngineStart();

    public abstract FlutterView.RenderMode renderMode();

    public abstract boolean isDebug();
}
