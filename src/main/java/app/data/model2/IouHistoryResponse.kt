/*
 * Holds the deserialized loan history reply and turns it into an IouHistoryModel for the UI. A
 * missing string becomes an empty string, a missing list becomes an empty list and a missing alert
 * becomes an AlertModel with two empty strings.
 */
package app.data.model2

import com.dortedex.net.extensions.ValueConverter
import com.google.gson.annotations.SerializedName

data class IouHistoryResponse(
    var balance: String? = null,
    @SerializedName("is_eligible")
    var isEligible: Boolean? = null,
    @SerializedName("total_loan")
    var totalLoan: String? = null,
    var alert: IouAlertResponse? = IouAlertResponse(),
    @SerializedName("loan_history")
    var loanHistory: List<LoanHistory>? = emptyList(),
    @SerializedName("transaction_history")
    var transactionHistory: List<LoanHistory>? = emptyList()
) {
    /**
     * Each LoanHistory entry in both lists is mapped by its own mapToUiModel. isEligible goes
     * through ValueConverter instead of an elvis default.
     */
    fun mapToUiModel() =
        IouHistoryModel(
            balance = balance ?: "",
            isEligible = ValueConverter.Converter.toBooleanValue(isEligible),
            totalLoan = totalLoan ?: "",
            alert = this.alert?.mapToUiModel() ?: AlertModel("", ""),
            loanHistory = this.loanHistory?.map { it.mapToUiModel() } ?: emptyList(),
            transactionHistory = this.transactionHistory?.map { it.mapToUiModel() } ?: emptyList()
        )
}
