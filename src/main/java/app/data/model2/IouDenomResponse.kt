/*
 * Nullable response for one denomination that converts to IouDenomModel: a null id becomes an
 * empty string, and each nested part is converted by its own mapToUiModel.
 */
package app.data.model2

data class IouDenomResponse (
    var id: String? = null,
    var pulse: Pulse? = Pulse(),
    var adminFee: AdminFeeResponse? = AdminFeeResponse(),
    var total: Total? = Total()
) {
    fun mapToUiModel(): IouDenomModel {
        return IouDenomModel(
            id = id ?: "",
            pulse = pulse?.mapToUiModel() ?: PulseModel(
                unit = "",
                pulse = 0,
                formatted = ""
            ),
            adminFee = adminFee?.mapToUiModel() ?: AdminFeeModel(
                unit = "",
                adminFee = 0,
                formatted = ""
            ),
            total = total?.mapToUiModel() ?: TotalModel(
                unit = "",
                total = 0,
                formatted = ""
            )
        )
    }
}
