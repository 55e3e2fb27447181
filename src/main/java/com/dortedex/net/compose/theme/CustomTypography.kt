/*
 * Provides the app's text styles. Each WeightedTextStyles holds four Montserrat weights at one
 * size, and CustomTypography pairs an 18sp headline set with a 14sp body set. A composable getter
 * on MaterialTheme returns one shared default instance.
 */
package com.dortedex.net.compose.theme

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import com.dortedex.net.R

/** One text size in the app's Montserrat weights. */
class WeightedTextStyles(size: TextUnit) {
    val regular = style(size, R.font.montserrat_regular, FontWeight.Normal)
    val medium = style(size, R.font.montserrat_medium, FontWeight.Medium)
    val semiBold = style(size, R.font.montserrat_bold, FontWeight.SemiBold)
    val bold = style(size, R.font.montserrat_bold, FontWeight.Bold)

    /**
     * The weight is set both on the single Font face and on the TextStyle, so the style's weight
     * matches the one face its family holds.
     */
    private fun style(size: TextUnit, font: Int, weight: FontWeight) =
        TextStyle(fontFamily = FontFamily(Font(font, weight)), fontWeight = weight, fontSize = size)
}

class CustomTypography(
    val headline: WeightedTextStyles = WeightedTextStyles(18.sp),
    val body: WeightedTextStyles = WeightedTextStyles(14.sp)
)

private val customTypographyDefault = CustomTypography()

val MaterialTheme.customTypography: CustomTypography
    @Composable
    get() = customTypographyDefault
