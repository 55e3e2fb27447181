/*
 * Two constants naming the foreground and background app states.
 */
package com.moengage.core.internal.notifier.appstate

internal enum class AppState {
    ON_FOREGROUND, ON_BACKGROUND
}
