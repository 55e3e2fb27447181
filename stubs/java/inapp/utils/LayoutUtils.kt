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
import com.moengage.inapp.model.actions.Action
import com.moengage.inapp.model.actions.RatingChangeAction
import com.moengage.inapp.model.enums.InAppPosition
import android.content.Context
import inapp.model.style.Border
import inapp.model.style.ContainerStyle
import inapp.model.style.Shadow
import model.InAppCampaign
import org.json.JSONObject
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

    fun parseColor(color: String): Int = Color.parseColor(color)

    fun setBackground(view: View, drawable: Drawable) = setBackgroundDrawable(view, drawable)

    fun createBorderDrawable(border: Border, density: Float): GradientDrawable = GradientDrawable().also { applyBorder(border, it, density) }

    fun scaleBitmap(bitmap: Bitmap, size: Size): Bitmap = scaleInLand(bitmap, size)

    fun applyBorderWidth(borderWidth: Int, view: View) {
        view.setPadding(view.paddingLeft + borderWidth, view.paddingTop + borderWidth, view.paddingRight + borderWidth, view.paddingBottom + borderWidth)
    }

    fun applyMargins(layoutParams: LinearLayout.LayoutParams, style: Style, screenSize: Size) {
        val margin = utils.dimension.DimensionHelper.transformMargin(screenSize, style.margin)
        layoutParams.setMargins(margin.left, margin.top, margin.right, margin.bottom)
    }

    fun applyOrientation(layoutParams: LinearLayout.LayoutParams, orientation: Orientation, style: ContainerStyle) =
        setLinearLayoutGravity(layoutParams, orientation, style)

    fun applyShadow(view: View, shadow: Shadow?) {
        if (shadow != null) view.elevation = shadow.elevation.toFloat()
    }

    fun applyContainerSettings(sdkInstance: SdkInstance, view: View, styleConfig: JSONObject?) {
        sdkInstance.logger.log { "LayoutUtils applyContainerSettings() : $styleConfig" }
    }

    internal fun setupStartFocus(sdkInstance: SdkInstance, context: Context, focusView: View, inAppView: View, payload: InAppCampaign) {
        focusView.isFocusable = true
        focusView.requestFocus()
    }

    fun getRatingChangeAction(actions: List<Action>): RatingChangeAction? = actions.filterIsInstance<RatingChangeAction>().firstOrNull()

    fun addRatingValue(data: MutableMap<String, Any>, value: Int) {
        data["rating"] = value
    }
}
