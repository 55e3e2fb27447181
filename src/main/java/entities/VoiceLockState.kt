package entities

/** Whether the voice service is locked (its box checked). */
data class VoiceLockState(val value: Boolean)
