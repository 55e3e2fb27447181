/*
 * Carries banner content for one toggle: service and package identifiers, an asset list, an image,
 * wording lines and a background, all nullable.
 */
package app.toggle2

data class ToggleBanner(
    val service_id: String?,
    val type_package: String?,
    val assets: List<String>?,
    val gambar1: String?,
    val wording: String?,
    val wording1: String?,
    val wording2: String?,
    val wording3: String?,
    val wording4: String?,
    val background: String?
)
