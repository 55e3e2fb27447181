/*
 * Ties home-page and info-page strings to an Offer5GDevice; with no defaults, all three must be
 * passed.
 */
package app.balance

data class Offer5GBanner(
    val homePage: String,
    val infoPage: String,
    val offerDevice: Offer5GDevice
)
