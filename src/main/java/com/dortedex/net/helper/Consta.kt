/*
 * Holds the app's process-wide shared values in one companion object. Most members are string and
 * integer keys, tags, labels and request codes that other code compares against or uses as names.
 * The rest are mutable fields that screens write and later read back, such as the selected
 * package, cart and package lists, the payment choice and deeplink flags. Nothing here is
 * persisted, so every field goes back to its initializer when the process starts again. Private
 * fields are reached only through the get/set functions, and several public alias properties
 * forward to those same private fields, so both spellings share one value.
 */
package com.dortedex.net.helper

import androidx.annotation.Keep
import banner.Banner
import payment.model.Payment
import payment.model.PaymentMethod
import com.dortedex.net.ui.homePage.buyPackage.singleCheckOut.models.PackageCO
import voucher.AppliedVoucher
import android.media.MediaPlayer
import byop.ByopItem
import byopmodels.ByopPackage
import byopmodels.PackageItem2
import com.dortedex.net.ui.ixlaTro.models.ResponseDetailIxlaTro
import com.dortedex.net.BuildConfig
import com.dortedex.net.ui.homePage.buyPackage.singleCheckOut.models.Cart
import java.util.ArrayList
import packages.PackageBucket

@Keep
@Suppress("SpellCheckingInspection")
class Consta {

    companion object {
        /**OBJECT IN SALES KIT*/

        /**PACKAGE NAME*/
        private var packageNameForDialog: String = ""
        var packageType = ""
        private var packageDescription: String = ""
        /**
         * This field is separate from serviceId, serviceIdUmb and the private service_id further
         * down. The names differ only by case or suffix, so a write to one leaves the others
         * unchanged.
         */
        var serviceID = ""
        /**
         * One list instance is shared by every caller for the life of the process. Nothing in this
         * object clears it between screens, so code that fills it has to empty it itself.
         */
        var itemSelected = ArrayList<Int>()

        /**Lordenix*/
        var isRunningOnMeldeRen = false
        /**
         * This flag is read with getIsSuccessCancelOrderMeldeRen and written with
         * setIsSuccessCancelOrderMeldeRen, and it stays false until that setter runs.
         */
        private var isSuccessCancelOrderMeldeRen = false
        /**END OBJECT IN SALESKIT*/

        /**RAFERRAL HISTORY*/
        var itemExpandable = ArrayList<Int>()
        /**END*/

        /**ZALBETIA*/
        private val service_id: String = ""
        /**
         * It is read only through getZalbetiaId(), and as a private val it cannot change at run
         * time.
         */
        private val zalbetia_id: String = ""
        /**END*/

        /**DEEPLINK*/
        val deeplink: String = ""
        val category: String = ""
        val package_tab_position: String = ""
        val package_tab_name: String = ""
        /**END*/

        /**INSTAGRAM*/
        val type: String = ""
        val position_tab_moengage: String = ""
        /**END*/

        /**MOENGAGE ACTION*/
        val action: String = "action"
        /**END*/

        /**LORDENIX AND REWARD*/
        const val INTERMEDIATE: String = "Intermediate"
        const val LIST_PACKAGE: String = "LIST_PACKAGE"

        /**
         * TYPE_LORDENIX and LORDENIX further down hold the same text. LORDENIX_REWARDS holds a
         * different one, so a value equal to the first two never equals LORDENIX_REWARDS.
         */
        const val TYPE_LORDENIX: String = "LORDENIX"
        const val SHARE_LORDENIX: String = "Share level Lordenix with"
        const val REWARD_TYPE_ANNIVERSARY: String = "quota_anniversary"
        const val IS_NEXT_PAGE: String = "is_next_page"
        const val LORDENIX_REWARDS: String = "LORDENIX_REWARD"
        const val BENEFIT_STS: String = "benefit_status"
        const val CURRENT_LEVEL: String = "CurrentLevel"
        /**
         * Mission status texts. The in-progress constant holds "ACTIVE", not a word like its own
         * name, so status strings must be compared with these constants and not with guessed
         * words.
         */
        const val LORDENIX_MISSION_START: String = "START"
        const val LORDENIX_MISSION_PROGRESS: String = "ACTIVE"
        const val LORDENIX_MISSION_DONE: String = "DONE"
        /**END*/

        var kuotaTambahanChat: Double = 0.0
        var kuotaTambahanGame: Double = 0.0
        var kuotaTambahanSosmed: Double = 0.0
        var kuotaTambahanKomik: Double = 0.0
        var kuotaTambahanVideo: Double = 0.0
        var kuotaTambahanConference: Double = 0.0
        var kuotaTambahanMusic: Double = 0.0
        var kuotaTambahanMalam: Double = 0.0

        var urutanCard: Int = 0

        /**
         * zeroVal holds one zero and zeroVal2 holds two. Further down, VALUE_0 holds two zeros and
         * VALUE_00 holds one, so for that pair the digit count in the name does not match the
         * value.
         */
        const val zeroVal = "0"
        const val zeroVal2 = "00"

        /**
         * These deeplink flags are set through setIsDeeplinkPaketNonton,
         * setIsDeeplinkPaketPremium, setIsDeeplinkZenvaVik, or directly. Nothing in this object
         * clears them, so a flag left true stays true until some caller writes false.
         */
        var isDeeplinkPaketNonton = false
        var isDeeplinkPaketPremium = false
        var isDeeplinkZenvaVik = false
        /**
         * Written by setDeeplinkTab and read by isDeeplinkTab().
         */
        private var isDeeplinkTab = false
        var deeplinkPaketNontonName = ""
        var deeplinkPaketNontonCategory = ""
        var deeplinkZenvaVikName = ""
        var deeplinkPaketPremiumName = ""
        var paketNontonSize = 0
        var paketPremiumSize = 0

        const val MASTER = "Master"

        /**
         * The zero timer text has a space on each side of both colons. Text compared with it must
         * use the same spacing; for example, "00:00:00" does not equal it.
         */
        const val TIMER_AIGO = "00 : 00 : 00"

        private var isFreeFire = false
        private var isZenvaVik = false

        var isMccm = false
        var zenvaVikRows = 0
        var totalZenvaVikRows = 0
        /**
         * Two setters write this field, setHiburanAb and setGetHiburanAb, so either call
         * overwrites what the other stored. getHiburanAb() reads it. Because the property is
         * private, its get-prefixed name creates no Java getter of its own.
         */
        private var getHiburanAb: Boolean = false
        /**
         * Private flag behind getLimitedOffer() and setLimitedOffer. It is a different field from
         * the public isLimitedOffer, which setIsLimitedOffer writes, so setting one leaves the
         * other as it was.
         */
        private var getLimitedOffer: Boolean = false
        var positionSachet: Int = 0
        var isSachetClick: Boolean = false

        var isViu = false
        private var isUdemy: Boolean = false
        private var isGenflix = false

        const val SOULMATE = "Soulmate"
        const val JUNIOR = "Junior"
        const val SENIOR = "Senior"

        /**KUOTA UTAMA*/
        const val kuota_utama = "kuota_utama"
        /**END*/

        const val REWARD_TYPE_VOUCHER_PROMO = "voucher_promo_paid"

        const val PARAMQC = "param_quote_check"
        const val REMAIN_QUOTA_CHECK = "remain_quota_check"

        const val LEVEL_LORDENIX_IMAGE = "level_lordenix.png"

        /**COUNT PUSH AND INAPP*/
        const val TOTAL_PUSH_RECEIVED = "Total_Push_Received"
        const val TOTAL_PUSH_CLICKED = "Total_Push_Clicked"
        const val TOTAL_INAPP_RECEIVED = "Total_InApp_Received"
        const val TOTAL_INAPP_CLICKED = "Total_InApp_Clicked"
        const val TOTAL_QUOTA_CHECK = "total_quota_check"
        /**END*/

        /**NEW EVENT CATEGORY*/
        const val INTERNET = "INTERNET"
        const val TOPUP_TXT = "Top up"
        const val QUICKMENU_TXT = "quickmenu"
        const val HIDDEN = "HIDDEN"
        const val BYOP_ADDON = "BYOP_ADDON"
        const val BYOP_MCCM = "BYOP_MCCM"
        const val NEW_MCCM_BYOP = "NEW_MCCM_BYOP"
        const val BYOP_BOOSTR = "BYOP_BOOSTR"
        const val CHANGE = "CHANGE"
        const val ADD = "ADD"
        const val DELETE = "DELETE"
        const val ADD_ON = "ADD_ON"
        const val ADD_ON_BOOSTR = "ADD_ON_BOOSTR"
        const val LORDENIX = "LORDENIX"
        /**
         * lateinit with no default: getMethodsList() throws UninitializedPropertyAccessException
         * if it is called before setMethodsList has stored a value.
         */
        private lateinit var methodsList: PaymentMethod
        /**
         * A single Payment object is created when Consta loads and shared by all callers.
         * getPaymentMethods2() returns this same reference, so any change to its state is seen
         * everywhere. paymentMethodsOvo is a second, separate instance.
         */
        var paymentMethods = Payment()
        var paymentMethodsOvo = Payment()
        /**
         * isSingleCheckout is public and also has setIsSingleCheckout. isSingleCheckout2 is
         * private and reached only through setIsSingleCheckout2 and isSingleCheckout2(). The two
         * flags are independent.
         */
        var isSingleCheckout = false
        private var isSingleCheckout2 = false
        var fromFragment = ""
        val from_intent = "from_app"
        /**
         * This is a read-only List that starts empty, so callers assign a whole new list rather
         * than adding to it.
         */
        var listPackagesScoMethod: List<PackageCO> = emptyList()
        var totalPriceCart = ""

        /**END*/

        @JvmField var isFromZenvaVik = false
        var formIdEncourage = ""
        /**
         * Declared nullable although it starts non-null, so readers must still handle null once
         * any caller assigns it.
         */
        var zalbetiaFormIdintent: String? = ""
        private var isGtunes: Boolean = false
        var isJoox = false
        var loop = 0

        /**
         * These retry counters start at 0 and are not reset anywhere in this object; the quota
         * counter is private and goes through getRetryCountQuota/setRetryCountQuota. The object
         * also holds three separate limits, totalRetries, maxServerErrorRetry and maxRetryCount().
         * Each is 3, but they are independent literals, so changing one does not change the
         * others.
         */
        var retryCountProfile = 0
        var retryCountNewProfileSection = 0
        private var retryCountQuota = 0
        var retryCountBalance = 0

        /**
         * SUCCESS is a plain val rather than const, so Java reads it through
         * Consta.Companion.getSUCCESS(). Several later aliases, such as snackbarSuccess and
         * successToastType, copy its value when Consta loads.
         */
        const val PENDING = "pending"
        val SUCCESS = "success"
        const val FAILED = "failed"
        const val CATEGORY_FAVORITE_PACKAGE = "CATEGORY_FAVORITE_PACKAGE"

        const val LevelQuota1 = "A"
        const val LevelQuota2 = "B"
        const val LevelQuota3 = "C"

        /**PARAMETER TOPUP PULSA*/
        const val ISI_PULSA = "ISI PULSA"
        /**
         * Private top-up values. nominalPulsa has getNominalPulsa/setNominalPulsa, pricePulsa only
         * has getPricePulsa, and showDialogPulsaMenu has
         * getShowDialogPulsaMenu/setShowDialogPulsaMenu.
         */
        private var nominalPulsa = 0
        private var pricePulsa: Int = 0
        private var showDialogPulsaMenu = false

        /**END PARAMETER TOPUP PULSA*/

        /**PARAMETER REDEEMBLE REWARDS*/
        const val ISI_AIGO = "ISI AIGO"
        const val TB = "TB"
        var denom = 0
        @JvmField var productPrice = 0
        var productPrice2 = 0
        var productDuration = 0
        /**
         * Reached through getLacNew and setLacNew.
         */
        private var lacNew = 0

        /**END*/

        /**PARAMETER BLOG*/
        const val SECTION_PODCAST = "PODCAST"
        const val SECTION_LIVE = "LIVE"
        const val SECTION_BLOG = "BLOG"
        const val SECTION_CASCISCUS = "CASCISCUS"
        const val SECTION_MUSIC = "MUSIC"
        var isVideo = false
        private var musicPosition = 0

        @JvmField var nontonPosition: Int = 0
        private var podcastOrder = 0
        var playlistOrder: Int = 0
        var blogOrder: Int = 0
        private var movieOrder = 0

        var isBuyMusic = false
        var isBuyMovie = false
        /**END PARAMETER BLOG*/

        const val NEXT_STATUS_TXT = "next status"
        const val NEXT_SERVICE_ID_TXT = "next service id"
        const val NEXT_PROD_NAME_TXT = "next product name"
        const val NEXT_EXPIRED_DATETIME_TXT = "next expiry datetime"
        const val CITY_NAME_TXT = "city_name"

        /**PARAMETER CROSSSELL*/
        var takeCrossSell = false
        var crossSellTotal = 0
        var positionTab: Int = 0
        var isSwiped = false
        /**
         * setBuyForMySelf writes it and isBuyForMySelf() reads it.
         */
        private var isBuyForMySelf = false

        /**NOTIFICATION*/
        private var isFromNotif = false
        /**END*/

        const val DEFAULT = "DEFAULT"
        const val BYOP = "BYOP"
        val SERIAL_NUMBER: String = ""
        val KODE_RAHASIA: String = ""
        var typeScoMethod: String = ""
        var takeBonusPertama = false
        /**
         * It holds two zeros, and getValue0() returns it. VALUE_00 further down holds a single
         * zero.
         */
        val VALUE_0 = "00"
        const val EXPR_REWARD = "Hangus"
        var NOTIF_HISTORY_STATUS = false
        private var filterHistoryStatus = false
        /**
         * Null until setAppliedVoucher stores a voucher. Passing null clears it again, and
         * getAppliedVoucher() returns the current value, null included.
         */
        private var appliedVoucher: AppliedVoucher? = null
        private var appsCounterLordenixClaimed = 0
        @JvmField var claimType = ""
        var rankName = ""
        /**
         * Also written by setNamePackageClaimNewProfile, which has the same effect as assigning
         * it.
         */
        @JvmField var namePackageClaimNewProfile = ""
        var namePackageClaimNewPilihan = ""
        var statusBadgeVoucherku = false
        var countNewNotifVoucherku = 0

        /**PARAMETER FRAGMENT sEDOT*/
        const val REWARD_TYPE_OTT_SUBSCRIPTION = "bonus_subscription_paid"
        const val REWARD_TYPE_VOUCHER_NON_TELCO = "bonus_non_telco_paid"
        const val REWARD_TYPE_BOOSTR = "active_period"
        const val REWARD_TYPE_QUOTA_APPS = "bonus_quota"
        const val REWARD_TYPE_QUOTA_APPS_PAID = "bonus_quota_paid"
        const val REWARD_TYPE_CALL_ANYNET = "bonus_call_paid"
        const val REWARD_TYPE_QUOTA_EMERGENCY = "quota_emergency"
        /**END*/

        /**PERMISSION*/
        val PERMISSION_CAMERA = 101
        val PERMISSION_READ_CONTACT = 102
        val PERMISSION_READ_PHONE_STATE = 103
        val PERMISSION_PHONE_LOC_CODE = 104

        /**END*/

        var IS_AXIS_ZONE = false
        const val PARM_DATASECTION = "dataSection"
        const val PARM_DATACONTENT = "dataContent"

        const val DATA_NOT_AVALIABLE : String = "DATA IS NOT AVAILABLE"
        const val TEST_NUMBER: String = "081200000000"

        const val CURRENT_NEXT = "CURRENTNEXT"
        const val AVALIABLE_TXT = "AVAILABLE"
        const val EXPIRED_TXT = "EXPIRED"
        const val PAST = "PAST"

        /**PARAMETER FRAGMENT*/
        val CHANNEL_ANDROID: String = "android"
        val LANGUAGE_ID: String = "en"
        // Compared with the lowercased connection type (Utils.getConnectionTypeName), as onboarding does.
        val WIFI: String = "wifi"
        /**
         * getMOBILE() returns it, alongside the public WIFI above.
         */
        private val MOBILE = "mobile"
        val UNREAD: String = "unread"
        val PAGES: String = "pages"
        val LIMIT: String = "limit"
        val DELETED: String = "deleted"
        val TEXTBLOCK_VALUE: String = "textblock_value"
        const val REDEEM_TXT = "REDEEMED"
        const val UMB_TYPE = "umb"
        /**END PARAMETER FRAGMENT*/

        const val PLAYGROUND = "PLAYGROUND"

        /**CHECK PAKET UTAMA SUDAH DA ATAU BELUM*/
        private var isZalbetiaForm: Boolean = false
        var packagePrice = 0.0
        var hargaNormal = 0
        var hargaPromo = 0
        var masaAktifPaket = 0.0
        var masaAktifLimited = 0
        var kuotaBoy = 0.0
        var kuotaUtama = 0.0
        var isPaketNonton = false
        var isPaketPremium = false
        var isFromNotification = false
        /**
         * Null until setIsLimitedOfferTeaser or setLimitedOfferTeaser writes it; both store into
         * this field. isLimitedOfferTeaser() returns the Boolean? unchanged, so callers have to
         * treat null separately from false.
         */
        private var isLimitedOfferTeaser: Boolean? = null
        var offerAccepted = false
        var isLockUnlock = false
        var isBro1Hari = false
        var isBro7Hari = false
        var isBro30Hari = false
        var isBroWarnet = false
        /**
         * Both setIsLockButtonClick and setLockButtonClick write it, and isLockButtonClick() reads
         * it.
         */
        private var isLockButtonClick = false
        var isOfferAccepteds = false
        var isBroOwsem = false

        /**END*/

        var savingPrice: Long = 0

        /**SEARCH PAKET*/
        var isLoaded = false
        var isBestMatchPackage = false
        /**END SEARCH PAKET*/

        var totalKuotaTambahan = 0


        /**PARAMETER BUY PACKAGE UTAMA*/
        const val JADIAN = "Jadian"
        const val KENALAN = "Kenalan"
        const val NEWBIE = "Newbie"
        val VALUE_00 = "0"
        var IS_BUDGET_MATCH = false
        const val ClICK_BUDGET_MATCH = "Section"
        var isInbox = false
        /**
         * setPackageToInAppReview, isPackageToInAppReview() and the packageToInAppReview alias
         * property near the end all use this one field.
         */
        private var isPackageToInAppReview = false
        private var isShowInAppReview = false
        var hasNewNotification = false

        /**
         * isByop is public and also set by setIsByop. isByop2 is private and goes through
         * setByop2/isByop2(). The two flags never affect each other.
         */
        var isByop = false
        private var isByop2 = false

        var isRecommended = false
        private var isTinder = false

        private var isSureprize: Boolean = false
        private var isSushiroll = false

        const val SUREPRIZE = "SUREPRIZE"
        const val GENFLIX = "GENFLIX"
        const val VIU = "VIU"
        const val KREDIVO_APP_NAME = "com.kredivo.app"
        const val VIDIO = "VIDIO"
        const val SUSHIROLL = "SUSHIROLL"
        /**
         * This differs from SUSHIROLL only in letter case. Kotlin string equality is
         * case-sensitive, so "Sushiroll" matches this constant and not SUSHIROLL unless
         * equals(other, ignoreCase = true) is used.
         */
        const val SUSHIROLL2 = "Sushiroll"
        const val PODCAST = "PODCAST"
        const val TITLE_CONTENT_MUSIC = "Music"
        const val DEKETAN = "Deketan"
        const val TEMENAN = "Temenan"
        var IS_FROM_DETAIL_BTN = false
        var isRecommendedClick = false
        /**
         * setFavorite, isFavorite() and the favorite alias near the end all read or write this one
         * field.
         */
        private var isFavorite = false
        /**
         * Reached through setFromSureprize and isFromSureprize(). It is separate from the public
         * isFromSureprizePage further down.
         */
        private var isFromSureprize = false
        var isFromLimited = false
        var isFromReload = false
        var addToFavorite = false
        private var addToFavoriteHiburan: Boolean = false
        const val RECOMMENDED_HOME = "RecommendedHome"
        const val RECOMMENDED_BUY_PACKAGE = "RecommendedBuyPackage"
        @JvmField var isLimitedOffer = false
        var isFromBanner = false
        /**
         * One Banner instance is created when Consta loads. Assigning a new Banner replaces it for
         * every reader, and changing its state changes it for every reader too.
         */
        var banner = Banner()
        var isBonusTambahan = false

        /**END*/

        /**PARAMETER BUY PACKAGE BYOP*/
        const val BYOP_FRAGMENT = "BYOP_FRAGMENT"
        const val add_on_selected = "add_on_selected"
        const val add_on_app_selected = "add_on_app_selected"
        /**
         * Checkout amounts as Ints starting at 0. Nothing in this object keeps totalAmount in step
         * with shareFee or adminFee, so each one has to be written by the caller.
         */
        var isLowerPricePackage = false
        var totalShare = 0
        var shareFee = 0
        var adminFee = 0
        var totalAmount = 0
        var packagePosition = 0
        /**END*/

        /**PARAMETER BUY PACKAGE BYOP*/
        var totalProductCustomBoostr = 0
        /**END*/

        /**PARAMETER BUY PACKAGE ROAMING*/
        const val IS_OPEN_BUY_PACKAGE = "is_open_buy_package"
        /**END*/

        /**PARAM CATEGORY APPLIED VOUCHER*/
        var positionRecommended = 0
        var positionReco = 0
        var positionCarousel = 0
        var indexFocus = 0
        var indexRibbon = 0
        var indexSwap = 0
        var isRamadhanTabShown = false
        var isRamadhanGift = false
        var sizeReco: Int = 0
        var positionTabBefore = 0
        const val IS_FIRST_TIME_VOUCHER_PROMO: String = "is_first_time_voucher_promo"
        const val SELECTED_VOUCHER_PROMO: String = "selected_voucher_promo"
        const val IS_NEW_VOUCHER_APPLIED: String = "is_new_voucher_applied"
        const val IS_FIRST_TIME_VOUCHER_ENTERTAINMENT: String = "is_first_time_voucher_entertainment"
        /**END*/

        /**PARAM CHECK IS FIRST ACTIVATION AUTO */
        const val IS_FIRST_ACTIVATION_AUTO: String = "is_first_activation_auto"
        /**END*/

        var isFromPremium = false
        private var isFromPackage = false
        var isFromPlayground = false
        var productNameUmb: String = ""
        var pageNameUmb: String = ""
        var expiredUmb: String = ""
        var typeUmb: String = ""
        var benefitStatusUmb: String = ""
        var serviceIdUmb: String = ""

        var positionTabPackage = 0

        /**CATEGORY FROM TELCO TRANSFER QUOTA*/
        const val TOTAL_TRANSFER_QUOTA = "Total_Transfer_Quota"
        /**
         * transferFeeIxlaTro and kuotaTransferred are Doubles and totalTransferIxlaTro is an Int.
         * The private transferFee further down is another Int, which setTransferFee fills by
         * parsing a String.
         */
        var transferFeeIxlaTro = 0.0
        var totalTransferIxlaTro = 0
        private var totalTransfer: Int = 0
        var kuotaTransferred = 0.0
        var localQuotaTotal = 0.0

        /**LBS POSITION*/
        val FLAG: String = ""
        /**
         * FLAG_ holds "flag" and is returned by getFlagUnderscore(), while getFlag() returns FLAG.
         * flagKey() and getFlagKey() return a third text, "flag_key".
         */
        val FLAG_: String = "flag"
        val LONGITUDE: String = ""
        val LATITUDE: String = ""

        const val PRODUCT_NAME_TXT = "product_name"
        const val SERVICE_ID_TXT = "service_id"
        const val SUREPRIZE_NAME_TXT = "sureprize_name"
        const val BOTTOM_TXT = "bottom"

        val AIGO_UMB_LATER = "umb_later"
        val AIGO_UMB_CLAIMED = "umb_claimed"
        val NONE = "push_notification_priority_none"
        val LOW = "push_notification_priority_low"
        val HIGH = "push_notification_priority_high"
        val MEDIUM = "push_notification_priority_medium"
        val RECOMMENDED = "push_notification_priority_recommanded"
        val ID_NOTIF_CHANNEL = "UMBNOTIF"
        val NAME_NOTIF_CHANNEL = "UMB"
        val MYAXIS = "myaxis"
        val SILVER = "silver"
        val GOLD = "gold"
        val PLATINUM = "platinum"
        val NON_TELCO = "nontelco"
        val LABEL_CODE = "MYA-O"
        /**
         * A SimpleDateFormat-style pattern with 24-hour HH, so an afternoon hour such as 13 stays
         * 13 and there is no AM/PM marker.
         */
        val PATTERN_DATE_FORMAT = "yyyy-MM-dd HH:mm:ss"
        /**
         * GMT and Asia/Jakarta are seven hours apart, and Asia/Jakarta has no daylight saving. A
         * time of 20:00 in TIME_ZONE therefore reads as 03:00 the next day in TIME_ZONE_WIB, so
         * the zone a formatter is given decides which of the two the user sees.
         */
        val TIME_ZONE = "GMT"
        val TIME_ZONE_WIB = "Asia/Jakarta"
        var isCustomBoostr = false

        val COMPLETE: String = "complete"
        val TIME_OUT: String = "timeout"
        val ERROR_CONNECTION: String = "connection"
        /**
         * Two user-facing messages in Indonesian, returned by getErrorStatus() and
         * getErrorMessage(). The English texts near the end, such as connectionErrorMessage and
         * timeoutMessage, are separate strings and do not replace these.
         */
        val ERROR_STATUS: String = "Koneksi kurang stabil, silakan refresh Load ulang."
        val ERROR_MESSAGE: String = "Koneksi bermasalah, silakan coba beberapa saat lagi."
        val WARNING: String = "warning"

        /**TOKEN*/
        private val TOKEN = ""

        val TOKEN_MSISDN: String = "token_msisdn"
        val TOKEN_SUPER_SUREPRIZE: String = "token_super_sureprize"
        /**END*/

        /**NAME FOR HEADER*/
        val VOUCHER: String = "E501893C"
        val GAMEFAVORIT: String = "485660CF"
        val FLASHTOPUP: String = "0CC3FC2A"
        val TIER_SS: String = "FDD7AC61"
        val SCREEN: String = "<SCREEN_ID>"
        val SERVER: String = "SFAPI"
        val USERID: String = "<USER_ID>"
        val USERNAME: String = "<API_USERNAME>"
        val ZONEID: String = "0728"
        /**
         * Built once, when Consta loads, from SERVER followed by USERNAME. This works because both
         * are declared above it and companion properties initialize in source order. Moving this
         * line above either one would read a not-yet-set value and embed "null" in the text.
         */
        val REKRE_AXIS: String = "${SERVER}${USERNAME}"
        val USER_NAME: String = "user_name"
        val USER_EMAIL: String = "user_email"
        /**END*/


        var kuotaBigBro = 0.0
        var isAlreadyShown = false
        var retryCountPromo = 0
        var retryCountPackages = 0
        /**
         * IS_UNAUTHORIZED and UNAUTHORIZED_TXT hold the same text, so either one matches a value
         * stored under the other.
         */
        const val IS_UNAUTHORIZED = "isUnAuthorized"
        const val UNAUTHORIZED_TXT = "isUnAuthorized"
        /** RESULT QUOTA CHECK */
        var RESULT_QUOTA = 0
        private var totalOrder = 0

        var LOCK_UNLOCK_UPDATED = false
        val LOCK_UNLOCK_STATUS: String = "lock_unlock_status"
        var isClaimLordenix = false
        /**
         * getIsSuccessClaim() and isSuccessClaim() read this field. setIsSuccessClaim and the
         * successClaim alias property near the end write it, so all four see one value.
         */
        private var isSuccessClaim: Boolean = false
        /**
         * These come from BuildConfig, so each build variant gets its own value. They are vars,
         * though, and any code can replace them at run time for the rest of the process.
         */
        var WARNET_HOTSPOT_AUTH_URL = BuildConfig.WARNET_HOTSPOT_AUTH_URL
        var WARNET_HOTSPOT_BASE_URL = BuildConfig.WARNET_HOTSPOT_BASE_URL
        var WARNET_HOTSPOT_IMPACT_URL = BuildConfig.WARNET_HOTSPOT_IMPACT_URL

        /**
         * Two process-wide MediaPlayer slots, null until assigned. A MediaPlayer keeps native
         * resources until release() is called, so code that swaps or drops one should release the
         * old player and then store null.
         */
        var player: MediaPlayer? = null
        var player2: MediaPlayer? = null

        var AXIS_WEB = BuildConfig.AXIS_WEB
        var WARNET_GUIDES_BASE_URL = BuildConfig.WARNET_GUIDES_BASE_URL
        var LANG_TYPE_ID = "AXI001"
        var LANG_TYPE_EN = "AXI002"

        var SESSION_TIMEOUT_MSG = "Sesi anda sudah habis, silahkan login ulang untuk bisa menggunakan kembali aplikasi myProvider."

        var ICE_PRESENCE_PRODUCTION = "https://api.operator.example/ice-presence/v1/"
        var ICE_PRESENCE_UAT = "http://10.80.21.79:8080/ice-presence/v1/"
        /**
         * Chosen once when Consta loads: a BuildConfig.BUILD_TYPE of "debug" picks
         * ICE_PRESENCE_UAT, and any other build type picks ICE_PRESENCE_PRODUCTION. Reassigning
         * either source var later does not change this value; to change it, assign
         * ICE_PRESENCE_BASE_URL itself.
         */
        var ICE_PRESENCE_BASE_URL = if (BuildConfig.BUILD_TYPE == "debug") ICE_PRESENCE_UAT else ICE_PRESENCE_PRODUCTION

        var ICE_PORTAL_BASE_URL = BuildConfig.ICE_PORTAL_BASE_URL
        var WARNET_ICE_BASE_URL = BuildConfig.WARNET_ICE_BASE_URL

        var paketComboCcHome = "BNP"

        var DEVICE_ID = "deviceId"
        var DEVICE_MODEL = "brand"

        // CCPG Account Info
        var CCPG_FIRST_NAME = "firstName"

        var CCPG_LAST_NAME = "lastName"

        var CCPG_BIRTH_DATE = "dob"

        var CCPG_POB_FK = "pobFK"

        var CCPG_POB_LABEL = "pobLabel"

        var CCPG_IDENTITY_TYPE_FK = "identityTypeFK"

        var CCPG_IDENTITY_NUMBER = "identityNumber"

        var CCPG_GENDER_FK = "genderFK"

        var CCPG_ALAMAT_1 = "addrLine1"

        var CCPG_ALAMAT_2 = "addrLine2"

        var CCPG_EMAIL = "email"

        var CCPG_ACTION = "action"

        var CCPG_CCPG = "CCPG"

        val NATIONALITY_CODE = "nationality"

        var CCPG_NATIONALITY = NATIONALITY_CODE

        var CCPG_ALT_CONTACT_INFO = "alternateContact"

        var UNLIMITED_TEXT_AIGO = "UNLIMITED TEXT"

        var UNLIMITED_SMS_INDO_AIGO = "UNLIMITED SMS INTERNASIONAL"

        var UNLIMITED_SOCIAL_MEDIA_AIGO = "UNLIMITED SOCIAL MEDIA"

        /**
         * It holds the same text as UNLIMITED_SOCIAL_MEDIA_AIGO, so equals cannot tell the two
         * apart, and in a when the first matching branch wins.
         */
        var UNLIMITED_TEXT_MILENOVA_AIGO = "UNLIMITED SOCIAL MEDIA"

        var UNLIMITED_SMS_TO_AIGO = "UNLIMITED SMS"

        var UNLIMITED_CALL_AIGO = "UNLIMITED CALL"

        var UNLIMITED_SMS_TO_ALL_AXIS = "UNLIMITED SMS ALL"

        var UNLIMITED_CALL_ALL_AXIS = "UNLIMITED CALL ALL"

        var DEFAULT_VOUCHER_TO_AIGO_MSISDN = ""

        var DEFAULT_VOUCHER_FROM_AIGO_MSISDN = ""

        var FIRST_TOGGLE_QUOTA_INTERNET = "internet"

        var SECOND_TOGGLE_QUOTA_TELPON = "telpon"

        var TEXT_MASA_NONAKTIF = ""

        var TEXT_MASA_AKTIF = ""

        var TYPE_ANGKA_1LEVEL = "1LEVEL"

        var TYPE_ANGKA_2LEVEL = "2LEVEL"

        var TYPE_ANGKA_VIP = "VIP"

        var ACTION_ACTIVATE_LIFESTYLE = "ACTIVATE"

        var ACTION_BUY_PAYLATERPAY = "buyPaylater"

        var ACTION_BUY_AKULAKU_PAY = "akulaku_wallet"

        var LIFESTYLE_TYPE_POINT1GB = "POINT1GB"

        var LIFESTYLE_TYPE_POINT5PULSA = "POINT5PULSA"

        var LIFESTYLE_TYPE_SPOTIFY = "SPOTIFY"

        var LIFESTYLE_TYPE_VIP = "VIP"

        var LIFESTYLE_TYPE_BOOSTR = "BOOSTR"

        var HOMEPAGE_BANNER_LIFESTYLE_DETAIL = "LIFESTYLE_DETAIL"

        var HOMEPAGE_BANNER_LIFESTYLE_ACTIVATED_BY = "ACTIVATED_BY"

        private val SPLASH_ = "Splash"

        var BELI_PAKET_NOTEXT = "NO_TEXT"

        var isFirstInstall = false

        private val otp = "Verification"

        private val hubungikami = "HubungiKami"
        val userid = "user_id"
        val pseudocodeid = "pseudocode_id"
        val totalRetries = 3

        //latitude and longitude location
        var latitude = ""
        var longitude = ""
        private val DeepLink = "DeepLink"
        private val Promo = "PROMO"
        private val Promosi = "PROMOSI"
        val toolbarTittle = "toolbarTitle"
        val url = "url"

        // History Transaction Failed
        private val Get_Detail_Package_Failed = "DetailPackage_Failed"
        private val Detail_Package = "DetailPackage"
        private val Get_Payment_Methode_Failed = "PaymentMethode_Failed"
        private val Metode_Aktifasi = "MetodeAktifasi"

        private val Payment_Failed = "Payment_Failed"
        private val Payment_Confirm = "PaymentConfirm"
        private val Payment_Receipt = "PaymentReceipt"

        private val Get_Otp_Gift_Failed = "OtpGift_Failed"
        private val Otp_Gift_Failed = "OtpGift"
        private val Payment_Gift_Failed = "Payment_Gift_Failed"
        private val Payment_ClaimMCCM_Failed = "Payment_ClaimMCCM_Failed"
        private val Payment_RedeemAigo_Failed = "Payment_ReadeemAigo_Failed"

        private val Payment_OVO_Failed = "Payment_OVO_Failed"
        private val Payment_OVO_MCCM_Failed = "Payment_OVO_MCCM"
        private val Payment_GOPAY_Failed = "Payment_GOPAY_Failed"
        private val Payment_GOPAY_MCCM_Failed = "Payment_GOPAY_MCCM"
        private val Payment_SHOPEEPAY_Failed = "Payment_SHOPEEPAY_Failed"
        private val Payment_DANA_Failed = "Payment_DANA_Failed"
        private val Payment_DANA_MCCM_Failed = "Payment_DANA_MCCM"

        private val Cek_Aigo_Failed = "CekAigo_Failed"
        private val Cek_Aigo = "CekAigo"
        private val Cek_Aigo_Detail = "CekAigoDetail"
        private val Isi_Aigo_Failed = "IsiAigo_Failed"
        private val Isi_Aigo = "IsiAigo"

        private val Login_OTP_Failed = "LoginOTP_Failed"
        /**
         * Login holds "LoginOTPActivity" and Login_OTP holds "LoginOTP"; getLogin() returns the
         * first and getLoginOtp() the second.
         */
        private val Login = "LoginOTPActivity"
        private val Login_OTP = "LoginOTP"

        private val Get_Data_Sureprize_Failed = "GetDataSureprize_Failed"
        private val Home = "Home"
        private val Homepage = "Homepage"
        private val Beli_Paket = "BeliPaket"
        private val Sureprize = "Sureprize"

        private val Get_Data_Sureprize_New_Failed = "GetDataSureprizeNew_Failed"
        private val Sureprize_New = "SurprizeNew"
        private val Login_Failed = "Login_Failed"
        private val TimeOut = "TimeOut"
        private val Error_Connection = "ErrorConnection"
        private var FIRST_INSTALLED = "INSTALLED"
        private var FROM_AXIS_CARE = "axiscare"

        //single payment
        @JvmField var packageName = ""
        /**
         * Several private fields here start with their own name as their text; for example,
         * packageNumber holds "packageNumber" and typeBuy holds "typeBuy". Until a setter such as
         * setTypeBuy or setPackageDuration runs, the matching getter returns that name:
         * getTypeBuy() gives "typeBuy".
         */
        private var packageNumber = "packageNumber"
        var ovoNumber = ""
        private var toPhoneNumber = "toPhoneNumber"

        var packagePaymentMethod = ""
        private var packageDataToReceipt = "packageDataToReceipt"
        private var typeBuy = "typeBuy"

        /**
         * getMccmType() near the end reads this field. No function in this object assigns it, so
         * that getter returns "mccmType".
         */
        private var mccmType = "mccmType"

        private var packageDuration = "packageDuration"
        var packageId = ""
        @JvmField var toMsisdn = ""
        private var itemZenvaVik = "itemZenvaVik"

        private var packageDurationAigo = "packageDurationAigo"

        private var iconMethod = "iconMethod"
        private var paymentMethodVa = "paymentMethodVa"
        var recommendedMccmLocation = ""
        //reguler payment
        var WORDING_APP_DETAIL_PACKAGE = "WORDING_DETAIL_PACKAGE"
        var WORDING_SHARE_RECEIPT = "WORDING_SHARE_RECEIPT"

        private val Payment_Kredivo_Failed = "Payment_Kredivo_FAiled"

        /**
         * Its text differs from its name: getInquiryDataToReceipt() returns "inquiryDataDeeplink".
         */
        private var inquiryDataToReceipt = "inquiryDataDeeplink"

        /**
         * GB is private and read through getGB(), while MB and KB are public vals.
         * getDefaultUnit() near the end returns its own "GB" literal, which is separate from this
         * field.
         */
        private val GB = "GB"
        val MB = "MB"
        val KB = "KB"
        val UNLIMITED = "UNLIMITED"
        val WARNET_UNLIMITED = "WARNET_UNLIMITED"
        var deepLinkCategory = ""
        private var deepLinkPositionTabCategory = "tabPosition"

        // PackageType
        var packageTypes = "quotaType"
        @JvmField var categoryId = "categoryId"
        var productName = "productName"

        // Cross Sell name
        var isBNumberEligible: Boolean = false
        var serviceIdCustomPackage = "serviceId"
        var crossSellName = "crossSellName"
        var isFromSureprizePage : Boolean = false

        var bonusName = "Bonus Internet"

        var localQuotaType = ""
        var QUICK_MENU = "quickMenu"
        var SUM_SELECTED_MENU = "sumSelectedMenu"
        var FROM_DETAIL_VA = "fromDetailVa"

        val BALANCE = "BALANCE"
        val BALANCE_NEW = "saldoCCNew"

        /**
         * PULSA and PULSA_CAPS differ only in case and are returned by getPulsa() and
         * getPulsaCaps(). paymentPulsa and pulsaMethod near the end hold a third, all-caps
         * spelling that equals neither.
         */
        val PULSA = "pulsa"
        val PULSA_CAPS = "Pulsa"
        val OVO = "OVO"
        val GOPAY = "GOPAY"

        val DANA = "emonex"
        val XDANA = "DANA"
        val SHOPEEPAY = "ShopeePay"

        val SPAYLATER = "SPaylater"

        /**
         * E_WALLET uses an underscore, while ewalletMethod near the end uses a hyphen.
         * VIRTUAL_ACCOUNT differs from virtualAccountMethod the same way, with a space, so neither
         * pair compares equal.
         */
        val E_WALLET = "E_WALLET"
        val VIRTUAL_ACCOUNT = "VIRTUAL_ACCOUNT"
        /**
         * The value puts the words in a different order than the name; getKartuDebitKredit()
         * returns it.
         */
        val KARTU_DEBIT_KREDIT = "KARTU_KREDIT_DEBIT"
        val ONLINE_DEBIT = "ONLINE_DEBIT"
        val MELDEREN = "MELDEREN"
        val PACKAGE = "PACKAGE"
        val AIGO = "AIGO"
        val MCCM = "MCCM"
        val SUBSCRIPTION = "SUBSCRIPTION"
        val PREMIUM_SUBSCRIPTION = "PREMIUM_SUBSCRIPTION"
        val BOOSTER_DEEPLINK = "BOOSTER_DEEPLINK"

        val AXLT = "AXLT"
        val GAME_TOKEN = "GAME_TOKEN"

        val free = "Free CC"
        val RMD = "RMD"
        /**
         * LMT holds "QUOTA" and BLN holds "BUNDLE", and getLmt() returns "QUOTA". LMT1 further
         * down is unrelated; it is what getXtra() returns.
         */
        val LMT = "QUOTA"
        val BLN = "BUNDLE"
        val NBO_AXISNET = "OMNE"
        val ACCEPT_OFFER = "ACCEPT_OFFER"
        val PKG = "Axis"
        val FOREVER_ONLINE = "ForeverOnline"
        private val BAYAR_OUTLET = "BAYAR_OUTLET"
        val NOTIFICATION_SUCCESS = "notifSuccess"
        val NOTIFICATION_FAILED = "notifFailed"
        private val NOTIFICATION_HISTORY = "NOTIFICATION_HISTORY"

        val FAVHOMEPAGE = "IconFavHomepage"
        val FAVDETAILPKG = "FavDetailPkg"
        val FAVCONFIRMATIONPAGE = "FavConfirmPkg"

        /**
         * Starts as the text "myMsisdn" and is replaced by saveMsisdn near the end.
         */
        var myMsisdn = "myMsisdn"

        /// SHOPING CART
        val SINGLE_CHECKOUT = "SINGLECHECKOUT"
        val SINGLE_CHECKOUT_MCCM = "SINGLECHECKOUTMCCM"
        val BONUS = "BONUS"

        val UPSELL = "UPSELL"
        private val INPUT_OVO_NUMBER = "INPUT_OVO_NUMBER"
        //payment method
        val PAYMENT_METHODS_SINGLE_CHECKOUT = "PAYMENT_METHODS_SINGLE_CHECKOUT"

        val PAYMENT_METHODS = "PAYMENT_METHODS"


        //upsell
        val LIMIT_ADD_ON_APP = 3

        val DELIM_COMMA = ","
        val dan = "dan"
        val AKSES_APLIKASI = "AKSES APLIKASI"

        private var expiredByop = ""

        val RECOMMENDED_L_CASE = "recommended"

        private val CATEGORY_INTERNET = "CATEGORY_INTERNET"
        val CATEGORY_EXPIRY = "Expiry"

        val surprizeNew = "surprizeNew"

        val semua = "semua"

        val packageInfo = "packageInfo"

        val TOGGLE_GET_STATUS = "FCMTOGGLESTATUS"
        val SINGLE = "SINGLE"
        // Dialog types of Utils.showCustomDialog: a second message line, with one or two buttons.
        val info = "INFO"
        val doubleInfo = "DOUBLE_INFO"
        val TOGGLE_ON = "ON"
        val TOGGLE_OFF = "OFF"

        val ENTERTAINMENT_SUB = "ENTERTAINMENT_SUB"
        val DOUBLE_DATE = "DOUBLE_DATE"
        val EntertainmentPage = "ENT_PAGE"
        @JvmField val singleDate = "SINGLE_DATE"
        var premiumPackageType = "PREMIUM_PACKAGE"

        /**
         * A read-only List<Any>. Its elements are untyped, so readers cast each item, and the list
         * is replaced as a whole rather than modified.
         */
        var listOvoPackage = emptyList<Any>()

        private var gopayRefId = ""
        var gopayType = "GopayType"
        val GOPAY_SINGLE_CHECKOUT = "GOPAY_SINGLE_CHECKOUT"

        val GOPAY_SINGLE_CHECKOUT_BATCH = "GOPAY_SINGLE_CHECKOUT_BATCH"
        val GOPAY_BYOP = "GOPAY_BYOP"
        val GOPAY_BYOP_MCCM = "GOPAY_BYOP_MCCM"

        /**
         * Separate from the checkoutCarts list near the end; replacing this list does not change
         * that one.
         */
        var listPackagesAll = emptyList<Cart>()

        var packageUpsellFav = "packageUpsellFav"

        var gopayByopRefId = "refIdGopayByop"

        var listPackagesAllByop = emptyList<PackageItem2>()

        private var totalPriceByop = ""
        var upsellSelectString = "upsellSelect"
        val PAYMENT_METHODS_BYOP = "PAYMENT_METHODS_BYOP"

        var typeByop = "BYOP"
        var shopeePayType = "ShopeePayType"
        val SHOPEEPAY_SHINGLE_CHECKOUT = "SHOPEEPAY_SHINGLE_CHECKOUT"

        val SHOPEEPAY_SHINGLE_CHECKOUT_BATCH = "SHOPEEPAY_SHINGLE_CHECKOUT_BATCH"

        val AXIS_ZONE = "AXISZONE"

        /**
         * These texts differ from getBoyType() and getBigBroType() near the end, which return
         * "boy_type" and "big_bro_type", so they never compare equal to those.
         */
        val basic = "basic"
        val boy = "boy"
        val bigbro = "bigbro"
        val nat = "nat"

        var NAME_AXIS_ZONE = "NAMEAXISZONE"
        var POC_AXIS_ZONE = "POCAXISZONE"
        var CGI_AXIS_ZONE = "CGIAXISZONE"
        var ramadhan = "RAMADHAN"

        var toPhoneNumbGift = "toPhoneNumbGift"

        var messageParcel = "messageParcel"

        var bonusParcelHeader = "bonusParcelHeader"

        var bonusParcelName = "bonusParcelName"
        var area = "area"

        /**
         * These labels can change at run time. setKuotaLokal replaces kuota_lokal, and
         * kuota_masa_aktif and kuota_utama_gb are vars too, so getKuotaLokal, getKuotaMasaAktif
         * and getKuotaUtamaGb return whatever was stored last.
         */
        var kuota_lokal = "Kuota Lokal"
        var kuota_masa_aktif = "Kuota Masa Aktif"

        var kuota_utama_gb = "Kuota Utama GB"

        val kuotaMasaAktif: String
            @JvmName("kuotaMasaAktifValue") get() = kuota_masa_aktif

        /**
         * The same pattern for kuota_utama_gb: the getter is renamed so that it does not clash
         * with getKuotaUtamaGb().
         */
        val kuotaUtamaGb: String
            @JvmName("kuotaUtamaGbValue") get() = kuota_utama_gb

        var CATEGORY_ID = "Category Id"
        private var CATEGORY_NAME = ""
        var CATEGORY_ID_2 = "Category Id 2"
        var CATEGORY_NAME_2 = "Category Name 2"
        private var email = ""
        var categoryId2 = "Category Id 2"
        var categoryName = "Category Name"
        private var subCategoryId = ""
        var subCategoryName = "Subscription Category Name"
        var type2 = "Type 2"
        var serviceId = "Service Id"
        var paymentMethod = "Payment Method"
        var productName2 = "Product Name 2"
        var productDescription = "Product Description"
        private var productExpiry = ""
        private var targetNumber = ""
        private var totalProduct: Int = 0
        var sectionName = "Section Name"
        var voucherCode = "Voucher Code"
        var inboxType = "Inbox Type"
        var productNameIxlaTro = "productNameIxlaTro"
        var productNameCustomBoostr = "productNameCustomBoostr"
        var valueurl  = "  "

        /**
         * One shared list for the whole process; its contents stay until some caller changes them.
         */
        var backgroundRecomen = ArrayList<String>()

        val BAGI_PULSA = "BAGI_PULSA"

        /**
         * getTransferFee() reads this Int, and setTransferFee near the end fills it from a String.
         */
        private var transferFee = 0
        val isiPulsa = "Isi Pulsa"
        val berbagiPulsa = "Berbagi Pulsa"
        val perpanjanganMasaAktif = "Perpanjangan Masa Aktif"
        val pulsaSiaga = "Pulsa Siaga"
        val CATEGORY_MENU = "Category Menu"
        val TRANSFER_QUOTA = "Transfer Quota"

        var TRANSFER_VALUE = "Transfer Value"
        val dataTransfer = "Data Transfer"
        val phoneNum = "Phone Number"
        val dataQuotaSelected = "dataQuotaSelected"
        val KREDIVO = "KREDIVO"
        val AKULAKU = "AKULAKU"
        var totalIxlaTro = "totalIxlaTro"
        val BOTTOM_SHEET_INFO = "bottomSheetInfo"
        /**
         * Three independent lists. Nothing here keeps their sizes or positions in step, so a
         * caller that pairs them by index must fill all three together.
         */
        var serviceIdList = ArrayList<String>()
        var productNameList = ArrayList<String>()
        var expiredDate = ArrayList<String>()
        val GOPAY_BALANCE = "GOPAY_BALANCE"
        val SHOPEEPAY_BALANCE = "SHOPEEPAY_BALANCE"
        val DANA_BALANCE = "DANA_BALANCE"
        var mccmServiceId = ""
        var WARNET = "Warnet"
        var LIFESTYLE = "Lifestyle"

        var packageCategoryName = ""

        //transfer quota
        var tfKuotaProductName = "tfKuotaProductName"
        var tfKuotaServiceId = "tfKuotaServiceId"
        var tfKuotaJumlahTransfer = "tfKuotaJumlahTransfer"
        var tfKuotaBiayaTransfer = "tfKuotaBiayaTransfer"
        var tfKuotaSisakuota = "tfKuotaSisakuota"

        var date1Reset = false
        var date2Reset = false

        val SUCCESS_FAV = "SUCCESS_FAV"
        var paymentMethodPulsa = "paymentMethodPulsa"

        private var recommendedMccmLocationVACcDc = "MCCM.PAGE.VA"
        var viewLimitedOffer = "viewLimitedOffer"

        val LMT1 = "LMT1"
        val LMT3 = "LMT3"

        var changePage = "CHANGE_PAGE"

        var TO_PAGE_BUY_PACKAGE = "TO_PAGE_BUY_PACKAGE"

        var state = "STATE"
        var option = "OPTION"
        private var title = ""
        var body = "BODY"

        var productNameLimited = "PRODUCT_NAME_LIMITED"
        var serviceIdLimited = "SERVICE_ID_LIMITED"

        var viewHiburan = "viewHiburan"
        val View1 = "VIEW1"
        val View2 = "VIEW2"

        private var getKategoriHiburanAb = ""
        var NONTON = "nonton"
        var PREMIUM = "premium"

        var optionHiburan = "optionHiburan"
        var titleHiburan = "titleHiburan"
        var descHiburan = "descHiburan"

        var gamesOrderHiburan = "gamesOrderHiburan"
        var gamesSectionNameHiburan = "gamesSectionNameHiburan"

        var paketNontonHiburan = "paketNontonHiburan"
        var paketNontonSectionNameHiburan = "paketNontonSectionNameHiburan"

        var paketPremiumHiburan = "paketPremiumHiburan"
        var paketPremiumSectionNameHiburan = "paketPremiumSectionNameHiburan"


        private var isFromBottomNav = false
        @JvmField var sourceSelnovel =""
        private var titleSelnoVelMusic = ""
        var playlistNameSelnoVelMusic = ""
        private var movieName = ""
        var ottName = ""

        private var titlePodcast = ""

        var titleBlog = ""
        private var titleStreaming = ""
        var titleMovie = ""

        var ottNameMovie = ""

        var isFirstTimeOpenChat = false

        var sureprizeNameAigo = ""
        /**
         * Starts as "ONE_OFF". setTypePremiumSubscription and getTypePremiumSubscription write and
         * read it, and so can direct assignment, since it is public.
         */
        var type_premium_subscription = "ONE_OFF"
        var labelName = "labelName"

        var voucherCodePremiumSubscription = ""

        /**
         * These colour texts are separate from txtSisaAColor, txtSisaBColor and the progressTint
         * fields near the end; setting one set does not fill the other.
         */
        var colorSisaA = ""
        var colorSisaB = ""

        var colorTintA = ""
        var colorBgTintA = ""
        var colorTintB = ""
        var colorBgTintB = ""

        var contentAddOnMccm = ""

        /**
         * Selected package models held as shared objects. mainPackageSelected starts as a default
         * PackageItem2 and allByopPackageSelected as a default ByopPackage, so neither is ever
         * null. singleAddOnPackageSelected is a mutable list that can be changed in place or
         * replaced.
         */
        var mainPackageSelected: PackageItem2 = PackageItem2()
        private var mainBucketPackageSelected: List<PackageBucket> = emptyList()

        var singleAddOnPackageSelected: MutableList<ByopItem> = ArrayList<ByopItem>()
        var allByopPackageSelected: ByopPackage = ByopPackage()
        var PREFS: String = ""

        var titleNotifLock = ""
        var descNotifLock = ""
        var imageNotifLock = ""

        var securityLevel = ""
        val AGREE_CONSENT = "agreeConsent"
        var IS_FIRST_TOPUPSUREPRIZE = "IS_FIRST_TOPUPSURPIZE"
        var isFromPlaygroundPage = false

        var currentPageName = ""
        var packageCategory = ""
        var packageSubCategory = ""

        var MSG_RESULT_QUOTA = ""
        val LABEL_VOUCHER_FOR_YOU: String = ""
        val LABEL_SCAN_AIGO: String = ""



        /**
         * Nullable holders that start as null, so readers need null checks or safe calls.
         */
        var valueDefault: String? = null
        var val2: String? = null
        var dataNotif: NotificationDataItem? = null
        var QuotaTransferresp: ResponseDetailIxlaTro? = null

        var total_quota: Int = 0

        const val categoryBooster = "BOOSTER"

        //do not change, (request internet yang gagal saat akses internet mati di awal)
        var statusInternet = true
        /**
         * lateinit Strings with no default: reading one before its first assignment throws
         * UninitializedPropertyAccessException. A ::itemName.isInitialized check works only where
         * the property is lexically visible, so code outside Consta cannot test it and must be
         * sure the value was assigned first.
         */
        lateinit var itemName: String
        lateinit var itemId: String
        lateinit var itemPrice: String

        lateinit var paymentType: String

        lateinit var brand: String

        lateinit var model: String

        /**
         * StringBuilder.reverse keeps surrogate pairs together. Its only caller is
         * decodeHexString, where every hex digit is a single code unit.
         */
        private fun reverseString(stringValue: String): String =
          StringBuilder(stringValue).reverse().toString()

        fun getInquiryDataToReceipt(): String = inquiryDataToReceipt

        /**
         * getIsZalbetiaForm(), isZalbetiaForm() and the zalbetiaForm alias near the end all read
         * the same private field, and setZalbetiaForm writes it.
         */
        fun getIsZalbetiaForm(): Boolean = isZalbetiaForm

        /**
         * Writes the same field as setGetHiburanAb further down.
         */
        fun setHiburanAb(point: Boolean) {
          getHiburanAb = point
        }

        fun setTotalProduct(point: Int) {
          totalProduct = point
        }

        fun getCekAigo(): String = Cek_Aigo

        fun getIsiAigo(): String = Isi_Aigo

        fun getOnlineDebit(): String = ONLINE_DEBIT

        fun getTotalProduct(): Int = totalProduct

        fun isSingleCheckout2(): Boolean = isSingleCheckout2

        fun setLimitedOffer(point: Boolean) {
          getLimitedOffer = point
        }

        fun getCekAigoDetail(): String = Cek_Aigo_Detail

        fun getIsiAigoFailed(): String = Isi_Aigo_Failed

        fun getOvo(): String = OVO

        fun getQuickMenu(): String = QUICK_MENU

        fun getIsSuccessCancelOrderMeldeRen(): Boolean = isSuccessCancelOrderMeldeRen

        fun getCekAigoFailed(): String = Cek_Aigo_Failed

        fun getRecommendedLCase(): String = RECOMMENDED_L_CASE

        fun getTotalTransfer(): Int = totalTransfer

        fun getIsSuccessClaim(): Boolean = isSuccessClaim

        fun getRmd(): String = RMD

        fun getIsSureprize(): Boolean = isSureprize

        fun setIsGtunes(point: Boolean) {
          isGtunes = point
        }

        fun setPodcastOrder(point: Int) {
          podcastOrder = point
        }

        fun setTypeBuy(point: String) {
          typeBuy = point
        }

        fun getClaimType(): String = claimType

        fun getKartuDebitKredit(): String = KARTU_DEBIT_KREDIT

        fun getOtp(): String = otp

        fun getTransferFee(): Int = transferFee

        fun getIsSwiped(): Boolean = isSwiped

        fun getKredivo(): String = KREDIVO

        fun setAddToFavouriteHiburan(point: Boolean) {
          addToFavoriteHiburan = point
        }

        fun setIsAxisZone(point: Boolean) {
          IS_AXIS_ZONE = point
        }

        fun setTypePremiumSubscription(point: String) {
          type_premium_subscription = point
        }

        fun getPackage(): String = PACKAGE

        fun getRetryCountQuota(): Int = retryCountQuota

        fun getTypeBuy(): String = typeBuy

        fun setIsBudgetMatch(point: Boolean) {
          IS_BUDGET_MATCH = point
        }

        fun setIsUdemy(point: Boolean) {
          isUdemy = point
        }

        fun getDana(): String = DANA

        fun getPages(): String = PAGES

        fun getScreen(): String = SCREEN

        fun setAppliedVoucher(point: AppliedVoucher?) {
          appliedVoucher = point
        }

        fun setIconMethod(point: String) {
          iconMethod = point
        }

        fun getDeleted(): String = DELETED

        /**
         * Returns the PAYMENT_METHODS text, not the shared paymentMethods object;
         * getPaymentMethods2() is the function that returns that object.
         */
        fun getPaymentMethodsLabel(): String = PAYMENT_METHODS

        fun getShopeepay(): String = SHOPEEPAY

        fun setIsInbox(point: Boolean) {
          isInbox = point
        }

        fun getDelimComma(): String = DELIM_COMMA

        fun getPaymentMethodsByop(): String = PAYMENT_METHODS_BYOP

        fun getShopeepayBalance(): String = SHOPEEPAY_BALANCE

        fun setIsVideo(point: Boolean) {
          isVideo = point
        }

        fun getDoubleDate(): String = DOUBLE_DATE

        fun getPaymentMethodsSingleCheckout(): String = PAYMENT_METHODS_SINGLE_CHECKOUT

        fun getSingle(): String = SINGLE

        fun getTypePremiumSubscription(): String = type_premium_subscription

        fun setIsJoox(point: Boolean) {
          isJoox = point
        }

        fun getMelderen(): String = MELDEREN

        fun getSingleCheckout(): String = SINGLE_CHECKOUT

        fun getUnlimited(): String = UNLIMITED

        fun setIsBonusTambahan(point: Boolean) {
          isBonusTambahan = point
        }

        fun setIsViu(point: Boolean) {
          isViu = point
        }

        /**
         * Returns dataQuotaSelected, a plain val fixed when Consta loads.
         */
        fun getDataQutaSelected(): String = dataQuotaSelected

        fun getPermissionPhoneLocCode(): Int = PERMISSION_PHONE_LOC_CODE

        fun getSingleCheckoutMccm(): String = SINGLE_CHECKOUT_MCCM

        fun getUnread(): String = UNREAD
        // Reverses the value, then turns each pair of hex digits into one character
        fun decodeHexString(value: String): String {
            val hex = reverseString(value)
            val output = StringBuilder()
            var i = 0
            while (i < hex.length) {
                // Pairs are cut after the reversal, so an encoded value carries its hex digits
                // reversed as a whole string, not pair by pair.
                val str = hex.substring(i, i + 2)
                i += 2
                // Two hex digits give 0 to 255, so each output character falls between U+0000 and
                // U+00FF, and text using more than one byte per character comes out as several
                // separate characters. toInt also accepts a sign, so a pair such as "-1" becomes
                // U+FFFF.
                output.append(str.toInt(16).toChar())
            }
            return output.toString()
        }

        fun getFlag(): String {
            return FLAG
        }
        fun getLanguageId(): String {
            return LANGUAGE_ID
        }

        fun getLimit(): String {
            return LIMIT
        }

        fun getValue0(): String {
            return VALUE_0
        }

        fun getErrorConnection(): String {
            return ERROR_CONNECTION
        }

        fun getErrorStatus(): String {
            return ERROR_STATUS
        }

        fun getErrorMessage(): String {
            return ERROR_MESSAGE
        }

        /**
         * Returns SUCCESS, "success". getSuccessType(), successType() and getToastType() near the
         * end return the same text.
         */
        fun getSuccess(): String {
            return SUCCESS
        }
        fun getWarning(): String {
            return WARNING
        }

        fun getPermissionReadContact(): Int {
            return PERMISSION_READ_CONTACT
        }

        fun getPackageDataToReceipt(): String {
            return packageDataToReceipt
        }

        fun getDetailPackage(): String {
            return Detail_Package
        }

        // Pulsa
        fun getPulsaCaps(): String {
            return PULSA_CAPS
        }

        fun getPulsa(): String {
            return PULSA
        }

        fun getUserEmail(): String {
            return USER_EMAIL
        }

        fun getUserName(): String {
            return USER_NAME
        }

        fun getVoucher(): String {
            return VOUCHER
        }

        fun getLabelCode(): String {
            return LABEL_CODE
        }

        fun getVirtualAccount(): String {
            return VIRTUAL_ACCOUNT
        }

        fun getSpaylater(): String {
            return SPAYLATER
        }

        fun getSplash(): String {
            return SPLASH_
        }

        fun getAigo(): String {
            return AIGO
        }

        fun getXdana(): String {
            return XDANA
        }

        fun getSubscription(): String {
            return SUBSCRIPTION
        }

        fun getPremiumSubscription(): String {
            return PREMIUM_SUBSCRIPTION
        }

        fun getLmt(): String {
            return LMT
        }

        fun getUpsell(): String {
            return UPSELL
        }

        /**
         * * FLASH TOP UP
         */
        fun getFlashTopup(): String {
            return FLASHTOPUP
        }

        /**
         * Returns LMT1, the text "LMT1".
         */
        fun getXtra(): String {
            return LMT1
        }

        fun getLifestyle(): String {
            return LIFESTYLE
        }

        /**
         * Returns GAME_TOKEN, the text "GAME_TOKEN", not any ZenvaVik field.
         */
        fun getZenvaVik(): String {
            return GAME_TOKEN
        }

        /**
         * * WIFI
         */
        fun getWifi(): String {
            return WIFI
        }

        /**
         * * SUCCESS FAV
         */
        fun getSuccessFav(): String {
            return SUCCESS_FAV
        }

        fun getAddToFavoriteHiburan(): Boolean {
            return addToFavoriteHiburan
        }

        /**
         * * BYOP
         */

        fun getLegacyServiceId(): String {
            // Returns the private service_id val, a different field from serviceID, serviceId and
            // serviceIdUmb.
            return service_id
        }

        fun getExpiredByop(): String {
            return expiredByop
        }

        fun setIsByop(value: Boolean) {
            isByop = value
        }

        fun getPackageDescription(): String {
            return packageDescription
        }

        fun setRetryCountQuota(value: Int) {
            retryCountQuota = value
        }

        fun getEmail(): String {
            return email
        }
        fun getDeepLink(): String {
            return DeepLink
        }
        fun getPackageDuration(): String {
            return packageDuration
        }
        fun getLacNew(): Int {
            return lacNew
        }
        fun setIsRecommendedClick(value: Boolean) {
            isRecommendedClick = value
        }

        fun setLacNew(value: Int) {
            lacNew = value
        }

        fun setIsDeeplinkZenvaVik(value: Boolean) {
            isDeeplinkZenvaVik = value
        }

        fun setIsDeeplinkPaketNonton(value: Boolean) {
            isDeeplinkPaketNonton = value
        }

        fun setIsDeeplinkPaketPremium(value: Boolean) {
            isDeeplinkPaketPremium = value
        }

        fun getAkulaku(): String {
            return AKULAKU
        }

        fun getWarnet(): String {
            return WARNET
        }
        fun getAxlt(): String {
            return AXLT
        }

        fun getKuotaLokal(): String {
            return kuota_lokal
        }

        fun setKuotaLokal(value: String) {
            kuota_lokal = value
        }

        fun getKuotaMasaAktif(): String {
            return kuota_masa_aktif
        }

        fun getAksesAplikasi(): String {
            return AKSES_APLIKASI
        }

        fun getKuotaUtamaGb(): String {
            return kuota_utama_gb
        }

        fun getShowDialogPulsaMenu(): Boolean {
            return showDialogPulsaMenu
        }

        fun setShowDialogPulsaMenu(value: Boolean) {
            showDialogPulsaMenu = value
        }

        fun setIsLimitedOffer(value: Boolean) {
            isLimitedOffer = value
        }

        fun setIsLimitedOfferTeaser(value: Boolean?) {
            isLimitedOfferTeaser = value
        }

        /*
        * PAYMENT
        */
        fun getPaymentMethods2(): Payment {
            // Returns the shared paymentMethods reference itself, so a caller that changes the
            // returned object changes it for every other reader.
            return paymentMethods
        }
        // Preference keys of the values SharedPreferencesHelper keeps under Consta's names.
        fun voucherListKey() = "voucher_list"
        fun flashTopUpListKey() = "flash_top_up_list"
        fun storedValueKey() = "stored_value"
        fun configValueKey() = "config_value"
        fun cachedTextKey() = "cached_text"
        fun screenKey() = "screen"
        fun firstTimeFlagKey() = "first_time_flag"
        fun shareTextKey() = "share_text"

        fun getFlagUnderscore(): String {
            return FLAG_
        }
        fun getPaymentConfirm(): String {
            return Payment_Confirm
        }
        fun getLogin(): String {
            return Login
        }
        fun getLoginOtp(): String {
            return Login_OTP
        }
        fun setIsSuccessCancelOrderMeldeRen(value: Boolean) {
            isSuccessCancelOrderMeldeRen = value
        }

        fun setClaimType(value: String) {
            claimType = value
        }

        fun setIsClaimLordenix(value: Boolean) {
            isClaimLordenix = value
        }

        fun setIsBuyMovie(value: Boolean) {
            isBuyMovie = value
        }

        fun setIsBuyMusic(value: Boolean) {
            isBuyMusic = value
        }

        fun setIsCustomBoostr(value: Boolean) {
            isCustomBoostr = value
        }

        fun setIsLockButtonClick(value: Boolean) {
            isLockButtonClick = value
        }

        fun getSingleDate(): String {
            return singleDate
        }

        fun getWordingAppDetailPackage(): String {
            return WORDING_APP_DETAIL_PACKAGE
        }

        fun getWordingShareReceipt(): String {
            return WORDING_SHARE_RECEIPT
        }

        fun setSourceSelnovel(value: String) {
            sourceSelnovel = value
        }

        /**
         * * SINGLE CHECKOUT
         */
        fun setIsSingleCheckout(value: Boolean) {
            isSingleCheckout = value
        }

        fun setIsSingleCheckout2(value: Boolean) {
            isSingleCheckout2 = value
        }

        fun getLimitAddOnApp(): Int {
            return LIMIT_ADD_ON_APP
        }
        var app_channel = "axisapps"

        var comment = ""

        /**
         * Another lateinit String: reading it before its first assignment throws, as with itemName
         * above.
         */
        lateinit var limitedPackagePrice: String

        /**
         * Bucket ids, amounts and codes, one String var each. The ...Code fields are separate from
         * the plain fields of the same name, so filling one does not fill the other.
         */
        var bucketInternetId = ""
        var bucketInternetAmount = ""
        var bucketCallId = ""
        var bucketCallAmount = ""
        var bucketSmsId = ""
        var bucketSmsAmount = ""
        var bucketNetflix = ""
        var bucketViu = ""
        var bucketIflix = ""
        var bucketHooq = ""
        var bucketDisney = ""
        var bucketHBO = ""
        var bucketYoutube = ""
        var bucketFacebook = ""
        var bucketInstagram = ""
        var bucketTikTok = ""
        var bucketTwitter = ""
        var bucketNetflixCode = ""
        var bucketViuCode = ""
        var bucketIflixCode = ""
        var bucketHooqCode = ""
        var bucketDisneyCode = ""
        var bucketHBOCode = ""
        var bucketYoutubeCode = ""
        var bucketFacebookCode = ""
        var bucketInstagramCode = ""
        var bucketTikTokCode = ""
        var bucketTwitterCode = ""
        var packagePromoLimitedOffer = ""

        var mccmMsisdn = ""
        var voucherTopUpVo = ""

        var totalBillerCount = 0
        var shouldRedirectOnboarding = false

        var masterPackageC = ""
        var categoryC = ""
        var targetType = ""
        var BUCKET_ORDER = ""
        var cashFreeCustomerDetails: CashFreeCustomerDetails? = null

        var zalbetia_type = ""

        var catalog = ""

        var channelName = ""

        var gopayQrWebUrl: String? = null

        var gopayCustomerPhone: String? = null

        /**
         * Three entry-point texts that start equal. Each is its own var, so changing one leaves
         * the other two as they were.
         */
        var entryPointVariantHome: String = "axisnet_home"
        var entryPointVariantIgnore: String = "axisnet_home"
        var entryPointVariantLater: String = "axisnet_home"

        fun getTextblockValue() = TEXTBLOCK_VALUE

        fun getBottomSheetInfo() = BOTTOM_SHEET_INFO

        fun setSubCategoryId(value: String) {
            subCategoryId = value
        }

        fun getSubCategoryId() = subCategoryId

        fun setTitle(value: String) {
            title = value
        }

        fun getTitle() = title

        fun setTitleSelnoVelMusic(value: String) {
            titleSelnoVelMusic = value
        }

        fun getTitleSelnoVelMusic() = titleSelnoVelMusic

        fun setMusicPosition(value: Int) {
            musicPosition = value
        }

        fun setMovieName(value: String) {
            movieName = value
        }

        fun getMovieName() = movieName

        fun setMovieOrder(value: Int) {
            movieOrder = value
        }

        fun getMovieOrder() = movieOrder

        fun setTitlePodcast(value: String) {
            titlePodcast = value
        }

        fun getTitlePodcast() = titlePodcast

        fun getPodcastOrder() = podcastOrder

        fun setNontonPosition(value: Int) {
            nontonPosition = value
        }

        fun getNonton() = NONTON

        fun setTitleStreaming(value: String) {
            titleStreaming = value
        }

        fun getTitleStreaming() = titleStreaming

        fun setIsFreeFire(value: Boolean) {
            isFreeFire = value
        }

        fun getTOKEN() = TOKEN

        fun setAppsCounterLordenixClaimed(value: Int) {
            appsCounterLordenixClaimed = value
        }

        fun getAppsCounterLordenixClaimed() = appsCounterLordenixClaimed

        fun setBuyForMySelf(value: Boolean) {
            isBuyForMySelf = value
        }

        fun isBuyForMySelf() = isBuyForMySelf

        fun setIsSuccessClaim(value: Boolean) {
            isSuccessClaim = value
        }

        fun isSuccessClaim() = isSuccessClaim

        fun setMethodsList(value: PaymentMethod) {
            methodsList = value
        }

        fun getMethodsList() = methodsList

        fun getPricePulsa() = pricePulsa
        fun getNominalPulsa() = nominalPulsa
        fun getBAYAR_OUTLET() = BAYAR_OUTLET

        fun getZalbetiaId() = zalbetia_id

        fun setNamePackageClaimNewProfile(value: String) {
            namePackageClaimNewProfile = value
        }

        fun getPROMO() = Promo
        fun getPROMOSI() = Promosi
        fun isZalbetiaForm() = isZalbetiaForm
        fun setZalbetiaForm(value: Boolean) {
            isZalbetiaForm = value
        }

        fun getTotalOrder() = totalOrder
        fun setTotalOrder(value: Int) {
            totalOrder = value
        }

        fun setGenflix(value: Boolean) {
            isGenflix = value
        }

        fun setByop2(value: Boolean) {
            isByop2 = value
        }

        fun isByop2() = isByop2


        fun getFilterHistoryStatus() = filterHistoryStatus

        fun setFilterHistoryStatus(value: Boolean) {
            filterHistoryStatus = value
        }

        fun setDeeplinkTab(value: Boolean) {
            isDeeplinkTab = value
        }

        fun isDeeplinkTab() = isDeeplinkTab

        fun setFromSureprize(value: Boolean) {
            isFromSureprize = value
        }

        fun isFromSureprize() = isFromSureprize

        fun setPackageToInAppReview(value: Boolean) {
            isPackageToInAppReview = value
        }

        fun isPackageToInAppReview() = isPackageToInAppReview

        fun setShowInAppReview(value: Boolean) {
            isShowInAppReview = value
        }

        fun getLimitedOffer() = getLimitedOffer
        fun isLockButtonClick() = isLockButtonClick
        fun setFavorite(value: Boolean) {
            isFavorite = value
        }

        fun isFavorite() = isFavorite


        fun setZenvaVik(value: Boolean) {
            isZenvaVik = value
        }

        fun isZenvaVik() = isZenvaVik

        fun setFromZenvaVik(value: Boolean) {
            isFromZenvaVik = value
        }

        fun setSushiroll(value: Boolean) {
            isSushiroll = value
        }

        fun isSushiroll() = isSushiroll


        fun getGopay() = GOPAY

        fun getNboAxisnet() = NBO_AXISNET

        fun getChannelAndroid() = CHANNEL_ANDROID

        fun setFromPackage(value: Boolean) {
            isFromPackage = value
        }

        fun isFromPackage() = isFromPackage


        fun getComplete() = COMPLETE

        fun getBeliPaket() = Beli_Paket

        fun getTimeOut() = TimeOut

        fun getProductExpiry() = productExpiry
        fun getMOBILE() = MOBILE
        fun getHome() = Home

        fun getTOPUP_SUREPRIZE() = IS_FIRST_TOPUPSUREPRIZE

        fun getPaymentOvoFailed() = Payment_OVO_Failed

        fun getLoginOtpFailed() = Login_OTP_Failed

        fun getPaymentReceipt() = Payment_Receipt

        fun getPaymentOvoMccmFailed() = Payment_OVO_MCCM_Failed

        fun getBudgetMatch() = IS_BUDGET_MATCH

        fun setFromBottomNav(value: Boolean) {
            isFromBottomNav = value
        }

        fun isFromBottomNav() = isFromBottomNav


        fun getTotalPriceByop() = totalPriceByop


        fun setTotalPriceByop(value: String) {
            totalPriceByop = value
        }

        /**
         * Replaces the starting "packageDuration" text; getPackageDuration() then returns the
         * value stored last.
         */
        fun setPackageDuration(display: String) {
            packageDuration = display

        }

        fun setPackageName(packName: String) {
            packageName = packName

        }

        fun setToMsisdn(msisdn: String) {
            toMsisdn = msisdn
        }

        /**
         * setFromPage and getFromPage only write and read the public fromFragment, so assigning
         * fromFragment directly has the same effect.
         */
        fun setFromPage(from: String) {
            fromFragment = from
        }

        fun getFromPage() = fromFragment

        fun getNOTIFICATION_HISTORY() = NOTIFICATION_HISTORY

        fun getProductPrice() = productPrice

        fun getINPUT_OVO_NUMBER() = INPUT_OVO_NUMBER

        fun getCATEGORY_INTERNET() = CATEGORY_INTERNET


        fun getCATEGORY_NAME() = CATEGORY_NAME

        fun getCategoryId() = categoryId2


        fun setLimitedOfferTeaser(value: Boolean?) {
            isLimitedOfferTeaser = value
        }

        fun isLimitedOfferTeaser() = isLimitedOfferTeaser

        fun setLockButtonClick(value: Boolean) {
            isLockButtonClick = value
        }

        fun setGetHiburanAb(value: Boolean) {
            getHiburanAb = value
        }

        fun getHiburanAb() = getHiburanAb


        fun setIsFromPremium(value: Boolean) {
            isFromPremium = value
        }

        fun getKategoriHiburanAb() = getKategoriHiburanAb

        fun setNominalPulsa(value: Int) {
            nominalPulsa = value
        }


        fun getAppliedVoucher() = appliedVoucher

        fun getGB() = GB

        fun setEmail(value: String) {
            email = value
        }

        fun setExpiredByop(value: String) {
            expiredByop = value
        }

        fun getGopayBalance() = GOPAY_BALANCE

        fun getBagiPulsa() = BAGI_PULSA

        fun getGopayByop() = GOPAY_BYOP

        fun getGopayByopMccm() = GOPAY_BYOP_MCCM

        fun getGopaySingleCheckoutBatch() = GOPAY_SINGLE_CHECKOUT_BATCH

        fun getBalance() = BALANCE

        fun getBalanceNew() = BALANCE_NEW

        fun getCategoryExpiry() = CATEGORY_EXPIRY

        /**
         * Returns TRANSFER_QUOTA, the text "Transfer Quota".
         */
        fun getIxlaTro() = TRANSFER_QUOTA

        fun getToPageBuyPackage() = TO_PAGE_BUY_PACKAGE

        fun getMainBucketPackageSelected() = mainBucketPackageSelected

        fun getTargetNumber() = targetNumber

        fun getGopayRefId() = gopayRefId

        fun setTinder(value: Boolean) {
            isTinder = value
        }

        fun setFromNotif(value: Boolean) {
            isFromNotif = value
        }

        fun setPaymentMethodVa(value: String) {
            paymentMethodVa = value
        }

        /**Read by callers elsewhere in the app: keys, tags and types, then shared state, then accessors*/
        const val FLASH_DEAL_INT_KEY = "flash_deal_int_key"; const val HEADER_BILL_INFO = "header_bill_info"
        const val HEADER_ERROR_DEACTIVE = "header_error_deactive"; const val HEADER_TOGGLE_OFF = "header_toggle_off"
        const val LAYOUT_CALL_DIALOG = "layout_call_dialog"; const val PAYMENT_BUY_PACKAGE_OTHER = "payment_buy_package_other"
        const val PAYMENT_BUY_PACKAGE_OTHER_OTP = "payment_buy_package_other_otp"; const val PAYMENT_BUY_PACKAGE_SC = "payment_buy_package_sc"
        const val PAYMENT_CATEGORY_KARTU_GAME_ID = "payment_category_kartu_game_id"; const val PM_AKULAKU = "pm_akulaku"
        const val PM_KREDIVO = "pm_kredivo"; const val PRE_DESCRIPTIONHEADER = "pre_descriptionheader"
        const val PRE_HEADERDESCRIPTION = "pre_headerdescription"; const val PRE_HEADERLAYOUTTITLE = "pre_headerlayouttitle"
        /**
         * The SERVICE_TYPE_* constants reuse texts held elsewhere. SERVICE_TYPE_ETHERNET equals
         * PACKAGE, SERVICE_TYPE_HOTSPOT_WIFI equals MCCM, SERVICE_TYPE_SOHO equals BYOP,
         * SERVICE_TYPE_SOHO_KUOTA equals UPSELL and serviceTypeUpsell, and SERVICE_TYPE_VAS equals
         * SUBSCRIPTION, so each compares equal to its counterpart.
         */
        const val PRODUCT_ID_IOH = "product_id_ioh"; const val SERVICE_TYPE_ETHERNET = "PACKAGE"
        const val SERVICE_TYPE_HOTSPOT_WIFI = "MCCM"; const val SERVICE_TYPE_SOHO = "BYOP"
        const val SERVICE_TYPE_SOHO_KUOTA = "UPSELL"; const val SERVICE_TYPE_VAS = "SUBSCRIPTION"
        const val TOGGLE_UUID_GET_DATA = "toggle_uuid_get_data"; const val TOGGLE_UUID_OFF = "toggle_uuid_off"
        /**
         * allCategoryName holds "Semua" with a capital letter, while the val semua above holds it
         * in lower case, so the two do not compare equal.
         */
        const val TOGGLE_UUID_ON = "toggle_uuid_on"; const val WIB = "WIB"; const val allCategoryName = "Semua"
        /**
         * autoSelectCategory and isExtendEnabled are compile-time false, and autoSelectPosition,
         * extendIndex and recommendedPagePosition are compile-time 0. Being consts, they are
         * inlined, so any test on them is settled when the caller is built.
         */
        const val autoSelectCategory = false; const val autoSelectPosition = 0; const val balanceLabel = "BALANCE"
        const val bonusServiceType = "bonus"; const val bonusSourceFragment = "bonus_source_fragment"; const val byopStepType = "byop_step_type"
        /**
         * Each val holds one ArrayList for the whole process. The reference cannot be reassigned,
         * so the list has to be emptied with clear() to reset it, and every reader sees the same
         * contents. These lists are separate from listPackagesAll and listPackagesScoMethod above.
         */
        val checkoutCarts = ArrayList<Cart>(); val checkoutPackages = ArrayList<PackageCO>()
        val byopQuotaList = ArrayList<byopmodels.QuotaSelection>(); val byopScoQuotaList = ArrayList<byopmodels.QuotaSelection>()
        /**
         * The const and the function with the same name return the same text; a const has no
         * getter, so the two names do not clash on the JVM. getConnectionErrorMessage() further
         * down returns an equal but separate literal, so editing this text does not change that
         * one.
         */
        const val connectionErrorMessage = "Connection problem, please try again."; fun connectionErrorMessage(): String = connectionErrorMessage
        const val dataTransferType = "data_transfer_type"; const val defaultBankName = "default_bank_name"
        const val destinationType = "destination_type"; const val entertainment_page_selected = "entertainment_page_selected"
        const val entertainment_premium_selected = "entertainment_premium_selected"
        const val errorMessageKey = "error_message"; fun errorMessageKey(): String = errorMessageKey; @JvmField val errorPopupTag = WARNING
        @JvmField val errorToastType = WARNING; const val eventName = "event_name"; const val ewalletMethod = "E-WALLET"; const val extendIndex = 0
        const val flag_hiburan_on = "flag_hiburan_on"; const val flag_hiburan_tab = "flag_hiburan_tab"
        const val gameVoucherCategory = "game_voucher_category"; const val game_token_page = "game_token_page"
        /**
         * somethingWentWrongMessage(), defaultErrorMessage(), getGenericErrorMessage() and
         * unknownErrorMessage() return the same sentence as separate literals, so a wording change
         * has to be made in each.
         */
        const val generalErrorMessage = "Something went wrong, please try again."; fun generalErrorMessage(): String = generalErrorMessage
        const val gopayChannel = "gopay_channel"; const val gopayMccmType = "gopay_mccm_type"; const val gopayMethod = "GOPAY"
        const val inboxReadFlag = "inbox_read_flag"; const val isExtendEnabled = false; const val ixlaTroType = "ixla_tro_type"
        const val keyPage = "key_page"; const val keyUnlimited = "key_unlimited"; const val linkedWalletMethod = "LINKED WALLET"
        const val mainQuotaType = "utama"; const val maxServerErrorRetry = 3; const val mccmPackageType = "mccm_package_type"
        const val mccmServiceType = "mccm"; const val moCategoryId = "mo_category_id"; const val moCategoryName = "mo_category_name"
        const val moEngageCheckoutAttr = "mo_engage_checkout_attr"; const val moEngageCheckoutEvent = "mo_engage_checkout_event"
        const val moEngageMethodAttr = "mo_engage_method_attr"; const val moEngageMethodValue = "mo_engage_method_value"
        const val moEngagePlatform = "mo_engage_platform"; const val moEngageSourceAttr = "mo_engage_source_attr"
        const val onlyForYouCategoryType = "only_for_you_category_type"; const val ovoMccmPaymentErrorEvent = "ovo_mccm_payment_error_event"
        const val ovoPaymentErrorEvent = "ovo_payment_error_event"; const val pageActivation = "page_activation"
        /**
         * paymentBalance holds "BALANCE", the same as BALANCE and balanceLabel, so all three
         * compare equal.
         */
        const val pageTypeKey = "page_type_key"; const val pageViewEvent = "page_view_event"; const val paymentBalance = "BALANCE"
        const val paymentDana = "DANA"; const val paymentErrorAction = "payment_error_action"
        const val paymentErrorCategory = "payment_error_category"; const val paymentGopay = "GOPAY"
        const val paymentMethodsSourceFragment = "payment_methods_source_fragment"; const val paymentOvo = "OVO"; const val paymentPulsa = "PULSA"
        /**
         * paymentShopee and paymentShopeePay are different texts, and both differ in case from
         * SHOPEEPAY, which getShopeepay() and the shopeepay alias return.
         */
        const val paymentShopee = "SHOPEE"; const val paymentShopeePay = "SHOPEEPAY"; const val permissionRequestCode = 205
        @JvmField val popUpErrorType = WARNING; const val pulsaMethod = "PULSA"; const val recommendedPagePosition = 0
        const val regularPackageType = "regular_package_type"
        /**
         * A private var with a function of the same name: retryCount() reads it and setRetryCount
         * writes it. It is a separate counter from retryCountProfile, retryCountBalance and
         * serverErrorRetryCount.
         */
        private var retryCount = 0; fun retryCount(): Int = retryCount; fun setRetryCount(v: Int) { retryCount = v }
        const val screenCategory = "screen_category"; const val screenName = "screen_name"; const val serviceTypeUpsell = "UPSELL"
        const val singleButtonDialog = "single_button_dialog"; const val singleCheckoutMccmType = "single_checkout_mccm_type"
        const val singleCheckoutType = "single_checkout_type"; @JvmField val snackbarError = WARNING; @JvmField val snackbarSuccess = SUCCESS
        var sourceFragment: String = ""; const val specialPackageType = "special_package_type"
        @JvmField val successToastType = SUCCESS; fun successToastType(): String = SUCCESS; const val tempestKey = "tempest_key"
        const val timeoutLabel = "timeout_label"
        const val timeoutMessage = "The request timed out, please try again."; fun timeoutMessage(): String = timeoutMessage
        const val titleErrorStatusCampaignKey = "title_error_status_campaign_key"; const val toastDuration = 3000
        const val trackingAction = "tracking_action"; const val trackingCategory = "tracking_category"; const val trackingLabel = "tracking_label"
        const val transferAction = "transfer_action"; const val transferCategory = "transfer_category"; const val transferExtra = "transfer_extra"
        const val transferLabel = "transfer_label"; const val typeHistory = "type_history"; const val upsellServiceType = "upsell"
        const val upsellSourceFragment = "upsell_source_fragment"; const val virtualAccountMethod = "VIRTUAL ACCOUNT"
        /**
         * Static aliases for Java callers, each copying a val declared earlier when Consta loads.
         * dana copies DANA, so it holds "emonex", not "DANA".
         */
        @JvmField val akulaku = AKULAKU
        @JvmField val balance = BALANCE
        @JvmField val balanceNew = BALANCE_NEW
        @JvmField val dana = DANA
        @JvmField val delimComma = DELIM_COMMA
        @JvmField val gopay = GOPAY
        @JvmField val kredivo = KREDIVO
        @JvmField val limitAddOnApp = LIMIT_ADD_ON_APP
        @JvmField val ovo = OVO
        /**
         * Backticks let Kotlin use the keyword package as a property name, and Kotlin callers must
         * write the name the same way.
         */
        @JvmField val `package` = PACKAGE
        @JvmField val shopeepay = SHOPEEPAY
        @JvmField val subscription = SUBSCRIPTION
        @JvmField val voucher = VOUCHER
        @JvmField val warning = WARNING
        /**
         * Independent fields that each start at false, 0 or an empty text. byopTotalPrice,
         * checkoutTotalPrice, totalPrice, totalPriceCart and the private totalPriceByop are five
         * different fields.
         */
        var SEENTERPriseSelected: Boolean = false; var SE_GAMETOKENFREE: String = ""; var SE_PAKETNONTON: String = ""
        var SE_PAKETPREMIUMLAINNYA: String = ""; var SE_SOURCE_CART: String = ""; var Tokenpreferences: Boolean = false; var addOnCount: Int = 0
        var addOnRequestParam: String = ""; var autoSelectCategoryName: String = ""; var autoSelectPending: Boolean = false
        var bonusPackageName: String = ""; var buyCategoryId: String = ""; var buyCategoryName: String = ""; var buyGroupName: String = ""
        var buyPackageType: String = ""; var buySubCategoryId: String = ""; var byopCategory: String = ""; var byopChatQuota: String = ""
        var byopEducationQuota: String = ""; var byopEntryPoint: String = ""; var byopGameQuota: String = ""; var byopMainQuota: String = ""
        var byopMusicQuota: String = ""; var byopProductivityQuota: String = ""; var byopSosmedQuota: String = ""; var byopSource: String = ""
        var byopStreamingQuota: String = ""; var byopSubCategory: String = ""; var byopTotalPrice: String = ""; var byopTotalQuota: String = ""
        var byopUnlimitedQuota: String = ""; var byopValidity: String = ""; var byopValidityDays: String = ""; var byopVideoQuota: String = ""
        var catPackageName: String = ""; var checkoutTotalPrice: String = ""; var checkoutType: String = ""; var currentCategoryName: String = ""
        /** The single checkout the cart page starts: its type, the number typed for it and its payment. */
        var mType: String = ""; var mSaveMsisdn: String = ""; var userMsisdn: String = ""
        /**
         * Three different Payment types appear in this object: the imported payment.model.Payment
         * used by paymentMethods, this singleCheckOut.models.Payment, and
         * com.dortedex.net.payment.models.Payment used by defaultPayment and selectedPayment. The
         * fully qualified names decide which type each field holds, and a value of one type cannot
         * be stored in a field of another.
         */
        var mPayment: com.dortedex.net.ui.homePage.buyPackage.singleCheckOut.models.Payment? = null
        var currentCategoryPosition: Int = 0; var currentPackageType: String = ""; var currentPagePosition: Int = 0; var deepLinkPage: String = ""
        /**
         * The setter's JVM name is changed because the function setDeepLinkTarget near the end
         * would otherwise have the same signature; both end up writing this field. deepLinkPage
         * and deeplinkPage are two fields that differ only in case.
         */
        @set:JvmName("setDeepLinkTargetValue") var deepLinkTarget: String = ""; var deeplinkPage: String = ""; var defaultPayment: com.dortedex.net.payment.models.Payment? = null
        var description_screen: String = ""; var endShimmer: Boolean = false; var entertainment_Premiun: Int = 0; var entertainment_page: Int = 0
        /**
         * favorite and fromBottomNav have no storage of their own; they forward to the private
         * isFavorite and isFromBottomNav, so they always agree with isFavorite()/setFavorite and
         * isFromBottomNav()/setFromBottomNav. Their JVM accessor names are changed because
         * setFavorite and setFromBottomNav already exist as functions with the same signature.
         */
        var entertainment_selected: String = ""; @get:JvmName("getFavoriteAlias") @set:JvmName("setFavoriteAlias") var favorite: Boolean get() = isFavorite; set(value) { isFavorite = value }; @get:JvmName("getFromBottomNavAlias") @set:JvmName("setFromBottomNavAlias") var fromBottomNav: Boolean get() = isFromBottomNav; set(value) { isFromBottomNav = value }; var game_token: String = ""
        var game_token_free: String = ""; var gopayAmount: Int = 0; var gopayPaymentType: String = ""; var gopayReferenceId: String = ""
        /**
         * Another single list for the whole process; as a val it is emptied with clear() rather
         * than reassigned.
         */
        val gopayPackages = ArrayList<byopmodels.PackageItem2>()
        var hiburanVariant: String = ""; var isBonusAdded: Boolean = false; var isFromSliderPackage: Boolean = false
        var isMeldeRenTimerRunning: Boolean = false; var isOngoing: Boolean = false; var isOpenSecondTab: Boolean = false
        var isPlaygroundDetached: Boolean = false; var isReviewShown: Boolean = false; var isUpsellAdded: Boolean = false
        var kuotaAplikasi: Double = 0.0; var kuotaSatuan: Double = 0.0; var kuotaTambahanMusik: Double = 0.0; var lastByopAddOnLocation: String = ""
        /**
         * ovoPhoneNumber stores nothing itself; it reads and writes ovoNumber, so both names see
         * the same number.
         */
        var layout_version: String = ""; var mccmOfferId: String = ""; var moCategory: String = ""; var ovoPhoneNumber: String get() = ovoNumber; set(value) { ovoNumber = value }
        /**
         * An alias for the private isPackageToInAppReview, renamed on the JVM because
         * setPackageToInAppReview already exists as a function.
         */
        @get:JvmName("getPackageToInAppReviewAlias") @set:JvmName("setPackageToInAppReviewAlias") var packageToInAppReview: Boolean get() = isPackageToInAppReview; set(value) { isPackageToInAppReview = value }; var packageValidity: String = ""; var paketNontonCount: Int = 0; var paketPremiumCount: Int = 0
        var paket_nonton: String = ""; var paket_premium: String = ""
        /**
         * paymentChannel() returns the current value of the paymentChannel property. The
         * property's Java getter is getPaymentChannel, so the two do not clash.
         */
        var paymentChannel: String = ""; fun paymentChannel(): String = paymentChannel; var pendingCategoryId: String = ""
        var paymentMethodData: com.dortedex.net.payment.models.PaymentMethodsResponse? = null; var paymentMethodsResponse: com.dortedex.net.payment.models.ResponsePaymentMethod? = null
        var pendingCategoryName: String = ""; var pendingDeepLinkPage: String = ""; var pendingDeepLinkTarget: String = ""
        var pendingPaymentMethod: String = ""; var progressBgTintA: String = ""; var progressBgTintB: String = ""; var progressTintA: String = ""
        var progressTintB: String = ""; var quotaName: String = ""; var quotaTransfer: String = ""; var quotaWarningMessage: String = ""
        var quotaWarningPosition: Int = 0; var receiptPackageName: String = ""; var receiptPhoneNumber: String = ""; var receiptPrice: Int = 0
        var receiptServiceId: String = ""; var receiptTargetNumber: String = ""; var refresh: Boolean = false
        var refreshOtherPackage: Boolean = false; var refresh_zenvavik: Boolean = false; var regionId: String = ""; var regionName: String = ""
        var restoreSubCategory: Boolean = false; var resume: Boolean = false; var savingAmount: Int = 0; var screen_name: String = ""
        var selectedCategoryId: String = ""; var selectedCategoryLabel: String = ""; var selectedCategoryName: String = ""
        var selectedCategoryPosition: Int = 0
        /**
         * Starts as a Payment built with four arguments rather than null, so readers need no null
         * check.
         */
        var selectedPayment: com.dortedex.net.payment.models.Payment = com.dortedex.net.payment.models.Payment("", "", "", ""); var serverErrorRetryCount: Int = 0
        var session_id: String = ""; var shimmerLE: Boolean = false; var shimmerLP: Boolean = false; var sliderPackagePosition: Int = 0
        /**
         * An alias for the private isSuccessClaim, so it always agrees with getIsSuccessClaim(),
         * isSuccessClaim() and setIsSuccessClaim.
         */
        @get:JvmName("getSuccessClaimAlias") @set:JvmName("setSuccessClaimAlias") var successClaim: Boolean get() = isSuccessClaim; set(value) { isSuccessClaim = value }; var totalItemCount_game_token: Int = 0; var totalPrice: String = ""; var totalSlot_game_token: Int = 0
        var trackedPackageType: String = ""; var transactionType: String = ""; var txtSisaAColor: String = ""; var txtSisaBColor: String = ""
        var upsellCount: Int = 0; var upsellFavorite: String = ""; var upsellFavoriteSelected: String = ""; var upsellPackage: String = ""
        var upsellPackageName: String = ""; var upsellSelect: String = ""; var userPhoneNumber: String = ""; var userSegment: String = ""
        /**
         * An alias for the private isZalbetiaForm, renamed on the JVM because setZalbetiaForm
         * already exists as a function.
         */
        var userType: String = ""; @get:JvmName("getZalbetiaFormAlias") @set:JvmName("setZalbetiaFormAlias") var zalbetiaForm: Boolean get() = isZalbetiaForm; set(value) { isZalbetiaForm = value }; var zenvaVikSlotCount: Int = 0
        /**
         * These functions return fixed texts and read no state. Each call gives the same literal,
         * so changing a text means editing its function.
         */
        fun noConnectionMessage(): String = "No internet connection."; fun errorMessageField(): String = "message"; fun somethingWentWrongMessage(): String = "Something went wrong, please try again."
        fun aigoClaimType(): String = "aigo_claim_type"; fun balancePaymentMethodName(): String = "balance_payment_method_name"
        fun checkAigoAction(): String = "check_aigo_action"; fun checkAigoCategory(): String = "check_aigo_category"
        fun checkAigoLabel(): String = "check_aigo_label"; fun clipLabel(): String = "clip_label"; fun clipboardLabel(): String = "clipboard_label"
        /**
         * The similarly named getContactPermissionRequestCode() returns 202, not 201, so a
         * permission result must be matched against the code the request actually used.
         */
        fun confirmDialogType(): String = "confirm_dialog_type"; fun contactPermissionRequestCode(): Int = 201
        fun creditCardType(): String = "credit_card_type"; fun creditCardTypeAlt(): String = "credit_card_type_alt"
        fun creditDebit(): String = "credit_debit"; fun currencyCode(): String = "IDR"; fun currencyFormat(): String = "Rp"
        fun defaultDeviceId(): String = "default_device_id"; fun defaultErrorMessage(): String = "Something went wrong, please try again."
        fun defaultMccmServiceId(): String = "default_mccm_service_id"; fun defaultNotificationAction(): String = "default_notification_action"
        /**
         * defaultToastDuration(), errorToastDuration(), snackbarDuration() and the const
         * toastDuration each give 3000 as separate literals, so changing one leaves the others.
         */
        fun defaultToastDuration(): Int = 3000; fun detailIxlaTroTag(): String = "detail_ixla_tro_tag"; fun detailMethod(): String = "detail_method"
        fun deviceIdKey(): String = "device_id_key"; fun emojiSadErrorStyle(): String = WARNING; fun errorAlertType(): String = WARNING
        fun errorDialogType(): String = "error_dialog_type"; fun errorNotificationTitle(): String = "Failed"
        fun errorPopupColor(): String = WARNING; fun errorTag(): String = "error_tag"; fun errorToastDuration(): Int = 3000
        fun errorType(): String = WARNING; fun failedToastType(): String = WARNING; fun flagKey(): String = "flag_key"
        fun fromFavorite(): String = "from_favorite"; fun getActivityNotificationSource(): String = "activity_notification_source"
        fun getAigoClaimAction(): String = "aigo_claim_action"; fun getAppName(): String = "app"; fun getBigBroType(): String = "big_bro_type"
        fun getBoostTitle(): String = "Boost"; fun getBoyType(): String = "boy_type"; fun getByopLandingType(): String = "byop_landing_type"
        fun getClientId(): String = "client_id"; fun getConnectionErrorMessage(): String = "Connection problem, please try again."
        /**
         * getDataLimit() returns 0 on every call, whatever the state.
         */
        fun getContactPermissionRequestCode(): Int = 202; fun getDataLimit(): Int = 0; fun getDataLimitText(): String = "Data limit"
        fun getDefaultNotificationSource(): String = "default_notification_source"; fun getDefaultOfferLocation(): String = "default_offer_location"
        fun getDefaultUnit(): String = "GB"; fun getDefaultValidity(): String = "30 days"; fun getDeviceType(): String = "android"
        fun getErrorApiName(): String = "error_api_name"; fun getErrorDialogTag(): String = "error_dialog_tag"
        fun getErrorScreenName(): String = "error_screen_name"; fun getErrorTitle(): String = "Oops"; fun getErrorType(): String = WARNING
        fun getEventIdAddOn(): String = "event_id_add_on"; fun getFailedMessage(): String = "Failed to load data."
        fun getFlagKey(): String = "flag_key"; fun getGenericErrorMessage(): String = "Something went wrong, please try again."
        fun getGoalSuffix(): String = "goal_suffix"; fun getIOEMessage(): String = "No internet connection."
        fun getLanguageCode(): String = "language_code"; fun getMccmCategory(): String = "mccm_category"; fun getMccmType(): String = mccmType
        fun getMessageKey(): String = "message"; fun getNetworkErrorMessage(): String = "No internet connection."
        fun getNotificationSourceKey(): String = "notification_source_key"; fun getNotificationType(): String = WARNING
        fun getPaymentFailedType(): String = "payment_failed_type"; fun getPaymentSuccessType(): String = "payment_success_type"
        fun getPaymentTypeBuyPackage(): String = "payment_type_buy_package"; fun getPaymentTypeParcel(): String = "payment_type_parcel"
        /**
         * getPopupDuration() returns the text of WARNING, a String, not a number.
         */
        fun getPocValue(): String = "poc_value"; fun getPopupBackgroundColor(): String = ""; fun getPopupDuration(): String = WARNING
        fun getPreviousPageBack(): String = "previous_page_back"; fun getPreviousPageClaim(): String = "previous_page_claim"
        fun getProductInfo(): String = "Product info"; fun getPromoEventAction(): String = "promo_event_action"
        fun getPromoEventLabel(): String = "promo_event_label"; fun getPromoEventName(): String = "promo_event_name"
        fun getPulsaType(): String = "pulsa_type"; fun getQuickMenuSelected(): String = "quick_menu_selected"
        fun getQuickMenuSelectedCount(): String = "quick_menu_selected_count"; fun getReadContactsRequestCode(): Int = 203
        fun getRefundKey(): String = "refund_key"; fun getRefundPackageType(): String = "refund_package_type"
        fun getSTEMessage(): String = "The request timed out, please try again."; fun getScreenViewEvent(): String = "screen_view_event"
        /**
         * Reads currentTabPosition, which is declared further down. A function body runs at call
         * time, so unlike an initializer it can refer to a later property. setCurrentTabPosition
         * writes that field.
         */
        fun getSearchTerm(): String = "search_term"; fun getSelectedTabPosition(): Int = currentTabPosition
        fun getSelnovelEntryPoint(): String = "selnovel_entry_point"; fun getSingleCheckoutType(): String = "single_checkout_type"
        fun getSuccessType(): String = SUCCESS; fun getSureprizeEventName(): String = "sureprize_event_name"
        fun getSureprizeSource(): String = "sureprize_source"; fun getSureprizeTitle(): String = "Sureprize"
        fun getSureprizeType(): String = "sureprize_type"; fun getTimeoutErrorMessage(): String = "The request timed out, please try again."
        fun getTimeoutMessage(): String = "The request timed out, please try again."; fun getToastType(): String = SUCCESS
        fun getTrackingSource(): String = "tracking_source"; fun getTypeWithUnit(): String = "type_with_unit"
        /**
         * isLogin() and isTabRestore() return false on every call and read no field.
         */
        fun getTypeWithValidity(): String = "type_with_validity"; fun getXMessage(): String = "message"; fun isLogin(): Boolean = false
        fun isTabRestore(): Boolean = false; fun lockLevelHigh(): String = "lock_level_high"; fun lockLevelLow(): String = "lock_level_low"
        fun lockLevelMedium(): String = "lock_level_medium"; fun lockLevelNone(): String = "lock_level_none"
        fun lockLevelRecommended(): String = "lock_level_recommended"; fun maxRetryCount(): Int = 3
        fun mccmCreditCardType(): String = "mccm_credit_card_type"; fun mccmCreditCardTypeAlt(): String = "mccm_credit_card_type_alt"
        fun mccmPaymentKey(): String = "mccm_payment_key"; fun messageKey(): String = "message"
        fun networkErrorMessage(): String = "No internet connection."; fun noPaymentMethod(): String = "no_payment_method"
        fun notificationErrorType(): String = WARNING; fun notificationTitleColor(): String = ""
        fun paymentLabelPrefix(): String = "payment_label_prefix"; fun paymentSource(): String = "payment_source"
        fun phoneCredit(): String = "phone_credit"; fun popupErrorColor(): String = WARNING; fun popupStyle(): String = WARNING
        fun priceCurrency(): String = "Rp"; fun prizeCategoryWithCode(): String = "prize_category_with_code"
        fun requestTimedOutMessage(): String = "The request timed out, please try again."; fun readPhoneStateRequestCode(): Int = 204
        fun redeemAigoAction(): String = "redeem_aigo_action"; fun redeemAigoCategory(): String = "redeem_aigo_category"
        fun redeemAigoLabel(): String = "redeem_aigo_label"; fun reloadType(): String = "reload_type"
        fun reloadTypeNewCluster(): String = "reload_type_new_cluster"; fun saveMsisdn(v: String) { myMsisdn = v }
        fun sliderInfoText(): String = "Emergency credit info"; fun snackbarDuration(): Int = 3000
        fun successNotificationTitle(): String = "Success"; fun successTag(): String = "success_tag"; fun successType(): String = SUCCESS
        fun sureprizeSource(): String = "sureprize_source"; fun tierGold(): String = "tier_gold"; fun tierPlatinum(): String = "tier_platinum"
        fun tierSilver(): String = "tier_silver"; fun timeoutErrorMessage(): String = "The request timed out, please try again."
        fun toastInfoTitle(): String = "Info"; fun toastWarningTitle(): String = "Warning"; fun toggle(): String = "toggle"
        /**
         * toggleOffTag(), toggleOnTag() and toggleStatusTag() return the TOGGLE_UUID_* consts, so
         * they stay equal to them. TOGGLE_ON and TOGGLE_OFF above are different texts.
         */
        fun toggleOffTag(): String = TOGGLE_UUID_OFF; fun toggleOnTag(): String = TOGGLE_UUID_ON
        fun toggleStatusTag(): String = TOGGLE_UUID_GET_DATA; fun topUpLabel(): String = "top_up_label"
        fun unknownErrorMessage(): String = "Something went wrong, please try again."; fun userIdKey(): String = "user_id_key"
        fun vaTypeDefault(): String = "va_type_default"; fun vaTypeMccm(): String = "va_type_mccm"
        fun vaTypeMccmSecondary(): String = "va_type_mccm_secondary"; fun vaTypeSecondary(): String = "va_type_secondary"
        fun warningType(): String = WARNING
        /**
         * From here on, each private field pairs with a setter, and some also with a getter. A
         * field without a getter can be read only inside this object, and each keeps its initial
         * false, 0, 0.0 or empty text until set.
         */
        private var aigoClaimed: Boolean = false; fun setAigoClaimed(v: Boolean) { aigoClaimed = v }
        private var aigoDescription: String = ""; fun setAigoDescription(v: String) { aigoDescription = v }
        /**
         * aigoExpiry, aigoProductName, aigoServiceId and aigoStatus can be read back with their
         * getters; the other aigo fields around them have setters only.
         */
        private var aigoExpiry: String = ""; fun setAigoExpiry(v: String) { aigoExpiry = v }; fun getAigoExpiry(): String = aigoExpiry
        private var aigoMsisdn: String = ""; fun setAigoMsisdn(v: String) { aigoMsisdn = v }
        private var aigoPrice: Double = 0.0; fun setAigoPrice(v: Double) { aigoPrice = v }
        private var aigoProductName: String = ""; fun setAigoProductName(v: String) { aigoProductName = v }; fun getAigoProductName(): String = aigoProductName
        private var aigoServiceId: String = ""; fun setAigoServiceId(v: String) { aigoServiceId = v }; fun getAigoServiceId(): String = aigoServiceId
        private var aigoStatus: String = ""; fun setAigoStatus(v: String) { aigoStatus = v }; fun getAigoStatus(): String = aigoStatus
        private var aigoType: String = ""; fun setAigoType(v: String) { aigoType = v }
        private var appRatingPending: Boolean = false; fun setAppRatingPending(v: Boolean) { appRatingPending = v }
        private var buyPackageSource: String = ""; fun setBuyPackageSource(v: String) { buyPackageSource = v }
        private var cgi: String = ""; fun setCgi(v: String) { cgi = v }
        private var claimDescription: String = ""; fun setClaimDescription(v: String) { claimDescription = v }
        /**
         * claimExpiredInfo, claimProductName and claimServiceId have getters. The remaining claim
         * fields are write-only from outside and are separate from the public claimType.
         */
        private var claimExpiredInfo: String = ""; fun setClaimExpiredInfo(v: String) { claimExpiredInfo = v }; fun getClaimExpiredInfo(): String = claimExpiredInfo
        private var claimInProgress: Boolean = false; fun setClaimInProgress(v: Boolean) { claimInProgress = v }
        private var claimMsisdn: String = ""; fun setClaimMsisdn(v: String) { claimMsisdn = v }
        private var claimPackageDesc: String = ""; fun setClaimPackageDesc(v: String) { claimPackageDesc = v }
        private var claimPackageName: String = ""; fun setClaimPackageName(v: String) { claimPackageName = v }
        private var claimProductName: String = ""; fun setClaimProductName(v: String) { claimProductName = v }; fun getClaimProductName(): String = claimProductName
        private var claimServiceId: String = ""; fun setClaimServiceId(v: String) { claimServiceId = v }; fun getClaimServiceId(): String = claimServiceId
        private var claimSuccess: Boolean = false; fun setClaimSuccess(v: Boolean) { claimSuccess = v }
        private var claimTitle: String = ""; fun setClaimTitle(v: String) { claimTitle = v }
        /**
         * Backs getSelectedTabPosition() above. It is separate from positionTab,
         * positionTabPackage and savedTabPosition.
         */
        private var currentTabPosition: Int = 0; fun setCurrentTabPosition(v: Int) { currentTabPosition = v }
        /**
         * dateAfterDefault and dateFromDefault are two separate flags with their own is-getters,
         * distinct from the public date1Reset and date2Reset.
         */
        private var dateAfterDefault: Boolean = false; fun setDateAfterDefault(v: Boolean) { dateAfterDefault = v }; fun isDateAfterDefault(): Boolean = dateAfterDefault
        private var dateFromDefault: Boolean = false; fun setDateFromDefault(v: Boolean) { dateFromDefault = v }; fun isDateFromDefault(): Boolean = dateFromDefault
        /**
         * Writes the public deepLinkTarget, which is the same as assigning it; that property's
         * Java setter was renamed to avoid clashing with this function.
         */
        fun setDeepLinkTarget(v: String) { deepLinkTarget = v }
        private var entertainmentSubscribeClicked: Boolean = false; fun setEntertainmentSubscribeClicked(v: Boolean) { entertainmentSubscribeClicked = v }
        private var feedbackFormId: String = ""; fun setFeedbackFormId(v: String) { feedbackFormId = v }; fun getFeedbackFormId(): String = feedbackFormId
        private var fromHistory: Boolean = false; fun setFromHistory(v: Boolean) { fromHistory = v }
        private var fromInbox: Boolean = false; fun setFromInbox(v: Boolean) { fromInbox = v }
        private var fromMccm: Boolean = false; fun setFromMccm(v: Boolean) { fromMccm = v }
        private var fromPromoOffer: Boolean = false; fun setFromPromoOffer(v: Boolean) { fromPromoOffer = v }
        private var groupName: String = ""; fun setGroupName(v: String) { groupName = v }
        private var hasCart: Boolean = false; fun setHasCart(v: Boolean) { hasCart = v }
        /**
         * The function hasPendingZenvaVik() shares its name with the private field it reads.
         * Kotlin allows this because one is a property and the other a function.
         */
        private var hasPendingZenvaVik: Boolean = false; fun setHasPendingZenvaVik(v: Boolean) { hasPendingZenvaVik = v }; fun hasPendingZenvaVik(): Boolean = hasPendingZenvaVik
        /**
         * historyFiltered is separate from filterHistoryStatus and its getter and setter near the
         * middle, so setting one does not change the other.
         */
        private var historyFiltered: Boolean = false; fun setHistoryFiltered(v: Boolean) { historyFiltered = v }; fun isHistoryFiltered(): Boolean = historyFiltered
        private var historyFlag: Boolean = false; fun setHistoryFlag(v: Boolean) { historyFlag = v }
        private var historyFromHome: Boolean = false; fun setHistoryFromHome(v: Boolean) { historyFromHome = v }
        private var homeStateMessage: String = ""; fun setHomeStateMessage(v: String) { homeStateMessage = v }
        private var isReload: Boolean = false; fun setIsReload(v: Boolean) { isReload = v }
        private var lastAction: String = ""; fun setLastAction(v: String) { lastAction = v }
        private var lastCategory: String = ""; fun setLastCategory(v: String) { lastCategory = v }
        private var lockNotifDesc: String = ""; fun setLockNotifDesc(v: String) { lockNotifDesc = v }
        private var lockNotifImage: String = ""; fun setLockNotifImage(v: String) { lockNotifImage = v }
        private var lockNotifLevel: String = ""; fun setLockNotifLevel(v: String) { lockNotifLevel = v }
        private var lockNotifTitle: String = ""; fun setLockNotifTitle(v: String) { lockNotifTitle = v }
        private var lordenixLevel: String = ""; fun setLordenixLevel(v: String) { lordenixLevel = v }
        private var musicTitle: String = ""; fun setMusicTitle(v: String) { musicTitle = v }
        private var noUrut: String = ""; fun setNoUrut(v: String) { noUrut = v }
        private var notificationReceived: Boolean = false; fun setNotificationReceived(v: Boolean) { notificationReceived = v }
        private var openComic: Boolean = false; fun setOpenComic(v: Boolean) { openComic = v }
        private var openGame: Boolean = false; fun setOpenGame(v: Boolean) { openGame = v }
        private var openHomeBonus: Boolean = false; fun setOpenHomeBonus(v: Boolean) { openHomeBonus = v }
        private var openHomeQuiz: Boolean = false; fun setOpenHomeQuiz(v: Boolean) { openHomeQuiz = v }
        private var openHomeReward: Boolean = false; fun setOpenHomeReward(v: Boolean) { openHomeReward = v }
        private var openHomeVoucher: Boolean = false; fun setOpenHomeVoucher(v: Boolean) { openHomeVoucher = v }
        private var openKaraoke: Boolean = false; fun setOpenKaraoke(v: Boolean) { openKaraoke = v }
        private var openMovie: Boolean = false; fun setOpenMovie(v: Boolean) { openMovie = v }
        private var openMusic: Boolean = false; fun setOpenMusic(v: Boolean) { openMusic = v }
        private var openPodcast: Boolean = false; fun setOpenPodcast(v: Boolean) { openPodcast = v }
        private var openRadio: Boolean = false; fun setOpenRadio(v: Boolean) { openRadio = v }
        private var openRatingChooser: Boolean = false; fun setOpenRatingChooser(v: Boolean) { openRatingChooser = v }
        private var openSport: Boolean = false; fun setOpenSport(v: Boolean) { openSport = v }
        private var openVideo: Boolean = false; fun setOpenVideo(v: Boolean) { openVideo = v }
        private var openZenvaVik: Boolean = false; fun setOpenZenvaVik(v: Boolean) { openZenvaVik = v }
        private var packageLabel: String = ""; fun setPackageLabel(v: String) { packageLabel = v }
        private var pageTitle: String = ""; fun setPageTitle(v: String) { pageTitle = v }
        private var parcelMessage: String = ""; fun setParcelMessage(v: String) { parcelMessage = v }
        private var parcelNumberValid: Boolean = false; fun setParcelNumberValid(v: Boolean) { parcelNumberValid = v }
        private var parcelPurchase: Boolean = false; fun setParcelPurchase(v: Boolean) { parcelPurchase = v }
        private var parcelReceiverNumber: String = ""; fun setParcelReceiverNumber(v: String) { parcelReceiverNumber = v }
        /**
         * getPaymentNotificationCount() returns the last value set, or 0 before any call to the
         * setter.
         */
        private var paymentNotificationCount: Int = 0; fun setPaymentNotificationCount(v: Int) { paymentNotificationCount = v }; fun getPaymentNotificationCount(): Int = paymentNotificationCount
        /**
         * pendingTabName can be read back through getPendingTabName(), but pendingTabPosition
         * below has only a setter.
         */
        private var pendingTabName: String = ""; fun setPendingTabName(v: String) { pendingTabName = v }; fun getPendingTabName(): String = pendingTabName
        private var pendingTabPosition: Int = 0; fun setPendingTabPosition(v: Int) { pendingTabPosition = v }
        private var pendingZenvaVikName: String = ""; fun setPendingZenvaVikName(v: String) { pendingZenvaVikName = v }; fun getPendingZenvaVikName(): String = pendingZenvaVikName
        private var poc: String = ""; fun setPoc(v: String) { poc = v }
        private var positionPurchase: Boolean = false; fun setPositionPurchase(v: Boolean) { positionPurchase = v }
        private var priceDisc: String = ""; fun setPriceDisc(v: String) { priceDisc = v }
        private var promoCode: String = ""; fun setPromoCode(v: String) { promoCode = v }
        private var purchaseFlowActive: Boolean = false; fun setPurchaseFlowActive(v: Boolean) { purchaseFlowActive = v }
        private var ramadhanMode: Boolean = false; fun setRamadhanMode(v: Boolean) { ramadhanMode = v }
        private var refreshRequired: Boolean = false; fun setRefreshRequired(v: Boolean) { refreshRequired = v }
        private var reviewPending: Boolean = false; fun setReviewPending(v: Boolean) { reviewPending = v }
        private var savedTabPosition: Int = 0; fun setSavedTabPosition(v: Int) { savedTabPosition = v }
        private var selectedPackageName: String = ""; fun setSelectedPackageName(v: String) { selectedPackageName = v }
        private var selectedPackageType: String = ""; fun setSelectedPackageType(v: String) { selectedPackageType = v }
        private var selectedPrice: String = ""; fun setSelectedPrice(v: String) { selectedPrice = v }
        private var selectedPriceDisc: String = ""; fun setSelectedPriceDisc(v: String) { selectedPriceDisc = v }
        private var selnovelBuyOpened: Boolean = false; fun setSelnovelBuyOpened(v: Boolean) { selnovelBuyOpened = v }
        private var selnovelSource: String = ""; fun setSelnovelSource(v: String) { selnovelSource = v }
        private var showBanner: Boolean = false; fun setShowBanner(v: Boolean) { showBanner = v }
        private var showHeader: Boolean = false; fun setShowHeader(v: Boolean) { showHeader = v }
        private var showLockNotif: Boolean = false; fun setShowLockNotif(v: Boolean) { showLockNotif = v }
        /**
         * shouldShowMyAxisBadge() is the reader for this flag.
         */
        private var showMyAxisBadge: Boolean = false; fun setShowMyAxisBadge(v: Boolean) { showMyAxisBadge = v }; fun shouldShowMyAxisBadge(): Boolean = showMyAxisBadge
        private var sureprizeClosed: Boolean = false; fun setSureprizeClosed(v: Boolean) { sureprizeClosed = v }
        private var sureprizeOpened: Boolean = false; fun setSureprizeOpened(v: Boolean) { sureprizeOpened = v }
        private var tabName: String = ""; fun setTabName(v: String) { tabName = v }
        private var tourDone: Boolean = false; fun setTourDone(v: Boolean) { tourDone = v }
        /**
         * These transfer setters take Strings and store them as given. setTransferFee below is the
         * only one that converts its input.
         */
        private var transferAmount: String = ""; fun setTransferAmount(v: String) { transferAmount = v }
        private var transferFeeSize: String = ""; fun setTransferFeeSize(v: String) { transferFeeSize = v }
        private var transferPackageName: String = ""; fun setTransferPackageName(v: String) { transferPackageName = v }
        private var transferRemaining: String = ""; fun setTransferRemaining(v: String) { transferRemaining = v }
        private var transferServiceId: String = ""; fun setTransferServiceId(v: String) { transferServiceId = v }
        /**
         * Stores the String as an Int: "2500" becomes 2500. "2.500", "2500.0", " 2500"
         * (toIntOrNull does not trim) and text beyond Int range such as "3000000000" all become 0,
         * so through getTransferFee() a failed parse looks the same as a real fee of 0.
         */
        fun setTransferFee(v: String) { transferFee = v.toIntOrNull() ?: 0 }
        /**
         * Overwrites TRANSFER_VALUE, the public var that starts as "Transfer Value"; assigning
         * TRANSFER_VALUE directly does the same.
         */
        fun setTransferValue(v: String) { TRANSFER_VALUE = v }
        /**END*/
    }

}
