// Stand-in for the marketing SDK inbox UI's client click-handler lookup (not served): the app registers
// none, so the SDK handles every inbox click itself.
package clickhandler

import com.moengage.core.internal.model.SdkInstance

class ClientAppClickHandler private constructor() {
    fun isClientAppClickHandler(): Boolean = false

    companion object {
        private val instances = mutableMapOf<String, ClientAppClickHandler>()

        @Synchronized
        fun getInstance(sdkInstance: SdkInstance): ClientAppClickHandler =
            instances.getOrPut(sdkInstance.instanceMeta.instanceId) { ClientAppClickHandler() }
    }
}
