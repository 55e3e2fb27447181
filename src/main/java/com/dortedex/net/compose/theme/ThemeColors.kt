package com.dortedex.net.compose.theme

import androidx.compose.ui.graphics.Color

/** The colours of the app's light and dark Compose palettes. */
object ThemeColors {
    object Light {
        val primary = Color(0xFF6200EE)
        val background = Color.White
        val surface = Color.White
        val onPrimary = Color.White
    }

    object Dark {
        val primary = Color(0xFFBB86FC)
        val background = Color(0xFF121212)
        val surface = Color(0xFF121212)
        val onPrimary = Color(0xFF121212)
    }
}
