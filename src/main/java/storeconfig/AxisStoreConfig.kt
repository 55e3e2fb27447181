package storeconfig

import com.google.gson.annotations.SerializedName

/** The "axis_store" remote config: where the login screen's buy-a-SIM link points. */
data class AxisStoreConfig(
    @SerializedName("buy_perdana_url")
    val buyPerdanaUrl: String? = null
)
