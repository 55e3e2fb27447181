/*
 * Turns screen and action callbacks into analytics events. Every public method except setUserId
 * passes a literal event name equal to its own method name, plus most of its arguments as
 * name/value pairs, to the private track. track builds a fresh attribute map from those pairs and
 * passes it to EventTracker with a one-entry destination list holding "firebase". setUserId skips
 * track and calls FirebaseTracker directly. Nothing is shared between calls except that constant
 * destination, so the methods need no call order. Two overloaded names, logEvent and
 * logPaymentResult, emit the same event name with different attribute keys.
 */
package com.dortedex.net.helper

import android.content.Context
import app.analytics5.EventTracker
import app.analytics5.FirebaseTracker

/**
 * Screen tracking towards Firebase: each call becomes one Firebase event, named after the call and
 * carrying the values passed to it (context arguments only identify the screen and are not sent).
 */
class FirebaseHelper(private val context: Context? = null) {

    /**
     * Bypasses track, so no event is logged. The context argument is ignored, and userId goes to
     * FirebaseTracker.setUserId unfiltered, null included.
     */
    fun setUserId(context: Any?, userId: String?) = FirebaseTracker.setUserId(userId)

    /**
     * Sends msisdn under that key. context is kept only when it is not an Android Context; for
     * example, a String screen tag would be sent as "context".
     */
    fun aigoCheckClick(context: Any?, msisdn: Any?) = track("aigoCheckClick", "context" to context, "msisdn" to msisdn)

    /**
     * Uses the same two keys as aigoCheckClick, so only the event name tells a redeem click from a
     * check click.
     */
    fun aigoReedemClick(context: Any?, msisdn: Any?) = track("aigoReedemClick", "context" to context, "msisdn" to msisdn)

    /**
     * value2 goes out under the literal key "value2". Keys are string literals, so renaming a
     * parameter does not rename the attribute, but editing the string does.
     */
    fun attachToActivity(context: Any?, value2: Any?) = track("attachToActivity", "context" to context, "value2" to value2)

    /**
     * The eight dispatch methods share these eight keys. A null value is left out, so quotaValue =
     * null gives a map of at most seven entries.
     */
    fun dispatchChat(context: Any?, quotaCategoryName: Any?, kuotaMasaAktif: Any?, kuotaUtamaGb: Any?, quotaName: Any?, quotaValue: Any?, quotaCategory: Any?, quotaRegId: Any?) = track("dispatchChat", "context" to context, "quotaCategoryName" to quotaCategoryName, "kuotaMasaAktif" to kuotaMasaAktif, "kuotaUtamaGb" to kuotaUtamaGb, "quotaName" to quotaName, "quotaValue" to quotaValue, "quotaCategory" to quotaCategory, "quotaRegId" to quotaRegId)

    /**
     * Has the same key set as dispatchChat; only the event name differs.
     */
    fun dispatchConference(context: Any?, quotaCategoryName: Any?, kuotaMasaAktif: Any?, kuotaUtamaGb: Any?, quotaName: Any?, quotaValue: Any?, quotaCategory: Any?, quotaRegId: Any?) = track("dispatchConference", "context" to context, "quotaCategoryName" to quotaCategoryName, "kuotaMasaAktif" to kuotaMasaAktif, "kuotaUtamaGb" to kuotaUtamaGb, "quotaName" to quotaName, "quotaValue" to quotaValue, "quotaCategory" to quotaCategory, "quotaRegId" to quotaRegId)

    /**
     * Arguments pass through unconverted, so a numeric kuotaUtamaGb stays a number in the map.
     */
    fun dispatchGame(context: Any?, quotaCategoryName: Any?, kuotaMasaAktif: Any?, kuotaUtamaGb: Any?, quotaName: Any?, quotaValue: Any?, quotaCategory: Any?, quotaRegId: Any?) = track("dispatchGame", "context" to context, "quotaCategoryName" to quotaCategoryName, "kuotaMasaAktif" to kuotaMasaAktif, "kuotaUtamaGb" to kuotaUtamaGb, "quotaName" to quotaName, "quotaValue" to quotaValue, "quotaCategory" to quotaCategory, "quotaRegId" to quotaRegId)

    /**
     * Has the same keys as the other dispatch methods, so analytics queries must filter on the
     * event name to separate categories.
     */
    fun dispatchKomik(context: Any?, quotaCategoryName: Any?, kuotaMasaAktif: Any?, kuotaUtamaGb: Any?, quotaName: Any?, quotaValue: Any?, quotaCategory: Any?, quotaRegId: Any?) = track("dispatchKomik", "context" to context, "quotaCategoryName" to quotaCategoryName, "kuotaMasaAktif" to kuotaMasaAktif, "kuotaUtamaGb" to kuotaUtamaGb, "quotaName" to quotaName, "quotaValue" to quotaValue, "quotaCategory" to quotaCategory, "quotaRegId" to quotaRegId)

    /**
     * Malam variant of the shared eight-key dispatch payload.
     */
    fun dispatchMalam(context: Any?, quotaCategoryName: Any?, kuotaMasaAktif: Any?, kuotaUtamaGb: Any?, quotaName: Any?, quotaValue: Any?, quotaCategory: Any?, quotaRegId: Any?) = track("dispatchMalam", "context" to context, "quotaCategoryName" to quotaCategoryName, "kuotaMasaAktif" to kuotaMasaAktif, "kuotaUtamaGb" to kuotaUtamaGb, "quotaName" to quotaName, "quotaValue" to quotaValue, "quotaCategory" to quotaCategory, "quotaRegId" to quotaRegId)

    /**
     * quotaRegId is the last pair added, but HashMap keeps no insertion order in the sent map.
     */
    fun dispatchSingle(context: Any?, quotaCategoryName: Any?, kuotaMasaAktif: Any?, kuotaUtamaGb: Any?, quotaName: Any?, quotaValue: Any?, quotaCategory: Any?, quotaRegId: Any?) = track("dispatchSingle", "context" to context, "quotaCategoryName" to quotaCategoryName, "kuotaMasaAktif" to kuotaMasaAktif, "kuotaUtamaGb" to kuotaUtamaGb, "quotaName" to quotaName, "quotaValue" to quotaValue, "quotaCategory" to quotaCategory, "quotaRegId" to quotaRegId)

    /**
     * Tambahan variant with the shared dispatch keys.
     */
    fun dispatchTambahan(context: Any?, quotaCategoryName: Any?, kuotaMasaAktif: Any?, kuotaUtamaGb: Any?, quotaName: Any?, quotaValue: Any?, quotaCategory: Any?, quotaRegId: Any?) = track("dispatchTambahan", "context" to context, "quotaCategoryName" to quotaCategoryName, "kuotaMasaAktif" to kuotaMasaAktif, "kuotaUtamaGb" to kuotaUtamaGb, "quotaName" to quotaName, "quotaValue" to quotaValue, "quotaCategory" to quotaCategory, "quotaRegId" to quotaRegId)

    /**
     * Video variant, the last of the eight dispatch methods with identical payloads.
     */
    fun dispatchVideo(context: Any?, quotaCategoryName: Any?, kuotaMasaAktif: Any?, kuotaUtamaGb: Any?, quotaName: Any?, quotaValue: Any?, quotaCategory: Any?, quotaRegId: Any?) = track("dispatchVideo", "context" to context, "quotaCategoryName" to quotaCategoryName, "kuotaMasaAktif" to kuotaMasaAktif, "kuotaUtamaGb" to kuotaUtamaGb, "quotaName" to quotaName, "quotaValue" to quotaValue, "quotaCategory" to quotaCategory, "quotaRegId" to quotaRegId)

    /**
     * With an Android Context argument the map ends up empty and only the event name is sent.
     */
    fun initialize(context: Any?) = track("initialize", "context" to context)

    /**
     * Same two keys as the two-argument logEvent further down, but under a different event name.
     */
    fun logAction(context: Any?, value2: Any?) = track("logAction", "context" to context, "value2" to value2)

    /**
     * The three aigo values go under named keys, while the second argument stays under the
     * positional key "value2".
     */
    fun logAigoReloadClaimed(context: Any?, value2: Any?, aigoServiceId: Any?, aigoProductName: Any?, aigoExpiry: Any?) = track("logAigoReloadClaimed", "context" to context, "value2" to value2, "aigoServiceId" to aigoServiceId, "aigoProductName" to aigoProductName, "aigoExpiry" to aigoExpiry)

    /**
     * The positional keys value2 to value5 carry no meaning in the map, so anyone reading the data
     * must know the argument order callers use.
     */
    fun logAigoReloadClick(context: Any?, value2: Any?, value3: Any?, value4: Any?, value5: Any?) = track("logAigoReloadClick", "context" to context, "value2" to value2, "value3" to value3, "value4" to value4, "value5" to value5)

    /**
     * Same positional key layout as logAigoReloadClick, under a rewards name.
     */
    fun logAigoRewards(context: Any?, value2: Any?, value3: Any?, value4: Any?, value5: Any?) = track("logAigoRewards", "context" to context, "value2" to value2, "value3" to value3, "value4" to value4, "value5" to value5)

    /**
     * UMB counterpart of logAigoReloadClaimed, with the same five keys.
     */
    fun logAigoUmbClaimed(context: Any?, value2: Any?, aigoServiceId: Any?, aigoProductName: Any?, aigoExpiry: Any?) = track("logAigoUmbClaimed", "context" to context, "value2" to value2, "aigoServiceId" to aigoServiceId, "aigoProductName" to aigoProductName, "aigoExpiry" to aigoExpiry)

    /**
     * UMB counterpart of logAigoReloadClick, with the same positional keys.
     */
    fun logAigoUmbClick(context: Any?, value2: Any?, value3: Any?, value4: Any?, value5: Any?) = track("logAigoUmbClick", "context" to context, "value2" to value2, "value3" to value3, "value4" to value4, "value5" to value5)

    /**
     * Has no context parameter, so all five arguments can reach the map; only nulls and Android
     * Context objects are dropped.
     */
    fun logApiError(errorScreenName: Any?, errorApiName: Any?, sureprizeSource: Any?, value4: Any?, value5: Any?) = track("logApiError", "errorScreenName" to errorScreenName, "errorApiName" to errorApiName, "sureprizeSource" to sureprizeSource, "value4" to value4, "value5" to value5)

    /**
     * errorMessage sits sixth among positional keys, so a call with swapped arguments sends values
     * under the wrong names without any error.
     */
    fun logApiResult(context: Any?, value2: Any?, value3: Any?, value4: Any?, value5: Any?, errorMessage: Any?, value7: Any?) = track("logApiResult", "context" to context, "value2" to value2, "value3" to value3, "value4" to value4, "value5" to value5, "errorMessage" to errorMessage, "value7" to value7)

    /**
     * kuotaMasaAktif and kuotaUtamaGb have named keys; the other six values use positional keys.
     */
    fun logByopAddOnSelected(context: Any?, value2: Any?, kuotaMasaAktif: Any?, kuotaUtamaGb: Any?, value5: Any?, value6: Any?, value7: Any?, value8: Any?) = track("logByopAddOnSelected", "context" to context, "value2" to value2, "kuotaMasaAktif" to kuotaMasaAktif, "kuotaUtamaGb" to kuotaUtamaGb, "value5" to value5, "value6" to value6, "value7" to value7, "value8" to value8)

    /**
     * totalAmount is passed as given; no currency or number formatting happens here.
     */
    fun logCartCheckout(context: Any?, value2: Any?, value3: Any?, value4: Any?, value5: Any?, value6: Any?, totalAmount: Any?) = track("logCartCheckout", "context" to context, "value2" to value2, "value3" to value3, "value4" to value4, "value5" to value5, "value6" to value6, "totalAmount" to totalAmount)

    /**
     * A null name simply leaves the "name" key out of the map.
     */
    fun logClickFavorite(context: Any?, value2: Any?, name: Any?, value4: Any?) = track("logClickFavorite", "context" to context, "value2" to value2, "name" to name, "value4" to value4)

    /**
     * Same four keys as logClickFavorite, used for an inactive favorite.
     */
    fun logClickInactiveFavorite(context: Any?, value2: Any?, name: Any?, value4: Any?) = track("logClickInactiveFavorite", "context" to context, "value2" to value2, "name" to name, "value4" to value4)

    /**
     * With a null value2 and an Android Context, the event is sent with an empty map.
     */
    fun logContactUsSaved(context: Any?, value2: Any?) = track("logContactUsSaved", "context" to context, "value2" to value2)

    /**
     * Sends context and value2; logCopyVoucherCode sends only msisdn instead.
     */
    fun logCopyVoucher(context: Any?, value2: Any?) = track("logCopyVoucher", "context" to context, "value2" to value2)

    /**
     * Same four keys as the other favorite log events, under the delete name.
     */
    fun logDeleteFavorite(context: Any?, value2: Any?, name: Any?, value4: Any?) = track("logDeleteFavorite", "context" to context, "value2" to value2, "name" to name, "value4" to value4)

    /**
     * The first argument is sent as "utError" and context comes second here, unlike most methods.
     * A call in the usual context-first order would file values under the wrong keys.
     */
    fun logError(utError: Any?, context: Any?, errorScreenName: Any?, value4: Any?, value5: Any?, value6: Any?) = track("logError", "utError" to utError, "context" to context, "errorScreenName" to errorScreenName, "value4" to value4, "value5" to value5, "value6" to value6)

    /**
     * value6 defaults to null, so a five-argument call produces the same map as passing null
     * explicitly.
     */
    fun logErrorEvent(packageErrorEvent: Any?, context: Any?, screen: Any?, value4: Any?, timeoutLabel: Any?, value6: Any? = null) = track("logErrorEvent", "packageErrorEvent" to packageErrorEvent, "context" to context, "screen" to screen, "value4" to value4, "timeoutLabel" to timeoutLabel, "value6" to value6)

    /**
     * Six-argument overload. The two-argument logEvent near the companion sends the same event
     * name with only context and value2.
     */
    fun logEvent(eventName: Any?, source: Any?, position: Any?, value4: Any?, context: Any?, value6: Any?) = track("logEvent", "eventName" to eventName, "source" to source, "position" to position, "value4" to value4, "context" to context, "value6" to value6)

    /**
     * Flash top-up page event with context and value2.
     */
    fun logFlashTopUpPage(context: Any?, value2: Any?) = track("logFlashTopUpPage", "context" to context, "value2" to value2)

    /**
     * Flash top-up product event carrying msisdn and name.
     */
    fun logFlashTopUpProduct(context: Any?, msisdn: Any?, name: Any?) = track("logFlashTopUpProduct", "context" to context, "msisdn" to msisdn, "name" to name)

    /**
     * Carries msisdn; trackHelpClick sends value2 under a different event name.
     */
    fun logHelpClick(context: Any?, msisdn: Any?) = track("logHelpClick", "context" to context, "msisdn" to msisdn)

    /**
     * History click with a positional value2.
     */
    fun logHistoryClick(context: Any?, value2: Any?) = track("logHistoryClick", "context" to context, "value2" to value2)

    /**
     * History detail event with the same keys as logHistoryClick.
     */
    fun logHistoryDetail(context: Any?, value2: Any?) = track("logHistoryDetail", "context" to context, "value2" to value2)

    /**
     * History screen event with the same two keys.
     */
    fun logHistoryScreen(context: Any?, value2: Any?) = track("logHistoryScreen", "context" to context, "value2" to value2)

    /**
     * Info click with context and value2.
     */
    fun logInfoClick(context: Any?, value2: Any?) = track("logInfoClick", "context" to context, "value2" to value2)

    /**
     * Same two keys as logInfoClick, under a different event name.
     */
    fun logInfoEvent(context: Any?, value2: Any?) = track("logInfoEvent", "context" to context, "value2" to value2)

    /**
     * Invalid OTP event carrying msisdn.
     */
    fun logInvalidOtp(context: Any?, msisdn: Any?) = track("logInvalidOtp", "context" to context, "msisdn" to msisdn)

    /**
     * Item click with context and value2.
     */
    fun logItemClick(context: Any?, value2: Any?) = track("logItemClick", "context" to context, "value2" to value2)

    /**
     * fbId is sent under its own key only when it is non-null.
     */
    fun logLogin(context: Any?, fbId: Any?) = track("logLogin", "context" to context, "fbId" to fbId)

    /**
     * Music subscribe event with two keys.
     */
    fun logMusicSubscribeEvent(context: Any?, value2: Any?) = track("logMusicSubscribeEvent", "context" to context, "value2" to value2)

    /**
     * Single-key event; logOtpPageView also carries msisdn.
     */
    fun logOtpPageOpen(context: Any?) = track("logOtpPageOpen", "context" to context)

    /**
     * OTP page view with msisdn.
     */
    fun logOtpPageView(context: Any?, msisdn: Any?) = track("logOtpPageView", "context" to context, "msisdn" to msisdn)

    /**
     * context sits fifth in this and the other six-argument timing and page methods, so callers
     * must follow that position.
     */
    fun logPageDuration(kotakSaran: Any?, pageId: Any?, pageName: Any?, value4: Any?, context: Any?, value6: Any?) = track("logPageDuration", "kotakSaran" to kotakSaran, "pageId" to pageId, "pageName" to pageName, "value4" to value4, "context" to context, "value6" to value6)

    /**
     * durationSec is forwarded as given; any unit conversion must happen before the call.
     */
    fun logPageLoadTime(recommendedPackagePage: Any?, value2: Any?, value3: Any?, durationSec: Any?, context: Any?, value6: Any?) = track("logPageLoadTime", "recommendedPackagePage" to recommendedPackagePage, "value2" to value2, "value3" to value3, "durationSec" to durationSec, "context" to context, "value6" to value6)

    /**
     * The first two arguments are sent under the keys featuredPromo and home, whatever values
     * callers pass.
     */
    fun logPageTime(featuredPromo: Any?, home: Any?, title: Any?, value4: Any?, context: Any?, value6: Any?) = track("logPageTime", "featuredPromo" to featuredPromo, "home" to home, "title" to title, "value4" to value4, "context" to context, "value6" to value6)

    /**
     * Carries two context-like keys, context and ctx; each one is dropped on its own when it holds
     * an Android Context.
     */
    fun logPageView(pageViewEvent: Any?, pageViewKey: Any?, page: Any?, value4: Any?, context: Any?, ctx: Any?) = track("logPageView", "pageViewEvent" to pageViewEvent, "pageViewKey" to pageViewKey, "page" to page, "value4" to value4, "context" to context, "ctx" to ctx)

    /**
     * Pay click with msisdn.
     */
    fun logPayClick(context: Any?, msisdn: Any?) = track("logPayClick", "context" to context, "msisdn" to msisdn)

    /**
     * Play click with context and value2.
     */
    fun logPlayClick(context: Any?, value2: Any?) = track("logPlayClick", "context" to context, "value2" to value2)

    /**
     * The "title" key is left out when title is null.
     */
    fun logPromoClick(context: Any?, value2: Any?, title: Any?) = track("logPromoClick", "context" to context, "value2" to value2, "title" to title)

    /**
     * success is forwarded as given; for example, true stays a Boolean true in the map.
     */
    fun logPurchase(context: Any?, value2: Any?, value3: Any?, screenName: Any?, value5: Any?, success: Any?, positionPurchase: Any?) = track("logPurchase", "context" to context, "value2" to value2, "value3" to value3, "screenName" to screenName, "value5" to value5, "success" to success, "positionPurchase" to positionPurchase)

    /**
     * msisdnEnc and payloadEnc are sent exactly as received; this method does no encoding or
     * decoding.
     */
    fun logPurchaseDetail(context: Any?, msisdnEnc: Any?, selfPurchase: Any?, payloadEnc: Any?, name: Any?, value6: Any?, value7: Any?, clean: Any?) = track("logPurchaseDetail", "context" to context, "msisdnEnc" to msisdnEnc, "selfPurchase" to selfPurchase, "payloadEnc" to payloadEnc, "name" to name, "value6" to value6, "value7" to value7, "clean" to clean)

    /**
     * Has nine keys, the most of any method here, with id in fifth position.
     */
    fun logPurchaseFailed(context: Any?, value2: Any?, value3: Any?, value4: Any?, id: Any?, value6: Any?, value7: Any?, value8: Any?, value9: Any?) = track("logPurchaseFailed", "context" to context, "value2" to value2, "value3" to value3, "value4" to value4, "id" to id, "value6" to value6, "value7" to value7, "value8" to value8, "value9" to value9)

    /**
     * Payment step with four keys; clean is sent under its own name.
     */
    fun logPurchasePayment(context: Any?, value2: Any?, value3: Any?, clean: Any?) = track("logPurchasePayment", "context" to context, "value2" to value2, "value3" to value3, "clean" to clean)

    /**
     * Rating event; amount is forwarded unchanged.
     */
    fun logRatingEvent(context: Any?, value2: Any?, amount: Any?) = track("logRatingEvent", "context" to context, "value2" to value2, "amount" to amount)

    /**
     * Resend OTP event with msisdn.
     */
    fun logResendOtp(context: Any?, msisdn: Any?) = track("logResendOtp", "context" to context, "msisdn" to msisdn)

    /**
     * The first three arguments go under screen, hiburan and activityName, and context comes
     * fifth.
     */
    fun logScreenDuration(screen: Any?, hiburan: Any?, activityName: Any?, value4: Any?, context: Any?, value6: Any?) = track("logScreenDuration", "screen" to screen, "hiburan" to hiburan, "activityName" to activityName, "value4" to value4, "context" to context, "value6" to value6)

    /**
     * The first two arguments go under qRCode and quickMenu; context is again fifth.
     */
    fun logScreenEvent(qRCode: Any?, quickMenu: Any?, value3: Any?, value4: Any?, context: Any?, value6: Any?) = track("logScreenEvent", "qRCode" to qRCode, "quickMenu" to quickMenu, "value3" to value3, "value4" to value4, "context" to context, "value6" to value6)

    /**
     * Screen load with context and value2.
     */
    fun logScreenLoad(context: Any?, value2: Any?) = track("logScreenLoad", "context" to context, "value2" to value2)

    /**
     * One-key event; given an Android Context, it sends an empty map.
     */
    fun logScreenOpen(context: Any?) = track("logScreenOpen", "context" to context)

    /**
     * recommendedPackagePage defaults to null, so logScreenView(activity) sends an empty map.
     */
    fun logScreenView(context: Any?, recommendedPackagePage: Any? = null) = track("logScreenView", "context" to context, "recommendedPackagePage" to recommendedPackagePage)

    /**
     * Search event with context and value2.
     */
    fun logSearchEvent(context: Any?, value2: Any?) = track("logSearchEvent", "context" to context, "value2" to value2)

    /**
     * Context-only event for the super sureprize screen.
     */
    fun logSupersureprizeOpen(context: Any?) = track("logSupersureprizeOpen", "context" to context)

    /**
     * Info buy-package event with two keys.
     */
    fun logSureprizeInfoBuyPackage(context: Any?, value2: Any?) = track("logSureprizeInfoBuyPackage", "context" to context, "value2" to value2)

    /**
     * Eight keys: serviceId, offerName and mccmCategory are named, and the rest are positional.
     */
    fun logSureprizeItemClick(context: Any?, value2: Any?, serviceId: Any?, offerName: Any?, mccmCategory: Any?, value6: Any?, value7: Any?, value8: Any?) = track("logSureprizeItemClick", "context" to context, "value2" to value2, "serviceId" to serviceId, "offerName" to offerName, "mccmCategory" to mccmCategory, "value6" to value6, "value7" to value7, "value8" to value8)

    /**
     * Level event with context, value2 and value3.
     */
    fun logSureprizeLevel(context: Any?, value2: Any?, value3: Any?) = track("logSureprizeLevel", "context" to context, "value2" to value2, "value3" to value3)

    /**
     * Onboarding event with two keys.
     */
    fun logSureprizeOnboarding(context: Any?, value2: Any?) = track("logSureprizeOnboarding", "context" to context, "value2" to value2)

    /**
     * Context-only open event; logSupersureprizeOpen has the same shape under another name.
     */
    fun logSureprizeOpened(context: Any?) = track("logSureprizeOpened", "context" to context)

    /**
     * Page event with context and value2.
     */
    fun logSureprizePage(context: Any?, value2: Any?) = track("logSureprizePage", "context" to context, "value2" to value2)

    /**
     * Keys page and previousPage lead; trackEvent uses the same layout but with currentPage as its
     * first key.
     */
    fun logTimeSpent(page: Any?, previousPage: Any?, title: Any?, value4: Any?, context: Any?, value6: Any?) = track("logTimeSpent", "page" to page, "previousPage" to previousPage, "title" to title, "value4" to value4, "context" to context, "value6" to value6)

    /**
     * The phone number is sent as received; no normalization happens in this method.
     */
    fun logTransferEvent(context: Any?, normalizedPhoneNumber: Any?, amount: Any?) = track("logTransferEvent", "context" to context, "normalizedPhoneNumber" to normalizedPhoneNumber, "amount" to amount)

    /**
     * userTier is the third key, after context and value2.
     */
    fun logUserTier(context: Any?, value2: Any?, userTier: Any?) = track("logUserTier", "context" to context, "value2" to value2, "userTier" to userTier)

    /**
     * Voucher page event with two keys.
     */
    fun logVoucherPage(context: Any?, value2: Any?) = track("logVoucherPage", "context" to context, "value2" to value2)

    /**
     * Voucher product event with a name key.
     */
    fun logVoucherProduct(context: Any?, value2: Any?, name: Any?) = track("logVoucherProduct", "context" to context, "value2" to value2, "name" to name)

    /**
     * Click with msisdn and a positional value3.
     */
    fun logZenvaVikClick(context: Any?, msisdn: Any?, value3: Any?) = track("logZenvaVikClick", "context" to context, "msisdn" to msisdn, "value3" to value3)

    /**
     * Detail event carrying context and msisdn.
     */
    fun logZenvaVikDetail(context: Any?, msisdn: Any?) = track("logZenvaVikDetail", "context" to context, "msisdn" to msisdn)

    /**
     * Has four purely positional keys, value1 to value4, and no context parameter.
     */
    fun sendApiErrorEvent(value1: Any?, value2: Any?, value3: Any?, value4: Any?) = track("sendApiErrorEvent", "value1" to value1, "value2" to value2, "value3" to value3, "value4" to value4)

    /**
     * errorCategory comes first, context second and errorAction third; sendErrorEvent has the same
     * shape with event-prefixed keys.
     */
    fun sendError(errorCategory: Any?, context: Any?, errorAction: Any?, value4: Any?, value5: Any?, value6: Any?) = track("sendError", "errorCategory" to errorCategory, "context" to context, "errorAction" to errorAction, "value4" to value4, "value5" to value5, "value6" to value6)

    /**
     * Same argument shape as sendError, under the keys eventCategory and eventAction.
     */
    fun sendErrorEvent(eventCategory: Any?, context: Any?, eventAction: Any?, value4: Any?, value5: Any?, value6: Any?) = track("sendErrorEvent", "eventCategory" to eventCategory, "context" to context, "eventAction" to eventAction, "value4" to value4, "value5" to value5, "value6" to value6)

    /**
     * context is second, between keyOne and zenvaVik.
     */
    fun sendErrorLog(keyOne: Any?, context: Any?, zenvaVik: Any?, value4: Any?, value5: Any?, value6: Any?) = track("sendErrorLog", "keyOne" to keyOne, "context" to context, "zenvaVik" to zenvaVik, "value4" to value4, "value5" to value5, "value6" to value6)

    /**
     * Eight named keys; status is forwarded as given, so a Boolean stays a Boolean.
     */
    fun sendPackageDetailEvent(context: Any?, msisdn: Any?, screenName: Any?, serviceId: Any?, segmentName: Any?, namaPaket: Any?, durasi: Any?, status: Any?) = track("sendPackageDetailEvent", "context" to context, "msisdn" to msisdn, "screenName" to screenName, "serviceId" to serviceId, "segmentName" to segmentName, "namaPaket" to namaPaket, "durasi" to durasi, "status" to status)

    /**
     * Has three context-like keys (context, activitParam and contextParam), and each is dropped
     * when it holds an Android Context.
     */
    fun sendPageView(pageLoadEvent: Any?, context: Any?, titlePage: Any?, value4: Any?, activitParam: Any?, contextParam: Any?) = track("sendPageView", "pageLoadEvent" to pageLoadEvent, "context" to context, "titlePage" to titlePage, "value4" to value4, "activitParam" to activitParam, "contextParam" to contextParam)

    /**
     * context is fifth; the first arguments go under constaJ2Value, scrName and constaPageView.
     */
    fun sendScreenDuration(constaJ2Value: Any?, scrName: Any?, constaPageView: Any?, value4: Any?, context: Any?, value6: Any?) = track("sendScreenDuration", "constaJ2Value" to constaJ2Value, "scrName" to scrName, "constaPageView" to constaPageView, "value4" to value4, "context" to context, "value6" to value6)

    /**
     * context is fifth here; sendUserScreenTimeEvent takes the same three named values but puts
     * context first.
     */
    fun sendScreenTimeEvent(axisNetScreenName: Any?, linkReffearnCommision: Any?, pointPage: Any?, value4: Any?, context: Any?, value6: Any?) = track("sendScreenTimeEvent", "axisNetScreenName" to axisNetScreenName, "linkReffearnCommision" to linkReffearnCommision, "pointPage" to pointPage, "value4" to value4, "context" to context, "value6" to value6)

    /**
     * User event with context and value2.
     */
    fun sendUserEvent(context: Any?, value2: Any?) = track("sendUserEvent", "context" to context, "value2" to value2)

    /**
     * context is first here, which moves the three named keys to positions three to five.
     */
    fun sendUserScreenTimeEvent(context: Any?, value2: Any?, axisNetScreenName: Any?, linkReffearnCommision: Any?, pointPage: Any?, value6: Any?) = track("sendUserScreenTimeEvent", "context" to context, "value2" to value2, "axisNetScreenName" to axisNetScreenName, "linkReffearnCommision" to linkReffearnCommision, "pointPage" to pointPage, "value6" to value6)

    /**
     * className is forwarded only as an event attribute; nothing is set through FirebaseTracker.
     */
    fun setCurrentScreen(context: Any?, className: Any?) = track("setCurrentScreen", "context" to context, "className" to className)

    /**
     * Network values go out as event attributes; for example, a null ip drops that key.
     */
    fun setNetworkProperties(ssid: Any?, ip: Any?, netType: Any?) = track("setNetworkProperties", "ssid" to ssid, "ip" to ip, "netType" to netType)

    /**
     * Sends an event with positional keys value1 to value3; no property is set through
     * FirebaseTracker.
     */
    fun setUserProperties(value1: Any?, value2: Any?, value3: Any?) = track("setUserProperties", "value1" to value1, "value2" to value2, "value3" to value3)

    /**
     * Two-key event routed through track like every other method but setUserId.
     */
    fun setUserProperty(context: Any?, value2: Any?) = track("setUserProperty", "context" to context, "value2" to value2)

    /**
     * Sends a "setup" event with context and value2.
     */
    fun setup(context: Any?, value2: Any?) = track("setup", "context" to context, "value2" to value2)

    /**
     * Single positional key, so a null argument yields an empty map.
     */
    fun setupAnalytics(value1: Any?) = track("setupAnalytics", "value1" to value1)

    /**
     * Aigo check screen event with msisdn.
     */
    fun onScreenAigoCheck(context: Any?, msisdn: Any?) = track("onScreenAigoCheck", "context" to context, "msisdn" to msisdn)

    /**
     * Aigo redeem screen event with msisdn.
     */
    fun onScreenAigoRedeem(context: Any?, msisdn: Any?) = track("onScreenAigoRedeem", "context" to context, "msisdn" to msisdn)

    /**
     * Has no context parameter; it sends five named keys, with time passed as given.
     */
    fun trackAigoCheckResult(category: Any?, action: Any?, label: Any?, time: Any?, errorMessage: Any?) = track("trackAigoCheckResult", "category" to category, "action" to action, "label" to label, "time" to time, "errorMessage" to errorMessage)

    /**
     * Error event with aigoNumber and errorMessage as named keys.
     */
    fun trackAigoError(context: Any?, msisdn: Any?, aigoNumber: Any?, value4: Any?, errorMessage: Any?) = track("trackAigoError", "context" to context, "msisdn" to msisdn, "aigoNumber" to aigoNumber, "value4" to value4, "errorMessage" to errorMessage)

    /**
     * Context-only page event; an Android Context leaves the map empty.
     */
    fun trackActiveCardPackagePage(context: Any?) = track("trackActiveCardPackagePage", "context" to context)

    /**
     * The eight trackAddOn methods share this key set. With regionId = null and all others set,
     * seven attributes are sent; if context is also an Android Context, six are sent.
     */
    fun trackAddOnChat(context: Any?, address: Any?, regionId: Any?, regionName: Any?, originPointId: Any?, originPointName: Any?, pointId: Any?, pointName: Any?) = track("trackAddOnChat", "context" to context, "address" to address, "regionId" to regionId, "regionName" to regionName, "originPointId" to originPointId, "originPointName" to originPointName, "pointId" to pointId, "pointName" to pointName)

    /**
     * Conference variant with the shared eight add-on keys.
     */
    fun trackAddOnConference(context: Any?, address: Any?, regionId: Any?, regionName: Any?, originPointId: Any?, originPointName: Any?, pointId: Any?, pointName: Any?) = track("trackAddOnConference", "context" to context, "address" to address, "regionId" to regionId, "regionName" to regionName, "originPointId" to originPointId, "originPointName" to originPointName, "pointId" to pointId, "pointName" to pointName)

    /**
     * Game variant with the shared add-on keys.
     */
    fun trackAddOnGame(context: Any?, address: Any?, regionId: Any?, regionName: Any?, originPointId: Any?, originPointName: Any?, pointId: Any?, pointName: Any?) = track("trackAddOnGame", "context" to context, "address" to address, "regionId" to regionId, "regionName" to regionName, "originPointId" to originPointId, "originPointName" to originPointName, "pointId" to pointId, "pointName" to pointName)

    /**
     * Komik variant with the shared add-on keys.
     */
    fun trackAddOnKomik(context: Any?, address: Any?, regionId: Any?, regionName: Any?, originPointId: Any?, originPointName: Any?, pointId: Any?, pointName: Any?) = track("trackAddOnKomik", "context" to context, "address" to address, "regionId" to regionId, "regionName" to regionName, "originPointId" to originPointId, "originPointName" to originPointName, "pointId" to pointId, "pointName" to pointName)

    /**
     * Malam variant with the shared add-on keys.
     */
    fun trackAddOnMalam(context: Any?, address: Any?, regionId: Any?, regionName: Any?, originPointId: Any?, originPointName: Any?, pointId: Any?, pointName: Any?) = track("trackAddOnMalam", "context" to context, "address" to address, "regionId" to regionId, "regionName" to regionName, "originPointId" to originPointId, "originPointName" to originPointName, "pointId" to pointId, "pointName" to pointName)

    /**
     * Unlike the dispatch methods, the add-on methods include Musik and Sosmed variants.
     */
    fun trackAddOnMusik(context: Any?, address: Any?, regionId: Any?, regionName: Any?, originPointId: Any?, originPointName: Any?, pointId: Any?, pointName: Any?) = track("trackAddOnMusik", "context" to context, "address" to address, "regionId" to regionId, "regionName" to regionName, "originPointId" to originPointId, "originPointName" to originPointName, "pointId" to pointId, "pointName" to pointName)

    /**
     * Sosmed variant with the shared add-on keys.
     */
    fun trackAddOnSosmed(context: Any?, address: Any?, regionId: Any?, regionName: Any?, originPointId: Any?, originPointName: Any?, pointId: Any?, pointName: Any?) = track("trackAddOnSosmed", "context" to context, "address" to address, "regionId" to regionId, "regionName" to regionName, "originPointId" to originPointId, "originPointName" to originPointName, "pointId" to pointId, "pointName" to pointName)

    /**
     * Video variant, the last of the eight add-on methods with identical payloads.
     */
    fun trackAddOnVideo(context: Any?, address: Any?, regionId: Any?, regionName: Any?, originPointId: Any?, originPointName: Any?, pointId: Any?, pointName: Any?) = track("trackAddOnVideo", "context" to context, "address" to address, "regionId" to regionId, "regionName" to regionName, "originPointId" to originPointId, "originPointName" to originPointName, "pointId" to pointId, "pointName" to pointName)

    /**
     * Wishlist event with msisdn.
     */
    fun trackAddToWishlistByop(context: Any?, msisdn: Any?) = track("trackAddToWishlistByop", "context" to context, "msisdn" to msisdn)

    /**
     * Redeem event with positional value2 to value5.
     */
    fun trackAigoRedeem(context: Any?, value2: Any?, value3: Any?, value4: Any?, value5: Any?) = track("trackAigoRedeem", "context" to context, "value2" to value2, "value3" to value3, "value4" to value4, "value5" to value5)

    /**
     * statusCode is forwarded as given; value1 and value4 stay positional.
     */
    fun trackApiResponse(value1: Any?, errorMessage: Any?, statusCode: Any?, value4: Any?) = track("trackApiResponse", "value1" to value1, "errorMessage" to errorMessage, "statusCode" to statusCode, "value4" to value4)

    /**
     * Two positional keys and no context.
     */
    fun trackAutoRepurchase(value1: Any?, value2: Any?) = track("trackAutoRepurchase", "value1" to value1, "value2" to value2)

    /**
     * Eight named keys; packageNames and serviceIds go in as whatever objects callers pass, so a
     * list stays a list.
     */
    fun trackBeginCheckoutByop(context: Any?, msisdn: Any?, validity: Any?, paymentMethod: Any?, packageSummary: Any?, packageNames: Any?, serviceIds: Any?, entryPoint: Any?) = track("trackBeginCheckoutByop", "context" to context, "msisdn" to msisdn, "validity" to validity, "paymentMethod" to paymentMethod, "packageSummary" to packageSummary, "packageNames" to packageNames, "serviceIds" to serviceIds, "entryPoint" to entryPoint)

    /**
     * Context-only page event.
     */
    fun trackBoostrPackagePage(context: Any?) = track("trackBoostrPackagePage", "context" to context)

    /**
     * The five trailing transfer parameters default to null, so a two-argument call sends at most
     * context and value2.
     */
    fun trackBuyPackage(context: Any?, value2: Any?, transferCategory: Any? = null, transferAction: Any? = null, transferLabel: Any? = null, transferValue: Any? = null, transferExtra: Any? = null) = track("trackBuyPackage", "context" to context, "value2" to value2, "transferCategory" to transferCategory, "transferAction" to transferAction, "transferLabel" to transferLabel, "transferValue" to transferValue, "transferExtra" to transferExtra)

    /**
     * Category event with groupName and name keys.
     */
    fun trackBuyPackageCategory(context: Any?, value2: Any?, groupName: Any?, name: Any?) = track("trackBuyPackageCategory", "context" to context, "value2" to value2, "groupName" to groupName, "name" to name)

    /**
     * Takes no parameters, so the event always goes out with an empty map.
     */
    fun trackBuySimClick() = track("trackBuySimClick")

    /**
     * Page event with context and value2.
     */
    fun trackByopPage(context: Any?, value2: Any?) = track("trackByopPage", "context" to context, "value2" to value2)

    /**
     * Cart info click with two keys.
     */
    fun trackCartInfoClick(context: Any?, value2: Any?) = track("trackCartInfoClick", "context" to context, "value2" to value2)

    /**
     * The keys eventBoy, cgi and poc follow value2, and all are forwarded unchanged.
     */
    fun trackCategory(context: Any?, value2: Any?, eventBoy: Any?, cgi: Any?, poc: Any?) = track("trackCategory", "context" to context, "value2" to value2, "eventBoy" to eventBoy, "cgi" to cgi, "poc" to poc)

    /**
     * activity goes under the key "activity"; like context, it is dropped when it is an Android
     * Context, which includes any Activity.
     */
    fun trackDeleteFavorite(activity: Any?, msisdn: Any?, packageName: Any?, packageCode: Any?) = track("trackDeleteFavorite", "activity" to activity, "msisdn" to msisdn, "packageName" to packageName, "packageCode" to packageCode)

    /**
     * Has both an activity key and a context key, each filtered on its own; duration is forwarded
     * unchanged.
     */
    fun trackDuration(spage: Any?, bpage: Any?, page: Any?, duration: Any?, activity: Any?, context: Any?) = track("trackDuration", "spage" to spage, "bpage" to bpage, "page" to page, "duration" to duration, "activity" to activity, "context" to context)

    /**
     * context is second; the other five keys are positional.
     */
    fun trackError(value1: Any?, context: Any?, value3: Any?, value4: Any?, value5: Any?, value6: Any?) = track("trackError", "value1" to value1, "context" to context, "value3" to value3, "value4" to value4, "value5" to value5, "value6" to value6)

    /**
     * context is second, between superSureprizeUserInfoEvent and superSureprizeScreen.
     */
    fun trackErrorEvent(superSureprizeUserInfoEvent: Any?, context: Any?, superSureprizeScreen: Any?, value4: Any?, timeoutErrorMessage: Any?, value6: Any?) = track("trackErrorEvent", "superSureprizeUserInfoEvent" to superSureprizeUserInfoEvent, "context" to context, "superSureprizeScreen" to superSureprizeScreen, "value4" to value4, "timeoutErrorMessage" to timeoutErrorMessage, "value6" to value6)

    /**
     * Same layout as logTimeSpent, with currentPage as the first key.
     */
    fun trackEvent(currentPage: Any?, previousPage: Any?, title: Any?, value4: Any?, context: Any?, value6: Any?) = track("trackEvent", "currentPage" to currentPage, "previousPage" to previousPage, "title" to title, "value4" to value4, "context" to context, "value6" to value6)

    /**
     * Forgot-number click with two keys.
     */
    fun trackForgotNumberClick(context: Any?, value2: Any?) = track("trackForgotNumberClick", "context" to context, "value2" to value2)

    /**
     * Device fields are sent as given; msisdnHash and msisdn are separate keys, and each is
     * dropped when null.
     */
    fun trackForgotNumberResult(context: Any?, sdkVersion: Any?, msisdnHash: Any?, msisdn: Any?, manufacturer: Any?, model: Any?, simCount: Any?) = track("trackForgotNumberResult", "context" to context, "sdkVersion" to sdkVersion, "msisdnHash" to msisdnHash, "msisdn" to msisdn, "manufacturer" to manufacturer, "model" to model, "simCount" to simCount)

    /**
     * Carries microServiceId; the other subscribe methods share these two keys.
     */
    fun trackGenflixSubscribe(context: Any?, microServiceId: Any?) = track("trackGenflixSubscribe", "context" to context, "microServiceId" to microServiceId)

    /**
     * Sends value2, while logHelpClick sends msisdn.
     */
    fun trackHelpClick(context: Any?, value2: Any?) = track("trackHelpClick", "context" to context, "value2" to value2)

    /**
     * Same four keys as trackDeleteFavorite.
     */
    fun trackInactiveFavorite(activity: Any?, msisdn: Any?, packageName: Any?, packageCode: Any?) = track("trackInactiveFavorite", "activity" to activity, "msisdn" to msisdn, "packageName" to packageName, "packageCode" to packageCode)

    /**
     * Context-only page event.
     */
    fun trackInternetPackagePage(context: Any?) = track("trackInternetPackagePage", "context" to context)

    /**
     * Same seven keys as trackBuyPackage, but here all arguments are required, with no defaults.
     */
    fun trackIxlaTro(context: Any?, value2: Any?, transferCategory: Any?, transferAction: Any?, transferLabel: Any?, transferValue: Any?, transferExtra: Any?) = track("trackIxlaTro", "context" to context, "value2" to value2, "transferCategory" to transferCategory, "transferAction" to transferAction, "transferLabel" to transferLabel, "transferValue" to transferValue, "transferExtra" to transferExtra)

    /**
     * Zero-argument event with an empty map.
     */
    fun trackLoginClick() = track("trackLoginClick")

    /**
     * Zero-argument event with an empty map.
     */
    fun trackLoginFailed() = track("trackLoginFailed")

    /**
     * Context-only login screen event.
     */
    fun trackLoginScreen(context: Any?) = track("trackLoginScreen", "context" to context)

    /**
     * OTP response with msisdn.
     */
    fun trackOtpResponse(context: Any?, msisdn: Any?) = track("trackOtpResponse", "context" to context, "msisdn" to msisdn)

    /**
     * screenName and eventName are only attributes; the event name itself stays "trackOtpSuccess".
     */
    fun trackOtpSuccess(context: Any?, value2: Any?, screenName: Any?, eventName: Any?) = track("trackOtpSuccess", "context" to context, "value2" to value2, "screenName" to screenName, "eventName" to eventName)

    /**
     * Same four keys as trackOtpSuccess, under the receipt name.
     */
    fun trackOtpSuccessReceipt(context: Any?, value2: Any?, screenName: Any?, eventName: Any?) = track("trackOtpSuccessReceipt", "context" to context, "value2" to value2, "screenName" to screenName, "eventName" to eventName)

    /**
     * tabName is third, followed by cgi and poc as in trackCategory.
     */
    fun trackPackageView(context: Any?, value2: Any?, tabName: Any?, cgi: Any?, poc: Any?) = track("trackPackageView", "context" to context, "value2" to value2, "tabName" to tabName, "cgi" to cgi, "poc" to poc)

    /**
     * context is fifth; the first three keys are category, screenName and screenClass.
     */
    fun trackPageDuration(category: Any?, screenName: Any?, screenClass: Any?, value4: Any?, context: Any?, value6: Any?) = track("trackPageDuration", "category" to category, "screenName" to screenName, "screenClass" to screenClass, "value4" to value4, "context" to context, "value6" to value6)

    /**
     * Only notificationPage is required, so trackPageView(x) sends at most the notificationPage
     * key.
     */
    fun trackPageView(notificationPage: Any?, namePage: Any? = null, subType1: Any? = null, value4: Any? = null, context: Any? = null, value6: Any? = null) = track("trackPageView", "notificationPage" to notificationPage, "namePage" to namePage, "subType1" to subType1, "value4" to value4, "context" to context, "value6" to value6)

    /**
     * purchaseTimestampSeconds is forwarded unchanged; no time conversion happens here.
     */
    fun trackPaymentEvent(context: Any?, phoneHashed: Any?, responseCode: Any?, serviceName: Any?, purchaseTimestampSeconds: Any?, success: Any?, transactionId: Any?) = track("trackPaymentEvent", "context" to context, "phoneHashed" to phoneHashed, "responseCode" to responseCode, "serviceName" to serviceName, "purchaseTimestampSeconds" to purchaseTimestampSeconds, "success" to success, "transactionId" to transactionId)

    /**
     * Same four keys as trackOtpSuccess, under a payment-flow name.
     */
    fun trackPaymentFlow(context: Any?, value2: Any?, screenName: Any?, eventName: Any?) = track("trackPaymentFlow", "context" to context, "value2" to value2, "screenName" to screenName, "eventName" to eventName)

    /**
     * Same four keys as the other favorite track methods.
     */
    fun trackPurchaseFavorite(activity: Any?, msisdn: Any?, packageName: Any?, packageCode: Any?) = track("trackPurchaseFavorite", "activity" to activity, "msisdn" to msisdn, "packageName" to packageName, "packageCode" to packageCode)

    /**
     * Context-only page event.
     */
    fun trackRamadhanPackagePage(context: Any?) = track("trackRamadhanPackagePage", "context" to context)

    /**
     * Two-key user event.
     */
    fun trackRamadhanUser(context: Any?, value2: Any?) = track("trackRamadhanUser", "context" to context, "value2" to value2)

    /**
     * Shares its eight keys with trackTransactionInProcess: productName is fifth and paymentType
     * last.
     */
    fun trackRefund(context: Any?, value2: Any?, value3: Any?, value4: Any?, productName: Any?, productInfo: Any?, value7: Any?, paymentType: Any?) = track("trackRefund", "context" to context, "value2" to value2, "value3" to value3, "value4" to value4, "productName" to productName, "productInfo" to productInfo, "value7" to value7, "paymentType" to paymentType)

    /**
     * Positional value2 to value5, the same layout as trackAigoRedeem.
     */
    fun trackReloadRedeem(context: Any?, value2: Any?, value3: Any?, value4: Any?, value5: Any?) = track("trackReloadRedeem", "context" to context, "value2" to value2, "value3" to value3, "value4" to value4, "value5" to value5)

    /**
     * Carries msisdn and serviceId; trackSoc sends the same keys.
     */
    fun trackRemove(context: Any?, msisdn: Any?, serviceId: Any?) = track("trackRemove", "context" to context, "msisdn" to msisdn, "serviceId" to serviceId)

    /**
     * Context-only page event.
     */
    fun trackRoamingPackagePage(context: Any?) = track("trackRoamingPackagePage", "context" to context)

    /**
     * Two arguments are required; the four defaulted ones are null when omitted and so never reach
     * the map.
     */
    fun trackScreenView(screenName: Any?, category: Any?, value3: Any? = null, value4: Any? = null, context: Any? = null, value6: Any? = null) = track("trackScreenView", "screenName" to screenName, "category" to category, "value3" to value3, "value4" to value4, "context" to context, "value6" to value6)

    /**
     * Same keys as trackRemove, under the name trackSoc.
     */
    fun trackSoc(context: Any?, msisdn: Any?, serviceId: Any?) = track("trackSoc", "context" to context, "msisdn" to msisdn, "serviceId" to serviceId)

    /**
     * Subscribe event with microServiceId.
     */
    fun trackSushirollSubscribe(context: Any?, microServiceId: Any?) = track("trackSushirollSubscribe", "context" to context, "microServiceId" to microServiceId)

    /**
     * Context-only page event.
     */
    fun trackTelSmsPackagePage(context: Any?) = track("trackTelSmsPackagePage", "context" to context)

    /**
     * Top-up event with an id key.
     */
    fun trackTopUp(context: Any?, id: Any?) = track("trackTopUp", "context" to context, "id" to id)

    /**
     * The UMB fields go under serviceIdUmb, productNameUmb and expiredUmb; trackUmbClaimSuccess
     * shares them.
     */
    fun trackTopUpSuccess(context: Any?, value2: Any?, serviceIdUmb: Any?, productNameUmb: Any?, expiredUmb: Any?) = track("trackTopUpSuccess", "context" to context, "value2" to value2, "serviceIdUmb" to serviceIdUmb, "productNameUmb" to productNameUmb, "expiredUmb" to expiredUmb)

    /**
     * Same eight keys as trackRefund.
     */
    fun trackTransactionInProcess(context: Any?, value2: Any?, value3: Any?, value4: Any?, productName: Any?, productInfo: Any?, value7: Any?, paymentType: Any?) = track("trackTransactionInProcess", "context" to context, "value2" to value2, "value3" to value3, "value4" to value4, "productName" to productName, "productInfo" to productInfo, "value7" to value7, "paymentType" to paymentType)

    /**
     * Same keys as trackTopUpSuccess.
     */
    fun trackUmbClaimSuccess(context: Any?, value2: Any?, serviceIdUmb: Any?, productNameUmb: Any?, expiredUmb: Any?) = track("trackUmbClaimSuccess", "context" to context, "value2" to value2, "serviceIdUmb" to serviceIdUmb, "productNameUmb" to productNameUmb, "expiredUmb" to expiredUmb)

    /**
     * Positional value2 to value5 after context.
     */
    fun trackUmbPageView(context: Any?, value2: Any?, value3: Any?, value4: Any?, value5: Any?) = track("trackUmbPageView", "context" to context, "value2" to value2, "value3" to value3, "value4" to value4, "value5" to value5)

    /**
     * Event with context and value2.
     */
    fun trackUnauthorized(context: Any?, value2: Any?) = track("trackUnauthorized", "context" to context, "value2" to value2)

    /**
     * Dialog event with context and value2.
     */
    fun trackUpdateDialogShown(context: Any?, value2: Any?) = track("trackUpdateDialogShown", "context" to context, "value2" to value2)

    /**
     * Subscribe event with microServiceId.
     */
    fun trackVidioSubscribe(context: Any?, microServiceId: Any?) = track("trackVidioSubscribe", "context" to context, "microServiceId" to microServiceId)

    /**
     * Context-only view event.
     */
    fun trackView(context: Any?) = track("trackView", "context" to context)

    /**
     * Subscribe event with microServiceId.
     */
    fun trackViuSubscribe(context: Any?, microServiceId: Any?) = track("trackViuSubscribe", "context" to context, "microServiceId" to microServiceId)

    /**
     * Two positional values after context.
     */
    fun trackZenvaVikProductSelected(context: Any?, value2: Any?, value3: Any?) = track("trackZenvaVikProductSelected", "context" to context, "value2" to value2, "value3" to value3)

    /**
     * Result event with a name key.
     */
    fun trackZenvaVikSearchResult(context: Any?, value2: Any?, name: Any?) = track("trackZenvaVikSearchResult", "context" to context, "value2" to value2, "name" to name)

    /**
     * Same shape as trackZenvaVikSearchResult, under a different event name.
     */
    fun trackZenvaVikSelected(context: Any?, value2: Any?, name: Any?) = track("trackZenvaVikSelected", "context" to context, "value2" to value2, "name" to name)

    /**
     * Two positional values after context.
     */
    fun trackZenvaVikVoucherSelected(context: Any?, value2: Any?, value3: Any?) = track("trackZenvaVikVoucherSelected", "context" to context, "value2" to value2, "value3" to value3)

    /**
     * Banner event with two keys.
     */
    fun trackZenvaVikBanner(context: Any?, value2: Any?) = track("trackZenvaVikBanner", "context" to context, "value2" to value2)
    /**
     * The on and off toggles send identical keys; only the event name records the direction.
     */
    fun trackPremiumToggleOn(context: Any?, value2: Any?, value3: Any?) = track("trackPremiumToggleOn", "context" to context, "value2" to value2, "value3" to value3)
    /**
     * Off counterpart of trackPremiumToggleOn.
     */
    fun trackPremiumToggleOff(context: Any?, value2: Any?, value3: Any?) = track("trackPremiumToggleOff", "context" to context, "value2" to value2, "value3" to value3)
    /**
     * Three positional values after context.
     */
    fun trackPremiumPackage(context: Any?, value2: Any?, value3: Any?, value4: Any?) = track("trackPremiumPackage", "context" to context, "value2" to value2, "value3" to value3, "value4" to value4)
    /**
     * Two-key event.
     */
    fun trackAxisSantai(context: Any?, value2: Any?) = track("trackAxisSantai", "context" to context, "value2" to value2)
    /**
     * Two-key event; trackHiburanTab has the same shape.
     */
    fun trackHiburanNormal(context: Any?, value2: Any?) = track("trackHiburanNormal", "context" to context, "value2" to value2)
    /**
     * Same keys as trackHiburanNormal.
     */
    fun trackHiburanTab(context: Any?, value2: Any?) = track("trackHiburanTab", "context" to context, "value2" to value2)
    /**
     * Sends context and value2; logZenvaVikClick carries msisdn instead.
     */
    fun trackZenvaVikClick(context: Any?, value2: Any?) = track("trackZenvaVikClick", "context" to context, "value2" to value2)
    /**
     * Two positional values after context.
     */
    fun trackZenvaVikProduct(context: Any?, value2: Any?, value3: Any?) = track("trackZenvaVikProduct", "context" to context, "value2" to value2, "value3" to value3)
    /**
     * Same three keys as trackZenvaVikProduct.
     */
    fun trackFlashDealProduct(context: Any?, value2: Any?, value3: Any?) = track("trackFlashDealProduct", "context" to context, "value2" to value2, "value3" to value3)
    /**
     * Same three keys, under a name event.
     */
    fun trackZenvaVikName(context: Any?, value2: Any?, value3: Any?) = track("trackZenvaVikName", "context" to context, "value2" to value2, "value3" to value3)
    /**
     * The status and switch toggles share context, value2 and value3.
     */
    fun trackToggleStatus(context: Any?, value2: Any?, value3: Any?) = track("trackToggleStatus", "context" to context, "value2" to value2, "value3" to value3)
    /**
     * Same keys as trackToggleStatus.
     */
    fun trackToggleSwitch(context: Any?, value2: Any?, value3: Any?) = track("trackToggleSwitch", "context" to context, "value2" to value2, "value3" to value3)
    /**
     * Two-key event.
     */
    fun trackToggleFaq(context: Any?, value2: Any?) = track("trackToggleFaq", "context" to context, "value2" to value2)
    /**
     * Two-key event.
     */
    fun trackEntertainmentScreen(context: Any?, value2: Any?) = track("trackEntertainmentScreen", "context" to context, "value2" to value2)
    /**
     * Context-only event.
     */
    fun trackEntertainmentOpen(context: Any?) = track("trackEntertainmentOpen", "context" to context)
    /**
     * isSelf and target are separate keys; a null target just leaves that key out.
     */
    fun logSingleCheckout(context: Any?, msisdn: Any?, isSelf: Any?, target: Any?, serviceIds: Any?, packageNames: Any?, totalPrice: Any?, paymentMethod: Any?) = track("logSingleCheckout", "context" to context, "msisdn" to msisdn, "isSelf" to isSelf, "target" to target, "serviceIds" to serviceIds, "packageNames" to packageNames, "totalPrice" to totalPrice, "paymentMethod" to paymentMethod)
    /**
     * Seven-argument overload; the four-argument version below sends the same event name with only
     * context, msisdn, price and source.
     */
    fun logPaymentResult(context: Any?, msisdn: Any?, price: Any?, source: Any?, duration: Any?, result: Any?, paymentMethod: Any?) = track("logPaymentResult", "context" to context, "msisdn" to msisdn, "price" to price, "source" to source, "duration" to duration, "result" to result, "paymentMethod" to paymentMethod)
    /**
     * logSureprizeTransaction sends this exact key set, so only the event name separates the two.
     */
    fun logSureprizeBuy(context: Any?, msisdn: Any?, serviceId: Any?, name: Any?, value4: Any?, value5: Any?, price: Any?, isFree: Any?) = track("logSureprizeBuy", "context" to context, "msisdn" to msisdn, "serviceId" to serviceId, "name" to name, "value4" to value4, "value5" to value5, "price" to price, "isFree" to isFree)
    /**
     * Same eight keys as logSureprizeBuy.
     */
    fun logSureprizeTransaction(context: Any?, msisdn: Any?, serviceId: Any?, name: Any?, value4: Any?, value5: Any?, price: Any?, isFree: Any?) = track("logSureprizeTransaction", "context" to context, "msisdn" to msisdn, "serviceId" to serviceId, "name" to name, "value4" to value4, "value5" to value5, "price" to price, "isFree" to isFree)
    /**
     * Keys match logPaymentAttempt, except paymentMethod takes the place of source.
     */
    fun logBonusSelected(context: Any?, msisdn: Any?, isSelf: Any?, target: Any?, serviceId: Any?, name: Any?, price: Any?, paymentMethod: Any?) = track("logBonusSelected", "context" to context, "msisdn" to msisdn, "isSelf" to isSelf, "target" to target, "serviceId" to serviceId, "name" to name, "price" to price, "paymentMethod" to paymentMethod)
    /**
     * Ends with source rather than paymentMethod; otherwise the keys match logBonusSelected.
     */
    fun logPaymentAttempt(context: Any?, msisdn: Any?, isSelf: Any?, target: Any?, serviceId: Any?, name: Any?, price: Any?, source: Any?) = track("logPaymentAttempt", "context" to context, "msisdn" to msisdn, "isSelf" to isSelf, "target" to target, "serviceId" to serviceId, "name" to name, "price" to price, "source" to source)
    /**
     * Its map uses a subset of the seven-argument version's keys: duration, result and
     * paymentMethod never appear.
     */
    fun logPaymentResult(context: Any?, msisdn: Any?, price: Any?, source: Any?) = track("logPaymentResult", "context" to context, "msisdn" to msisdn, "price" to price, "source" to source)
    /**
     * This and the next four methods share context, msisdn, name, productId and price.
     */
    fun trackBuyJustNumberClick(context: Any?, msisdn: Any?, name: Any?, productId: Any?, price: Any?) = track("trackBuyJustNumberClick", "context" to context, "msisdn" to msisdn, "name" to name, "productId" to productId, "price" to price)
    /**
     * Same five keys as trackBuyJustNumberClick.
     */
    fun trackGiveToYouClick(context: Any?, msisdn: Any?, name: Any?, productId: Any?, price: Any?) = track("trackGiveToYouClick", "context" to context, "msisdn" to msisdn, "name" to name, "productId" to productId, "price" to price)
    /**
     * Same keys as trackParcelValidationFailed; only the event name differs.
     */
    fun trackParcelValidationSuccess(context: Any?, msisdn: Any?, name: Any?, productId: Any?, price: Any?) = track("trackParcelValidationSuccess", "context" to context, "msisdn" to msisdn, "name" to name, "productId" to productId, "price" to price)
    /**
     * Same keys; only the event name records the failure.
     */
    fun trackParcelValidationFailed(context: Any?, msisdn: Any?, name: Any?, productId: Any?, price: Any?) = track("trackParcelValidationFailed", "context" to context, "msisdn" to msisdn, "name" to name, "productId" to productId, "price" to price)
    /**
     * Same five keys, for invalid input.
     */
    fun trackParcelInputInvalid(context: Any?, msisdn: Any?, name: Any?, productId: Any?, price: Any?) = track("trackParcelInputInvalid", "context" to context, "msisdn" to msisdn, "name" to name, "productId" to productId, "price" to price)

    /**
     * Variants A and B send identical keys; the letter exists only in the event name.
     */
    fun trackQuotaWarningA(context: Any?, msisdn: Any?) = track("trackQuotaWarningA", "context" to context, "msisdn" to msisdn)
    /**
     * B variant, with the same keys as trackQuotaWarningA.
     */
    fun trackQuotaWarningB(context: Any?, msisdn: Any?) = track("trackQuotaWarningB", "context" to context, "msisdn" to msisdn)
    /**
     * Click event with msisdn.
     */
    fun trackDetailPackageClick(context: Any?, msisdn: Any?) = track("trackDetailPackageClick", "context" to context, "msisdn" to msisdn)

    /**
     * Every public method except setUserId ends here. It builds the attribute map from the
     * name/value pairs and passes it, together with a one-entry destination list, to
     * EventTracker.trackEvent.
     */
    private fun track(event: String, vararg params: Pair<String, Any?>) {
        // A fresh map is built for each call, so nothing carries over between events; if a key
        // were repeated, the last pair's value would win.
        val attributes = HashMap<String, Any?>()
        // Skips only null values and Android Context objects; every other type, including a String
        // passed as context, is kept as-is. For example, the pairs "context" to activity, "msisdn"
        // to "abc" and "name" to null yield {msisdn=abc}.
        params.forEach { (key, value) -> if (value != null && value !is Context) attributes[key] = value }
        // The destination list always holds the single entry DESTINATION.
        EventTracker.trackEvent(event, attributes, arrayListOf(DESTINATION))
    }

    /**
     * Two-argument overload; the six-argument logEvent sends the same event name with different
     * keys.
     */
    fun logEvent(context: Any?, value2: Any?) = track("logEvent", "context" to context, "value2" to value2)

    /**
     * Private, so the destination string can only be used inside this class.
     */
    private companion object {
        // The only destination that track ever passes.
        const val DESTINATION = "firebase"
    }

    /**
     * Context-only event.
     */
    fun trackScreen(context: Any?) = track("trackScreen", "context" to context)
    /**
     * Seven keys, with userId and userTier sent alongside msisdn.
     */
    fun trackSupersureprizeResult(context: Any?, userId: Any?, msisdn: Any?, prize: Any?, coupon: Any?, value6: Any?, userTier: Any?) = track("trackSupersureprizeResult", "context" to context, "userId" to userId, "msisdn" to msisdn, "prize" to prize, "coupon" to coupon, "value6" to value6, "userTier" to userTier)
    /**
     * Context-only start event.
     */
    fun logSuperSureprizeStart(context: Any?) = track("logSuperSureprizeStart", "context" to context)
    /**
     * Start event with userId.
     */
    fun logSuperSureprizeStartUser(context: Any?, userId: Any?) = track("logSuperSureprizeStartUser", "context" to context, "userId" to userId)
    /**
     * Context-only history event.
     */
    fun logSuperSureprizeHistory(context: Any?) = track("logSuperSureprizeHistory", "context" to context)

    /**
     * activity is never added to the map, so the event carries at most msisdn, serviceId,
     * productName and expired.
     */
    fun logClaimUmbClick(activity: Any?, msisdn: Any?, serviceId: Any?, productName: Any?, expired: Any?) = track("logClaimUmbClick", "msisdn" to msisdn, "serviceId" to serviceId, "productName" to productName, "expired" to expired)
    /**
     * Reload counterpart of logClaimUmbClick; activity is again left out.
     */
    fun logClaimReloadClick(activity: Any?, msisdn: Any?, serviceId: Any?, productName: Any?, expired: Any?) = track("logClaimReloadClick", "msisdn" to msisdn, "serviceId" to serviceId, "productName" to productName, "expired" to expired)
    /**
     * Same four keys as logClaimUmbClick.
     */
    fun logClaimUmbSuccess(activity: Any?, msisdn: Any?, serviceId: Any?, productName: Any?, expired: Any?) = track("logClaimUmbSuccess", "msisdn" to msisdn, "serviceId" to serviceId, "productName" to productName, "expired" to expired)
    /**
     * Same four keys; activity is not forwarded.
     */
    fun logClaimPackageSuccess(activity: Any?, msisdn: Any?, serviceId: Any?, productName: Any?, expired: Any?) = track("logClaimPackageSuccess", "msisdn" to msisdn, "serviceId" to serviceId, "productName" to productName, "expired" to expired)
    /**
     * Same four keys; activity is not forwarded.
     */
    fun logClaimReloadSuccess(activity: Any?, msisdn: Any?, serviceId: Any?, productName: Any?, expired: Any?) = track("logClaimReloadSuccess", "msisdn" to msisdn, "serviceId" to serviceId, "productName" to productName, "expired" to expired)
    /**
     * Only msisdn is sent; activity is never part of the map, whatever its type.
     */
    fun trackLockUnlockScreen(activity: Any?, msisdn: Any?) = track("trackLockUnlockScreen", "msisdn" to msisdn)
    /**
     * The voice, sms, data and vas values go out as given; logLockUnlockStatus sends the same five
     * keys.
     */
    fun logLockUnlockEvent(activity: Any?, msisdn: Any?, voice: Any?, sms: Any?, data: Any?, vas: Any?) = track("logLockUnlockEvent", "msisdn" to msisdn, "voice" to voice, "sms" to sms, "data" to data, "vas" to vas)
    /**
     * Same keys as logLockUnlockEvent.
     */
    fun logLockUnlockStatus(activity: Any?, msisdn: Any?, voice: Any?, sms: Any?, data: Any?, vas: Any?) = track("logLockUnlockStatus", "msisdn" to msisdn, "voice" to voice, "sms" to sms, "data" to data, "vas" to vas)
    /**
     * Sends msisdn only; activity is dropped.
     */
    fun logOpenVoucherku(activity: Any?, msisdn: Any?) = track("logOpenVoucherku", "msisdn" to msisdn)
    /**
     * Sends msisdn only.
     */
    fun logClickVoucherItem(activity: Any?, msisdn: Any?) = track("logClickVoucherItem", "msisdn" to msisdn)
    /**
     * Sends msisdn only, while logCopyVoucher sends context and value2.
     */
    fun logCopyVoucherCode(activity: Any?, msisdn: Any?) = track("logCopyVoucherCode", "msisdn" to msisdn)
    /**
     * Sends uid as the only key; activity is not forwarded.
     */
    fun sendNewUserTracking(activity: Any?, uid: Any?) = track("sendNewUserTracking", "uid" to uid)
}
