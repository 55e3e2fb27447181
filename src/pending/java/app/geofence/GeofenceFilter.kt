package app.geofence

import geofencing.GeofenceData

interface GeofenceFilter {
    /**
     * Decides for a single geofence whether it passes this filter.
     */
    fun isEligible(geofenceData: GeofenceData): Boolean
}
