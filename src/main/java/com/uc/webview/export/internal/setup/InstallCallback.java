/*
 * Installs the result's install info into the stored path, using the task's application context.
 */
package com.uc.webview.export.internal.setup;

import android.webkit.ValueCallback;

final class InstallCallback implements ValueCallback {
    final String installPath;
    final SdkSetupTask task;

    InstallCallback(SdkSetupTask sdkSetupTask, String str) {
        this.task = sdkSetupTask;
        this.installPath = str;
    }

    public final void onReceiveValue(Object obj) {
        TaskResult taskResult = (TaskResult) obj;
        try {
            new Installer();
            // The result must be an InstallResult; any failure here, such as a wrong type or a
            // null context, is printed and not passed on.
            Installer.install(this.task.getContext().getApplicationContext(), this.installPath, ((InstallResult) taskResult).installInfo);
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }
}
