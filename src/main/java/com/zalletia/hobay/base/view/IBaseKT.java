/*
 * A screen whose content sits in a StateLayoutManager (BaseActKT, BaseFragKT). The manager wraps
 * the layout so the screen can switch between its content and the state views; createStatusLayout
 * and createStateLayout build it around a layout id.
 */
package com.zalletia.hobay.base.view;

import android.content.Context;

import com.ns.yc.ycstatelib.StateLayoutManager;

public interface IBaseKT {

    StateLayoutManager getStateLayoutManager();

    /** Wraps the layout for an activity. */
    default StateLayoutManager createStatusLayout(Context context, int layoutId) {
        return StateLayoutManager.newBuilder(context)
                .contentView(layoutId)
                .build();
    }

    /** Wraps the layout for a fragment. */
    default StateLayoutManager createStateLayout(Context context, int layoutId) {
        return createStatusLayout(context, layoutId);
    }
}
