/*
 * Touch listener that consumes move gestures and returns false for every other action, leaving
 * those to the view's own handling.
 */
package com.dortedex.net.ui.homePage.entertainment.fragments

import android.view.MotionEvent
import android.view.View

internal object EntertainmentMoveTouchListener : View.OnTouchListener {
    override fun onTouch(view: View?, event: MotionEvent): Boolean {
        return when (event.actionMasked) {
            MotionEvent.ACTION_MOVE -> {
                true
            }
            else -> {
                false
            }
        }
    }
}
