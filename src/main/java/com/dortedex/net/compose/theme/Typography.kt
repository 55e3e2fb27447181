/*
 * Declares Montserrat font families and the composition local that carries the app typography,
 * plus a MaterialTheme accessor for reading it.
 */
package com.dortedex.net.compose.theme

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import com.dortedex.net.R
import app.typography.AppTypography

private val regularFontFamily = FontFamily(
    Font(R.font.montserrat_regular, FontWeight.Normal)
)
private val boldFontFamily = FontFamily(
    Font(R.font.montserrat_bold, FontWeight.Bold)
)

/**
 * Outside an AxisnetTheme provider this falls back to a default AppTypography(); because the local
 * is static, providing a new value recomposes the whole subtree.
 */
val LocalAxiataTypographys = staticCompositionLocalOf<AppTypography> {
    AppTypography()
}

val MaterialTheme.style: AppTypography
    @Composable
    get() = LocalAxiataTypographys.current
