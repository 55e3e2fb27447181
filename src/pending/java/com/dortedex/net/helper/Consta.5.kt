package com.dortedex.net.helper

import androidx.annotation.Keep

@Keep
class Consta {

    /**
     * Every member lives in one companion object, so each var is a single process-wide value
     * shared by every caller, with no synchronization, and it returns to its initializer whenever
     * the process restarts.
     */
    companion object{

        var totalAmount = 0;

        var RESULT_QUOTA = 0
        var addToFavorite = false
        var isAlreadyShown = false
        var isLoaded = false
        var takeBonusPertama = false

        val VALUE_00 = ""
        val TIME_ZONE = ""
        val TIME_ZONE_WIB = ""
        val TIME_OUT = ""
        val TOKEN_MSISDN = ""
        val TOKEN_SUPER_SUREPRIZE = ""
        val USERNAME = ""
        val USERID = ""
        val ZONEID = ""
        val SERVER = ""
        val RECOMMENDED = ""
        val SILVER = ""
        val TIER_SS = "Lite"
        val REKRE_AXIS = ""
        val SERIAL_NUMBER = ""

        var totalShare = 0
        var totalTransferIxlaTro = 0
        /**
         * This is a Double, unlike the Int shareFee, so this fee can hold a fractional amount.
         */
        var transferFeeIxlaTro = 0.0
        var shareFee = 0

        var isTinder = false

        var totalZenvaVikRows = 0

        var totalProductCustomBoostr = 0

        var isVideo = false
        var isLockUnlock = false
        var isFromSureprize = false
        //isDeeplinkTab
        var isDeeplinkTab = false
        //SIZE RECO
        var sizeReco = 0
        var retryCountPackages = 0
        var retryCountPromo = 0
        var isPackageToInAppReview = false

        var isFromNotification = false

        var rankName = ""

        var retryCountProfile = 0
        var isRunningOnMeldeRen = false
        // PAKET NONTON
        var isPaketNonton = false
        // PAKET PREMIUM
        var isPaketPremium = false

        var isOfferAccepteds = false
        var isSachetClick = false
        val Sureprize = ""
        val Sureprize_New = ""
        var toPhoneNumber = ""
        var toPhoneNumbGift = ""
        var isBNumberEligible = false
        var isLimitedOffer = false

        var SUM_SELECTED_MENU = ""
        var productPrice2 = 0
        var isFromBottomNav = false

        var isByop = false
        var isSushiroll = false
        var isFromNotif = false

        var isRecommendedClick = false
        var isJoox = false
        var isGtunes = false
        var isGenflix = false
        var isViu = false
        var isUdemy = false
        var isRamadhanTabShown =  false
        var isRamadhanGift = false
        var ramadhan = ""
        val surprizeNew = ""
        val semua = ""
        val TOGGLE_GET_STATUS = ""
        val TOGGLE_ON = ""
        val TOGGLE_OFF = ""
        val SHOPEEPAY_SHINGLE_CHECKOUT = ""
        val SHOPEEPAY_SHINGLE_CHECKOUT_BATCH = ""
        var isSingleCheckout = false

        //RECOMMENDEDDATA
        var isRecommended = false
        var recommendedMccmLocationVACcDc = ""

        var TRANSFER_VALUE = ""

        var valueurl = ""
        /**
         * One shared mutable list: adding without clearing keeps entries from earlier uses, and
         * reassigning leaves holders of the old reference with the previous list.
         */
        var serviceIdList = arrayListOf<String>()

        //KUOTA TRANSFER
        var tfKuotaProductName = ""
        var tfKuotaServiceId = ""
        /**
         * The transfer amount and fee are kept as strings, so any arithmetic on them needs a parse
         * first.
         */
        var tfKuotaJumlahTransfer = ""
        var tfKuotaBiayaTransfer = ""
        var tfKuotaSisakuota = ""
        val WARNET_UNLIMITED = ""

        var isFromPackage = false

        //Game Token
        var isZenvaVik = false
        var isFromZenvaVik = false

        //FREE FIRE
        var isFreeFire = false
        var isBroOwsem = false
        var isBro1Hari = false
        var isBro7Hari = false
        var isBro30Hari = false
        var isBroWarnet = false

        //Lower Price Package
        var isLowerPricePackage = false
        var isBestMatchPackage = false

        /**
         * These start out holding their own key text, but being var, any writer can replace them.
         */
        var state = "STATE"
        var title = "TITLE"

        var viewHiburan = "viewHiburan"
        val View1 = "VIEW_1"
        val View2 = "VIEW_2"
        var titleHiburan = "titleHiburan"
        var titleBlog = "titleBlog"

        /**
         * This is the only flag here that starts true.
         */
        var isFirstTimeOpenChat=  true
        var sureprizeNameAigo: String = ""

        var voucherCodePremiumSubscription = ""

        var isFromBanner = false
        var titleNotifLock = ""

        var securityLevel = ""

        var isFromPlayground = false
        var isFromPlaygroundPage = false
    }

}
