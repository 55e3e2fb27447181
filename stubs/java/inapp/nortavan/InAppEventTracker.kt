// Stand-in for the marketing SDK in-app module's test in-app event tracker (not served): events go to the
// instance's log only.
package inapp.nortavan

import com.moengage.core.internal.model.SdkInstance
import inapp.model.NortaVanEventTrackingData

object InAppEventTracker {
    fun trackEvent(sdkInstance: SdkInstance, data: NortaVanEventTrackingData) {
        sdkInstance.logger.log { "InAppEventTracker trackEvent() : $data" }
    }
}
