// Stand-in for the marketing SDK in-app module's utils (not served): the test in-app session meta, absent
// as no test session runs without the SDK back end; test in-app data syncs while the module is enabled.
package inapp.internal

import android.content.Context
import com.moengage.core.internal.model.SdkInstance
import com.moengage.core.internal.utils.CoreUtils
import kotlinx.serialization.json.JsonObject
import org.json.JSONObject

object InAppUtils {
    fun getNortaVanMeta(sdkInstance: SdkInstance): JSONObject? = null

    fun isNortaVanSyncAllowed(context: Context, sdkInstance: SdkInstance): Boolean =
        CoreUtils.isModuleEnabled(context, sdkInstance)

    fun isJsonObjectEqual(first: JsonObject, second: JsonObject): Boolean = first == second
}
