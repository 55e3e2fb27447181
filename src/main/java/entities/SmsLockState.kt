package entities

/** Whether the sms service is locked (its box checked). */
data class SmsLockState(val value: Boolean)
