/*
 * Declares the hooks a nested-scroll participant can override; scroll hooks return at once and
 * take a source, while fling hooks suspend and take only velocities.
 */
package app.compose.nestedscroll

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.Velocity

// Every callback consumes nothing by default.
interface NestedScrollConnection {
    fun onPreScroll(available: Offset, source: NestedScrollSource): Offset = Offset.Zero

    /**
     * Gets both what was already consumed and what is still available.
     */
    fun onPostScroll(consumed: Offset, available: Offset, source: NestedScrollSource): Offset = Offset.Zero

    suspend fun onPreFling(available: Velocity): Velocity = Velocity.Zero

    suspend fun onPostFling(consumed: Velocity, available: Velocity): Velocity = Velocity.Zero
}
