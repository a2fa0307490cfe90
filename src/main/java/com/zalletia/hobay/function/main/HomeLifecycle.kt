/*
 * Turns each resume of the observed fragment into onHiddenChanged(false), so pages relying on
 * hidden-state callbacks refresh when they become current.
 */
package com.zalletia.hobay.function.main

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

class HomeLifecycle(private val fragment: Fragment) : LifecycleObserver {

    // ViewPager2 pages only get resumed, so report them as shown again
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun ON_RESUME() {
        fragment.onHiddenChanged(false)
    }

}
