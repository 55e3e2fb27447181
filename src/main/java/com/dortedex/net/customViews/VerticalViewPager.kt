/*
 * A ViewPager that pages vertically. A page transformer cancels the built-in horizontal slide and
 * moves pages along Y instead. Touch events that belong to a vertical drag have their X and Y
 * swapped before the base horizontal paging logic sees them. Each gesture records where it went
 * down, then the first move past the touch slop marks it as horizontal or vertical. Up and other
 * actions clear that choice, so the next gesture is classified again.
 */
package com.dortedex.net.customViews

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import androidx.viewpager.widget.ViewPager

class VerticalViewPager(context: Context, attrs: AttributeSet?) : ViewPager(context, attrs) {

    /**
     * At most one of these flags is set during a gesture, and it stays set until an up or another
     * non-move action.
     */
    private var isHorizontalDrag = false
    private var isVerticalDrag = false
    /**
     * These are the unswapped screen coordinates of the last down event, used to measure drag
     * distance.
     */
    private var lastDownX: Float = 0f
    private var lastDownY: Float = 0f
    private var touchSlop: Float = 0f

    init {
        // Movement shorter than this many pixels on both axes leaves the gesture unclassified.
        touchSlop = ViewConfiguration.get(context).scaledPagingTouchSlop.toFloat()
        setupPageTransformer()
        setupPageTransformer()
    }

    private fun setupPageTransformer() {
        setPageTransformer(true, VerticalPageTransformer())
        overScrollMode = OVER_SCROLL_NEVER
    }

    // Swaps X and Y so the horizontal pager logic handles a vertical drag
    private fun onTouchEventSwapped(event: MotionEvent): Boolean {
        val swappedX = event.y
        val swappedY = event.x
        // The event is changed in place, so after this call the caller's event holds the swapped
        // coordinates.
        event.setLocation(swappedX, swappedY)
        return try {
            super.onTouchEvent(event)
        } catch (e: IllegalArgumentException) {
            // An IllegalArgumentException from the base handling is reported as unhandled instead
            // of propagating.
            false
        }
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        val x = ev.x
        val y = ev.y
        val action = ev.action

        return when (action) {
            MotionEvent.ACTION_DOWN -> {
                lastDownX = x
                lastDownY = y
                val handled = super.onTouchEvent(ev)
                // The down event goes to the base pager first with raw coordinates and then, if
                // handled, again swapped, and the swapped result is returned.
                if (handled) onTouchEventSwapped(ev) else false
            }
            MotionEvent.ACTION_MOVE -> {
                val deltaX = Math.abs(x - lastDownX)
                val deltaY = Math.abs(y - lastDownY)
                // For example, with a slop of 16, a down at (100,100) and a move to (130,105) give
                // deltaX 30 and deltaY 5, so the gesture is horizontal. Equal deltas, or deltas
                // under the slop, leave it unclassified and the move returns false.
                if (!isHorizontalDrag && !isVerticalDrag) {
                    if (deltaX > touchSlop && deltaX > deltaY) {
                        isHorizontalDrag = true
                    } else if (deltaY > touchSlop && deltaY > deltaX) {
                        isVerticalDrag = true
                    }
                }
                when {
                    isHorizontalDrag -> {
                        try { super.onTouchEvent(ev) } catch (e: IllegalArgumentException) { false }
                    }
                    isVerticalDrag -> {
                        try { onTouchEventSwapped(ev) } catch (e: IllegalArgumentException) { false }
                    }
                    isHorizontalDrag -> {
                        isHorizontalDrag = false
                        try { super.onTouchEvent(ev) } catch (e: IllegalArgumentException) { false }
                    }
                    isVerticalDrag -> {
                        isVerticalDrag = false
                        try { onTouchEventSwapped(ev) } catch (e: IllegalArgumentException) { false }
                    }
                    else -> false
                }
            }
            // The up event is sent in the same coordinate form as the drag, so the pager sees a
            // consistent gesture, and then the flag is cleared.
            MotionEvent.ACTION_UP -> {
                when {
                    isHorizontalDrag -> {
                        isHorizontalDrag = false
                        try { super.onTouchEvent(ev) } catch (e: IllegalArgumentException) { false }
                    }
                    isVerticalDrag -> {
                        isVerticalDrag = false
                        try { onTouchEventSwapped(ev) } catch (e: IllegalArgumentException) { false }
                    }
                    else -> {
                        isHorizontalDrag = false
                        isVerticalDrag = false
                        false
                    }
                }
            }
            else -> {
                // Actions other than down, move and up, including cancel and pointer changes,
                // clear the gesture and are not forwarded to the pager.
                isHorizontalDrag = false
                isVerticalDrag = false
                false
            }
        }
    }

    private class VerticalPageTransformer : ViewPager.PageTransformer {
        override fun transformPage(view: android.view.View, position: Float) {
            val width = view.width.toFloat()
            val height = view.height.toFloat()
            when {
                // Pages more than one page width away from the current one are hidden.
                position < -1 -> view.alpha = 0f
                // Visible pages cancel the horizontal scroll and shift vertically instead. With
                // position 0.5 and height 1000, translationY is 500 and translationX is minus half the
                // width.
                position <= 1 -> {
                    view.alpha = 1f
                    view.translationX = width * -position
                    view.translationY = height * position
                }
                else -> view.alpha = 0f
            }
        }
    }
}
