/*
 * Holds whether adding the device succeeded and an optional token state.
 */
package device2

import token.TokenState

data class DeviceAddResponse(
    val isSuccess: Boolean,
    val tokenState: TokenState?,
)
