package com.zalletia.hobay.function.application.auction.detail2;

/**
 * Scroll status constants.
 */
public interface ScrollDirection {
    /**
     * Scrolling UP
     */
    int SCROLL_UP = 1;
    /**
     * Scrolling DOWN
     */
    int SCROLL_DOWN = -1;
    /**
     * Scrolling NONE
     */
    int SCROLL_NONE = 0;
    /**
     * Scrolling ABORT
     */
    int SCROLL_ABORT = -2;
    /**
     * Scrolling FLING
     */
    int SCROLL_FLING = 2;
    /**
     * Scrolling SETTLE
     */
    int SCROLL_SETTLE = 3;
}
