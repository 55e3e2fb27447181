/*
 * Touch listener that consumes ACTION_MOVE events and returns false for all other actions, leaving
 * them to the view.
 */
package com.dortedex.net.ui.homePage.entertainment.fragments

import android.view.MotionEvent
import android.view.View

internal object ObserveToggleMoveTouchListener : View.OnTouchListener {
    override fun onTouch(view: View?, event: MotionEvent): Boolean = when (event.actionMasked) {
        MotionEvent.ACTION_MOVE -> {
            true
        }
        else -> {
            false
        }
    }
}
