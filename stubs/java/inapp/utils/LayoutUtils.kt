// Stand-in for the marketing SDK in-app module's layout helper (not served): places a nudge's frame at the
// top or bottom (left, right) of the screen as its position says, scales images, centres
// widgets in their parent and paints borders and backgrounds.
package inapp.utils

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.moengage.core.internal.model.SdkInstance
import com.moengage.inapp.internal.model.enums.Orientation
import com.moengage.inapp.model.enums.InAppPosition
import inapp.model.style.Border
import style.Style
import utils.Size

object LayoutUtils {
    fun applyLayoutParams(sdkInstance: SdkInstance, params: FrameLayout.LayoutParams, position: InAppPosition) {
        params.gravity = when (position) {
            InAppPosition.TOP -> Gravity.TOP or Gravity.CENTER_HORIZONTAL
            InAppPosition.BOTTOM -> Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
            InAppPosition.BOTTOM_LEFT -> Gravity.BOTTOM or Gravity.START
            InAppPosition.BOTTOM_RIGHT -> Gravity.BOTTOM or Gravity.END
        }
    }

    fun scaleInLand(bitmap: Bitmap, size: Size): Bitmap = Bitmap.createScaledBitmap(bitmap, size.width, size.height, true)

    fun setFrameLayoutGravity(params: FrameLayout.LayoutParams, parentOrientation: Orientation, style: Style) {
        params.gravity = if (parentOrientation == Orientation.VERTICAL) Gravity.CENTER_HORIZONTAL else Gravity.CENTER_VERTICAL
    }

    fun toArgbColor(color: String): Int = Color.parseColor(color)

    fun setLinearLayoutGravity(params: LinearLayout.LayoutParams, parentOrientation: Orientation, style: Style) {
        params.gravity = if (parentOrientation == Orientation.VERTICAL) Gravity.CENTER_HORIZONTAL else Gravity.CENTER_VERTICAL
    }

    fun applyBorder(border: Border, drawable: GradientDrawable, density: Float) = utils.layout.applyBorder(border, drawable, density)

    fun setBackgroundDrawable(view: View, drawable: Drawable) {
        view.background = drawable
    }
}
