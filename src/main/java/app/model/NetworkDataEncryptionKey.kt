/*
 * Network encryption settings; getEmpty gives a disabled setting with blank key and version.
 */
package app.model

data class NetworkDataEncryptionKey(
    val isEncryptionEnabled: Boolean,
    val encryptionKey: String,
    val encryptionVersion: String
) {
    companion object {
        fun getEmpty() = NetworkDataEncryptionKey(false, "", "")
    }
}
