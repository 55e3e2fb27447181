/*
 * Holds an image's address, which is null when none is given.
 */
package app.umb

data class ImageInfo(
    val url: String? = null
)
