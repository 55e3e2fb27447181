package app.home.banner

data class JustForYouProduct(
    val id: String,
    val title: String,
    val originalPriceText: String,
    val discountedPriceText: String,
    val discountPercentage: String,
    val isDiscount: Boolean,
    val activePeriod: String,
    val description: String,
    val originalPrice: Int,
    val discountedPrice: Int,
    val volume: String,
    val volumeText: String,
    val expired: String,
    val type: String,
    val isMccm: Boolean,
    val serviceId: String,
    val icon: String,
    val remaining: Int,
    val remainingText: String,
    val remainingPercentage: Int,
    val isLimitedPromo: Boolean,
    val status: String,
    val ribbon: String,
    val isBestMatch: Boolean = false,
    val location: String,
) {
    /**
     * These must stay lowercase, because they are compared against the lowercased status.
     */
    private companion object {
        const val TEASER_STATUS = "teaser"
        const val OUT_OF_STOCK_STATUS = "out_of_stock"
        const val END_STATUS = "end"
        const val BOUGHT_STATUS = "bought"
    }
    
    /**
     * Get lowercase status for internal use
     */
    private val statusLowercase: String
        get() = status.lowercase()
    
    /**
     * Check if product is in available status (can be bought)
     */
    fun isAvailableStatus(): Boolean {
        // Any status outside the four constants, including an empty one, counts as available.
        return statusLowercase != TEASER_STATUS &&
               statusLowercase != BOUGHT_STATUS &&
               statusLowercase != OUT_OF_STOCK_STATUS &&
               statusLowercase != END_STATUS
    }
    
    /**
     * Check if product is in grey status (disabled state)
     */
    fun isGreyStatus(): Boolean {
        // Teaser is deliberately left out, so a teaser is neither available nor grey.
        return statusLowercase == BOUGHT_STATUS ||
               statusLowercase == OUT_OF_STOCK_STATUS ||
               statusLowercase == END_STATUS
    }
    
    /**
     * Check if product is teaser status
     */
    fun isTeaserStatus(): Boolean {
        return statusLowercase == TEASER_STATUS
    }
    
    /**
     * Get effective price for display (discounted price if available, otherwise original price)
     */
    // Falls back whenever discountedPrice is zero or negative, without checking isDiscount;
    // for example, discounted 0 and original 50000 gives 50000.
    val discountedOrOriginalPrice: Int
        get() = if (discountedPrice > 0) discountedPrice else originalPrice
}
