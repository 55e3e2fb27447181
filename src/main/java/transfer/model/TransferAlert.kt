/*
 * Gson maps is_show to isShow; both fields are nullable and default to null.
 */
package transfer.model

import com.google.gson.annotations.SerializedName

data class TransferAlert(
    @SerializedName("is_show")
    val isShow:Boolean? = null,
    val message:String?=null
)
