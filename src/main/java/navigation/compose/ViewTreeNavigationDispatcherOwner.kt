package navigation.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalView

import androidx.navigationevent.NavigationEventDispatcherOwner
import androidx.navigationevent.findViewTreeNavigationEventDispatcherOwner

@Composable
internal fun findViewTreeNavigationEventDispatcherOwner(): NavigationEventDispatcherOwner? {
    // Looks the owner up from the composition's current LocalView and returns it unchanged.
    return LocalView.current
        .findViewTreeNavigationEventDispatcherOwner()
}
