/*
 * Replaces the smooth scroll of a vertical or horizontal list with a LinearSmoothScroller whose
 * speed comes from MILLISECONDS_PER_INCH scaled by screen density. The scroller asks this layout
 * manager which way to move.
 */
package com.dortedex.net.ui.homePage.supersureprize.helpers

import android.content.Context
import android.graphics.PointF
import android.util.DisplayMetrics
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

class CustomRVScrollManager protected constructor(): LinearLayoutManager(null){
    private var MILLISECONDS_PER_INCH = 0f
    private var context: Context? = null

    override fun smoothScrollToPosition(recyclerView: RecyclerView?, state: RecyclerView.State?, position: Int) {
        val linearSmoothScroller: LinearSmoothScroller = object : LinearSmoothScroller(recyclerView?.context ?: context) {
            override fun computeScrollVectorForPosition(targetPosition: Int): PointF? {
                // Delegates to the layout manager, which works out the direction from its own
                // orientation and reverse-layout setting.
                return this@CustomRVScrollManager.computeScrollVectorForPosition(targetPosition)
            }

            override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
                // Returns milliseconds per pixel. For example, 100 ms per inch on a 320 dpi screen
                // gives 0.3125 ms per pixel, so one physical inch takes the same time on any
                // density.
                return MILLISECONDS_PER_INCH/displayMetrics.densityDpi
            }
        }
        linearSmoothScroller.targetPosition = position
        startSmoothScroll(linearSmoothScroller)
    }
}
