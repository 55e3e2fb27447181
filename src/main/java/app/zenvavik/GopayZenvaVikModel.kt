package app.zenvavik

/**
 * Non-null UI form of the Gopay response, built by GopayZenvaVikResponse.mapToUiModel.
 */
data class GopayZenvaVikModel(
    val responseCode: String = "",
    val responseMessage: String = "",
    val referenceId: String = "",
    val deeplinkurl: String = "",
    val countDown: Long = 0
)
