/*
 * Base for setup tasks that keeps the shared setup state in fields: configuration, class loaders,
 * a string-keyed extras map and statistics info. Its setters return the task, typed as the
 * subclass, so calls can be chained. Setting statistics fires the task's "stat" callback, and the
 * inner callback copies statistics from another task into this one.
 */
package com.uc.webview.export.internal.setup;

import android.content.Context;
import android.util.Pair;
import android.webkit.ValueCallback;

import com.uc.webview.export.annotations.Api;

import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;

public class TaskBuilder<RETURN_TYPE extends TaskBuilder<RETURN_TYPE, CALLBACK_TYPE>, CALLBACK_TYPE extends TaskBuilder<RETURN_TYPE, CALLBACK_TYPE>> extends BaseTask<RETURN_TYPE, CALLBACK_TYPE> {
    /**
     * Concurrent map, so extras can be read and written from different threads; it holds no null
     * keys or values.
     */
    public ConcurrentHashMap<String, Object> extras = new ConcurrentHashMap<String, Object>();
    protected SetupConfig config;
    protected ClassLoader classLoader;
    protected ClassLoader pluginClassLoader;
    protected Pair<String, HashMap<String, String>> statInfo;
    protected static final String FLAG_KEY = "scst_flag";

    public TaskBuilder() {
        super((Runnable) null);
    }

    public TaskBuilder(BaseTask task) {
        super(task);
    }

    public final RETURN_TYPE setConfig(SetupConfig config) {
        this.config = config;
        // The unchecked cast returns the concrete subclass type so chained calls keep their
        // subclass methods.
        return (RETURN_TYPE) this;
    }

    public SetupConfig getConfig() {
        return this.config;
    }

    public final RETURN_TYPE setClassLoader(ClassLoader classLoader) {
        this.classLoader = classLoader;
        return (RETURN_TYPE) this;
    }

    public final RETURN_TYPE setPluginClassLoader(ClassLoader classLoader) {
        this.pluginClassLoader = classLoader;
        return (RETURN_TYPE) this;
    }

    public RETURN_TYPE putExtra(String key, Object value) {
        // A null value removes the key instead, because ConcurrentHashMap rejects null values; a
        // null key still throws.
        if (value == null)
            this.extras.remove(key);
        else
            this.extras.put(key, value);
        return (RETURN_TYPE) this;
    }

    @Api
    public final Pair<String, HashMap<String, String>> getStatInfo() {
        return this.statInfo;
    }

    protected RETURN_TYPE setExtras(ConcurrentHashMap<String, Object> extras) {

        // Copies into a new map, so later changes to the caller's map do not reach this task.
        ConcurrentHashMap<String, Object> temp = new ConcurrentHashMap<String, Object>();
        temp.putAll(extras);

        this.extras = temp;

        return (RETURN_TYPE) this;
    }

    public final Object getExtra(String key) {
        return this.extras.get(key);
    }

    public final Context getContext() {
        // Null when no "CONTEXT" extra was put; a value of another type throws ClassCastException.
        return (Context) this.getExtra("CONTEXT");
    }

    public final void setStatInfo(Pair<String, HashMap<String, String>> pair) {
        this.statInfo = pair;
        // The stat info is stored before the callback runs, so the listener can read it through
        // getStatInfo.
        this.invokeCallback("stat");
    }

    // Copies the statistics of the received task into this one.
    public final class PairCallback<CB_TYPE extends TaskBuilder<CB_TYPE, CB_TYPE>> implements ValueCallback {

        @Override
        public final void onReceiveValue(Object o) {
            // The value must be a TaskBuilder; its stat info, even null, is copied here and fires
            // this task's "stat" callback.
            TaskBuilder task = (TaskBuilder) o;
            TaskBuilder.this.setStatInfo(task.getStatInfo());
        }
    }
}
