package analytics

/** The analytics session of the user on this device; cleared before a new login starts. */
class SessionTracker private constructor() {

    fun clear() = AnalyticsTracker.clearSession()

    companion object {
        val instance: SessionTracker by lazy { SessionTracker() }
    }
}
