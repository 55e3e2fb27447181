/*
 * Converts a Boolean into the matching On or Off ToggleableState.
 */
package app.toggle

import androidx.compose.ui.state.ToggleableState

fun toToggleableState(value: Boolean): ToggleableState {
    return if (value) ToggleableState.On else ToggleableState.Off
}
