// Stand-in for the marketing SDK in-app module's utils (not served): the test in-app session meta, absent
// as no test session runs without the SDK back end.
package inapp.internal

import com.moengage.core.internal.model.SdkInstance
import org.json.JSONObject

object InAppUtils {
    fun getNortaVanMeta(sdkInstance: SdkInstance): JSONObject? = null
}
