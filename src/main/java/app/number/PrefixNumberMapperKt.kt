/*
 * Maps a prefix-check response to its model, turning a null status into an empty string.
 */
package app.number

import com.dortedex.net.extensions.ValueConverter

fun PrefixNumberResponse.mapToModel() = PrefixNumberModel(
    registeredStatus.orEmpty(),
    ValueConverter.toBoolean(isValidAxisNumber)
)
