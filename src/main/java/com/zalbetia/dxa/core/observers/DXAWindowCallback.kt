/*
 * Wraps an existing Window.Callback. Each callback it overrides writes a log line through
 * DXALogger.default, then forwards the call unchanged to the wrapped callback and returns whatever
 * that callback returns. The only state is the wrapped callback, so calls pass straight through in
 * the order the window issues them. The class is abstract and must be subclassed before it can be
 * installed on a window, and subclasses can override these methods to intercept them further. The
 * one departure from plain forwarding is the two-argument onWindowStartingActionMode, which
 * forwards only on API 23 and above.
 */
package com.zalbetia.dxa.core.observers

import android.annotation.SuppressLint
import android.os.Build
import android.view.ActionMode
import android.view.KeyEvent
import android.view.Menu
import android.view.MenuItem
import android.view.MotionEvent
import android.view.SearchEvent
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.view.accessibility.AccessibilityEvent

import androidx.annotation.RequiresApi

import com.zalbetia.dxa.common.log.DXALogger

/**
 *  Class DxaWindowCallback
 *
 *  @param localCallback -> adaptee for the custom window callback
 *
 *  Implements [Window.Callback] through inheritance to allow method's override
 *  Intercepts some Window's methods adding logs
 */

@Suppress
abstract class DXAWindowCallback(
    private val localCallback: Window.Callback,
) : Window.Callback {

    /**
     * Suppresses the lint check for calls to APIs newer than the minimum SDK; the same annotation
     * on the other overrides serves the same purpose.
     */
    @SuppressLint("NewApi")
    override fun dispatchGenericMotionEvent(event: MotionEvent): Boolean {
        // Logging happens before delegation, so the log line is written even if the wrapped
        // callback then throws.
        DXALogger.default.log("🪟 DxaWindowCallback -> dispatchGenericMotionEvent")
        return localCallback.dispatchGenericMotionEvent(event)
    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        DXALogger.default.log("🪟 DxaWindowCallback -> dispatchKeyEvent")
        // The wrapped callback's Boolean is returned as-is, so only the wrapped callback decides
        // whether the key event counts as consumed.
        return localCallback.dispatchKeyEvent(event)
    }

    @SuppressLint("NewApi")
    override fun dispatchKeyShortcutEvent(event: KeyEvent): Boolean {
        DXALogger.default.log("🪟 DxaWindowCallback -> dispatchKeyShortcutEvent")
        return localCallback.dispatchKeyShortcutEvent(event)
    }

    override fun dispatchPopulateAccessibilityEvent(event: AccessibilityEvent): Boolean {
        DXALogger.default.log("🪟 DxaWindowCallback -> dispatchPopulateAccessibilityEvent")
        return localCallback.dispatchPopulateAccessibilityEvent(event)
    }

    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        // Unlike the other logs, this one appends the MotionEvent's string form, so each touch
        // dispatch writes its action and coordinates to the log.
        DXALogger.default.log("🪟 DxaWindowCallback -> dispatchTouchEvent $event")
        return localCallback.dispatchTouchEvent(event)
    }

    override fun dispatchTrackballEvent(event: MotionEvent): Boolean {
        DXALogger.default.log("🪟 DxaWindowCallback -> dispatchTrackballEvent")
        return localCallback.dispatchTrackballEvent(event)
    }

    @SuppressLint("NewApi")
    override fun onActionModeFinished(mode: ActionMode?) {
        DXALogger.default.log("🪟 DxaWindowCallback -> onActionModeFinished")
        // ActionMode may be null here and is passed through without a check.
        localCallback.onActionModeFinished(mode)
    }

    @SuppressLint("NewApi")
    override fun onActionModeStarted(mode: ActionMode?) {
        DXALogger.default.log("🪟 DxaWindowCallback -> onActionModeStarted")
        localCallback.onActionModeStarted(mode)
    }

    override fun onAttachedToWindow() {
        DXALogger.default.log("🪟 DxaWindowCallback -> onAttachedToWindow")
        localCallback.onAttachedToWindow()
    }

    override fun onContentChanged() {
        DXALogger.default.log("🪟 DxaWindowCallback -> onContentChanged")
        localCallback.onContentChanged()
    }

    override fun onCreatePanelMenu(featureId: Int, menu: Menu): Boolean {
        DXALogger.default.log("🪟 DxaWindowCallback -> onCreatePanelMenu")
        return localCallback.onCreatePanelMenu(featureId, menu)
    }

    override fun onCreatePanelView(featureId: Int): View? {
        DXALogger.default.log("🪟 DxaWindowCallback -> onCreatePanelView")
        return localCallback.onCreatePanelView(featureId)
    }

    override fun onDetachedFromWindow() {
        DXALogger.default.log("🪟 DxaWindowCallback -> onDetachedFromWindow")
        localCallback.onDetachedFromWindow()
    }

    override fun onMenuItemSelected(featureId: Int, item: MenuItem): Boolean {
        DXALogger.default.log("🪟 DxaWindowCallback -> onMenuItemSelected")
        return localCallback.onMenuItemSelected(featureId, item)
    }

    override fun onMenuOpened(featureId: Int, menu: Menu): Boolean {
        DXALogger.default.log("🪟 DxaWindowCallback -> onMenuOpened")
        return localCallback.onMenuOpened(featureId, menu)
    }

    override fun onPanelClosed(featureId: Int, menu: Menu) {
        DXALogger.default.log("🪟 DxaWindowCallback -> onPanelClosed")
        localCallback.onPanelClosed(featureId, menu)
    }

    override fun onPreparePanel(featureId: Int, view: View?, menu: Menu): Boolean {
        DXALogger.default.log("🪟 DxaWindowCallback -> onPreparePanel")
        return localCallback.onPreparePanel(featureId, view, menu)
    }

    override fun onSearchRequested(): Boolean {
        DXALogger.default.log("🪟 DxaWindowCallback -> onSearchRequested")
        return localCallback.onSearchRequested()
    }

    override fun onWindowAttributesChanged(attrs: WindowManager.LayoutParams?) {
        DXALogger.default.log("🪟 DxaWindowCallback -> onWindowAttributesChanged")
        localCallback.onWindowAttributesChanged(attrs)
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        DXALogger.default.log("🪟 DxaWindowCallback -> onWindowFocusChanged")
        localCallback.onWindowFocusChanged(hasFocus)
    }

    @SuppressLint("NewApi")
    override fun onWindowStartingActionMode(callback: ActionMode.Callback?): ActionMode? {
        DXALogger.default.log("🪟 DxaWindowCallback -> onWindowStartingActionMode")
        // This is the single-argument variant; the two-argument overload below handles the typed
        // form separately and does not route through this one.
        return localCallback.onWindowStartingActionMode(callback)
    }

    @RequiresApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
    override fun onSearchRequested(event: SearchEvent?): Boolean {
        // Logs the same text as the no-argument onSearchRequested, so the two overloads cannot be
        // told apart in the log.
        DXALogger.default.log("🪟 DxaWindowCallback -> onSearchRequested")
        return localCallback.onSearchRequested(event)
    }

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    override fun onWindowStartingActionMode(callback: ActionMode.Callback?, type: Int): ActionMode? {
        DXALogger.default.log("🪟 DxaWindowCallback -> onWindowStartingActionMode")
        // The two-argument delegate is only called from API 23 (M) up. Below that, the method
        // returns null without consulting the wrapped callback, so on API 22 each typed
        // action-mode request gets null from here.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            localCallback.onWindowStartingActionMode(callback, type)
        } else null
    }

}
