// Stand-in for the marketing SDK in-app module's layout helpers (not served): colours, borders, backgrounds,
// gravity and bitmap scaling for the widget builders.
package utils.layout

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import com.moengage.core.internal.model.SdkInstance
import com.moengage.inapp.internal.model.enums.Orientation
import inapp.model.style.Border
import inapp.model.style.ButtonStyle
import inapp.model.style.FontStyle
import style.Style
import utils.Size

fun parseColor(color: String): Int = Color.parseColor(color)

fun getFontColor(sdkInstance: SdkInstance, style: FontStyle): Int = style.font.color?.let(::parseColor) ?: Color.BLACK

fun applyBorder(border: Border, drawable: GradientDrawable, density: Float) {
    drawable.cornerRadius = (border.radius * density).toFloat()
    border.color?.let { drawable.setStroke((border.width * density).toInt(), parseColor(it)) }
}

fun applyBackground(view: View, drawable: Drawable) {
    view.background = drawable
}

fun getButtonBackground(sdkInstance: SdkInstance, density: Float, style: ButtonStyle): GradientDrawable {
    val drawable = GradientDrawable()
    style.background?.color?.let { drawable.setColor(parseColor(it)) }
    style.border?.let { applyBorder(it, drawable, density) }
    return drawable
}

fun getGravity(gravity: String?): Int? = when (gravity?.lowercase()) {
    "left" -> Gravity.START
    "right" -> Gravity.END
    "center" -> Gravity.CENTER_HORIZONTAL
    else -> null
}

fun setLayoutGravity(layoutParams: LinearLayout.LayoutParams, parentOrientation: Orientation, style: Style) {
    layoutParams.gravity = if (parentOrientation == Orientation.VERTICAL) Gravity.CENTER_HORIZONTAL else Gravity.CENTER_VERTICAL
}

fun scaleBitmap(bitmap: Bitmap, size: Size): Bitmap = Bitmap.createScaledBitmap(bitmap, size.width, size.height, true)
