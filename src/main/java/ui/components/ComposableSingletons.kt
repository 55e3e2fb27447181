package ui.components

import androidx.compose.runtime.Composable

/**
 * A shared empty slot, for callers that must pass content but draw nothing.
 */
object ComposableSingletons {

    // Composable slot content that draws nothing
    val emptyContent: @Composable () -> Unit = {}
}
