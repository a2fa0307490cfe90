// Stand-in for the UC U4 SDK's SdkSetupTask (not served by any registry): the setup task the
// callbacks in this package report to. It keeps the switch info of the latest prepared core and
// applySwitch makes it the current one (with only the system core, that is all switching does).
package com.uc.webview.export.internal.setup;

public class SdkSetupTask extends TaskBuilder<SdkSetupTask, SdkSetupTask> {
    private Object switchInfo;
    private Object currentSwitch;

    public SdkSetupTask() {
        super();
    }

    public void setSwitchInfo(Object switchInfo) {
        this.switchInfo = switchInfo;
    }

    public void applySwitch() {
        currentSwitch = switchInfo;
    }

    public Object getCurrentSwitch() {
        return currentSwitch;
    }
}
