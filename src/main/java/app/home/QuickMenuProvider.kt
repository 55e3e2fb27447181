/*
 * Reads the "quick_menu_explore" remote config on every property access and turns it into quick
 * menu UI models. The default and explore menus both pass through toUIModel. It sorts entries by
 * position, replaces null strings with empty ones, looks up a local icon by menu key, and drops
 * hidden or icon-less items. sendTracker sends one click to three QuickMenuTracker calls in a
 * fixed order.
 */
package app.home

import app.analytics4.QuickMenuTracker
import app.core.QuickMenuIconResolver
import app.core.RemoteConfigManager
import app.quickmenu.config.QuickMenuCategory
import app.quickmenu.config.QuickMenuEntry
import app.quickmenu.config.QuickMenuExploreConfig
import app.quickmenu.config.QuickMenuItem
import com.dortedex.net.extensions.ValueConverter
import com.dortedex.net.features.quickMenu.models.QuickMenuState

object QuickMenuProvider {
    private val quickMenuRCConfig: QuickMenuExploreConfig?
        get() = RemoteConfigManager.getObject("quick_menu_explore", QuickMenuExploreConfig::class.java)

    val quickMenuVersion: Int
        get() = ValueConverter.Converter.orZero(quickMenuRCConfig?.version)

    /**
     * Unlike quickMenuVersion, a missing config or field gives 4 here rather than going through
     * orZero.
     */
    val minimumRequiredQuickMenu: Int
        get() = quickMenuRCConfig?.minimumRequiredMenu ?: 4

    val defaultQuickMenu: List<QuickMenuItem>
        get() = (quickMenuRCConfig?.quickMenu ?: emptyList()).toUIModel()

    /**
     * A category is kept even when every one of its items is filtered out, so its items list can
     * be empty.
     */
    val exploreQuickMenu: List<QuickMenuCategory>
        get() = (quickMenuRCConfig?.exploreMenu ?: emptyList()).map { menu ->
            QuickMenuCategory(
                categoryName = menu.categoryName ?: "",
                categoryKey = menu.categoryKey ?: "",
                items = (menu.items ?: emptyList()).toUIModel()
            )
        }

    // Sorted by position; items without a resolved icon or hidden ones are dropped
    fun List<QuickMenuEntry>.toUIModel(): List<QuickMenuItem> {
        // sortedWith is stable, so entries with equal positions keep their input order; for
        // example, positions [3, 1, 2] become [1, 2, 3]. Filtering runs after mapping, so it
        // checks the resolved icon and the converted isShow.
        return this.sortedWith(compareBy { it.position })
            .map { menu ->
                QuickMenuItem(
                    menuKey = menu.menuKey ?: "",
                    icon = ValueConverter.Converter.orZero(
                        QuickMenuIconResolver.findIconRes(menu.menuKey ?: "")
                    ),
                    name = menu.name ?: "",
                    isShow = ValueConverter.Converter.orFalse(menu.isShow),
                    tncUrl = menu.tncUrl ?: "",
                    actionId = menu.actionId ?: "",
                    actionKey = menu.actionKey ?: "",
                    actionUrl = menu.actionUrl ?: "",
                    iconUrl = menu.iconUrl ?: "",
                    categoryKey = menu.categoryKey ?: "",
                    isMandatoryMenu = ValueConverter.Converter.orFalse(menu.isMandatory),
                    menuState = QuickMenuState.ACTION
                )
            }.filter { it.icon != 0 && it.isShow }
    }

    /**
     * quickMenuKey reaches only trackQuickMenuClick, as its type. position is sent both as the
     * position and as render.
     */
    fun sendTracker(
        quickMenuKey: String,
        quickMenuName: String,
        position: Int,
        appsflyerEventName: String,
        source: String,
    ) {
        QuickMenuTracker.trackQuickMenu(quickMenuName, position, source)
        QuickMenuTracker.trackClickAppsFlyer(appsflyerEventName)
        QuickMenuTracker.trackQuickMenuClick(
            type = quickMenuKey,
            name = quickMenuName,
            render = position,
            source = source
        )
    }
}
