/*
 * Every sending method ends in send, which drops the event while enabled is false and otherwise
 * passes it to EventTracker. Without a destination list it goes to all destinations, and with one
 * it goes to that list. The named methods go through track, which turns their arguments into an
 * attribute map keyed by parameter name. logEvent, trackEvent and logEventWithDestinations take a
 * ready Map or Bundle through attributesOf instead. logError calls EventTracker directly but
 * checks the same flag. The init, app-status, user-attribute and reset calls go straight to
 * FirebaseTracker or MoEngageTracker and ignore the flag.
 */
package analytics

import android.content.Context
import android.os.Bundle
import app.analytics5.EventTracker
import app.analytics5.FirebaseTracker
import app.analytics5.MoEngageTracker
import com.moengage.core.model.AppStatus

/**
 * The app's analytics entry point: each tracking call becomes one event, named after the call and
 * carrying the values passed to it, sent to Firebase and MoEngage through [EventTracker]. Context
 * arguments only identify the screen and are not sent. Nothing is sent once analytics is turned
 * off with [setAnalyticsEnabled].
 */
object AnalyticsTracker {

    /**
     * Shared by every sending path and read at call time. Events dropped while it is false are not
     * kept to send later.
     */
    private var enabled = true

    /**
     * Runs whether or not analytics is enabled.
     */
    fun init(context: Context) = FirebaseTracker.init(context)

    fun setAnalyticsEnabled(enabled: Boolean) {
        this.enabled = enabled
    }

    /**
     * Not gated by enabled; MoEngageTracker receives the status even while analytics is off.
     */
    fun setAppStatus(status: AppStatus) = MoEngageTracker.setAppStatus(status)

    /**
     * Passes a HashMap copy of the attributes. Null values go through unchanged, and enabled is
     * not checked.
     */
    fun setUserAttributes(attributes: Map<String, Any?>) = MoEngageTracker.setUserAttributes(HashMap(attributes))

    /**
     * Makes the same call as clearSession; both reset the MoEngage SDK.
     */
    fun resetUser() = MoEngageTracker.resetSdk()

    fun clearSession() = MoEngageTracker.resetSdk()

    /**
     * Unlike track, values keep their original types and null values are kept. A params value that
     * is neither a Map nor a Bundle still sends the event, with no attributes.
     */
    fun logEvent(eventName: String, params: Any?) = send(eventName, attributesOf(params), null)

    /**
     * Follows exactly the same path as logEvent.
     */
    fun trackEvent(eventName: String, properties: Any?) = send(eventName, attributesOf(properties), null)

    /**
     * Copies the destinations into an ArrayList. Because the list is non-null, send uses
     * EventTracker.trackEvent even when the list is empty.
     */
    fun logEventWithDestinations(eventName: String, params: Any?, destinations: List<String>) =
        send(eventName, attributesOf(params), ArrayList(destinations))

    /**
     * Bypasses send, so it repeats the enabled check. Nulls become "", 0 and "". For example,
     * logError(null, null, "timeout") reports ("", 0, "timeout").
     */
    fun logError(path: String?, code: Int?, message: String?) {
        if (enabled) EventTracker.logError(path.orEmpty(), code ?: 0, message.orEmpty())
    }

    /**
     * Attribute keys are the parameter names. For example, initTracking("a", 2) sends {value1=a,
     * value2=2}.
     */
    fun initTracking(value1: Any?, value2: Any?) = track("initTracking", "value1" to value1, "value2" to value2)

    fun openBonusBalonFirstTime(value1: Any?) = track("openBonusBalonFirstTime", "value1" to value1)

    /**
     * Sends nine attributes. value9 is an ordinary key, and any argument left null is simply
     * missing from the event.
     */
    fun setMoengageBuyLimited(option: Any?, productNameLimited: Any?, masaAktifLimited: Any?, hargaNormal: Any?, hargaPromo: Any?, serviceIdLimited: Any?, urutanCard: Any?, isBuyLimitedOfferFirstTime: Any?, value9: Any?) = track("setMoengageBuyLimited", "option" to option, "productNameLimited" to productNameLimited, "masaAktifLimited" to masaAktifLimited, "hargaNormal" to hargaNormal, "hargaPromo" to hargaPromo, "serviceIdLimited" to serviceIdLimited, "urutanCard" to urutanCard, "isBuyLimitedOfferFirstTime" to isBuyLimitedOfferFirstTime, "value9" to value9)

    /**
     * value4 is sent under the literal key "value4".
     */
    fun setMoengageBuyMovieSection(nontonPosition: Any?, titleMovie: Any?, ottNameMovie: Any?, value4: Any?) = track("setMoengageBuyMovieSection", "nontonPosition" to nontonPosition, "titleMovie" to titleMovie, "ottNameMovie" to ottNameMovie, "value4" to value4)

    fun setMoengageBuyMusicSection(playlistOrder: Any?, playlistNameSelnoVelMusic: Any?) = track("setMoengageBuyMusicSection", "playlistOrder" to playlistOrder, "playlistNameSelnoVelMusic" to playlistNameSelnoVelMusic)

    fun trackAFClickRedeem(name: Any?) = track("trackAFClickRedeem", "name" to name)

    /**
     * A String or Number expDate keeps its type. Any other object is sent as its toString text.
     */
    fun trackActivateForeverGames(packageNameProduct: Any?, expDate: Any?, status: Any?, scoMethod: Any?) = track("trackActivateForeverGames", "packageNameProduct" to packageNameProduct, "expDate" to expDate, "status" to status, "scoMethod" to scoMethod)

    /**
     * Sends the event with an empty attribute map while analytics is enabled.
     */
    fun trackAkrabExitClick() = track("trackAkrabExitClick")

    fun trackAkrabExitSuccess() = track("trackAkrabExitSuccess")

    /**
     * isDismiss stays a Boolean. For example, ("Keluar", true) sends {title=Keluar,
     * isDismiss=true}.
     */
    fun trackAkrabPopUpView(title: Any?, isDismiss: Any?) = track("trackAkrabPopUpView", "title" to title, "isDismiss" to isDismiss)

    /**
     * A numeric code stays numeric, and a null message leaves that key out.
     */
    fun trackApi(scope: Any?, path: Any?, code: Any?, message: Any?) = track("trackApi", "scope" to scope, "path" to path, "code" to code, "message" to message)

    fun trackApiError(value1: Any?, value2: Any?, value3: Any?, message: Any?, value5: Any?, simpleName: Any?, code: Any?) = track("trackApiError", "value1" to value1, "value2" to value2, "value3" to value3, "message" to message, "value5" to value5, "simpleName" to simpleName, "code" to code)

    fun trackAutoLoginEnd() = track("trackAutoLoginEnd")

    fun trackBantuanMyAxisChat(deviceId: Any?, value2: Any?) = track("trackBantuanMyAxisChat", "deviceId" to deviceId, "value2" to value2)

    fun trackBantuanMyAxisKotakSaran(deviceId: Any?, value2: Any?) = track("trackBantuanMyAxisKotakSaran", "deviceId" to deviceId, "value2" to value2)

    /**
     * packageName defaults to null, so calls that omit it send at most three attributes.
     */
    fun trackBonusPackage(msisdnHashed: Any?, deviceID: Any?, isClickDetail: Any?, packageName: Any? = null) = track("trackBonusPackage", "msisdnHashed" to msisdnHashed, "deviceID" to deviceID, "isClickDetail" to isClickDetail, "packageName" to packageName)

    fun trackBuyInProgress(category: Any?, denomination: Any?) = track("trackBuyInProgress", "category" to category, "denomination" to denomination)

    fun trackBuyNowPackage(category: Any?, subCategory: Any?) = track("trackBuyNowPackage", "category" to category, "subCategory" to subCategory)

    /**
     * pdpUIModel is not a String, Number or Boolean, so its toString text is sent. A Boolean
     * isSelfNumber stays Boolean.
     */
    fun trackBuyProductConfirmed(pin: Any?, pseudocode: Any?, isSelfNumber: Any?, msisdn: Any?, pdpUIModel: Any?) = track("trackBuyProductConfirmed", "pin" to pin, "pseudocode" to pseudocode, "isSelfNumber" to isSelfNumber, "msisdn" to msisdn, "pdpUIModel" to pdpUIModel)

    /**
     * Takes twenty-five values, each under its parameter name. Null ones drop out, so the
     * attribute count varies from call to call.
     */
    fun trackByopSuccess(masaAktifPaket: Any?, kuotaUtama: Any?, localQuotaType: Any?, kuotaBoy: Any?, kuotaBro: Any?, serviceId: Any?, byopPaymentMethod: Any?, takeCrossSellName: Any?, crossSellName: Any?, crossSellPrice: Any?, kuotaTambahanSosmedBund: Any?, kuotaTambahanYoutubeBund: Any?, kuotaTambahanGameBund: Any?, kuotaTambahanMusicBund: Any?, kuotaTambahanWhatsAppBund: Any?, kuotaTambahanMalamBund: Any?, kuotaTambahanKomikBund: Any?, kuotaTambahanVideoSosmedBund: Any?, totalKuotaTambahan: Any?, totalPurchase: Any?, savedIn: Any?, isFirstTime: Any?, isMCCM: Any?, packetName: Any?, byopPackage: Any?) = track("trackByopSuccess", "masaAktifPaket" to masaAktifPaket, "kuotaUtama" to kuotaUtama, "localQuotaType" to localQuotaType, "kuotaBoy" to kuotaBoy, "kuotaBro" to kuotaBro, "serviceId" to serviceId, "byopPaymentMethod" to byopPaymentMethod, "takeCrossSellName" to takeCrossSellName, "crossSellName" to crossSellName, "crossSellPrice" to crossSellPrice, "kuotaTambahanSosmedBund" to kuotaTambahanSosmedBund, "kuotaTambahanYoutubeBund" to kuotaTambahanYoutubeBund, "kuotaTambahanGameBund" to kuotaTambahanGameBund, "kuotaTambahanMusicBund" to kuotaTambahanMusicBund, "kuotaTambahanWhatsAppBund" to kuotaTambahanWhatsAppBund, "kuotaTambahanMalamBund" to kuotaTambahanMalamBund, "kuotaTambahanKomikBund" to kuotaTambahanKomikBund, "kuotaTambahanVideoSosmedBund" to kuotaTambahanVideoSosmedBund, "totalKuotaTambahan" to totalKuotaTambahan, "totalPurchase" to totalPurchase, "savedIn" to savedIn, "isFirstTime" to isFirstTime, "isMCCM" to isMCCM, "packetName" to packetName, "byopPackage" to byopPackage)

    fun trackCancelPopupClick(title: Any?) = track("trackCancelPopupClick", "title" to title)

    fun trackChangeLockStatus(lockTypeName: Any?) = track("trackChangeLockStatus", "lockTypeName" to lockTypeName)

    fun trackCheckedTnCVidio(value1: Any?, value2: Any?) = track("trackCheckedTnCVidio", "value1" to value1, "value2" to value2)

    fun trackChooseNominal(value1: Any?, price: Any?) = track("trackChooseNominal", "value1" to value1, "price" to price)

    /**
     * model is sent as its toString text unless it is already a String, Number or Boolean.
     */
    fun trackChooseVoucherPromo(model: Any?, value2: Any?) = track("trackChooseVoucherPromo", "model" to model, "value2" to value2)

    /**
     * A numeric point stays numeric, so 150 is sent as 150 and not as "150".
     */
    fun trackClaimBonusSuccess(value1: Any?, value2: Any?, value3: Any?, title: Any?, subtitle: Any?, isPremiumUser: Any?, point: Any?, value8: Any?) = track("trackClaimBonusSuccess", "value1" to value1, "value2" to value2, "value3" to value3, "title" to title, "subtitle" to subtitle, "isPremiumUser" to isPremiumUser, "point" to point, "value8" to value8)

    fun trackClickBonusBalon(bonusName: Any?) = track("trackClickBonusBalon", "bonusName" to bonusName)

    fun trackDeactivateForeverGames(actualPulsaCaps: Any?, dateUnreg: Any?, status: Any?) = track("trackDeactivateForeverGames", "actualPulsaCaps" to actualPulsaCaps, "dateUnreg" to dateUnreg, "status" to status)

    /**
     * Sends msisdn, deviceId and denomination as their own keys, each left out when null.
     */
    fun trackDenominationSubmit(msisdn: Any?, deviceId: Any?, denomination: Any?) = track("trackDenominationSubmit", "msisdn" to msisdn, "deviceId" to deviceId, "denomination" to denomination)

    fun trackEntertainment(msisdn: Any?, deviceId: Any?, value3: Any?) = track("trackEntertainment", "msisdn" to msisdn, "deviceId" to deviceId, "value3" to value3)

    fun trackEntertainmentPremiumSubscribe(isSubscribePremiumPackageFirstTime: Any?, value2: Any?, value3: Any?) = track("trackEntertainmentPremiumSubscribe", "isSubscribePremiumPackageFirstTime" to isSubscribePremiumPackageFirstTime, "value2" to value2, "value3" to value3)

    fun trackEntertainmentScreen() = track("trackEntertainmentScreen")

    /**
     * Everything after path defaults to null. trackError("/x") sends only {path=/x}, and a null
     * path as well gives an event with no attributes.
     */
    fun trackError(path: Any?, code: Any? = null, message: Any? = null, value4: Any? = null, value5: Any? = null, value6: Any? = null) = track("trackError", "path" to path, "code" to code, "message" to message, "value4" to value4, "value5" to value5, "value6" to value6)

    /**
     * eventName here is only an attribute; the event itself is always named trackErrorMysteryBox.
     */
    fun trackErrorMysteryBox(value1: Any?, eventName: Any?, errorMessage: Any?) = track("trackErrorMysteryBox", "value1" to value1, "eventName" to eventName, "errorMessage" to errorMessage)

    fun trackFailedRedeemBonus(value1: Any?, errorMessage: Any?) = track("trackFailedRedeemBonus", "value1" to value1, "errorMessage" to errorMessage)

    /**
     * A numeric packagePrice stays numeric, while a formatted String price is kept as that text.
     */
    fun trackFavoriteProduct(pseudocode: Any?, pin: Any?, packageName: Any?, packagePrice: Any?, isMccm: Any?) = track("trackFavoriteProduct", "pseudocode" to pseudocode, "pin" to pin, "packageName" to packageName, "packagePrice" to packagePrice, "isMccm" to isMccm)

    fun trackFirebaseIxlaTroNext(value1: Any?, value2: Any?, packageName: Any?, serviceId: Any?, transferred: Any?, fee: Any?, value7: Any?, value8: Any?) = track("trackFirebaseIxlaTroNext", "value1" to value1, "value2" to value2, "packageName" to packageName, "serviceId" to serviceId, "transferred" to transferred, "fee" to fee, "value7" to value7, "value8" to value8)

    /**
     * The name picks no destination. Like every track call, it goes out through trackEventAll.
     */
    fun trackFirebaseReloadBalance(value1: Any?, value2: Any?, value3: Any?, value4: Any?, id: Any?, name: Any?, price: Any?) = track("trackFirebaseReloadBalance", "value1" to value1, "value2" to value2, "value3" to value3, "value4" to value4, "id" to id, "name" to name, "price" to price)

    fun trackGameDetail(value1: Any?, value2: Any?, name: Any?) = track("trackGameDetail", "value1" to value1, "value2" to value2, "name" to name)

    fun trackGameItem(value1: Any?, value2: Any?, name: Any?) = track("trackGameItem", "value1" to value1, "value2" to value2, "name" to name)

    fun trackHelpOpen(value1: Any?, value2: Any?) = track("trackHelpOpen", "value1" to value1, "value2" to value2)

    fun trackLandingHelpButtonClick(source: Any?) = track("trackLandingHelpButtonClick", "source" to source)

    fun trackListBonus(value1: Any?) = track("trackListBonus", "value1" to value1)

    fun trackLoginChat(deviceId: Any?, value2: Any?) = track("trackLoginChat", "deviceId" to deviceId, "value2" to value2)

    fun trackLoginSuccess(value1: Any?) = track("trackLoginSuccess", "value1" to value1)

    fun trackLordenixApiError(value1: Any?, value2: Any?, value3: Any?) = track("trackLordenixApiError", "value1" to value1, "value2" to value2, "value3" to value3)

    fun trackLordenixOnBoard() = track("trackLordenixOnBoard")

    fun trackMenuProductLocal(value1: Any?, value2: Any?) = track("trackMenuProductLocal", "value1" to value1, "value2" to value2)

    /**
     * Also goes through trackEventAll; nothing in the name limits where the event is sent.
     */
    fun trackMoeIxlaTro(packageName: Any?, transferredSize: Any?, feeSize: Any?, value4: Any?) = track("trackMoeIxlaTro", "packageName" to packageName, "transferredSize" to transferredSize, "feeSize" to feeSize, "value4" to value4)

    /**
     * Sends four positional values under the keys value1 to value4.
     */
    fun trackMoengageBalanceRechargeFailed(value1: Any?, value2: Any?, value3: Any?, value4: Any?) = track("trackMoengageBalanceRechargeFailed", "value1" to value1, "value2" to value2, "value3" to value3, "value4" to value4)

    /**
     * Same shape as the failed variant, with a fifth key, value5.
     */
    fun trackMoengageBalanceRechargeSuccess(value1: Any?, value2: Any?, value3: Any?, value4: Any?, value5: Any?) = track("trackMoengageBalanceRechargeSuccess", "value1" to value1, "value2" to value2, "value3" to value3, "value4" to value4, "value5" to value5)

    fun trackMoengageSuccessClaim(kuota: Any?, periode: Any?) = track("trackMoengageSuccessClaim", "kuota" to kuota, "periode" to periode)

    fun trackMoveToXlClick(source: Any?) = track("trackMoveToXlClick", "source" to source)

    fun trackMyAxisChat(value1: Any?, value2: Any?) = track("trackMyAxisChat", "value1" to value1, "value2" to value2)

    /**
     * isSuccess and screenName default to null, so a two-argument call sends only msisdn and
     * deviceId.
     */
    fun trackMyPackage(msisdn: Any?, deviceId: Any?, isSuccess: Any? = null, screenName: Any? = null) = track("trackMyPackage", "msisdn" to msisdn, "deviceId" to deviceId, "isSuccess" to isSuccess, "screenName" to screenName)

    /**
     * value5 defaults to null and is then left out of the event.
     */
    fun trackMyPackageStopClicked(value1: Any?, value2: Any?, id: Any?, packageName: Any?, value5: Any? = null) = track("trackMyPackageStopClicked", "value1" to value1, "value2" to value2, "id" to id, "packageName" to packageName, "value5" to value5)

    fun trackNextButtonOnFlashTopUpType(gtDenomination: Any?, msisdn: Any?, deviceId: Any?, category: Any?) = track("trackNextButtonOnFlashTopUpType", "gtDenomination" to gtDenomination, "msisdn" to msisdn, "deviceId" to deviceId, "category" to category)

    fun trackNextButtonOnVoucherType(gtDenomination: Any?, msisdn: Any?, deviceId: Any?, category: Any?) = track("trackNextButtonOnVoucherType", "gtDenomination" to gtDenomination, "msisdn" to msisdn, "deviceId" to deviceId, "category" to category)

    fun trackOnBuyAgainClicked(value1: Any?, value2: Any?, value3: Any?, value4: Any?, value5: Any?) = track("trackOnBuyAgainClicked", "value1" to value1, "value2" to value2, "value3" to value3, "value4" to value4, "value5" to value5)

    fun trackOnFAQPackageClicked() = track("trackOnFAQPackageClicked")

    /**
     * Sends six attributes. A numeric durationPageView keeps its type.
     */
    fun trackOnPageView(pageView: Any?, previousPage: Any?, pageSource: Any?, durationPageView: Any?, username: Any?, deviceId: Any?) = track("trackOnPageView", "pageView" to pageView, "previousPage" to previousPage, "pageSource" to pageSource, "durationPageView" to durationPageView, "username" to username, "deviceId" to deviceId)

    fun trackOnScreenMyPackage(deviceID: Any?, msisdnHashed: Any?) = track("trackOnScreenMyPackage", "deviceID" to deviceID, "msisdnHashed" to msisdnHashed)

    fun trackOnTncClicked(value1: Any?) = track("trackOnTncClicked", "value1" to value1)

    /**
     * An object passed as fragment is sent as its toString text. eventName is an attribute only;
     * the event is named trackOpenLinkVidio.
     */
    fun trackOpenLinkVidio(fragment: Any?, number: Any?, selfNumber: Any?, contentId: Any?, contentType: Any?, productName: Any?, totalPrice: Any?, paymentMethod: Any?, eventName: Any?) = track("trackOpenLinkVidio", "fragment" to fragment, "number" to number, "selfNumber" to selfNumber, "contentId" to contentId, "contentType" to contentType, "productName" to productName, "totalPrice" to totalPrice, "paymentMethod" to paymentMethod, "eventName" to eventName)

    fun trackOpenMysteryBox(value1: Any?, value2: Any?, value3: Any?) = track("trackOpenMysteryBox", "value1" to value1, "value2" to value2, "value3" to value3)

    fun trackOpenPlayground(firstTime: Any?) = track("trackOpenPlayground", "firstTime" to firstTime)

    fun trackOpenSettingAutoRepurchase(cryptoMsisdn: Any?, value2: Any?, value3: Any?) = track("trackOpenSettingAutoRepurchase", "cryptoMsisdn" to cryptoMsisdn, "value2" to value2, "value3" to value3)

    /**
     * Both models are sent as toString text, and the three flags stay Boolean when passed as
     * Booleans.
     */
    fun trackPackageDetail(pdpUIModel: Any?, pdDataModel: Any?, isFavorite: Any?, isValidNumber: Any?, isTncChecked: Any?) = track("trackPackageDetail", "pdpUIModel" to pdpUIModel, "pdDataModel" to pdDataModel, "isFavorite" to isFavorite, "isValidNumber" to isValidNumber, "isTncChecked" to isTncChecked)

    /**
     * The last three parameters default to null, so a three-argument call sends only quotaTime,
     * lastPage and currentPage.
     */
    fun trackPageView(quotaTime: Any?, lastPage: Any?, currentPage: Any?, pageTitle: Any? = null, deviceId: Any? = null, startTime: Any? = null) = track("trackPageView", "quotaTime" to quotaTime, "lastPage" to lastPage, "currentPage" to currentPage, "pageTitle" to pageTitle, "deviceId" to deviceId, "startTime" to startTime)

    fun trackPauseUnlimitedPackage(name: Any?) = track("trackPauseUnlimitedPackage", "name" to name)

    fun trackPlayUnlimitedPackage(name: Any?, countPlay: Any?) = track("trackPlayUnlimitedPackage", "name" to name, "countPlay" to countPlay)

    /**
     * first and value3 are sent under those literal keys alongside postUrl.
     */
    fun trackPostError(postUrl: Any?, first: Any?, value3: Any?) = track("trackPostError", "postUrl" to postUrl, "first" to first, "value3" to value3)

    fun trackPrimaryButtonPopupClick(title: Any?, label: Any?) = track("trackPrimaryButtonPopupClick", "title" to title, "label" to label)

    /**
     * Takes eleven values. eventName and eventType become attributes and do not rename the event.
     */
    fun trackProductFirebase(fragment: Any?, number: Any?, selfNumber: Any?, contentId: Any?, contentType: Any?, productName: Any?, totalPrice: Any?, paymentMethod: Any?, from: Any?, eventName: Any?, eventType: Any?) = track("trackProductFirebase", "fragment" to fragment, "number" to number, "selfNumber" to selfNumber, "contentId" to contentId, "contentType" to contentType, "productName" to productName, "totalPrice" to totalPrice, "paymentMethod" to paymentMethod, "from" to from, "eventName" to eventName, "eventType" to eventType)

    fun trackRamadhanPackage(pseudocode: Any?, pin: Any?, packageName: Any?, packageCode: Any?, price: Any?, sourceTrack: Any?) = track("trackRamadhanPackage", "pseudocode" to pseudocode, "pin" to pin, "packageName" to packageName, "packageCode" to packageCode, "price" to price, "sourceTrack" to sourceTrack)

    fun trackReceipt(model: Any?) = track("trackReceipt", "model" to model)

    /**
     * Takes twenty-one values, many under positional keys such as value2 or value21. eventName is
     * again only an attribute.
     */
    fun trackReceiptPurchase(adminFee: Any?, value2: Any?, value3: Any?, id: Any?, value5: Any?, value6: Any?, serviceId: Any?, value8: Any?, value9: Any?, value10: Any?, value11: Any?, value12: Any?, value13: Any?, value14: Any?, offerId: Any?, isFirstTransaction: Any?, crossSellId: Any?, crossSellName: Any?, value19: Any?, eventName: Any?, value21: Any?) = track("trackReceiptPurchase", "adminFee" to adminFee, "value2" to value2, "value3" to value3, "id" to id, "value5" to value5, "value6" to value6, "serviceId" to serviceId, "value8" to value8, "value9" to value9, "value10" to value10, "value11" to value11, "value12" to value12, "value13" to value13, "value14" to value14, "offerId" to offerId, "isFirstTransaction" to isFirstTransaction, "crossSellId" to crossSellId, "crossSellName" to crossSellName, "value19" to value19, "eventName" to eventName, "value21" to value21)

    fun trackReceiptView(packageName: Any?) = track("trackReceiptView", "packageName" to packageName)

    /**
     * Sends five attributes: the first-time flag, subscription type, product id, product name and
     * city, each left out when null.
     */
    fun trackRedeemMysteryBox(isFirstTime: Any?, subscriptionType: Any?, productId: Any?, productName: Any?, city: Any?) = track("trackRedeemMysteryBox", "isFirstTime" to isFirstTime, "subscriptionType" to subscriptionType, "productId" to productId, "productName" to productName, "city" to city)

    fun trackRedeemSureprizeAdditionalBonus(firstTime: Any?, value2: Any?, value3: Any?, serviceId: Any?) = track("trackRedeemSureprizeAdditionalBonus", "firstTime" to firstTime, "value2" to value2, "value3" to value3, "serviceId" to serviceId)

    fun trackSDetailPackage(pdpuiModel: Any?, lordeNixLevel: Any?, point: Any?) = track("trackSDetailPackage", "pdpuiModel" to pdpuiModel, "lordeNixLevel" to lordeNixLevel, "point" to point)

    /**
     * If a Context is passed as context, track drops it, and the event carries at most value2 to
     * value4.
     */
    fun trackSIsiPulsaReceipt(context: Any?, value2: Any?, value3: Any?, value4: Any?) = track("trackSIsiPulsaReceipt", "context" to context, "value2" to value2, "value3" to value3, "value4" to value4)

    fun trackScreen(value1: Any?, value2: Any?) = track("trackScreen", "value1" to value1, "value2" to value2)

    fun trackSelnovelClick(msisdn: Any?, deviceId: Any?) = track("trackSelnovelClick", "msisdn" to msisdn, "deviceId" to deviceId)

    fun trackSuccessZalbetia(value1: Any?) = track("trackSuccessZalbetia", "value1" to value1)

    fun trackSurePrizeEnter(value1: Any?, value2: Any?, sureprizeCount: Any?, levelName: Any?, hasAdditionalBonus: Any?, additionalBonusType: Any?) = track("trackSurePrizeEnter", "value1" to value1, "value2" to value2, "sureprizeCount" to sureprizeCount, "levelName" to levelName, "hasAdditionalBonus" to hasAdditionalBonus, "additionalBonusType" to additionalBonusType)

    /**
     * Uses the same keys as trackToggleStatus; only the event name tells the two apart.
     */
    fun trackToggleChangeStatus(itemSelectedHashSalt: Any?, value2: Any?, status: Any?) = track("trackToggleChangeStatus", "itemSelectedHashSalt" to itemSelectedHashSalt, "value2" to value2, "status" to status)

    fun trackToggleStatus(itemSelectedHashSalt: Any?, value2: Any?, status: Any?) = track("trackToggleStatus", "itemSelectedHashSalt" to itemSelectedHashSalt, "value2" to value2, "status" to status)

    fun trackTokenError(tokenUrl: Any?, first: Any?, value3: Any?) = track("trackTokenError", "tokenUrl" to tokenUrl, "first" to first, "value3" to value3)

    /**
     * Carries no attributes, so only its name is recorded.
     */
    fun trackTokenSuccess() = track("trackTokenSuccess")

    fun trackTopUp(value1: Any?, value2: Any?, id: Any?) = track("trackTopUp", "value1" to value1, "value2" to value2, "id" to id)

    fun trackTransactionError(redeemAigo: Any?, errorMessage: Any?) = track("trackTransactionError", "redeemAigo" to redeemAigo, "errorMessage" to errorMessage)

    fun trackUserRefreshPackage(value1: Any?) = track("trackUserRefreshPackage", "value1" to value1)

    fun trackViewGamePlan(itemSelectedHashSalt: Any?, value2: Any?) = track("trackViewGamePlan", "itemSelectedHashSalt" to itemSelectedHashSalt, "value2" to value2)

    fun trackVoucher(value1: Any?, value2: Any?, id: Any?) = track("trackVoucher", "value1" to value1, "value2" to value2, "id" to id)

    /**
     * A String voucher is sent as it is; anything else is sent as its toString text.
     */
    fun trackVoucherCopy(voucher: Any?) = track("trackVoucherCopy", "voucher" to voucher)

    fun trackVoucherDetail(voucherPromo: Any?, value2: Any?) = track("trackVoucherDetail", "voucherPromo" to voucherPromo, "value2" to value2)

    fun trackVoucherEntertainment(promo: Any?, value2: Any?) = track("trackVoucherEntertainment", "promo" to promo, "value2" to value2)

    /**
     * Carries isFirstTime as a Boolean when passed as one, alongside voucher and source.
     */
    fun trackVoucherPromo(voucher: Any?, isFirstTime: Any?, source: Any?) = track("trackVoucherPromo", "voucher" to voucher, "isFirstTime" to isFirstTime, "source" to source)

    fun trackZalbetia() = track("trackZalbetia")

    fun trackZalbetiaClaim(value1: Any?, value2: Any?, value3: Any?) = track("trackZalbetiaClaim", "value1" to value1, "value2" to value2, "value3" to value3)

    fun trackZalbetiaSuccessClaim(value1: Any?) = track("trackZalbetiaSuccessClaim", "value1" to value1)

    /**
     * Sends the single value under the key value1.
     */
    fun trackZenvaVikList(value1: Any?) = track("trackZenvaVikList", "value1" to value1)

    /**
     * Builds the attribute map in parameter order before handing it to send with no destination
     * list, which means all destinations. A repeated key would keep the later value.
     */
    private fun track(event: String, vararg params: Pair<String, Any?>) {
        val attributes = HashMap<String, Any?>()
        // Skips nulls and any Context. It keeps String, Number and Boolean as they are and
        // stringifies the rest. For example, ("a" to 3, "b" to null, "c" to listOf(1, 2)) gives
        // {a=3, c=[1, 2]}.
        params.forEach { (key, value) -> if (value != null && value !is Context) attributes[key] = if (value is String || value is Number || value is Boolean) value else value.toString() }
        send(event, attributes, null)
    }

    private fun send(event: String, attributes: HashMap<String, Any?>, destinations: ArrayList<String>?) {
        // The single gate for every tracking call: when enabled is false the event is discarded
        // here.
        if (!enabled) return
        // Null means no destination list was given. Only logEventWithDestinations passes a list,
        // and even an empty one takes the else branch.
        if (destinations == null) {
            EventTracker.trackEventAll(event, attributes)
        } else {
            EventTracker.trackEvent(event, attributes, destinations)
        }
    }

    /** Event attributes from a map or a bundle; other values give none. */
    @Suppress("DEPRECATION")
    private fun attributesOf(params: Any?): HashMap<String, Any?> = when (params) {
        is Map<*, *> -> HashMap<String, Any?>().apply { params.forEach { (k, v) -> if (k != null) put(k.toString(), v) } }
        is Bundle -> HashMap<String, Any?>().apply { params.keySet().forEach { put(it, params.get(it)) } }
        else -> HashMap()
    }
}
