// Stand-in for the marketing SDK in-app module's base widget style (not served): the size (percent of the
// screen; negative for wrap content), margin, padding, background, border (zero width for none), visibility, start-focus flag
// and displayed flag every in-app component carries; the concrete styles of the widget builders extend it.
package style

import inapp.model.style.Background
import inapp.model.style.Border
import inapp.model.style.Spacing
import inapp.model.style.Visibility

open class Style(
    val height: Double,
    val width: Double,
    val margin: Spacing,
    val padding: Spacing,
    val background: Background?,
    val border: Border,
    val visibility: Visibility = Visibility.VISIBLE,
    val startFocus: Boolean? = null,
    val displayed: Boolean = true,
)
