/*
 * Top-level configuration grouping the optional landing and about sections, either of which may be
 * absent.
 */
package app.gallemex.config

data class GalleMexConfig(
    val landing: GalleMexLandingModel? = null,
    val about: GalleMexAboutModel? = null,
)
