package com.zalbetia.dxa.core.screen.stores

import androidx.fragment.app.Fragment
import java.lang.ref.WeakReference

// Keep the last fragment recorded as a weak reference.
internal class LastFragmentStore {

    /**
     * A weak reference keeps the store from holding a finished fragment in memory. get returns
     * null once it is collected.
     */
    private var fragment: WeakReference<Fragment>? = null

    fun clear() {
        fragment?.clear()
        fragment = null
    }

    fun get(): Fragment? = fragment?.get()

    fun put(fragment: Fragment) {
        this.fragment = WeakReference(fragment)
    }
}
