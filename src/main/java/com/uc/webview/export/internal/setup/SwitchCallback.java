/*
 * Handles switch results: stores the switch info on the setup task, applies it, then notifies the
 * task's "switch" listener.
 */
package com.uc.webview.export.internal.setup;

import android.webkit.ValueCallback;

import com.uc.webview.export.internal.utility.Log;

final class SwitchCallback implements ValueCallback {
    final SdkSetupTask task;

    SwitchCallback(SdkSetupTask sdkSetupTask) {
        this.task = sdkSetupTask;
    }

    public final void onReceiveValue(Object obj) {
        TaskResult taskResult = (TaskResult) obj;
        Log.d("SdkSetupTask", "mSwitchCB " + taskResult);
        // Results without switch info are only logged and change nothing.
        if (taskResult.getSwitchInfo() != null) {
            this.task.setSwitchInfo(taskResult.getSwitchInfo());
            this.task.applySwitch();
            // Looked up on each call, unlike the other callbacks, and only after applySwitch, so
            // the listener sees the switch already applied.
            ValueCallback callback = this.task.getCallback("switch");
            if (callback != null) {
                callback.onReceiveValue(this.task);
            }
        }
    }
}
