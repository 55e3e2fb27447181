/*
 * Exposes the three URLs for the top-up, voucher and favorite-game lists.
 */
package zenvavik

interface ZenvaVikUrls{
    val flashTopUpListUrl: String
    val voucherListUrl: String
    val gameFavoriteUrl: String
}
