/*
 * Contract of a barter group's display area: pages of the products the members show, or of the
 * categories the members want (optionally those of one discussion floor).
 */
package com.zalletia.hobay.function.handelsdelegation.displayarea;

import com.zalletia.hobay.base.view.BaseActions;
import com.zalletia.hobay.data.response.barter.PspShowProduct;
import com.zalletia.hobay.data.response.barter.RspShowDesired;

import java.util.List;

public interface DisplayAreaContract {

    interface DisplayAreaView extends BaseActions {
        void showProducts(int page, List<PspShowProduct> products);

        void showDesired(int page, List<RspShowDesired> desired);

        void showLoadError(int page);
    }

    interface DisplayAreaActions {
        void loadProducts(long barterId, int page);

        void loadDesired(long barterId, long floor, int page);
    }
}
