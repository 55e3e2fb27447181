/*
 * Forwards activity lifecycle events to ActivityProvider. Created, resumed, paused and destroyed
 * reach its listeners, and created and resumed also make the activity current. Started, stopped
 * and save-instance-state events are ignored.
 */
package com.zalbetia.dxa.common.internal.logic.providers

import android.app.Activity
import android.app.Application
import android.os.Bundle

internal class LastActivityLifecycleCallbacks: Application.ActivityLifecycleCallbacks {
    override fun onActivityPaused(activity: Activity) {
        ActivityProvider.pingPausedListeners(activity)
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        ActivityProvider.pingCreatedListeners(activity)
    }

    /**
     * Left empty because ActivityProvider has no queue for this event.
     */
    override fun onActivityStarted(activity: Activity) {
    }

    override fun onActivityResumed(activity: Activity) {
        ActivityProvider.pingResumedListeners(activity)
    }

    override fun onActivityStopped(activity: Activity) {
    }

    override fun onActivityDestroyed(activity: Activity) {
        ActivityProvider.pingDestroyedListeners(activity)
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }
}
