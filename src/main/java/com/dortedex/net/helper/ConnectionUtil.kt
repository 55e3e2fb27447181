/*
 * Observes the owning activity's lifecycle, and on destroy it unregisters itself and clears its
 * registered flag.
 */
package com.dortedex.net.helper

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

class ConnectionUtil(
    private var context: Context?
    ): LifecycleObserver{

    private var registered = false

    /**
     * The cast assumes the context is an AppCompatActivity; any other context throws
     * ClassCastException.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy(){
        (context as AppCompatActivity).lifecycle.removeObserver(this)
        registered = false
    }

}
