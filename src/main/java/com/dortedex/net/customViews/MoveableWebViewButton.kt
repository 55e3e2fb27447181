/*
 * A WebView that can be dragged within its parent and still responds to taps. It handles its own
 * touches. On press it records the finger position and the offset to the view's corner. On move it
 * places the view under the finger, kept inside the parent's margins. On release, a small movement
 * counts as a click.
 */
package com.dortedex.net.customViews

import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

class MoveableWebViewButton(context: Context, attrs: AttributeSet?): WebView(context.wrapContext(), attrs), View.OnTouchListener {

    private var offsetX = 0f
    private var offsetY = 0f
    private var touchDownX = 0f
    private var touchDownY = 0f

    init {
        setupTouchListener()
    }

    override fun onTouch(view: View, event: MotionEvent): Boolean {
        // The parent must give this view margin layout params; otherwise this cast throws on every
        // touch.
        val params: ViewGroup.MarginLayoutParams = view.layoutParams as ViewGroup.MarginLayoutParams
        return when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                touchDownX = event.rawX
                touchDownY = event.rawY
                // view.x is relative to the parent and rawX to the screen, so keeping their
                // difference makes the view follow the finger: a view at 100 pressed at raw 400
                // gives -300, and a move to raw 450 puts it at 150.
                offsetX = view.x - touchDownX
                offsetY = view.y - touchDownY
                true
            }
            MotionEvent.ACTION_MOVE -> {
                val viewWidth = view.width
                val viewHeight = view.height

                val viewParent = view.parent as View
                val parentWidth = viewParent.width
                val parentHeight = viewParent.height

                var newX =  event.rawX + offsetX
                // Kept between the left margin and the parent width minus the view width and right
                // margin: with parent 1000, view 200 and margins 16, newX stays within 16..784. Y
                // is bounded the same way.
                newX = max(params.leftMargin.toFloat(), newX)
                newX = min(parentWidth.toFloat()-viewWidth-params.rightMargin, newX)

                var newY = event.rawY + offsetY
                newY = max(params.topMargin.toFloat(), newY)
                newY = min(parentHeight.toFloat()-viewHeight-params.bottomMargin, newY)

                // A zero-length animation sets the position at once.
                view.animate().x(newX)
                    .y(newY)
                    .setDuration(0)
                    .start()

                true
            }
            MotionEvent.ACTION_UP -> {

                val upX = event.rawX
                val upY = event.rawY

                val upDx = upX-touchDownX
                val upDy = upY-touchDownY

                // A release within 10px of the press counts as a click
                if (abs(upDx) < 10f && abs(upDy) < 10f) {
                    performClick()
                } else {
                    true
                }
            }
            else -> super.onTouchEvent(event)
        }
    }

    private fun setupTouchListener() {
        this.setOnTouchListener(this)
    }

    companion object {
        // Below API 23 the WebView is built on a context with a fresh configuration
        private fun Context.wrapContext(): Context {
            return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                this.createConfigurationContext(Configuration())
            } else {
                this
            }
        }
    }
}
