// Stand-in for the marketing SDK geofence module's remote repository contract (not served): the two
// network calls the bundled GeofenceRepository passes on.
package geofenceremote

import app.geofence.model.GeoTransitionRequest
import app.geofence.model.LocationRequest
import model.CampaignResponse

interface RemoteGeofenceRepository {
    fun fetchCampaigns(request: LocationRequest): CampaignResponse
    fun postGeofenceHit(request: GeoTransitionRequest): CampaignResponse
}
