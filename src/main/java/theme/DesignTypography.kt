/*
 * Defines the text sizes and weights of the shared components and exposes them from MaterialTheme.
 * Every caller of appTypography reads one shared DesignTypography built from the defaults.
 */
package theme

import androidx.compose.material.MaterialTheme
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

/** One text size in the weights the components use. */
class WeightedStyles(size: TextUnit) {
    /**
     * Only fontWeight differs between the three styles, so WeightedStyles(14.sp) gives 14sp at
     * Normal, Medium and Bold weight.
     */
    val regular = TextStyle(fontSize = size, fontWeight = FontWeight.Normal)
    val medium = TextStyle(fontSize = size, fontWeight = FontWeight.Medium)
    val bold = TextStyle(fontSize = size, fontWeight = FontWeight.Bold)
}

/**
 * Headings are all bold by default (18, 16 and 14sp), unlike WeightedStyles, which varies the
 * weight.
 */
class HeadingStyles(val large: TextStyle, val medium: TextStyle, val small: TextStyle)

class TabTitleStyles(val textStyle: TextStyle)

/** The type scale of the shared compose components (top bar, toast, error view, tabs). */
class DesignTypography(
    val headline: WeightedStyles = WeightedStyles(20.sp),
    val heading: HeadingStyles = HeadingStyles(
        large = TextStyle(fontSize = 18.sp, fontWeight = FontWeight.Bold),
        medium = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Bold),
        small = TextStyle(fontSize = 14.sp, fontWeight = FontWeight.Bold)
    ),
    val title: WeightedStyles = WeightedStyles(16.sp),
    val body: WeightedStyles = WeightedStyles(14.sp),
    val button: WeightedStyles = WeightedStyles(14.sp),
    val label: WeightedStyles = WeightedStyles(12.sp),
    val tabTitle: TabTitleStyles = TabTitleStyles(TextStyle(fontSize = 14.sp, fontWeight = FontWeight.Medium))
)

/**
 * Built once, so each appTypography read returns this same instance.
 */
private val designTypography = DesignTypography()

/**
 * The MaterialTheme receiver is not used; every theme gets the same scale.
 */
val MaterialTheme.appTypography: DesignTypography
    get() = designTypography
