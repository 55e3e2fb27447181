/*
 * Holds one account's balance record as strings that all default to empty, so a partly filled
 * record still builds; the balance is formatted only when asked for.
 */
package app.balance

import com.dortedex.net.helper.Utils

data class AccountBalance(
        val accounttype: String = "",
        val accountstate: String = "",
        val accountstatus: String = "",
        val activestopdate: String = "",
        val suspendstopdate: String = "",
        val disablestopdate: String = "",
        val balance: String = "",
        val pricePlan: String = "",
        val subcriberID: String = ""
) {

    override fun toString(): String {
        return "ResultBalanceModel(accounttype=$accounttype, accountstate=$accountstate, accountstatus=$accountstatus, activestopdate=$activestopdate, suspendstopdate=$suspendstopdate, disablestopdate=$disablestopdate, balance=$balance, pricePlan=$pricePlan, subcriberID=$subcriberID)"
    }

    /**
     * Formats on every call from the raw balance string; nothing is cached.
     */
    fun getFormattedBalance(): String = Utils.formatRupiah(balance)
}
