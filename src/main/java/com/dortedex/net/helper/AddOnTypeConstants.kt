/*
 * Holds the screen, event and add-on type names used by page-view tracking, plus fixed key strings
 * returned by getters. The first three screen names are read from ConstaPageView once, when the
 * object is first used. currentEntertainmentType is its one mutable value, shared across the whole
 * app.
 */
package com.dortedex.net.helper

/** Names of the pages and events that the add-on page-view tracking reports. */
object AddOnTypeConstants {
    /**
     * Not const because the values come from other objects; they are fixed when this object is
     * first used.
     */
    val splashScreenName: String = ConstaPageView.getSplashScreen()
    val homeScreen: String = ConstaPageView.Home_Page
    val onboardingScreen: String = ConstaPageView.getOnBoarding()
    val balanceEvent: String = "balance_event"
    val quotaEvent: String = "quota_event"
    val iouEligibleDenom: String = "iou_eligible_denom"
    const val single = "single"
    const val tambahan = "tambahan"
    const val chat = "chat"
    const val game = "game"
    const val komik = "komik"
    const val sosmed = "sosmed"
    const val musik = "musik"
    const val video = "video"
    const val malam = "malam"
    const val conference = "conference"
    const val limitedOfferName = "limited_offer"
    const val nontonEntertainmentType = AppHelper.ADD_ON_TYPE_NONTON
    /**
     * Global state that starts empty; whichever caller sets it last wins.
     */
    var currentEntertainmentType: String = ""

    fun isFirstNotif(): String = "is_first_notif"

    fun readKeyTwoValue(): String = "read_key_two_value"

    fun getAddOnType(): String = "add_on_type"

    fun getLockStatusFeatureKey(): String = "lock_status_feature_key"

    fun getLockStatusFeatureName(): String = "lock_status_feature_name"

    fun getLockFeatureKey(): String = "lock_feature_key"

    fun getLockFeatureName(): String = "lock_feature_name"

    const val keyOne = "key_one"

    const val lvUrl = "lv_url"

    const val zenvaVik = "zenva_vik"

    const val screenEntertainment = "screen_entertainment"

    const val eventAddOn = "event_add_on"
}
