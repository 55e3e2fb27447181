package core

/**
 * Switch of the optional trackers, started only in production. Once init has run, isInitialized
 * stays true for the life of the process.
 */
object TrackerManager {

    var isInitialized = false
        private set

    fun init() {
        isInitialized = true
    }
}
