/*
 * Fields read from a deep link plus its query parameters; empty() has seven null fields and no
 * parameters, and equality compares every field.
 */
package app.deeplinkdata

data class DeepLinkResult(
    val deepLink: String?,
    val campaignId: String?,
    val gcmId: String?,
    val pushSubscription: String?,
    val uri: String?,
    val campaignName: String?,
    val taskId: String?,
    val queryParams: Map<String, String>
) {
    companion object {
        fun empty() = DeepLinkResult(null, null, null, null, null, null, null, emptyMap())
    }
}
