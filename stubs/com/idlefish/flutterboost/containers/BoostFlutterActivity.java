// Stand-in for FlutterBoost 1.x (com.idlefish.flutterboost, served only by JitPack / the Flutter toolchain; the
// Dart side of this app is absent): the activity that hosts a Flutter route. Here it is a plain Activity that
// shows the route name (no Flutter UI exists); subclasses can replace or extend the content through
// createContentView / getContentLayout, read getContainerUrl / getContainerUrlParams, and close with a
// result through finishContainer.
package com.idlefish.flutterboost.containers;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class BoostFlutterActivity extends Activity {

    public static final String EXTRA_URL = "url";
    public static final String EXTRA_PARAMS = "params";
    public static final String EXTRA_BACKGROUND_MODE = "background_mode";
    public static final String RESULT_KEY = "_flutter_result_";

    public enum BackgroundMode {
        opaque,
        transparent
    }

    private LinearLayout contentLayout;
    private TextView routeView;

    /** Builds the intent that opens a container activity for a route. */
    public static class NewEngineIntentBuilder {
        private final Class<? extends BoostFlutterActivity> activityClass;
        private String url = "";
        private Map<?, ?> params;
        private BackgroundMode backgroundMode = BackgroundMode.opaque;

        public NewEngineIntentBuilder(Class<? extends BoostFlutterActivity> activityClass) {
            this.activityClass = activityClass;
        }

        public NewEngineIntentBuilder url(String url) {
            this.url = url;
            return this;
        }

        public NewEngineIntentBuilder params(Map<?, ?> params) {
            this.params = params;
            return this;
        }

        public NewEngineIntentBuilder backgroundMode(BackgroundMode backgroundMode) {
            this.backgroundMode = backgroundMode;
            return this;
        }

        public Intent build(Context context) {
            HashMap<String, Object> map = new HashMap<>();
            if (params != null) {
                for (Map.Entry<?, ?> e : params.entrySet()) {
                    map.put(String.valueOf(e.getKey()), e.getValue());
                }
            }
            return new Intent(context, activityClass)
                    .putExtra(EXTRA_BACKGROUND_MODE, backgroundMode.name())
                    .putExtra(EXTRA_URL, url)
                    .putExtra(EXTRA_PARAMS, map);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(createContentView());
    }

    /** The page content: a vertical layout starting with the route name. */
    protected View createContentView() {
        contentLayout = new LinearLayout(this);
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        contentLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
        contentLayout.setPadding(padding, padding, padding, padding);
        routeView = new TextView(this);
        routeView.setText(getContainerUrl());
        routeView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        contentLayout.addView(routeView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        return contentLayout;
    }

    /** The layout createContentView built (null if a subclass built its own). */
    protected LinearLayout getContentLayout() {
        return contentLayout;
    }

    /** The text view showing the route name (null if a subclass built its own content). */
    protected TextView getRouteView() {
        return routeView;
    }

    public String getContainerUrl() {
        String url = getIntent() == null ? null : getIntent().getStringExtra(EXTRA_URL);
        return url == null ? "" : url;
    }

    @SuppressWarnings("unchecked")
    public Map<String, Object> getContainerUrlParams() {
        Serializable params = getIntent() == null ? null : getIntent().getSerializableExtra(EXTRA_PARAMS);
        return params instanceof Map ? (Map<String, Object>) params : new HashMap<String, Object>();
    }

    /** Closes the page; a non-null result is handed back as the activity result (RESULT_OK). */
    public void finishContainer(Map<String, Object> result) {
        if (result != null) {
            Intent intent = new Intent();
            intent.putExtra(RESULT_KEY, new HashMap<>(result));
            setResult(Activity.RESULT_OK, intent);
        }
        finish();
    }
}
