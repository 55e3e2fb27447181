/*
 * Holds an advertising ID string together with an integer flag for limited ad tracking.
 */
package app.advertising

internal class AdvertisingIdInfo(val advertisingId: String, val limitAdTrackingEnabled: Int)
