/*
 * Converts a balance response into a BalanceModel with no null text fields. Each absent string
 * becomes an empty string, and txid goes through ValueConverter.toIntOrZero. The nested result and
 * grace status are mapped by the two private helpers, or replaced by default-constructed models
 * when missing.
 */
@file:JvmName("BalanceMapper")

package app.mapper2

import app.balance.AccountBalance
import app.balance.BalanceModel
import app.balance.GraceStatusModel
import com.dortedex.net.extensions.ValueConverter
import com.dortedex.net.ui.homePage.home.data.response.GraceStatus
import com.dortedex.net.ui.homePage.home.data.response.ResponseBalance
import com.dortedex.net.ui.homePage.home.data.response.ResultBalance

/**
 * The receiver itself must be non-null; only its fields may be null.
 */
fun ResponseBalance.toBalanceInfo() = BalanceModel(
    txid = ValueConverter.toIntOrZero(txid),
    msisdn = msisdn ?: "",
    status = status ?: "",
    result = result?.toAccountBalanceDetail() ?: AccountBalance(),
    graceStatus = graceStatus?.toGraceStatusInfo() ?: GraceStatusModel()
)

private fun GraceStatus.toGraceStatusInfo() = GraceStatusModel(
    status = status ?: "",
    information = information ?: ""
)

private fun ResultBalance.toAccountBalanceDetail(): AccountBalance = AccountBalance(
    accounttype = accounttype ?: "",
    accountstate = accountstate ?: "",
    accountstatus = accountstatus ?: "",
    activestopdate = activestopdate ?: "",
    suspendstopdate = suspendstopdate ?: "",
    disablestopdate = disablestopdate ?: "",
    balance = balance ?: "",
    pricePlan = pricePlan ?: "",
    subcriberID = subcriberID ?: ""
)
