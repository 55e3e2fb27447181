/*
 * Turns Lordenix and profile-section user actions into analytics events, screen logs and user
 * attributes by building parameter maps and handing them to EventTracker, FirebaseTracker or a
 * MoEngage Properties object. Most public methods fill a fresh HashMap from their arguments and
 * send one event, so nothing is kept between calls except the caller-owned Properties passed to
 * the claim methods. The profile methods first log the profile_sec screen through trackScreen and
 * then send their event only to the "firebase" destination. Other methods send through
 * trackEventAll, or name only "moengage" as the destination.
 */
package analytics.lordenix

import android.app.Activity
import android.content.Context
import android.text.TextUtils

import com.dortedex.net.ui.homePage.newProfileSection.models.LevelList
import com.dortedex.net.ui.homePage.newProfileSection.models.ResponseNewProfileSection
import com.moengage.core.Properties

import com.dortedex.net.features.lordenix.models.BonusModel


import app.analytics5.EventTracker
import app.analytics5.FirebaseTracker

/**
 * Stateless singleton holding only constants and methods, so any screen can call it without setup.
 * Events and attributes go out through EventTracker.instance, and screens through
 * FirebaseTracker.instance.
 */
object LordenixTracker {
    /**
     * Event names for the Lordenix screens. The dashed display-style names and the snake_case
     * names are sent exactly as written, so renaming a constant changes the event name reported in
     * analytics.
     */
    const val EVENT_LORDENIX_ENTER = "Lordenix - Enter"
    const val EVENT_OPEN_LORDENIX_REWARD = "Open LORDENIX Reward"
    const val EVENT_PAGE_VIEW = "page_view"
    const val EVENT_LORDENIX_REDEEM = "Lordenix - Redeem"
    const val FROM_BONUS_LORDENIX = "bonus lordenix"
    const val EVENT_LORDENIX_REDEEM_SUCCESS = "Lordenix - Redeem Success"
    const val EVENT_LORDENIX_ONBOARD = "cek_lordenix_onboard"
    const val EVENT_LORDENIX_LEVEL_VIEW = "lordenix_level_view"
    const val EVENT_LORDENIX_POPUP_VIEW = "lordenix_popup_view"
    const val EVENT_OPEN_HISTORY_COIN = "open_history_coin"
    const val EVENT_LOAD_LORDENIX = "load_lordenix"

    const val EVENT_ERROR_API = "Error"

    /**
     * Profile section events. The methods below send them to the "firebase" destination together
     * with the profile_sec screen log.
     */
    const val EVENT_S_PROFILE_SEC = "s_profile_sec"
    const val EVENT_PROFILE_ANNIVERSARY = "profile_anniversary"
    const val EVENT_PROFILE_ANNIVERSARY_PRODUCT_CANCEL = "profile_anniversary_product_cancel"
    const val EVENT_PROFILE_ANNIVERSARY_PRODUCT_SUBMITTED = "profile_anniversary_product_submitted"
    const val EVENT_PROFILE_APP = "profile_app"
    const val EVENT_PROFILE_APP_PRODUCT_CANCEL = "profile_app_product_cancel"
    const val EVENT_PROFILE_APP_PRODUCT_SUBMITTED = "profile_app_product_submitted"
    const val EVENT_PROFILE_BONUS_ACCES_PREMIUM = "profile_bonus_akses_premium"
    const val EVENT_PROFILE_BONUS_NEW_USER = "profile_bonus_new_user"
    const val EVENT_PROFILE_EMERGENCY = "profile_emergency"
    const val EVENT_PROFILE_EMERGENCY_PRODUCT_CANCEL = "profile_emergency_product_cancel"
    const val EVENT_PROFILE_EMERGENCY_PRODUCT_SUBMITTED = "profile_emergency_product_submitted"
    const val EVENT_PROFILE_PERPANJANG_MASA_AKTIF = "profile_perpanjang_masa_aktif"
    const val EVENT_PROFILE_PERPANJANG_MASA_AKTIF_PRODUCT_CANCEL = "profile_perpanjang_product_cancel"
    const val EVENT_PROFILE_PERPANJANG_MASA_AKTIF_PRODUCT_SUBMITTED = "profile_perpanjang_product_submitted"
    /**
     * Only a prefix: trackProfileLevel and trackLevelView append a space and the level, so level
     * "Gold" yields the event name "profile_ Gold".
     */
    const val EVENT_PROFILE_LEVEL = "profile_"
    const val EVENT_PROFILE_SUREPRIZE_REWARD = "profile_sureprize_reward"
    const val EVENT_PROFILE_UNLI_GAME = "profile_unli_game"
    /**
     * Screen name logged by trackScreen, shared by every profile method and by
     * trackOpenHistoryCoin.
     */
    const val SCREEN_PROFILE_SEC = "profile_sec"

    /**
     * Parameter and attribute keys. Several are display strings with spaces or capitals, and they
     * are sent exactly as written.
     */
    const val ATTR_PAGE_SOURCE = "page_source"
    const val ATTR_SOURCE_MENU = "source menu"
    const val ATTR_BENEFIT_TYPE = "benefit type"
    const val ATTR_BENEFIT_NAME = "benefit name"
    const val ATTR_IS_FIRST_TIME = "is first time"
    const val ATTR_REDEEM_COIN = "redeem_coin"
    const val ATTR_LEVEL = "level"
    const val ATTR_JOIN_DATE = "join_date"
    const val ATTR_STATUS_LEVEL = "status_level"
    const val ATTR_NEW_LEVEL = "new_level"
    const val ATTR_PREV_LEVEL = "prev_level"
    const val ATTR_POINTS             = "points"
    const val ATTR_NEXT_POINTS        = "next_points"
    const val ATTR_COIN_EXPIRY_DATE   = "coin_expiry_date"
    /**
     * Keys filled from BonusModel entries in trackOpenLordenix: one status per bonus category,
     * plus next-redemption counters for the app and emergency quota.
     */
    const val ATTR_EMERGENCY_STATUS  = "Kuota emergency status"
    const val ATTR_APP_QUOTA_STATUS  = "Kuota aplikasi status"
    const val ATTR_EXPIRY_STATUS      = "Masa aktif status"
    const val ATTR_ANNIVERSARY_STATUS = "Anniversay status"
    const val ATTR_APP_QUOTA_COUNTER = "Kuota aplikasi counter"
    const val ATTR_EMERGENCY_COUNTER = "Kuota emergency counter"
    const val ATTR_MASA_AKTIF_STATUS = "game_name aktif status"
    /**
     * ATTR_SELECTED_APP, ATTR_BONUS_PREMIUM and ATTR_BONUS_NEW_USER serve twice in
     * trackOpenLordenix. They are substrings looked for in a bonus type, and the last two are also
     * keys in the sent map.
     */
    const val ATTR_SELECTED_APP = "Aplikasi Pilihan"
    const val ATTR_BONUS_PREMIUM = "Bonus Premium"
    const val ATTR_BONUS_ACCES_PREMIUM = "Bonus Akses Premium"
    const val ATTR_BONUS_NEW_USER = "Loyalty Bonus"
    const val ATTR_BONUS_LOYATY = "Bonus setia"
    const val ATTR_USER_ID = "user_id"
    const val ATTR_CITY_NAME = "city_name"
    const val ATTR_PSEUDOCODE_ID = "pseudocode_id"
    const val ATTR_PAGE = "page"
    const val ATTR_TITLE = "title"
    const val ATTR_DETAIL = "detail"
    const val ATTR_SERVICE = "service"
    const val ATTR_POPUP_CLICK = "popup_click"
    const val ATTR_PARAMS_PREVIOUS = "previous"
    const val ATTR_PARAMS_NEXT = "next"
    const val ATTR_EVENT_PARAMS_PRODUCT_NAME = "name"
    const val ATTR_EVENT_PARAMS_RENDER = "render"
    const val ATTR_REMAINING_COIN = "remaining_coin"
    /**
     * These four are used only as substrings matched against BonusModel.type in trackOpenLordenix,
     * not as map keys.
     */
    const val ATTR_ANNIVERSARY = "Anniversary"
    const val ATTR_EXPIRY = "Masa Aktif"
    const val ATTR_APLIKASI = "Aplikasi"
    const val ATTR_EMERGENCY = "Emergency"

    /**
     * Builds the Lordenix - Enter event. It puts in the fixed profile values first, then makes one
     * pass over bonuses that turns each bonus type into status keys. It sends through
     * trackEventAll rather than a named destination list.
     */
    fun trackOpenLordenix(level: String,joinDate: String,sourceMenu: String,bonuses : List<BonusModel>,  points: Int, nextPoints: Int, expired: String) {
        val params = HashMap<String, Any>()
        params[ATTR_LEVEL] = level
        params[ATTR_JOIN_DATE] = joinDate
        params[ATTR_SOURCE_MENU] = sourceMenu
        params[ATTR_POINTS]            = points
        params[ATTR_NEXT_POINTS]       = nextPoints
        params[ATTR_COIN_EXPIRY_DATE]  = expired
        // The when takes the first branch whose substring is found, so branch order decides
        // overlaps: a type containing both "Aplikasi" and "Emergency" fills only the app quota
        // keys. A bonus matching no branch adds nothing. A later bonus of the same category
        // overwrites the earlier one's values, since the keys are the same.
        bonuses.forEach {
            when {
                it.type.contains(ATTR_APLIKASI) -> {
                    params[ATTR_APP_QUOTA_STATUS] = it.status
                    params[ATTR_APP_QUOTA_COUNTER] = it.formatted.nextRedemeedAt
                    // Checked inside the Aplikasi branch because "Aplikasi Pilihan" also contains
                    // "Aplikasi". The products are joined with the default ", " separator, so
                    // products A and B give "A, B".
                    if(it.type.contains(ATTR_SELECTED_APP)) {
                        params[ATTR_BONUS_PREMIUM] = it.products.joinToString()
                    }
                }
                it.type.contains(ATTR_EMERGENCY) -> {
                    params[ATTR_EMERGENCY_STATUS] = it.status
                    params[ATTR_EMERGENCY_COUNTER] = it.formatted.nextRedemeedAt
                }
                it.type.contains(ATTR_ANNIVERSARY) -> {
                    params[ATTR_ANNIVERSARY_STATUS] = it.status
                }
                it.type.contains(ATTR_EXPIRY) -> {
                    params[ATTR_MASA_AKTIF_STATUS] = it.status
                }
                // Matches types containing "Bonus Premium" and stores their status under the
                // "Bonus Akses Premium" key.
                it.type.contains(ATTR_BONUS_PREMIUM)->{
                    params[ATTR_BONUS_ACCES_PREMIUM] = it.status
                }
                // The same string is both the matched substring and the key, so a type "Loyalty
                // Bonus" stores its status under "Loyalty Bonus".
                it.type.contains(ATTR_BONUS_NEW_USER) -> {
                    params[ATTR_BONUS_NEW_USER] = it.status
                }
            }
        }
        EventTracker.instance.trackEventAll(EVENT_LORDENIX_ENTER, params)
    }

    fun trackOpenLordenixReward(pageSource: String) {
        val params = HashMap<String, Any>()
        params[ATTR_PAGE_SOURCE] = pageSource
        EventTracker.instance.trackEventAll(EVENT_OPEN_LORDENIX_REWARD, params)
    }

    /**
     * Page view sent only to the "firebase" destination. Render is defaulted so the event always
     * carries a render value.
     */
    fun trackOnPageView(name: String, previous: String, next: String, render: String, pseudoCode: String,userId: String) {
        val params = HashMap<String, Any>()
        params[ATTR_EVENT_PARAMS_PRODUCT_NAME] = name
        params[ATTR_PARAMS_PREVIOUS] = previous
        params[ATTR_PARAMS_NEXT] = next
        params[ATTR_USER_ID] = userId
        params[ATTR_PSEUDOCODE_ID] = pseudoCode
        // TextUtils.isEmpty is true for a zero-length string, so render "" is sent as "0" while
        // "1200" passes through unchanged.
        if (TextUtils.isEmpty(render)){
            params[ATTR_EVENT_PARAMS_RENDER] = "0"
        } else {
            params[ATTR_EVENT_PARAMS_RENDER] = render
        }
        EventTracker.instance.trackEvent(EVENT_PAGE_VIEW, params, listOf("firebase"))
    }

    /**
     * Redeem attempt event. It shares its level, join date and source menu keys with
     * trackOpenLordenix, so these values line up across the two events.
     */
    fun trackClaimBonus(level: String, joinDate: String, sourceMenu: String, benefitType: String, benefitName: String, coin: Int) {
        val params = HashMap<String, Any>()
        params[ATTR_LEVEL] = level
        params[ATTR_JOIN_DATE] = joinDate
        params[ATTR_SOURCE_MENU] = sourceMenu
        params[ATTR_BENEFIT_TYPE] = benefitType
        params[ATTR_BENEFIT_NAME] = benefitName
        params[ATTR_REDEEM_COIN] = coin
        EventTracker.instance.trackEventAll(EVENT_LORDENIX_REDEEM, params)
    }

    /**
     * Redeem success event with the same keys as trackClaimBonus plus the first-time flag and the
     * city name, sent via trackEventAll.
     */
    fun trackClaimBonusSuccess(
        level: String,
        joinDate: String,
        sourceMenu: String,
        benefitType: String,
        benefitName: String,
        isFirstTime: Boolean,
        coin:Int,
        cityName: String
    ) {
        val params = HashMap<String, Any>()
        params[ATTR_LEVEL] = level
        params[ATTR_JOIN_DATE] = joinDate
        params[ATTR_SOURCE_MENU] = sourceMenu
        params[ATTR_BENEFIT_TYPE] = benefitType
        params[ATTR_BENEFIT_NAME] = benefitName
        params[ATTR_IS_FIRST_TIME] = isFirstTime
        params[ATTR_REDEEM_COIN] = coin
        params[ATTR_CITY_NAME] = cityName
        EventTracker.instance.trackEventAll(EVENT_LORDENIX_REDEEM_SUCCESS, params)
    }

    /**
     * Sends the same Lordenix - Redeem event name as trackClaimBonus, but only to the "moengage"
     * destination. The bonus title and subtitle go in as benefit type and name, and the boolean
     * argument goes under the is-first-time key.
     */
    fun trackClaimReward(data: BonusModel, isRedeemSuccess: Boolean) {
        val params = HashMap<String, Any>()
        params[ATTR_BENEFIT_TYPE] = data.title
        params[ATTR_BENEFIT_NAME] = data.subtitle
        params[ATTR_IS_FIRST_TIME] = isRedeemSuccess
        EventTracker.instance.trackEvent(EVENT_LORDENIX_REDEEM, params, listOf("moengage"))
    }

    /**
     * Onboarding event sent with an empty parameter map.
     */
    fun trackLordenixOnBoard() {
        val params = HashMap<String, Any>()
        EventTracker.instance.trackEventAll(EVENT_LORDENIX_ONBOARD, params)
    }

    /**
     * Level view event carrying the status plus the new and previous level; moving from Silver to
     * Gold sends prev_level Silver and new_level Gold.
     */
    fun trackLordenixLevel(
        statusLevel: String,
        newLevel: String,
        prevLevel: String
        ) {
        val params = HashMap<String, Any>()
        params[ATTR_STATUS_LEVEL] = statusLevel
        params[ATTR_NEW_LEVEL] = newLevel
        params[ATTR_PREV_LEVEL] = prevLevel
        EventTracker.instance.trackEventAll(EVENT_LORDENIX_LEVEL_VIEW, params)
    }
    /**
     * Popup event carrying the title and popUpClick values as given.
     */
    fun trackLordenixPopUpView(title: String,popUpClick: String){
        val params = HashMap<String, Any>()
        params[ATTR_TITLE] = title
        params[ATTR_POPUP_CLICK] = popUpClick
        EventTracker.instance.trackEventAll(EVENT_LORDENIX_POPUP_VIEW,params)
    }

    /**
     * The map is typed Any? because level may be null, so a null level stays in the map as a null
     * value. trackScreen runs first, so opening the coin history also logs the profile_sec screen
     * before the "moengage"-only event.
     */
    fun trackOpenHistoryCoin(level: String?,  point: Int) {
        val masukParams = HashMap<String, Any?>()
        masukParams[ATTR_LEVEL] = level
        masukParams[ATTR_REMAINING_COIN]  = point
        trackScreen()
        EventTracker.instance.trackEvent(EVENT_OPEN_HISTORY_COIN, masukParams, listOf("moengage"))
    }

    /**
     * Load event, also sent with an empty map.
     */
    fun trackLoadLordenix() {
        val params = HashMap<String, Any>()
        EventTracker.instance.trackEventAll(EVENT_LOAD_LORDENIX, params)
    }

    /**
     * Forwards path, code and message unchanged to EventTracker.logError; no event map is built.
     */
    fun trackLordenixApiError(path: String, code: Int, message: String) {
        EventTracker.instance.logError(path, code, message)
    }

    /**
     * Shared screen log that every profile method calls before its event, so the screen is logged
     * once per tracked action.
     */
    fun trackScreen() {
        FirebaseTracker.instance.logScreen(SCREEN_PROFILE_SEC)
    }

    /**
     * First of the profile methods. Each fills user_id and pseudocode_id, logs the screen, then
     * sends its own event name to "firebase"; they differ only in the event constant.
     */
    fun trackSProfileSec(userId: String, pseudoCode: String) {
        val params = HashMap<String, Any>()
        params[ATTR_USER_ID] = userId
        params[ATTR_PSEUDOCODE_ID] = pseudoCode
        trackScreen()
        EventTracker.instance.trackEvent(EVENT_S_PROFILE_SEC, params, listOf("firebase"))
    }

    fun trackProfileAppProductCancel(userId: String, pseudoCode: String) {
        val params = HashMap<String, Any>()
        params[ATTR_USER_ID] = userId
        params[ATTR_PSEUDOCODE_ID] = pseudoCode
        trackScreen()
        EventTracker.instance.trackEvent(EVENT_PROFILE_APP_PRODUCT_CANCEL, params, listOf("firebase"))
    }

    fun trackProfileAppProductSubmitted(userId: String, pseudoCode: String) {
        val params = HashMap<String, Any>()
        params[ATTR_USER_ID] = userId
        params[ATTR_PSEUDOCODE_ID] = pseudoCode
        trackScreen()
        EventTracker.instance.trackEvent(EVENT_PROFILE_APP_PRODUCT_SUBMITTED, params, listOf("firebase"))
    }

    fun trackProfileBonusNewUser(userId: String, pseudoCode: String) {
        val params = HashMap<String, Any>()
        params[ATTR_USER_ID] = userId
        params[ATTR_PSEUDOCODE_ID] = pseudoCode
        trackScreen()
        EventTracker.instance.trackEvent(EVENT_PROFILE_BONUS_NEW_USER, params, listOf("firebase"))
    }

    fun trackProfileBonusAccesPremium(userId: String, pseudoCode: String) {
        val params = HashMap<String, Any>()
        params[ATTR_USER_ID] = userId
        params[ATTR_PSEUDOCODE_ID] = pseudoCode
        trackScreen()
        EventTracker.instance.trackEvent(EVENT_PROFILE_BONUS_ACCES_PREMIUM, params, listOf("firebase"))
    }

    fun trackProfileApp(userId: String, pseudoCode: String) {
        val params = HashMap<String, Any>()
        params[ATTR_USER_ID] = userId
        params[ATTR_PSEUDOCODE_ID] = pseudoCode
        trackScreen()
        EventTracker.instance.trackEvent(EVENT_PROFILE_APP, params, listOf("firebase"))
    }

    fun trackProfilePerpanjangProductSubmitted(userId: String, pseudoCode: String) {
        val params = HashMap<String, Any>()
        params[ATTR_USER_ID] = userId
        params[ATTR_PSEUDOCODE_ID] = pseudoCode
        trackScreen()
        EventTracker.instance.trackEvent(EVENT_PROFILE_PERPANJANG_MASA_AKTIF_PRODUCT_SUBMITTED, params, listOf("firebase"))
    }

    fun trackProfilePerpanjang(userId: String, pseudoCode: String) {
        val params = HashMap<String, Any>()
        params[ATTR_USER_ID] = userId
        params[ATTR_PSEUDOCODE_ID] = pseudoCode
        trackScreen()
        EventTracker.instance.trackEvent(EVENT_PROFILE_PERPANJANG_MASA_AKTIF, params, listOf("firebase"))
    }

    fun trackProfileAnniversaryProductSubmitted(userId: String, pseudoCode: String) {
        val params = HashMap<String, Any>()
        params[ATTR_USER_ID] = userId
        params[ATTR_PSEUDOCODE_ID] = pseudoCode
        trackScreen()
        EventTracker.instance.trackEvent(EVENT_PROFILE_ANNIVERSARY_PRODUCT_SUBMITTED, params, listOf("firebase"))
    }

    fun trackProfileAnniversaryProductCancel(userId: String, pseudoCode: String) {
        val params = HashMap<String, Any>()
        params[ATTR_USER_ID] = userId
        params[ATTR_PSEUDOCODE_ID] = pseudoCode
        trackScreen()
        EventTracker.instance.trackEvent(EVENT_PROFILE_ANNIVERSARY_PRODUCT_CANCEL, params, listOf("firebase"))
    }

    fun trackProfileAnniversary(userId: String, pseudoCode: String) {
        val params = HashMap<String, Any>()
        params[ATTR_USER_ID] = userId
        params[ATTR_PSEUDOCODE_ID] = pseudoCode
        trackScreen()
        EventTracker.instance.trackEvent(EVENT_PROFILE_ANNIVERSARY, params, listOf("firebase"))
    }

    fun trackProfileEmergency(userId: String, pseudoCode: String) {
        val params = HashMap<String, Any>()
        params[ATTR_USER_ID] = userId
        params[ATTR_PSEUDOCODE_ID] = pseudoCode
        trackScreen()
        EventTracker.instance.trackEvent(EVENT_PROFILE_EMERGENCY, params, listOf("firebase"))
    }

    fun trackProfileEmergencyProductCancel(userId: String, pseudoCode: String) {
        val params = HashMap<String, Any>()
        params[ATTR_USER_ID] = userId
        params[ATTR_PSEUDOCODE_ID] = pseudoCode
        trackScreen()
        EventTracker.instance.trackEvent(EVENT_PROFILE_EMERGENCY_PRODUCT_CANCEL, params, listOf("firebase"))
    }

    fun trackProfileEmergencyProductSubmitted(userId: String, pseudoCode: String) {
        val params = HashMap<String, Any>()
        params[ATTR_USER_ID] = userId
        params[ATTR_PSEUDOCODE_ID] = pseudoCode
        trackScreen()
        EventTracker.instance.trackEvent(EVENT_PROFILE_EMERGENCY_PRODUCT_SUBMITTED, params, listOf("firebase"))
    }

    /**
     * Sends the perpanjang cancel event, the same event name that trackExtendActiveCancel sends.
     */
    fun trackProfileExtentionProductCancel(userId: String, pseudoCode: String) {
        val params = HashMap<String, Any>()
        params[ATTR_USER_ID] = userId
        params[ATTR_PSEUDOCODE_ID] = pseudoCode
        trackScreen()
        EventTracker.instance.trackEvent(EVENT_PROFILE_PERPANJANG_MASA_AKTIF_PRODUCT_CANCEL, params, listOf("firebase"))
    }

    /**
     * The level goes only into the event name, not into params, so each level shows up in
     * analytics as a separate event name.
     */
    fun trackProfileLevel(userId: String,level: String, pseudoCode: String) {
        val params = HashMap<String, Any>()
        params[ATTR_USER_ID] = userId
        params[ATTR_PSEUDOCODE_ID] = pseudoCode
        trackScreen()
        EventTracker.instance.trackEvent("$EVENT_PROFILE_LEVEL $level", params, listOf("firebase"))
    }

    fun trackProfileSureprizeReward(userId: String, pseudoCode: String) {
        val params = HashMap<String, Any>()
        params[ATTR_USER_ID] = userId
        params[ATTR_PSEUDOCODE_ID] = pseudoCode
        trackScreen()
        EventTracker.instance.trackEvent(EVENT_PROFILE_SUREPRIZE_REWARD, params, listOf("firebase"))
    }

    /**
     * Same pattern as the other profile methods; it sends the unli game event.
     */
    fun trackProfileUnliGame(userId: String, pseudoCode: String) {
        val params = HashMap<String, Any>()
        params[ATTR_USER_ID] = userId
        params[ATTR_PSEUDOCODE_ID] = pseudoCode
        trackScreen()
        EventTracker.instance.trackEvent(EVENT_PROFILE_UNLI_GAME, params, listOf("firebase"))
    }

    // The new profile section (NewLordenixFragment): its clicks, dialogs and claims as profile events.
    private fun trackProfileEvent(event: String, userId: String) {
        // Unlike the profile methods above, this helper sends only user_id, without pseudocode_id.
        // The screen is still logged before the event.
        trackScreen()
        EventTracker.instance.trackEvent(event, hashMapOf<String, Any?>(ATTR_USER_ID to userId), listOf("firebase"))
    }

    /**
     * The level attribute joins the level field of every entry in data.level with ", ". Entries
     * Silver and Gold give "Silver, Gold", and an empty list gives an empty string.
     */
    fun trackProfileSection(data: ResponseNewProfileSection, userId: String) {
        trackScreen()
        EventTracker.instance.trackEvent(EVENT_S_PROFILE_SEC, hashMapOf<String, Any?>(ATTR_USER_ID to userId,
            ATTR_LEVEL to data.level.joinToString { it.level }), listOf("firebase"))
    }

    /**
     * Each one-liner maps a profile click, cancel or claim to one event constant through
     * trackProfileEvent. trackLordenixOpen reuses the Lordenix - Enter name but sends it to
     * "firebase" with only user_id, unlike trackOpenLordenix.
     */
    fun trackLordenixOpen(activity: Activity, userId: String) = trackProfileEvent(EVENT_LORDENIX_ENTER, userId)
    /**
     * Builds the same prefixed event name as trackProfileLevel.
     */
    fun trackLevelView(activity: Activity, userId: String, level: String) = trackProfileEvent("$EVENT_PROFILE_LEVEL $level", userId)
    fun trackSelvaNexClick(activity: Activity, userId: String) = trackProfileEvent(EVENT_PROFILE_UNLI_GAME, userId)
    fun trackSureprizeClick(activity: Activity, userId: String) = trackProfileEvent(EVENT_PROFILE_SUREPRIZE_REWARD, userId)
    fun trackFreeQuotaClick(activity: Activity, userId: String) = trackProfileEvent(EVENT_PROFILE_APP, userId)
    fun trackPremiumAccessClick(activity: Activity, userId: String) = trackProfileEvent(EVENT_PROFILE_BONUS_ACCES_PREMIUM, userId)
    fun trackEmergencyQuotaClick(activity: Activity, userId: String) = trackProfileEvent(EVENT_PROFILE_EMERGENCY, userId)
    fun trackEmergencyQuotaCancel(activity: Activity, userId: String) = trackProfileEvent(EVENT_PROFILE_EMERGENCY_PRODUCT_CANCEL, userId)
    fun trackEmergencyQuotaClaim(activity: Activity, userId: String) = trackProfileEvent(EVENT_PROFILE_EMERGENCY_PRODUCT_SUBMITTED, userId)
    fun trackExtendActiveClick(activity: Activity, userId: String) = trackProfileEvent(EVENT_PROFILE_PERPANJANG_MASA_AKTIF, userId)
    fun trackExtendActiveCancel(activity: Activity, userId: String) = trackProfileEvent(EVENT_PROFILE_PERPANJANG_MASA_AKTIF_PRODUCT_CANCEL, userId)
    fun trackExtendActiveClaim(activity: Activity, userId: String) = trackProfileEvent(EVENT_PROFILE_PERPANJANG_MASA_AKTIF_PRODUCT_SUBMITTED, userId)
    fun trackBonusAnniversaryClick(activity: Activity, userId: String) = trackProfileEvent(EVENT_PROFILE_ANNIVERSARY, userId)
    fun trackBonusAnniversaryCancel(activity: Activity, userId: String) = trackProfileEvent(EVENT_PROFILE_ANNIVERSARY_PRODUCT_CANCEL, userId)
    fun trackBonusAnniversaryClaim(activity: Activity, userId: String) = trackProfileEvent(EVENT_PROFILE_ANNIVERSARY_PRODUCT_SUBMITTED, userId)

    /**
     * These three set user attributes through setUserAttributes instead of sending events, each
     * with a single-entry map.
     */
    fun trackBonusTitle(title: String) = EventTracker.instance.setUserAttributes(mapOf(ATTR_TITLE to title))
    fun setLevelNextDate(nextDate: String) = EventTracker.instance.setUserAttributes(mapOf(ATTR_NEXT_LEVEL_DATE to nextDate))
    fun setUserLevel(level: String) = EventTracker.instance.setUserAttributes(mapOf(ATTR_LEVEL to level))

    /** The claim's attributes go into the shared properties that trackClaimSuccess sends. */
    fun trackClaimProperties(data: LevelList, properties: Properties, registrationStatus: String?) {
        // Writes into the Properties object the caller passed in, so the added attributes remain
        // on it after this call. A null registrationStatus is stored as an empty string via
        // orEmpty.
        properties.addAttribute(ATTR_BENEFIT_TYPE, data.type)
        properties.addAttribute(ATTR_BENEFIT_NAME, data.title)
        properties.addAttribute(ATTR_STATUS_REGISTRATION, registrationStatus.orEmpty())
        // The redeem event goes out through the Properties overload of trackEvent, so no
        // destination list is given here.
        EventTracker.instance.trackEvent(EVENT_LORDENIX_REDEEM, properties)
    }

    /**
     * Sends whatever attributes the Properties object holds at call time. If trackClaimProperties
     * has not run on it yet, benefit type, name and registration status are left out.
     */
    fun trackClaimSuccess(properties: Properties) = EventTracker.instance.trackEvent(EVENT_LORDENIX_REDEEM_SUCCESS, properties)

    /**
     * Passes page, previous, category and duration to logPageView in that order, which differs
     * from this method's parameter order. It fills the last two logPageView arguments with empty
     * strings.
     */
    fun sendPageView(page: String, category: String, previous: String, duration: String, activity: Activity, context: Context) =
        EventTracker.instance.logPageView(page, previous, category, duration, "", "")

    /**
     * Keys used by setLevelNextDate and trackClaimProperties. Declaring them at the end of the
     * object has no effect on const members.
     */
    const val ATTR_NEXT_LEVEL_DATE = "next_level_date"
    const val ATTR_STATUS_REGISTRATION = "status_registration"
}
