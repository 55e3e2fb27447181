/*
 * Balance result with grace status; every field has a default, so no-argument construction works.
 */
package app.balance

data class BalanceModel(
        val txid: Int = 0,
        val msisdn: String = "",
        val status: String = "",
        val result: AccountBalance = AccountBalance(),
        val graceStatus: GraceStatusModel = GraceStatusModel()
)
