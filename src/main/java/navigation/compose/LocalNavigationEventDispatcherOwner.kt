package navigation.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.NonRestartableComposable
import androidx.compose.runtime.compositionLocalOf

import androidx.navigationevent.NavigationEventDispatcherOwner

internal object LocalNavigationEventDispatcherOwner {

    /**
     * The default is null, so when nothing provides this local, current falls through to the view
     * tree lookup.
     */
    private val dispatcherOwnerLocal = compositionLocalOf { defaultOwner() }

    private fun defaultOwner(): NavigationEventDispatcherOwner? = null

    /**
     * Composition local containing the navigation event dispatcher owner to be used in Jetpack Compose.
     * If [LocalNavigationEventDispatcherOwner] is not set,
     * returns the [findViewTreeNavigationEventDispatcherOwner] from the current [LocalView].
     * If that value is null, returns null by default.
     */
    val current: NavigationEventDispatcherOwner?
        @NonRestartableComposable
        @Composable
        get() = dispatcherOwnerLocal.current ?: findViewTreeNavigationEventDispatcherOwner()
}
