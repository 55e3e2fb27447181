package com.dortedex.net.helper

import androidx.annotation.Keep
import banner.Banner
import com.dortedex.net.payment.models.Payment
import com.dortedex.net.payment.models.PaymentMethod
import com.dortedex.net.ui.homePage.buyPackage.singleCheckOut.models.PackageCO
import voucher.AppliedVoucher

/**
 * Keeps this class and its members from being removed or renamed by code shrinking, so names
 * looked up by reflection or serialisation still resolve.
 */
@Keep
@Suppress("SpellCheckingInspection")
class Consta {

    /**
     * Every var here is process-wide state shared by all screens. Nothing is saved, so each value
     * returns to its initial one when the process is recreated. A value set by one flow stays
     * visible to the next until someone resets it.
     */
    companion object {
        /**OBJECT IN SALES KIT*/

        /**PACKAGE NAME*/
        private var packageNameForDialog: String = ""
        private var packageType: String = ""
        private var packageDescription: String = ""
        private var serviceID: String = ""
        /**
         * A plain mutable list shared by every caller. The list can be edited in place or the
         * reference replaced, and either change is seen everywhere.
         */
        var itemSelected = ArrayList<Int>()

        /**Lordenix*/
        var isRunningOnMeldeRen = false
        var isSuccessCancelOrderMeldeRen = false

        /**END OBJECT IN SALESKIT*/

        /**RAFERRAL HISTORY*/
        var itemExpandable = ArrayList<Int>()
        /**END*/

        /**ZALBETIA*/
        private val service_id: String = ""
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

        const val TYPE_LORDENIX: String = "LORDENIX"
        const val SHARE_LORDENIX: String = "Share level Lordenix with"
        const val REWARD_TYPE_ANNIVERSARY: String = "quota_anniversary"
        const val IS_NEXT_PAGE: String = "is_next_page"
        const val LORDENIX_REWARDS: String = "LORDENIX_REWARD"
        const val BENEFIT_STS: String = "benefit_status"
        const val CURRENT_LEVEL: String = "CurrentLevel"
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

        const val zeroVal = "0"
        const val zeroVal2 = "00"

        var isDeeplinkPaketNonton = false
        var isDeeplinkPaketPremium = false
        var isDeeplinkZenvaVik = false
        var isDeeplinkTab = false
        var deeplinkPaketNontonName = ""
        var deeplinkPaketNontonCategory = ""
        var deeplinkZenvaVikName = ""
        var deeplinkPaketPremiumName = ""
        var paketNontonSize = 0
        var paketPremiumSize = 0

        const val MASTER = "Master"

        /**
         * Three two-digit fields with a space on each side of each colon. Text built for or
         * compared against this must use the same spacing.
         */
        const val TIMER_AIGO = "00 : 00 : 00"

        var isFreeFire = false
        var isZenvaVik = false
        var isMccm = false
        var zenvaVikRows = 0
        var totalZenvaVikRows = 0
        var getHiburanAb = false
        var getLimitedOffer = false

        var positionSachet: Int = 0
        var isSachetClick: Boolean = false

        var isViu = false
        var isUdemy = false
        var isGenflix = false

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
        /**END*/

        /**SINGLE CHECKOUT*/
        var methodsList = PaymentMethod()
        var paymentMethods = Payment()
        var paymentMethodsOvo = Payment()
        var isSingleCheckout = false
        var isSingleCheckout2 = false
        var fromFragment = ""
        val from_intent = "from_app"
        /**
         * Read-only list; to change it, assign a new list rather than editing this one.
         */
        var listPackagesScoMethod: List<PackageCO> = emptyList()
        var totalPriceCart = ""

        /**END*/

        var isFromZenvaVik = false
        var formIdEncourage = ""
        /**
         * Nullable but starts as an empty string, so callers must handle both null and empty.
         */
        var zalbetiaFormIdintent: String? = ""
        var isGtunes = false
        var isJoox = false
        var loop = 0

        /**
         * These retry counters start at zero and are shared across screens. A counter that is not
         * reset after a successful call keeps counting from its last value the next time.
         */
        var retryCountProfile = 0
        var retryCountNewProfileSection = 0
        var retryCountQuota = 0
        var retryCountBalance = 0

        /**
         * Status values are lowercase, and Kotlin string equality is case-sensitive, so "Success"
         * would not match SUCCESS.
         */
        const val PENDING = "pending"
        val SUCCESS = "success"
        const val FAILED = "failed"
        const val CATEGORY_FAVORITE_PACKAGE = "CATEGORY_FAVORITE_PACKAGE"

        /**
         * Quota levels are the single uppercase letters A to C, and comparisons must use these
         * exact letters.
         */
        const val LevelQuota1 = "A"
        const val LevelQuota2 = "B"
        const val LevelQuota3 = "C"

        /**PARAMETER TOPUP PULSA*/
        const val ISI_PULSA = "ISI PULSA"
        var nominalPulsa = 0
        var pricePulsa = 0
        var showDialogPulsaMenu: Boolean = false
        /**END PARAMETER TOPUP PULSA*/

        /**PARAMETER REDEEMBLE REWARDS*/
        const val ISI_AIGO = "ISI AIGO"
        const val TB = "TB"
        var denom = 0
        var productPrice = 0
        var productPrice2 = 0
        var productDuration = 0
        /**END*/

        /**ULTAH AXISNET*/
        var lacNew = 0
        /**END*/

        /**PARAMETER BLOG*/
        const val SECTION_PODCAST = "PODCAST"
        const val SECTION_LIVE = "LIVE"
        const val SECTION_BLOG = "BLOG"
        const val SECTION_CASCISCUS = "CASCISCUS"
        const val SECTION_MUSIC = "MUSIC"
        var isVideo = false
        var musicPosition: Int = 0
        var nontonPosition: Int = 0
        var podcastOrder: Int = 0
        var playlistOrder: Int = 0
        var blogOrder: Int = 0
        var movieOrder: Int = 0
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
        var isBuyForMySelf = false

        /**NOTIFICATION*/
        var isFromNotif = false

        /**END*/

        const val DEFAULT = "DEFAULT"
        const val BYOP = "BYOP"
        val SERIAL_NUMBER: String = ""
        val KODE_RAHASIA: String = ""
        var typeScoMethod: String = ""
        var takeBonusPertama = false
        /**
         * Holds two zeros, the same text as zeroVal2.
         */
        val VALUE_0 = "00"
        const val EXPR_REWARD = "Hangus"
        var NOTIF_HISTORY_STATUS = false
        var filterHistoryStatus = false
        /**
         * Null until assigned, so every reader needs a null check.
         */
        var appliedVoucher: AppliedVoucher? = null
        var appsCounterLordenixClaimed = 0
        var claimType = ""
        var rankName = ""
        var namePackageClaimNewProfile = ""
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
        val WIFI: String = "WiFi"
        val MOBILE: String = "Mobile"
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
        var isZalbetiaForm = false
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
         * Starts as null rather than false, so readers have three states to handle: unset, true
         * and false.
         */
        var isLimitedOfferTeaser: Boolean? = null
        var offerAccepted = false
        var isLockUnlock = false
        var isBro1Hari = false
        var isBro7Hari = false
        var isBro30Hari = false
        var isBroWarnet = false
        var isLockButtonClick = false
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
        /**
         * Holds a single zero, the same text as zeroVal.
         */
        val VALUE_00 = "0"
        var IS_BUDGET_MATCH = false
        const val ClICK_BUDGET_MATCH = "Section"
        var isInbox = false
        var isPackageToInAppReview = false
        var isByop = false
        var isByop2 = false
        var isRecommended = false
        var isTinder = false
        var isSureprize = false
        var isSushiroll = false
        const val SUREPRIZE = "SUREPRIZE"
        const val GENFLIX = "GENFLIX"
        const val VIU = "VIU"
        const val KREDIVO_APP_NAME = "com.kredivo.app"
        const val VIDIO = "VIDIO"
        const val SUSHIROLL = "SUSHIROLL"
        const val SUSHIROLL2 = "Sushiroll"
        const val PODCAST = "PODCAST"
        const val TITLE_CONTENT_MUSIC = "Music"
        const val DEKETAN = "Deketan"
        const val TEMENAN = "Temenan"
        var IS_FROM_DETAIL_BTN = false
        var isRecommendedClick = false
        var isFavorite = false
        var isFromSureprize = false
        var isFromLimited = false
        var isFromReload = false
        var addToFavorite = false
        var addToFavoriteHiburan = false
        const val RECOMMENDED_HOME = "RecommendedHome"
        const val RECOMMENDED_BUY_PACKAGE = "RecommendedBuyPackage"
        var isLimitedOffer = false
        var isFromBanner = false
        /**
         * Non-null default Banner until it is replaced, so readers may see an empty one.
         */
        var banner = Banner()
        var isBonusTambahan = false

        /**END*/

        /**PARAMETER BUY PACKAGE BYOP*/
        const val BYOP_FRAGMENT = "BYOP_FRAGMENT"
        const val add_on_selected = "add_on_selected"
        const val add_on_app_selected = "add_on_app_selected"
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
        var isFromPackage = false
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
        var transferFeeIxlaTro = 0.0
        var totalTransferIxlaTro = 0
        var totalTransfer = 0
        var kuotaTransferred = 0.0
        var localQuotaTotal = 0.0

        /**LBS POSITION*/
        val FLAG: String = ""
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
        /**
         * Android keeps a notification channel under its ID once it is created. Changing this
         * string creates a separate channel, and the user's settings on the old one do not carry
         * over. NAME_NOTIF_CHANNEL is only the label shown to the user.
         */
        val ID_NOTIF_CHANNEL = "UMBNOTIF"
        val NAME_NOTIF_CHANNEL = "UMB"
        val MYAXIS = "myaxis"
        val SILVER = "silver"
        val GOLD = "gold"
        val PLATINUM = "platinum"
        val NON_TELCO = "nontelco"
        val LABEL_CODE = "MYA-O"
        /**
         * HH is the 24-hour clock. TIME_ZONE_WIB is fixed at UTC+7 with no daylight saving, so a
         * time formatted as 08:00:00 in TIME_ZONE shows as 15:00:00 in TIME_ZONE_WIB.
         */
        val PATTERN_DATE_FORMAT = "yyyy-MM-dd HH:mm:ss"
        /**
         * If passed to java.util.TimeZone.getTimeZone, an unrecognised ID gives GMT without any
         * error, so a misspelt zone ID here or below would go unnoticed.
         */
        val TIME_ZONE = "GMT"
        val TIME_ZONE_WIB = "Asia/Jakarta"
        var isCustomBoostr = false

        val COMPLETE: String = "complete"
        val TIME_OUT: String = "timeout"
        val ERROR_CONNECTION: String = "connection"
        val ERROR_STATUS: String = "Koneksi kurang stabil, silakan refresh Load ulang."
        val ERROR_MESSAGE: String = "Koneksi bermasalah, silakan coba beberapa saat lagi."
        val WARNING: String = "warning"

        /**TOKEN*/
        val TOKEN: String = "token"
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
        /**
         * Kept as a String so the leading zero survives; as a number it would read 728.
         */
        val ZONEID: String = "0728"
        /**
         * Joins SERVER then USERNAME with no separator, so the result is "SFAPI" followed directly
         * by the USERNAME text. Both must stay declared above this line. Companion properties
         * initialise in source order, and one declared later would still be null here and appear
         * as the text "null".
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
         * Both keys hold the same string, so reading or writing either one touches the same entry.
         */
        const val IS_UNAUTHORIZED = "isUnAuthorized"
        const val UNAUTHORIZED_TXT = "isUnAuthorized"
        /** RESULT QUOTA CHECK */
        var RESULT_QUOTA = 0
        var totalOrder = 0
        var LOCK_UNLOCK_UPDATED = false
        val LOCK_UNLOCK_STATUS: String = "lock_unlock_status"
        var isClaimLordenix = false
        var isSuccessClaim = false
    }

}
