// Stand-in for the marketing SDK in-app module's nudge layout helper (not served): places a nudge's frame
// at the top or bottom (left, right) of the screen as its position says.
package inapp.utils

import android.view.Gravity
import android.widget.FrameLayout
import com.moengage.core.internal.model.SdkInstance
import com.moengage.inapp.model.enums.InAppPosition

object LayoutUtils {
    fun applyLayoutParams(sdkInstance: SdkInstance, params: FrameLayout.LayoutParams, position: InAppPosition) {
        params.gravity = when (position) {
            InAppPosition.TOP -> Gravity.TOP or Gravity.CENTER_HORIZONTAL
            InAppPosition.BOTTOM -> Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
            InAppPosition.BOTTOM_LEFT -> Gravity.BOTTOM or Gravity.START
            InAppPosition.BOTTOM_RIGHT -> Gravity.BOTTOM or Gravity.END
        }
    }
}
