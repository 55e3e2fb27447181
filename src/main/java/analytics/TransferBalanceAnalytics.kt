/*
 * Reports the steps of a balance transfer as events through the shared track helper. Each event
 * sends the number as user_id, the device id as pseudocode_id and the screen name; the confirm and
 * status steps add nominal and fee from the TransferBalanceDataModel.
 */
package analytics

import app.analytics5.EventTracker
import com.dortedex.net.features.transferBalance.models.TransferBalanceDataModel

/** Balance-transfer events: each call is one event, sent to Firebase and MoEngage. */
object TransferBalanceAnalytics {
    private fun track(event: String, vararg attrs: Pair<String, Any?>) = EventTracker.trackEventAll(event, hashMapOf(*attrs))

    /**
     * When isFailed is true the status is "failed"; when it is false the status is "success".
     */
    fun trackFirebaseTransferBalanceNextPage(nominal: Int, msisdn: String, deviceId: String, page: String, isFailed: Boolean) =
        track("transfer_balance_next", "nominal" to nominal, "user_id" to msisdn, "pseudocode_id" to deviceId, "screen" to page,
            "status" to if (isFailed) "failed" else "success")

    /**
     * msisdn may be null and is then put into the map as a null value.
     */
    fun trackTransferBalanceConfirmClick(data: TransferBalanceDataModel, msisdn: String?, deviceId: String, screenName: String) =
        track("transfer_balance_confirm", "nominal" to data.nominal, "fee" to data.fee, "user_id" to msisdn,
            "pseudocode_id" to deviceId, "screen" to screenName)

    fun trackTransferBalanceOTPConfirmClick(data: TransferBalanceDataModel, msisdn: String?, deviceId: String, screenName: String) =
        track("transfer_balance_otp_confirm", "nominal" to data.nominal, "fee" to data.fee, "user_id" to msisdn,
            "pseudocode_id" to deviceId, "screen" to screenName)

    /**
     * Unlike the next-page event, status here is free text from the caller rather than a value
     * derived from a flag.
     */
    fun trackTransferBalanceStatus(data: TransferBalanceDataModel, msisdn: String?, deviceId: String, screenName: String, status: String) =
        track("transfer_balance_status", "nominal" to data.nominal, "fee" to data.fee, "user_id" to msisdn,
            "pseudocode_id" to deviceId, "screen" to screenName, "status" to status)
}
