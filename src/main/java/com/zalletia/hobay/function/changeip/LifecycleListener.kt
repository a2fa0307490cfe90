/*
 * Receives the resume and pause calls of the activity that holds it (HomeActivity passes its own
 * onResume and onPause on), so a helper can follow that screen's lifecycle.
 */
package com.zalletia.hobay.function.changeip

interface LifecycleListener {

    fun onResume()

    fun onPause()
}
