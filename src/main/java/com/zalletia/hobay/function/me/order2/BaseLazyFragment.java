/*
 * Base of the lazily loaded pages (shop, search result, storage and comment tabs). A page counts
 * as shown while it is resumed, not hidden and visible to the user (the hint a pager sets; a page
 * outside a pager keeps the default true). Each time it becomes shown, firstShow runs the first
 * time for the current view and onGetData every time, so a page usually asks its presenter whether
 * data is still needed there. onInVisible runs when a shown page is left, hidden or paused.
 */
package com.zalletia.hobay.function.me.order2;

import com.zalletia.hobay.base.view.BaseFragment;

public abstract class BaseLazyFragment extends BaseFragment {

    /** True between becoming shown and the next onInVisible. */
    private boolean shown;
    /** True once firstShow ran for the current view; reset when the view is destroyed. */
    private boolean firstShown;

    @Override
    public void onResume() {
        super.onResume();
        if (getUserVisibleHint() && !isHidden()) {
            dispatchShown();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        dispatchLeft();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!isResumed()) {
            return;
        }
        if (isVisibleToUser && !isHidden()) {
            dispatchShown();
        } else {
            dispatchLeft();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!isResumed()) {
            return;
        }
        if (!hidden && getUserVisibleHint()) {
            dispatchShown();
        } else {
            dispatchLeft();
        }
    }

    @Override
    public void onDestroyView() {
        shown = false;
        firstShown = false;
        super.onDestroyView();
    }

    private void dispatchShown() {
        if (shown || getView() == null) {
            return;
        }
        shown = true;
        if (!firstShown) {
            firstShown = true;
            firstShow();
        }
        onGetData();
    }

    private void dispatchLeft() {
        if (!shown) {
            return;
        }
        shown = false;
        onInVisible();
    }

    /** Runs the first time the page is shown with its current view, before onGetData. */
    public void firstShow() {
    }

    /** Runs every time the page becomes shown. */
    public void onGetData() {
    }

    /** Runs when a shown page is left, hidden or paused. */
    public void onInVisible() {
    }
}
