/*
 * Extension functions on Android View that flatten a view tree, classify views by their runtime
 * class, defer work until layout, read the on-screen position and install touch handlers. The
 * touch helpers all work the same way: each one calls setOnTouchListener, so the last helper
 * applied to a view replaces any earlier one. Each listener returns true, which consumes the
 * event, and calls performClick on ACTION_UP, so click listeners still fire.
 */
package com.zalbetia.dxa.common.extensions

import android.graphics.Point
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.GridLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TableLayout
import android.widget.TextView
import androidx.core.view.children
import com.zalbetia.dxa.common.enums.FormElementType
import com.zalbetia.dxa.common.enums.FormWidgetsElementType
import com.zalbetia.dxa.common.enums.LayoutType

/**
 * This method return a list with all the children views.
 */
fun View.getAllViews(): List<View> {
    // Builds the list in post-order: children are flattened recursively before the view itself is
    // appended. For example, a LinearLayout holding a TextView and an empty FrameLayout yields
    // [TextView, FrameLayout, LinearLayout]. A leaf view or an empty group yields a one-element
    // list.
    return if (this is ViewGroup) {
        if (this.childCount == 0) {
            listOf(this)
        } else {
            // children is a lazy sequence from androidx core, and toList evaluates it here once
            // for this level.
            children.flatMap {
                it.getAllViews()
            }.toList() + listOf(this)
        }
    } else listOf(this)
}

/**
 * Any TextView subclass also matches, such as Button or EditText.
 */
fun View.hasTextViewWidget(): Boolean = this is TextView

/**
 * The instanceof checks also accept any subclass of the listed layouts.
 */
fun View.isScreen() = this is RelativeLayout || this is LinearLayout || this is TableLayout
        || this is FrameLayout || this is GridLayout

/**
 * The order of the branches matters: TableLayout extends LinearLayout, so TABLE must be tested
 * before LINEAR, or a TableLayout would be reported as LINEAR. The result is the enum constant's
 * name string.
 */
fun View.getLayoutType() = when {
        this is RelativeLayout -> LayoutType.RELATIVE
        this is TableLayout -> LayoutType.TABLE
        this is LinearLayout -> LayoutType.LINEAR
        this is FrameLayout -> LayoutType.FRAME
        this is GridLayout -> LayoutType.GRID
        else -> LayoutType.OTHER
    }.name

/**
 *  This method return if the view is a form element and his type
 */
fun View.hasFormElementType(): String {
    // Throws when the class has no simple name (e.g. anonymous classes)
    val className = this::class.simpleName?.lowercase()
    // Matching is a substring test on the lowercased simple class name, and the first branch that
    // matches wins. When a class name contains more than one token, the branch order decides its
    // type. The result is the string value of the matched FormElementType.
    return when {
        className!!.contains(FormWidgetsElementType.EDIT_TEXT.value) -> FormElementType.TEXT
        className.contains(FormWidgetsElementType.SWITCH_COMPAT.value)
                || className.contains(FormWidgetsElementType.SWITCH.value) -> FormElementType.SWITCH
        className.contains(FormWidgetsElementType.CHECKBOX.value) -> FormElementType.CHECKBOX
        className.contains(FormWidgetsElementType.RADIO_GROUP.value) -> FormElementType.RADIO_GROUP
        className.contains(FormWidgetsElementType.RADIO_BUTTON.value) -> FormElementType.RADIO_BUTTON
        className.contains(FormWidgetsElementType.SEEK_BAR.value) -> FormElementType.SEEK_BAR
        className.contains(FormWidgetsElementType.DATE_PICKER.value) -> FormElementType.DATE_PICKER
        className.contains(FormWidgetsElementType.SPINNER.value) -> FormElementType.SPINNER
        className.contains(FormWidgetsElementType.PROGRESS_BAR.value) -> FormElementType.PROGRESS_BAR
        else -> FormElementType.OTHER
    }.value
}

/**
 * This extension wait for the view to be laid out and then runs the
 * function
 */
fun View.waitForLayout(f: () -> Unit) {
    // The listener is added to the observer as it is now. Inside the callback, viewTreeObserver is
    // read again because a view can be given a different observer when it is attached.
    val vto = viewTreeObserver
    vto.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            // Removing a listener from an observer that is no longer alive throws
            // IllegalStateException. The listener is removed before f runs, so a layout that f
            // triggers does not run f again.
            if (viewTreeObserver.isAlive) {
                viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
            // f still runs once even when the observer has died and the listener could not be
            // removed.
            f()
        }
    })
}

fun View.getLocationOnScreen(): Point {
    // The platform fills index 0 with x and index 1 with y: the top-left corner of the view in
    // screen coordinates.
    val location = IntArray(2)
    this.getLocationOnScreen(location)

    return Point(location[0], location[1])
}

/**
 * Convenience method to set a [View.OnFocusChangeListener] that passes the focus state to [hasFocus]
 */
fun View.onFocusChange(hasFocus: (Boolean) -> Unit) = setOnFocusChangeListener { _, isFocus -> hasFocus(isFocus) }

/**
 * Convenience method for onTouch. This method only return the actions that are performed like a buttonView.
 */
fun View.doOnTouch(
    onActionDown: (MotionEvent) -> Unit = {},
    onActionUp: (MotionEvent) -> Unit = {},
    onActionMove: (MotionEvent) -> Unit = {},
    onActionCancel: (MotionEvent) -> Unit = {},
    onActionOutside: (MotionEvent) -> Unit = {},
    onActionPointerDown: (MotionEvent) -> Unit = {},
    onActionPointerUp: (MotionEvent) -> Unit = {}
) =
    setOnTouchListener { v, event ->
        when (event.actionMasked) {
            // actionMasked strips the pointer-index bits, so a second finger's down event still
            // matches ACTION_POINTER_DOWN.
            MotionEvent.ACTION_DOWN -> {
                onActionDown(event)
            }
            MotionEvent.ACTION_MOVE -> {
                onActionMove(event)
            }
            MotionEvent.ACTION_UP -> {
                // The listener consumes every event, so the view's own onTouchEvent never runs.
                // Calling performClick here is what still triggers the OnClickListener and
                // accessibility click handling.
                v.performClick()
                onActionUp(event)
            }
            MotionEvent.ACTION_CANCEL -> {
                onActionCancel(event)
            }
            MotionEvent.ACTION_OUTSIDE -> {
                onActionOutside(event)
            }
            MotionEvent.ACTION_POINTER_DOWN -> {
                onActionPointerDown(event)
            }
            MotionEvent.ACTION_POINTER_UP -> {
                onActionPointerUp(event)
            }
            else -> {
                /* no-op */
            }
        }
        // Events that fall into the else branch are consumed as well, so the default pressed state
        // and long-press handling never happen.
        true
    }

fun View.doOnActionUp(action: (MotionEvent) -> Unit) = setOnTouchListener { v, event ->
    when (event.actionMasked) {
        // The explicitly listed actions are no-ops, just like the else branch. Only ACTION_UP does
        // anything.
        MotionEvent.ACTION_DOWN,MotionEvent.ACTION_MOVE,MotionEvent.ACTION_CANCEL,
        MotionEvent.ACTION_OUTSIDE,MotionEvent.ACTION_POINTER_DOWN,MotionEvent.ACTION_POINTER_UP -> {}
        MotionEvent.ACTION_UP -> {
            v.performClick()
            action(event)
        }
        else -> {}
    }
    true
}

fun View.doOnActionDown(action: (MotionEvent) -> Unit) = setOnTouchListener { v, event ->
    when (event.actionMasked) {
        MotionEvent.ACTION_MOVE,MotionEvent.ACTION_CANCEL,
        MotionEvent.ACTION_OUTSIDE,MotionEvent.ACTION_POINTER_DOWN,MotionEvent.ACTION_POINTER_UP -> {}
        // The callback fires on the first finger down. The click itself is still performed on
        // ACTION_UP.
        MotionEvent.ACTION_DOWN -> {
            action(event)
        }
        MotionEvent.ACTION_UP -> {
            v.performClick()
        }
        else -> {}
    }
    true
}

fun View.doOnActionMove(action: (MotionEvent) -> Unit) = setOnTouchListener { v, event ->
    when (event.actionMasked) {
        MotionEvent.ACTION_DOWN,MotionEvent.ACTION_CANCEL,
        MotionEvent.ACTION_OUTSIDE,MotionEvent.ACTION_POINTER_DOWN,MotionEvent.ACTION_POINTER_UP -> {}
        // The callback fires once per batched move event while the gesture is in progress.
        MotionEvent.ACTION_MOVE -> {
            action(event)
        }
        MotionEvent.ACTION_UP -> {
            v.performClick()
        }
        else -> {}
    }
    true
}

fun View.doOnActionCancel(action: (MotionEvent) -> Unit)  = setOnTouchListener { v, event ->
    when (event.actionMasked) {
        MotionEvent.ACTION_DOWN,MotionEvent.ACTION_MOVE,
        MotionEvent.ACTION_OUTSIDE,MotionEvent.ACTION_POINTER_DOWN,MotionEvent.ACTION_POINTER_UP -> {}
        // A cancelled gesture ends without ACTION_UP, so no click is performed for it.
        MotionEvent.ACTION_CANCEL -> {
            action(event)
        }
        MotionEvent.ACTION_UP -> {
            v.performClick()
        }
        else -> {}
    }
    true
}

fun View.doOnActionOutside(action: (MotionEvent) -> Unit) = setOnTouchListener { v, event ->
    when (event.actionMasked) {
        MotionEvent.ACTION_DOWN,MotionEvent.ACTION_MOVE,
        MotionEvent.ACTION_CANCEL,MotionEvent.ACTION_POINTER_DOWN,MotionEvent.ACTION_POINTER_UP -> {}
        // The platform delivers ACTION_OUTSIDE only to windows that have FLAG_WATCH_OUTSIDE_TOUCH
        // set.
        MotionEvent.ACTION_OUTSIDE -> {
            action(event)
        }
        MotionEvent.ACTION_UP -> {
            v.performClick()
        }
        else -> {}
    }
    true
}

fun View.doOnActionPointerDown(action: (MotionEvent) -> Unit) = setOnTouchListener { v, event ->
    when (event.actionMasked) {
        MotionEvent.ACTION_DOWN,MotionEvent.ACTION_MOVE,
        MotionEvent.ACTION_CANCEL,MotionEvent.ACTION_OUTSIDE,MotionEvent.ACTION_POINTER_UP -> {}
        // The callback fires only for fingers after the first. The first finger arrives as
        // ACTION_DOWN.
        MotionEvent.ACTION_POINTER_DOWN -> {
            action(event)
        }
        MotionEvent.ACTION_UP -> {
            v.performClick()
        }
        else -> {}
    }
    true
}

fun View.doOnActionPointerUp(action: (MotionEvent) -> Unit) = setOnTouchListener { v, event ->
    when (event.actionMasked) {
        MotionEvent.ACTION_DOWN,MotionEvent.ACTION_MOVE,
        MotionEvent.ACTION_CANCEL,MotionEvent.ACTION_OUTSIDE,MotionEvent.ACTION_POINTER_DOWN -> {}
        // The callback fires when a finger other than the last one lifts. The final finger arrives
        // as ACTION_UP.
        MotionEvent.ACTION_POINTER_UP -> {
            action(event)
        }
        MotionEvent.ACTION_UP -> {
            v.performClick()
        }
        else -> {}
    }
    true
}
