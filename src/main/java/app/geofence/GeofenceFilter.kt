/*
 * A predicate interface with one check on a GeoCampaign, imported here under the alias
 * GeofenceData.
 */
package app.geofence

import app.geofence.model.GeoCampaign as GeofenceData

interface GeofenceFilter {
    fun isEligible(geofenceData: GeofenceData): Boolean
}
