/*
 * Just-for-you category bundling products, selected/unselected styling, promo countdown, and a
 * case-insensitive teaser check on status.
 */
package app.home.banner

data class JustForYouCategory(
    val title: String,
    val type: String,
    val backgroundColorSelected: String,
    val backgroundColorUnselected: String,
    val titleColorSelected: String,
    val titleColorUnselected: String,
    val selectedIcon: String,
    val unselectedIcon: String,
    val isLimitedPromo: Boolean,
    val status: String,
    val countdown: Long,
    val products: List<JustForYouProduct>
) {
    /**
     * Kotlin's lowercase() uses the invariant locale, so the result doesn't depend on device
     * language.
     */
    private fun getStatusLowercase(): String {
        return status.lowercase()
    }

    /**
     * True for any casing of "teaser", e.g. "Teaser" or "TEASER".
     */
    val isTeaserStatus: Boolean
        get() = getStatusLowercase() == TEASER_STATUS

    private companion object {
        const val TEASER_STATUS: String = "teaser"
    }
}
