package zenvavik

/**
 * Each property gives the URL for one game-token endpoint.
 */
internal interface ZenvaVikUrls{
    val flashTopUpListUrl: String
    val voucherListUrl: String
    val gameFavoriteUrl: String
}
