/*
 * Pairs a geo id with a campaign id. It is a plain class with no equals or hashCode, so two keys
 * compare by identity.
 */
package app.geofence.model

class GeoKey(
    val geoId: String,
    val campaignId: String
)
