/*
 * Records quick-menu activity on three routes. trackQuickMenu goes straight to MoEngage.
 * trackClickAppsFlyer sends an AppsFlyer event named by the caller with an empty attribute map.
 * trackQuickMenuClick goes through EventTracker, limited to the "firebase" provider. The object
 * holds no state, so calls can come in any order.
 */
package app.analytics4

import app.analytics5.AppsFlyerTracker
import app.analytics5.EventTracker
import app.analytics5.MoEngageTracker
import app.moengage.resources.EventParams

object QuickMenuTracker {
    /**
     * This constant is public, unlike the others, so code outside the object can read the MoEngage
     * event name.
     */
    const val EVENT_QUICK_MENU = "Quick_Menu"
    private const val EVENT_QUICK_MENU_CLICK = "quick_menu_click"
    private const val ATTR_MENU_ORDER = "menu order"
    private const val ATTR_IS_MY_QUICK_MENU = "is_myquickmenu"
    private const val ATTR_QUICK_MENU_NAME = "quickmenu_name"
    private const val ATTR_RENDER = "render"
    private const val ATTR_TYPE = "type"
    private const val ATTR_SOURCE = "source"
    private const val ATTR_NAME = "name"

    fun trackQuickMenu(name: String, position: Int, source: String) {
        MoEngageTracker.instance.trackMoEngageEvent(
            EVENT_QUICK_MENU,
            EventParams().apply {
                // Always sent as true; the caller cannot set it.
                addAttribute(ATTR_IS_MY_QUICK_MENU, true)
                addAttribute(ATTR_QUICK_MENU_NAME, name)
                addAttribute(ATTR_MENU_ORDER, position)
                addAttribute(ATTR_SOURCE, source)
            }
        )
    }

    fun trackClickAppsFlyer(eventName: String) {
        AppsFlyerTracker.instance.logEvent(eventName, hashMapOf())
    }

    /**
     * render is sent as an Int here, whereas RecommendedProductTracker sends its render value as
     * the string "0".
     */
    fun trackQuickMenuClick(type: String, name: String, render: Int, source: String) {
        EventTracker.instance.trackEvent(
            EVENT_QUICK_MENU_CLICK,
            hashMapOf<String, Any>(
                ATTR_TYPE to type,
                ATTR_NAME to name,
                ATTR_RENDER to render,
                ATTR_SOURCE to source
            ),
            providers = arrayListOf("firebase")
        )
    }
}
