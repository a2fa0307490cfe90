/*
 * Passes download errors on to the setup task's "downloadException" listener.
 */
package com.uc.webview.export.internal.setup;

import android.webkit.ValueCallback;

final class DownloadErrorCallback implements ValueCallback {
    final ValueCallback downloadErrorCallback;
    final SdkSetupTask task;

    DownloadErrorCallback(SdkSetupTask sdkSetupTask) {
        this.task = sdkSetupTask;
        // Looked up once at construction; with no listener, every result is ignored.
        this.downloadErrorCallback = sdkSetupTask.getCallback("downloadException");
    }

    public final void onReceiveValue(Object obj) {
        TaskResult taskResult = (TaskResult) obj;
        if (this.downloadErrorCallback != null) {
            if (taskResult.getException() != null) {
                // The exception is copied only when a listener exists; a result with none keeps
                // the task's earlier exception.
                this.task.setException(taskResult.getException());
            }
            this.downloadErrorCallback.onReceiveValue(this.task);
        }
    }
}
