package com.zalbetia.dxa.core.screen.stores

import android.app.Activity
import java.lang.ref.WeakReference

// Keep the last activity recorded as a weak reference.
internal class LastActivityStore {
    /**
     * A weak reference keeps the store from holding a finished activity in memory. get returns
     * null once it is collected.
     */
    private var activity: WeakReference<Activity>? = null

    fun clear() {
        activity?.clear()
        activity = null
    }

    fun get(): Activity? = activity?.get()

    fun put(activity: Activity) {
        this.activity = WeakReference(activity)
    }
}
