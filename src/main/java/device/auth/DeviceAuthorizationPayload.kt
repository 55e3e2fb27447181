/*
 * Serializable wrapper holding one string field, data, under a fixed serial name.
 */
package device.auth

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.moengage.core.internal.model.network.security.DeviceAuthorizationPayload")
internal data class DeviceAuthorizationPayload(val data: String)
