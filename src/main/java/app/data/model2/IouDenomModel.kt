/*
 * Non-null denomination record built by IouDenomResponse.mapToUiModel, grouping pulse, admin fee
 * and total under one id.
 */
package app.data.model2

data class IouDenomModel(
    val id: String,
    val pulse: PulseModel,
    val adminFee: AdminFeeModel,
    val total: TotalModel,
)
