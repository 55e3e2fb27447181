/*
 * Builds a BaseRequest from an existing one, adding a transition's type, geo id, push id and
 * foreground flag. It passes the connection-closing choice on to the base.
 */
package app.geofence.model

import com.moengage.core.internal.model.network.BaseRequest

class GeoTransitionRequest(
    request: BaseRequest,
    val isForeground: Boolean,
    val transitionType: String,
    val geoId: String,
    val pushId: String,
    shouldCloseConnectionAfterRequest: Boolean
) : BaseRequest(request = request, shouldCloseConnectionAfterRequest = shouldCloseConnectionAfterRequest)
