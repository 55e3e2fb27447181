/*
 * Builds home screen models from remote config and fixed values. Each config-backed property calls
 * RemoteConfigManager again on every read, so it reflects whatever config is current at that
 * moment. The benefit and contextual builders wrap caller data into BenefitModel and
 * ContextualHomeModel under the Lordenix or Gemini key. The Pulsa and Grace menus keep only shown
 * config entries whose key matches an enum entry, and take the icon from that enum.
 */
package app.home

import app.core.RemoteConfigManager
import app.home.banner.BenefitModel
import app.home.banner.CacheConfigTime
import app.home.banner.ContextualHomeModel
import app.home.banner.HighlightsBanner
import app.home.banner.HomeGeminiModel
import app.home.banner.HomeRCConfig
import app.menu.PulsaMenuModel
import com.dortedex.net.R
import com.dortedex.net.extensions.ValueConverter
import com.dortedex.net.features.home.enums.GraceMenuEnum
import com.dortedex.net.features.home.enums.PulsaMenuEnum
import com.dortedex.net.features.home.models.FloatingButtonImageConfig
import com.dortedex.net.helper.SchemasEnum

object HomeMenuProvider {

    private const val KEY_LORDENIX = "lordenix"
    private const val KEY_GEMINI = "gemini"
    private const val GEMINI_BENEFIT_NAME = "Paket Plus Gemini"

    /**
     * This is a getter, not a cached field, so every access to highlightsConfig or the menu
     * functions reads "home_config" again.
     */
    private val homeRCConfig: HomeRCConfig?
        get() = RemoteConfigManager.getObject("home_config", HomeRCConfig::class.java)

    private val apiCacheConfig: CacheConfigTime?
        get() = RemoteConfigManager.getObject("cache_config_in_seconds", CacheConfigTime::class.java)

    val highlightsConfig: HighlightsBanner?
        get() = homeRCConfig?.highlightsBanner

    val bannerCacheConfigTime: Int
        get() = ValueConverter.Converter.orZero(apiCacheConfig?.homeBannerPromo)

    val floatingButtonConfig: FloatingButtonImageConfig?
        get() = homeRCConfig?.floatingButtonImageConfig

    fun generateLordenixBenefitModel(
        lordenixLevel: String,
        lordenixIconUrl: String,
        statusText: String
    ): BenefitModel {
        // Style 2 and the LORDENIX scheme link are fixed; only the icon URL, title and
        // description vary.
        return BenefitModel(
            key = KEY_LORDENIX,
            style = 2,
            schemeIcon = R.drawable.ic_lordenix,
            icon = lordenixIconUrl,
            title = lordenixLevel,
            desc = statusText,
            backgroundImage = SchemasEnum.LORDENIX.link
        )
    }

    /**
     * Unlike the Lordenix model, backgroundImage here takes the caller's actionUrl, and a
     * defaultIcon drawable is also set.
     */
    fun generateGeminiBenefitModel(data: HomeGeminiModel): BenefitModel {
        return BenefitModel(
            key = KEY_GEMINI,
            // A blank subtitle icon switches to style 3
            style = if (data.subtitleIcon.isBlank()) 3 else 0,
            schemeIcon = R.drawable.ic_geminai,
            icon = data.icon,
            defaultIcon = R.drawable.ic_gemin_default,
            title = GEMINI_BENEFIT_NAME,
            desc = data.subtitle,
            leftIcon = data.subtitleIcon,
            backgroundImage = data.actionUrl
        )
    }

    fun generateContextualModel(homeModel: HomeGeminiModel): ContextualHomeModel? {
        // A blank title, such as "" or "   ", yields null, so callers must handle a missing model.
        if (homeModel.contextualTitle.isBlank()) return null
        // The action URL is always the GEMINI_LP scheme link, whatever actionUrl homeModel
        // carries.
        return ContextualHomeModel(
            0,
            key = KEY_GEMINI,
            iconUrl = homeModel.icon,
            title = homeModel.contextualTitle,
            description = homeModel.contextualSubtitle,
            actionUrl = SchemasEnum.GEMINI_LP.link
        )
    }

    /**
     * Config order is kept. For example, entries [A shown, B hidden, C shown with an unknown key]
     * produce only A.
     */
    fun getPulsaMenu(): List<PulsaMenuModel> {
        val list = homeRCConfig?.menuPulsa ?: emptyList()
        return list
            .filter { ValueConverter.Converter.orFalse(it.isShow) }
            // Entries without a matching enum key are dropped
            .mapNotNull { config ->
                val enum = PulsaMenuEnum.entries.find { it.key == config.key }
                enum?.let {
                    PulsaMenuModel(
                        key = config.key ?: "",
                        icon = it.icon,
                        labelMenu = config.name ?: ""
                    )
                }
            }
    }

    /**
     * This is the same filter-and-match pipeline as getPulsaMenu, but it runs over menuGrace and
     * GraceMenuEnum and still produces PulsaMenuModel items.
     */
    fun getGraceMenu(): List<PulsaMenuModel> {
        val list = homeRCConfig?.menuGrace ?: emptyList()
        return list
            .filter { ValueConverter.Converter.orFalse(it.isShow) }
            .mapNotNull { config ->
                val enum = GraceMenuEnum.entries.find { it.key == config.key }
                enum?.let {
                    PulsaMenuModel(
                        key = config.key ?: "",
                        icon = it.icon,
                        labelMenu = config.name ?: ""
                    )
                }
            }
    }
}
