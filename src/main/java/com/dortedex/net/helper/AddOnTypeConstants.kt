package com.dortedex.net.helper

/** Names of the pages and events that the add-on page-view tracking reports. */
object AddOnTypeConstants {
    val splashScreenName: String = ConstaPageView.getSplashScreen()
    val homeScreen: String = ConstaPageView.Home_Page
    val onboardingScreen: String = ConstaPageView.getOnBoarding()
    val balanceEvent: String = "balance_event"
    val quotaEvent: String = "quota_event"
    val iouEligibleDenom: String = "iou_eligible_denom"

    fun isFirstNotif(): String = "is_first_notif"

    fun readKeyTwoValue(): String = "read_key_two_value"

    fun getAddOnType(): String = "add_on_type"
}
