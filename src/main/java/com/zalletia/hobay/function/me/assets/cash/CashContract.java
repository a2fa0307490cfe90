/*
 * Declares an empty view and presenter pair for the cash screen; CashView only inherits
 * BaseActions.
 */
package com.zalletia.hobay.function.me.assets.cash;

import com.zalletia.hobay.base.view.BaseActions;

public interface CashContract {

    public interface CashView extends BaseActions {
    }

    public interface CashPresenter {
    }
}
