package appstate

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner

object CoreConfig {
    // The app counts as in the foreground while any of its activities is started.
    fun isAppForeground(): Boolean = ProcessLifecycleOwner.get().lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)
}
