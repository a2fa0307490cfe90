/*
 * Copies the progress from each task result onto the setup task, then passes the task to its
 * "updateProgress" listener if one exists.
 */
package com.uc.webview.export.internal.setup;

import android.webkit.ValueCallback;

final class ProgressCallback implements ValueCallback {
    final ValueCallback progressCallback;
    final SdkSetupTask task;

    ProgressCallback(SdkSetupTask sdkSetupTask) {
        this.task = sdkSetupTask;
        // Looked up once, so a listener registered after construction is not called.
        this.progressCallback = sdkSetupTask.getCallback("updateProgress");
    }

    public final void onReceiveValue(Object obj) {
        this.task.progress = ((TaskResult) obj).getProgress();
        if (this.progressCallback != null) {
            this.progressCallback.onReceiveValue(this.task);
        }
    }
}
