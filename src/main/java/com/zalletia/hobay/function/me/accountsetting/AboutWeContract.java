/*
 * Pairs the view callbacks for a version check, one for the returned version info and one for an
 * error message, with the presenter call that starts the check.
 */
package com.zalletia.hobay.function.me.accountsetting;

import com.zalletia.hobay.base.view.BaseActions;
import com.zalletia.hobay.data.response.version.VersionCodeInfo;

public class AboutWeContract {
    public interface View2 extends BaseActions {
        void showVersion(VersionCodeInfo versionCode);

        void showError(String msg);
    }

    public interface Presenter {
        void checkVersion(String versionCode);
    }
}
