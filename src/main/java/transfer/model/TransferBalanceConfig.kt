/*
 * Gson maps alert_info to alertInfo, and the nominal strings are nullable.
 */
package transfer.model

import com.google.gson.annotations.SerializedName

data class TransferBalanceConfig(
    val nominals:List<String>?=null,
    @SerializedName("alert_info")
    val alertInfo:TransferAlert?=null
)
