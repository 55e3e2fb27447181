package appstate

/**
 * Told of each app-state change, as StateObserver is of user-state changes.
 */
internal fun interface AppStateObserver {
    fun onStateChanged(data: AppStateData)
}
