/*
 * Builds string-keyed payload maps for named analytics events and forwards them to
 * app.analytics5.EventTracker.instance. Methods that add user_id and pseudocode_id send only to
 * the "firebase" destination through trackEvent, and the three screen helpers first log a screen
 * name through FirebaseTracker before sending their event. The logout-status and settings-menu
 * methods use trackEventAll without a destination list. The object keeps no state; every call
 * builds a fresh HashMap, so calls can come in any order.
 */
package app.analytics

import app.analytics5.FirebaseTracker

object EventTracker {
    //events
    const val EVENT_PAGE_VIEW      = "page_view"



    const val EVENT_AXIS_SETTING_VOUCHERKU_CLICK        = "axis_setting_voucherku_click"
    const val EVENT_MOE_LOGOUT = "MOE_LOGOUT"
    const val EVENT_CLICK_SETTING_MENU = "click_settings_menu"
    const val EVENT_BANTUAN_MYAXIS = "bantuan_myaxis"
    const val EVENT_SCREEN_LOGOUT = "logout"
 
    //attributes
    const val ATTR_EVENT_PARAMS_PRODUCT_NAME          = "name"
    const val ATTR_PARAMS_PREVIOUS                    = "previous"
    const val ATTR_PARAMS_NEXT                        = "next"
    const val ATTR_EVENT_PARAMS_RENDER                = "render"

    const val ATTR_USER_ID = "user_id"
    const val ATTR_PSEUDOCODE_ID = "pseudocode_id"
    const val ATTR_MENU_NAME                        = "menu_name"
    const val ATTR_ID  = "ID"
    const val ATTR_SUCCESS_STATUS  = "success_status"

    //screens
    const val SCREEN_AXIS_SETTING        = "axis_setting"
    const val SCREEN_BANTUAN_MYAXIS        = "Bantuan_myaxis"
    

    fun trackOnPageView(
        name: String,
        previous: String,
        next: String,
        render: String,
        pseudoCode: String,
        userId: String
    ) {
        // Filled with six keys: name, previous, next, user_id, pseudocode_id and render.
        val payload = HashMap<String, Any>()

        payload[ATTR_EVENT_PARAMS_PRODUCT_NAME] = name
        payload[ATTR_PARAMS_PREVIOUS]           = previous
        payload[ATTR_PARAMS_NEXT]               = next
        payload[ATTR_USER_ID] = userId
        payload[ATTR_PSEUDOCODE_ID] = pseudoCode

        // menghindari send null, diganti '0'
        if (render.isEmpty()) {
            payload[ATTR_EVENT_PARAMS_RENDER] = "0"
        } else {
            // Non-empty values pass unchanged, including whitespace such as " ", since isEmpty
            // only checks for length zero.
            payload[ATTR_EVENT_PARAMS_RENDER] = render
        }

        // Page views go only to the "firebase" destination and log no screen first.
        app.analytics5.EventTracker.instance.trackEvent(EVENT_PAGE_VIEW, payload, listOf("firebase"))
    }

    /**
     * Logs the axis_setting screen, then sends the voucher click event with user_id and
     * pseudocode_id.
     */
    fun trackAxisSettingVoucher (userId:String,pseudocode:String){
        var payload  = HashMap<String,Any>()
        
        payload[ATTR_USER_ID]=userId
        payload[ATTR_PSEUDOCODE_ID]=pseudocode

        // log the screen for firebase
        
        FirebaseTracker.instance.logScreen(SCREEN_AXIS_SETTING)

        // track the event for firebase
        
        app.analytics5.EventTracker.instance.trackEvent(EVENT_AXIS_SETTING_VOUCHERKU_CLICK,payload, listOf("firebase"))

    }
    fun trackSuccessLogout(subsId:String,status:Boolean) {
        val payload = HashMap<String, Any>()
        payload[ATTR_ID] = subsId
        // Stored as a Boolean, which is why payload values are typed Any.
        payload[ATTR_SUCCESS_STATUS] = status
        // No destination list is passed here, unlike the firebase-only methods.
        app.analytics5.EventTracker.instance.trackEventAll(EVENT_MOE_LOGOUT, payload)
    }
    fun trackSettingMenuClick(menuName: String) {
        val payload = HashMap<String, Any>()
        payload[ATTR_MENU_NAME] = menuName
        app.analytics5.EventTracker.instance.trackEventAll(EVENT_CLICK_SETTING_MENU, payload)
    }

    fun trackAxisBantuanMyAxis (userId:String,pseudocode:String){
        var payload  = HashMap<String,Any>()

        payload[ATTR_USER_ID]=userId
        payload[ATTR_PSEUDOCODE_ID]=pseudocode

        // log the screen for firebase

        FirebaseTracker.instance.logScreen(SCREEN_BANTUAN_MYAXIS)

        // track the event for firebase

        app.analytics5.EventTracker.instance.trackEvent(EVENT_BANTUAN_MYAXIS,payload, listOf("firebase"))

    }
    /**
     * Uses the constant "logout" as both the screen name and the event name.
     */
    fun trackLogout (userId:String,pseudocode:String){
        var payload  = HashMap<String,Any>()

        payload[ATTR_USER_ID]=userId
        payload[ATTR_PSEUDOCODE_ID]=pseudocode

        // log the screen for firebase

        FirebaseTracker.instance.logScreen(EVENT_SCREEN_LOGOUT)

        // track the event for firebase

        app.analytics5.EventTracker.instance.trackEvent(EVENT_SCREEN_LOGOUT,payload, listOf("firebase"))

    }

}
