package entities

/** Whether the vas service is locked (its box checked). */
data class VasLockState(val value: Boolean)
