package entities

/** The lock level label shown on the lock screen. */
data class LockLevel(val level: String)
