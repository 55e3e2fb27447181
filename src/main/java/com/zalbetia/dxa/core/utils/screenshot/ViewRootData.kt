/*
 * Pairs a window's root view with its on-screen frame and layout params, and derives the window
 * token and the activity and dialog checks that Screenshot uses to order roots.
 */
package com.zalbetia.dxa.core.utils.screenshot

import android.graphics.Rect
import android.os.IBinder
import android.view.View
import android.view.WindowManager

internal data class ViewRootData(val view: View, val winFrame: Rect, val layoutParams: WindowManager.LayoutParams) {
    val windowToken: IBinder?
        get() = this.layoutParams.token

    val isActivityType: Boolean
        get() = this.layoutParams.type == WindowManager.LayoutParams.TYPE_BASE_APPLICATION

    val isDialogType: Boolean
        get() = this.layoutParams.type == WindowManager.LayoutParams.TYPE_APPLICATION
}
