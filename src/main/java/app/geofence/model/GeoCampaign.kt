/*
 * Holds one geofence campaign: its centre location, radius, transition type, expiry duration,
 * loitering delay, responsiveness, and its geo, campaign and request ids.
 */
package app.geofence.model

import app.geo.GeoLocation

class GeoCampaign(
    val transitionType: Int,
    val location: GeoLocation,
    val radius: Float,
    val expiryDuration: Long,
    val loiteringDelay: Int,
    val responsiveness: Int,
    val geoId: String,
    val campaignId: String,
    val requestId: String
) {
    /**
     * The three id strings are wrapped in single quotes in the output, and every other field is
     * printed bare.
     */
    override fun toString(): String {
        return "GeoCampaign(transitionType=$transitionType, location=$location, radius=$radius, " +
                "expiryDuration=$expiryDuration, loiteringDelay=$loiteringDelay, " +
                "responsiveness=$responsiveness, geoId='$geoId', campaignId='$campaignId', " +
                "requestId='$requestId')"
    }
}
