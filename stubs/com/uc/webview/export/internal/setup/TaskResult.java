// Stand-in for the UC U4 SDK's setup step result (not served by any registry): what a step passes
// to the setup task's callbacks: a progress, an exception if it failed, and switch info if it
// prepared a core to switch to.
package com.uc.webview.export.internal.setup;

public class TaskResult {
    private final int progress;
    private final Throwable exception;
    private final Object switchInfo;

    public TaskResult(int progress, Throwable exception, Object switchInfo) {
        this.progress = progress;
        this.exception = exception;
        this.switchInfo = switchInfo;
    }

    public int getProgress() {
        return progress;
    }

    public Throwable getException() {
        return exception;
    }

    public Object getSwitchInfo() {
        return switchInfo;
    }
}
