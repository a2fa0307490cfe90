// Stand-in for the UC U4 SDK's setup task base (not served by any registry). A task keeps named
// callbacks (onEvent), calls one with itself (invokeCallback), and records the exception and the
// progress its steps report; a child task built from a parent shares the parent's callbacks.
package com.uc.webview.export.internal.setup;

import android.webkit.ValueCallback;

import java.util.concurrent.ConcurrentHashMap;

public class BaseTask<RETURN_TYPE, CALLBACK_TYPE> {
    private final Runnable work;
    private final ConcurrentHashMap<String, ValueCallback> callbacks;
    private Throwable exception;
    /** Progress in percent, copied from the latest task result. */
    public int progress;

    public BaseTask(Runnable work) {
        this.work = work;
        this.callbacks = new ConcurrentHashMap<>();
    }

    public BaseTask(BaseTask parent) {
        this.work = null;
        this.callbacks = parent == null ? new ConcurrentHashMap<>() : parent.callbacks;
    }

    /** Registers (or with null removes) the callback for an event name. */
    @SuppressWarnings("unchecked")
    public RETURN_TYPE onEvent(String event, ValueCallback<CALLBACK_TYPE> callback) {
        if (callback == null) {
            callbacks.remove(event);
        } else {
            callbacks.put(event, callback);
        }
        return (RETURN_TYPE) this;
    }

    public ValueCallback getCallback(String event) {
        return callbacks.get(event);
    }

    @SuppressWarnings("unchecked")
    public void invokeCallback(String event) {
        ValueCallback callback = callbacks.get(event);
        if (callback != null) {
            callback.onReceiveValue(this);
        }
    }

    public void setException(Throwable exception) {
        this.exception = exception;
    }

    public Throwable getException() {
        return exception;
    }

    /** Runs the task's own work, if it was built with some, on the calling thread. */
    public void run() {
        if (work != null) {
            work.run();
        }
    }
}
