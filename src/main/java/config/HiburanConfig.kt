package config

/** The entertainment page's A/B config: layout variant, section titles, order and rows. */
data class HiburanConfig(
    val layoutVersion: Int = 1,
    val screenName: String = "",
    val screenDesc: ScreenDesc = ScreenDesc(),
    val titlePaketNonton: String = "",
    val titlePaketPremium: String = "",
    val zenvaVikRows: Int = 1,
    val sectionPosition: List<SectionPosition>? = null
) {
    data class ScreenDesc(val wording: String = "", val textSize: Int = 14, val isBold: Boolean = false, val isItalic: Boolean = false)

    data class SectionPosition(val sectionKey: String = "", val sectionPosition: Int = 0)
}
