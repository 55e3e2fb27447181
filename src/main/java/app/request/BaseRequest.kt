/*
 * Fields that every request carries; the request classes copy them from an existing instance.
 */
package app.request

import app.model.NetworkDataEncryptionKey

open class BaseRequest(
    val uniqueId: String,
    val sdkVersion: Int,
    val platformInfo: PlatformInfo,
    val requestConfig: NetworkDataEncryptionKey
)
