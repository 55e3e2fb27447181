package navigation.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalView

import d3.d_2
import d3.r_2

@Composable
internal fun findViewTreeNavigationEventDispatcherOwner(): d_2? {
    // Passes the composition's current LocalView to r_2.a and returns its result unchanged.
    return r_2.a(
        LocalView.current,
    )
}
