// Stand-in for the UC U4 SDK's install step result (not served by any registry): a finished step's
// result plus what was installed (installInfo), which InstallCallback hands to Installer.
package com.uc.webview.export.internal.setup;

public class InstallResult extends TaskResult {
    public final Object installInfo;

    public InstallResult(Object installInfo) {
        super(100, null, null);
        this.installInfo = installInfo;
    }
}
