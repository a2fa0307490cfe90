/*
 * The sort bar of the product and shop lists, as those screens call it: keeps one sort option
 * selected and cycles the price option between ascending and descending. The work is done by
 * hobayTogether.listing.SortStateHelper; this class gives it the names and accessors the screens
 * use (getCurrentPriceState, getLastSelectedSort, STATE_UP, SortState.getStateUp).
 */
package com.zalletia.hobay.function.application.hobayTogether.communication.product;

import android.view.View;

import com.zalletia.hobay.function.application.hobayTogether.listing.SortStateHelper;

import java.util.ArrayList;
import java.util.List;

public class SortStateHelperKT {

    public static final int STATE_UNCHECKED = SortStateHelper.getStateUnchecked();
    public static final int STATE_UP = SortStateHelper.getStateUp();
    public static final int STATE_DOWN = SortStateHelper.getStateDown();

    private final SortStateHelper helper;

    /** views are the plain sort options (the first starts selected); tvPrice the price option, or null. */
    public SortStateHelperKT(List<? extends View> views, View tvPrice) {
        helper = new SortStateHelper(new ArrayList<View>(views), tvPrice);
    }

    /** True when the tap was on the plain option already selected, so nothing needs reloading. */
    public boolean handleSortClick(View view) {
        return helper.handleSortClick(view);
    }

    /** STATE_UNCHECKED, STATE_UP or STATE_DOWN. */
    public int getCurrentPriceState() {
        return helper.getCurrentPriceState();
    }

    public View getLastSelectedSort() {
        return helper.getLastSelectedSort();
    }

    /** The price states by name. */
    public static final class SortState {
        private SortState() {
        }

        public static int getStateUnchecked() {
            return STATE_UNCHECKED;
        }

        public static int getStateUp() {
            return STATE_UP;
        }

        public static int getStateDown() {
            return STATE_DOWN;
        }
    }
}
