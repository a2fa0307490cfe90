// Stand-in for FlutterBoost 1.x (com.idlefish.flutterboost, served only by JitPack / the Flutter toolchain; its
// Dart side is absent): FlutterBoost itself, its ConfigBuilder and BoostLifecycleListener.
// init starts a FlutterEngine (at once, or when the first activity is created) and calls the lifecycle
// listener around it (beforeCreateEngine, onEngineCreated, onPluginsRegistered; onEngineDestroy on boostDestroy).
// The engine's "flutter_boost" channel takes the calls the Dart side would make: "openPage" {url, urlParams,
// exts} opens the route through the app's INativeRouter (the PageRouter), "closePage" finishes the top
// BoostFlutterActivity. A test plays Dart with
//   FlutterBoost.instance().engineProvider().getDartExecutor().invokeFromDart("flutter_boost", "openPage", args, result)
// and reaches the app's own channels (FlutterChannelPlugin) the same way.
package com.idlefish.flutterboost;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.idlefish.flutterboost.containers.BoostFlutterActivity;
import com.idlefish.flutterboost.interfaces.INativeRouter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.flutter.embedding.android.FlutterView;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.MethodChannel;

/**
 * Unlike the library, the engine started here runs no Dart entrypoint. The native side of the
 * "flutter_boost" channel is answered directly in this class.
 */
public class FlutterBoost {

    public static final String CHANNEL = "flutter_boost";

    private static FlutterBoost sInstance;

    private Platform platform;
    private FlutterEngine engine;
    private Activity currentActivity;
    private final List<BoostFlutterActivity> containers = new ArrayList<>();
    private Application registeredApp;

    public static synchronized FlutterBoost instance() {
        if (sInstance == null) {
            sInstance = new FlutterBoost();
        }
        return sInstance;
    }

    /** Keeps the platform and starts the engine when the platform says. */
    public void init(Platform platform) {
        this.platform = platform;
        Application app = platform.getApplication();
        if (registeredApp != app) {
            // a new application (e.g. the next test): start over with it
            registeredApp = app;
            if (engine != null) {
                engine.destroy();
                engine = null;
            }
            containers.clear();
            currentActivity = null;
            app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
                @Override
                public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                    if (registeredApp != activity.getApplication()) {
                        return;
                    }
                    currentActivity = activity;
                    if (activity instanceof BoostFlutterActivity) {
                        containers.add((BoostFlutterActivity) activity);
                    }
                    if (engine == null && FlutterBoost.this.platform != null) {
                        startEngine();
                    }
                }

                @Override
                public void onActivityStarted(Activity activity) {
                }

                @Override
                public void onActivityResumed(Activity activity) {
                    currentActivity = activity;
                }

                @Override
                public void onActivityPaused(Activity activity) {
                }

                @Override
                public void onActivityStopped(Activity activity) {
                }

                @Override
                public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                }

                @Override
                public void onActivityDestroyed(Activity activity) {
                    containers.remove(activity);
                    if (currentActivity == activity) {
                        currentActivity = null;
                    }
                }
            });
        }
        if (platform.whenEngineStart() == ConfigBuilder.IMMEDIATELY) {
            startEngine();
        }
    }

    public Platform platform() {
        return platform;
    }

    /** The engine, once started (null before). */
    public FlutterEngine engineProvider() {
        return engine;
    }

    public Activity currentActivity() {
        return currentActivity;
    }

    private void startEngine() {
        if (engine != null) {
            return;
        }
        BoostLifecycleListener listener = platform.lifecycleListener;
        if (listener != null) {
            listener.beforeCreateEngine();
        }
        engine = new FlutterEngine(platform.getApplication());
        new MethodChannel(engine.getDartExecutor(), CHANNEL).setMethodCallHandler((call, result) -> {
            switch (call.method) {
                case "openPage": {
                    Map<String, Object> urlParams = call.argument("urlParams");
                    Map<String, Object> exts = call.argument("exts");
                    Object requestCode = exts == null ? null : exts.get("requestCode");
                    Context context = currentActivity != null ? currentActivity : platform.getApplication();
                    platform.openContainer(context, (String) call.argument("url"),
                            urlParams == null ? new HashMap<String, Object>() : urlParams,
                            requestCode instanceof Number ? ((Number) requestCode).intValue() : 0,
                            exts == null ? new HashMap<String, Object>() : exts);
                    // Replies true as soon as the page is opened. The library answers openPage
                    // only when the opened page closes, and replies with that page's result.
                    result.success(true);
                    break;
                }
                case "closePage":
                    if (containers.isEmpty()) {
                        result.success(false);
                    } else {
                        Map<String, Object> pageResult = call.argument("result");
                        // Closes the most recently created container and ignores any page id in
                        // the call. The library closes the container named by the call's uniqueId.
                        containers.get(containers.size() - 1).finishContainer(pageResult);
                        result.success(true);
                    }
                    break;
                default:
                    result.notImplemented();
            }
        });
        if (listener != null) {
            listener.onEngineCreated();
            listener.onPluginsRegistered();
        }
    }

    /** Stops the engine (its plugins are detached). */
    public void boostDestroy() {
        if (engine == null) {
            return;
        }
        engine.destroy();
        engine = null;
        if (platform != null && platform.lifecycleListener != null) {
            platform.lifecycleListener.onEngineDestroy();
        }
    }

    public interface BoostLifecycleListener {
        void beforeCreateEngine();

        void onEngineCreated();

        void onPluginsRegistered();

        void onEngineDestroy();
    }

    public static class ConfigBuilder {

        /** whenEngineStart: at init. */
        public static final int IMMEDIATELY = 0;
        /** whenEngineStart: when the first activity is created. */
        public static final int ANY_ACTIVITY_CREATED = 1;

        private final Application application;
        private final INativeRouter router;
        private boolean isDebug;
        private int whenEngineStart = ANY_ACTIVITY_CREATED;
        private FlutterView.RenderMode renderMode = FlutterView.RenderMode.texture;
        private BoostLifecycleListener lifecycleListener;

        public ConfigBuilder(Application app, INativeRouter router) {
            this.application = app;
            this.router = router;
        }

        public ConfigBuilder isDebug(boolean isDebug) {
            this.isDebug = isDebug;
            return this;
        }

        public ConfigBuilder whenEngineStart(int whenEngineStart) {
            this.whenEngineStart = whenEngineStart;
            return this;
        }

        public ConfigBuilder renderMode(FlutterView.RenderMode renderMode) {
            this.renderMode = renderMode;
            return this;
        }

        public ConfigBuilder lifecycleListener(BoostLifecycleListener lifecycleListener) {
            this.lifecycleListener = lifecycleListener;
            return this;
        }

        public Platform build() {
            Platform platform = new Platform() {
                @Override
                public Application getApplication() {
                    return application;
                }

                @Override
                public void openContainer(Context context, String url, Map<String, Object> urlParams, int requestCode,
                                          Map<String, Object> exts) {
                    if (router != null) {
                        router.openContainer(context, url, urlParams, requestCode, exts);
                    }
                }

                @Override
                public int whenEngineStart() {
                    return whenEngineStart;
                }

                @Override
                public FlutterView.RenderMode renderMode() {
                    return renderMode;
                }

                @Override
                public boolean isDebug() {
                    return isDebug;
                }
            };
            platform.lifecycleListener = lifecycleListener;
            return platform;
        }
    }
}
