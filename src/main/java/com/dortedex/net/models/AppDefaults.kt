/*
 * Supplies fixed defaults: the package name from the build configuration, quick-menu item id 1,
 * and a title and subtitle pair for each quick-menu entry. Nothing is stored or computed at
 * runtime, so every call returns the same value.
 */
package com.dortedex.net.models

import com.dortedex.net.BuildConfig

/** Defaults of the quick menu and of push links. The real texts are unknown: each is its key. */
object AppDefaults {
    /**
     * Read from the generated BuildConfig, so it follows the applicationId of the build variant
     * being run.
     */
    fun getPackageName(): String = BuildConfig.APPLICATION_ID

    /** The buy-package item of the default quick menu. */
    fun homeItemId(): Int = 1

    /**
     * Titles and subtitles come in pairs, one pair per menu entry. Each returns a fixed snake_case
     * string, and a subtitle differs from its title only in the suffix.
     */
    fun recommendedTitle() = "recommended_title"
    fun recommendedSubtitle() = "recommended_subtitle"
    fun scanAigoTitle() = "scan_aigo_title"
    fun scanAigoSubtitle() = "scan_aigo_subtitle"
    fun surprizeTitle() = "surprize_title"
    fun surprizeSubtitle() = "surprize_subtitle"
    fun stampTitle() = "stamp_title"
    fun stampSubtitle() = "stamp_subtitle"
    fun buyPackageTitle() = "buy_package_title"
    fun buyPackageSubtitle() = "buy_package_subtitle"
    fun topUpTitle() = "top_up_title"
    fun topUpSubtitle() = "top_up_subtitle"
    fun poinPlusTitle() = "poin_plus_title"
    fun poinPlusSubtitle() = "poin_plus_subtitle"
    fun historyTitle() = "history_title"
    fun historySubtitle() = "history_subtitle"
    fun checkAigoTitle() = "check_aigo_title"
    fun checkAigoSubtitle() = "check_aigo_subtitle"
    fun profileTitle() = "profile_title"
    fun profileSubtitle() = "profile_subtitle"
    fun notificationTitle() = "notification_title"
    fun notificationSubtitle() = "notification_subtitle"
    fun qrCodeTitle() = "qr_code_title"
    fun qrCodeSubtitle() = "qr_code_subtitle"
    fun aboutTitle() = "about_title"
    fun aboutSubtitle() = "about_subtitle"
    fun otherTitle() = "other_title"
    fun otherSubtitle() = "other_subtitle"
}
