/*
 * Groups the view callbacks for showing a partner type, a city-enabled flag and an empty state,
 * plus a result callback that takes no arguments.
 */
package com.zalletia.hobay.function.me.partner;

import com.zalletia.hobay.base.view.BaseActions;

public interface PartnerContract {
    interface View2 extends BaseActions {
        void showPartnerType(int type);
        void showCityEnabled(Boolean enabled);
        void showEmptyState();
    }
    interface Presenter {
        /** Checks the user's real-name state before the partner options are offered. */
        void checkPersonState();
    }
    interface Callback {
        void onResult();
    }

}
