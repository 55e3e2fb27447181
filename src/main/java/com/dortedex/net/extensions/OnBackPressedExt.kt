/*
 * Extensions that register a back-press callback that runs an action and swallows any exception it
 * throws. A third helper triggers the dispatcher as if back were pressed. The activity version
 * binds the callback to the activity's lifecycle; the fragment version binds it to the view
 * lifecycle owner.
 */
package com.dortedex.net.extensions

import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

fun ComponentActivity.addBackPressedAction(action: () -> Unit) {
    // Enabled from the start, so this callback handles back presses in place of the default
    // behaviour.
    val callback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            try {
                action()
            } catch (e: Exception) {
                // ignored
            }
        }
    }
    onBackPressedDispatcher.addCallback(this, callback)
    lifecycle.addObserver(object : DefaultLifecycleObserver {
        override fun onDestroy(owner: LifecycleOwner) {
            callback.isEnabled = false
        }
    })
}

fun Fragment.addFragmentBackPressedAction(action: () -> Unit) {
    val callback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            try {
                action()
            } catch (e: Exception) {}
        }
    }

    // viewLifecycleOwner throws if the fragment has no view, so this must be called between
    // onCreateView and onDestroyView.
    requireActivity().onBackPressedDispatcher.addCallback(
        viewLifecycleOwner,
        callback
    )

    lifecycle.addObserver(object : DefaultLifecycleObserver {
        override fun onDestroy(owner: LifecycleOwner) {
            callback.isEnabled = false
        }
    })
}

fun ComponentActivity.dispatchBackPressed() {
    onBackPressedDispatcher.onBackPressed()
}
