/*
 * Holds one flag telling whether data tracking is opted out for the device.
 */
package app.core.model

data class DevicePreferences(val isDataTrackingOptedOut: Boolean)
