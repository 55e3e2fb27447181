/*
 * Non-null display form of a loan history entry, built by LoanHistory.mapToUiModel.
 */
package app.data.model2

data class LoanHistoryModel(
    var dateTime: String,
    var date: String,
    var time: String,
    var description: String,
    var type: String,
    var status: String,
    var price: String,
    var note: String
)
