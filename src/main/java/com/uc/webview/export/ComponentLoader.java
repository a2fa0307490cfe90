/*
 * Declares the contract for loading a component: callers register a ComponentCallback, optionally
 * with a Handler, then call load with or without a ComponentInfo. The nested callback's onLoaded
 * does nothing, so subclasses override only what they need.
 */
package com.uc.webview.export;

import android.os.Handler;

import com.uc.webview.export.annotations.Keep;

@Keep
public abstract class ComponentLoader {

    public abstract void setCallback(ComponentLoader.ComponentCallback callback);

    public abstract void setCallback(ComponentLoader.ComponentCallback callback, Handler handler);

    public abstract void load(ComponentInfo info);

    public abstract void load();

    @Keep
    public static class ComponentCallback {

        public ComponentCallback() {
        }

        public void onLoaded(ComponentLoader loader, ComponentInfo info) {
        }

    }
}
