/*
 * Gson maps the snake_case keys below onto these fields, reusing HighlightsBanner for the
 * highlights section.
 */
package app.home.banner

import com.dortedex.net.features.home.models.FloatingButtonImageConfig
import com.dortedex.net.features.home.models.HomeMenuConfig
import com.google.gson.annotations.SerializedName

/**
 * The banner and image settings are nullable vars, so they may be absent or replaced after
 * parsing.
 */
data class HomeRCConfig(
    @SerializedName("highlights_banner")
    var highlightsBanner: HighlightsBanner? = null,
    @SerializedName("menu_pulsa")
    val menuPulsa: List<HomeMenuConfig>,
    @SerializedName("menu_grace")
    val menuGrace: List<HomeMenuConfig>,
    @SerializedName("floating_button_image")
    var floatingButtonImageConfig: FloatingButtonImageConfig? = null
)
