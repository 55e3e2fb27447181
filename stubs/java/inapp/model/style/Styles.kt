// Stand-ins for the marketing SDK in-app module's widget style models (not served): spacing (percent of the
// screen), font, background, border and visibility, and the text, button and container styles the widget
// builders read (a container also with its shadow and entry animation), the close button style, the image style with the image's own size, and the star and custom rating styles.
package inapp.model.style

import android.view.View
import com.moengage.inapp.internal.model.enums.ClosePosition
import com.moengage.inapp.internal.model.enums.DisplaySize
import style.Style

class Spacing(val left: Double, val right: Double, val top: Double, val bottom: Double)

class Font(val size: Float, val family: String, val color: String?)

class Background(val color: String?, val imageUrl: String? = null)

class Border(val color: String?, val radius: Double, val width: Double)

enum class Visibility {
    VISIBLE, INVISIBLE, GONE;

    fun toViewVisibility(): Int = when (this) {
        VISIBLE -> View.VISIBLE
        INVISIBLE -> View.INVISIBLE
        GONE -> View.GONE
    }
}

open class FontStyle(
    height: Double, width: Double, margin: Spacing, padding: Spacing, background: Background?, border: Border,
    val font: Font, val gravity: String?, visibility: Visibility, startFocus: Boolean?,
) : Style(height, width, margin, padding, background, border, visibility, startFocus)

class TextStyle(
    height: Double, width: Double, margin: Spacing, padding: Spacing, background: Background?, border: Border,
    font: Font, gravity: String?, visibility: Visibility, startFocus: Boolean?, val maxLines: Int = -1,
) : FontStyle(height, width, margin, padding, background, border, font, gravity, visibility, startFocus)

class ButtonStyle(
    height: Double, width: Double, margin: Spacing, padding: Spacing, background: Background?, border: Border,
    font: Font, gravity: String?, visibility: Visibility, startFocus: Boolean?, val minHeight: Double,
) : FontStyle(height, width, margin, padding, background, border, font, gravity, visibility, startFocus)

class ContainerStyle(
    height: Double, width: Double, margin: Spacing, padding: Spacing, background: Background?, border: Border,
    val fullWidth: Boolean? = null,
    val displaySize: DisplaySize? = null,
    val shadow: Shadow? = null,
    val animation: Animation? = null,
) : Style(height, width, margin, padding, background, border)

class Shadow(val color: String, val elevation: Double)

class Animation(val id: Int)

class CloseStyle(
    height: Double, width: Double, margin: Spacing, padding: Spacing, background: Background?, border: Border,
    val closePosition: ClosePosition,
) : Style(height, width, margin, padding, background, border)

class ImageStyle(
    height: Double, width: Double, margin: Spacing, padding: Spacing, background: Background?, border: Border,
    val realHeight: Double, val realWidth: Double,
) : Style(height, width, margin, padding, background, border)

class RatingStyle(
    height: Double, width: Double, margin: Spacing, padding: Spacing, background: Background?, border: Border,
    val numberOfStars: Int, val isHalfStepAllowed: Boolean, val color: String,
) : Style(height, width, margin, padding, background, border)

class CustomRatingStyle(
    height: Double, width: Double, margin: Spacing, padding: Spacing, background: Background?, border: Border,
    val numberOfStars: Int,
) : Style(height, width, margin, padding, background, border)
