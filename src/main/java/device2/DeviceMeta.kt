/*
 * Carries request metadata that a device payload nests as its meta field, written under short JSON
 * keys such as bid and dev_pref.
 */
package device2

import model.Integration
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only integrations may be null; every other field is required.
 */
@Serializable
@SerialName("com.moengage.core.internal.model.network.data.DeviceMeta")
data class DeviceMeta(
    @SerialName("bid") val batchId: String,
    @SerialName("request_time") val requestTime: String,
    @SerialName("dev_pref") val deviceTrackingPreferences: DeviceTrackingPreference,
    val integrations: List<Integration>?,
)
