/*
 * Groups balance, eligibility, total loan, an alert and two history lists, where loan and
 * transaction history share the LoanHistoryModel type.
 */
package app.data.model2

data class IouHistoryModel(
    var balance: String,
    var isEligible: Boolean,
    var totalLoan: String,
    var alert: AlertModel,
    var loanHistory: List<LoanHistoryModel>,
    var transactionHistory: List<LoanHistoryModel>
)
