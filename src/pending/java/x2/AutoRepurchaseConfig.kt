package x2

import com.dortedex.net.config.RemoteConfig
import com.google.gson.annotations.SerializedName

/** Remote config of automatic repurchase: the packages eligible for it. */
data class AutoRepurchaseRC(
    @SerializedName("repurchase_eligible_list")
    val repurchaseEligibleList: List<String>? = null
)

object AutoRepurchaseConfig {
    fun getAutoRepurchaseRC(): AutoRepurchaseRC? =
        RemoteConfig.getObjectByClass("auto_repurchase_config", AutoRepurchaseRC::class.java)
}
