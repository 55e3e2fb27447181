/*
 * Builds a BaseRequest from an existing one, adding a GeoLocation and a foreground flag.
 */
package app.geofence.model

import app.geo.GeoLocation
import com.moengage.core.internal.model.network.BaseRequest

class LocationRequest(
    request: BaseRequest,
    val location: GeoLocation,
    val isForeground: Boolean
) : BaseRequest(request)
