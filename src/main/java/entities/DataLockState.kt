package entities

/** Whether the data service is locked (its box checked). */
data class DataLockState(val value: Boolean)
