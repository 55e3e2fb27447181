package com.dortedex.net.helper

import byop.AddOnPackage
import byop.ByopPackage
import byop.PackageItem2
import androidx.annotation.Keep
import com.dortedex.net.payment.models.Payment
import com.dortedex.net.ui.homePage.buyPackage.singleCheckOut.models.PackageCO

@Keep
object Consta {

    /**
     * Counters, flags and quota figures start at zero, false or 0.0, so reading one before any
     * setter runs yields that default rather than failing.
     */
    private var countNewNotifVoucherku = 0
    private var isBuyMovie = false
    private var isBuyMusic = false
    private var isByop = false
    private var isClaimLordenix = false
    private var isCustomBoostr = false
    private var isDeeplinkZenvaVik = false
    private var isDeeplinkPaketNonton = false
    private var isLimitedOffer = false
    /**
     * Nullable on purpose: null means "never set", which callers can tell apart from an explicit
     * false.
     */
    private var isLimitedOfferTeaser: Boolean? = null
    private var isLockButtonClick = false
    /**
     * Quota figures are kept as Double and are only replaced as a whole by their setters, never
     * added to here.
     */
    private var kuotaBoy = 0.0
    private var kuotaTambahanChat = 0.0
    private var kuotaTambahanConference = 0.0
    private var kuotaTambahanGame = 0.0
    private var kuotaTambahanKomik = 0.0
    private var kuotaTambahanMalam = 0.0
    private var kuotaTambahanMusic = 0.0
    private var kuotaTambahanSosmed = 0.0
    private var kuotaTambahanVideo = 0.0
    private var kuotaUtama = 0.0
    private var packagePrice = 0.0
    /**
     * Retry counters are only ever assigned from outside; nothing here increments or caps them, so
     * the caller owns the limit.
     */
    private var retryCountBalance = 0
    private var retryCountNewProfileSection = 0
    private var retryCountQuota = 0
    /**
     * Long, unlike packagePrice which is Double, so saving amounts stay whole numbers with no
     * fractional part.
     */
    private var savingPrice = 0L
    private var showDialogPulsaMenu = false

    private var deeplinkPaketNontonName = ""
    private var deeplinkPaketNontonCategory = ""
    private var deeplinkZenvaVikName = ""
    private var deeplinkPaketPremiumName = ""

    private val USER_NAME : String
    private val USER_EMAIL : String
    private val VOUCHER : String

    private val PERMISSION_READ_CONTACT : Int
    private val LANGUAGE_ID : String
    private val LIMIT : String
    private val VALUE_0 : String
    private var serviceIdUmb : String
    private var expiredUmb : String
    private val FLAG : String
    private val LABEL_CODE : String

    /**
     * * CODE RESPONSE
     */
    private val ERROR_CONNECTION : String
    private val ERROR_STATUS : String
    private val ERROR_MESSAGE : String
    private val SUCCESS : String
    private val WARNING : String

    private val service_id : String
    private var packageDescription : String
    private var serviceID : String
    private var claimType : String
    private var rankName : String

    private val SPLASH_ : String

    private val userid : String
    private var crossSellTotal = 0

    private val DeepLink : String
    private val url : String
    private val Detail_Package : String
    private var packageName : String
    private var packagePaymentMethod : String
    private var packageDataToReceipt : String
    private var packageDuration : String
    private var packageId : String

    /**
     * Defaults to 0 until setLacNew is called; 0 therefore also stands for "not yet known".
     */
    private var lacNew = 0

    private var recommendedMccmLocation : String
    private var deepLinkCategory : String
    private var serviceIdCustomPackage : String
    private var crossSellName : String

    private val PULSA : String
    private val PULSA_CAPS : String
    private val SPAYLATER : String
    private val VIRTUAL_ACCOUNT : String
    private val AIGO : String
    private val SUBSCRIPTION : String
    private val PREMIUM_SUBSCRIPTION : String
    private val LMT : String
    private val UPSELL : String
    private val LIMIT_ADD_ON_APP : Int
    private val AKSES_APLIKASI : String
    private var expiredByop : String
    private var packageUpsellFav : String
    private var upsellSelectString : String
    private var shopeePayType : String
    private var kuota_lokal : String
    private var kuota_masa_aktif : String
    private var kuota_utama_gb : String
    private var email : String
    private var serviceId : String
    private var sectionName : String
    private var voucherCode : String
    private val dataTransfer : String
    private val AKULAKU : String
    private var WARNET : String
    private var LIFESTYLE : String
    private val SUCCESS_FAV : String
    private var viewLimitedOffer : String
    private val LMT1 : String
    private var serviceIdLimited : String
    private var paketNontonHiburan : String
    private var paketNontonSectionNameHiburan : String
    private var contentAddOnMccm : String
    private var currentPageName : String

    private var isRecommendedClick = false
    /**
     * Zero until assigned; there is no setter in this accessor, so the value only changes through
     * code that writes the field directly.
     */
    private var urutanCard = 0

    /**
     * Nested class, not inner, so it holds no object reference and every instance reads and writes
     * the same fields of Consta. Creating several accessors does not create separate state.
     */
    class ConstaAccessor {
        // Reverses the value, then turns each pair of hex digits into one character
        fun decodeHexString(value: String): String {
            // The digits are read back to front before decoding. For example, "1424" reverses to
            // "4241", which splits into 0x42 and 0x41 and returns "BA".
            val hex = reverseString(value)
            val output = StringBuilder()
            var i = 0
            // An empty input skips the loop and returns an empty string.
            while (i < hex.length) {
                // Needs an even number of characters. With an odd length the last substring runs
                // past the end and throws StringIndexOutOfBoundsException.
                val str = hex.substring(i, i + 2)
                i += 2
                // Each pair must be valid base-16 text, otherwise toInt throws
                // NumberFormatException. Values 00 to FF map straight to the chars with those
                // codes.
                output.append(str.toInt(16).toChar())
            }
            return output.toString()
        }

        fun getFlag(): String {
            return FLAG
        }
        fun getUrl(): String {
            return url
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

        fun getPackageName(): String {
            return packageName
        }

        fun getPackagePrice(): Double {
            return packagePrice
        }

        fun getPackageId(): String {
            return packageId
        }

        fun getDetailPackage(): String {
            return Detail_Package
        }

        fun getServiceIdCustomPackage(): String {
            return serviceIdCustomPackage
        }

        fun setServiceIdCustomPackage(value: String) {
            serviceIdCustomPackage = value
        }

        /**
         * serviceID, serviceId and service_id are three separate fields. getServiceID and
         * setServiceID use only serviceID, so writing one leaves the other two unchanged.
         */
        fun getServiceID(): String {
            return serviceID
        }

        fun setServiceID(value: String) {
            serviceID = value
        }

        fun getFromFragment(): String {
            return fromFragment
        }

        // Pulsa
        fun getPulsaCaps(): String {
            return PULSA_CAPS
        }

        fun getPulsa(): String {
            return PULSA
        }

        /**
         * Reads serviceId, the field set by setServiceId, not serviceID or service_id.
         */
        fun getServiceId(): String {
            return serviceId
        }

        fun getServiceIdUmb(): String {
            return serviceIdUmb
        }

        fun getUserid(): String {
            return userid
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

        fun setRankName(value: String) {
            rankName = value
        }

        fun getUrutanCard(): Int {
            return urutanCard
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
         * Returns LMT1, not LMT, which is what getLmt returns.
         */
        fun getXtra(): String {
            return LMT1
        }

        fun getLifestyle(): String {
            return LIFESTYLE
        }

        fun getZenvaVik(): String {
            return GAME_TOKEN
        }

        fun getSectionName(): String {
            return sectionName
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

        fun getViewLimitedOffer(): String {
            return viewLimitedOffer
        }

        fun getAction(): String {
            return action
        }

        fun getServiceIdLimited(): String {
            return serviceIdLimited
        }

        fun getPaketNontonHiburan(): String {
            return paketNontonHiburan
        }

        fun getPaketNontonSectionNameHiburan(): String {
            return paketNontonSectionNameHiburan
        }

        fun getPaketPremiumHiburan(): String {
            return paketPremiumHiburan
        }

        fun getPaketPremiumSectionNameHiburan(): String {
            return paketPremiumSectionNameHiburan
        }

        fun getAddToFavoriteHiburan(): Boolean {
            return addToFavoriteHiburan
        }

        /**
         * * BYOP
         */

        fun getLegacyServiceId(): String {
            // Reads service_id, which no setter here touches, unlike serviceId and serviceID.
            return service_id
        }

        fun getExpiredByop(): String {
            return expiredByop
        }

        fun getListPackagesAllByop(): List<PackageItem2> {
            return listPackagesAllByop
        }

        /**
         * Only stores the flag; nothing in this accessor reads isByop back.
         */
        fun setIsByop(value: Boolean) {
            isByop = value
        }

        fun getPackageDescription(): String {
            return packageDescription
        }

        /**
         * * RETRY
         */
        fun setRetryCountBalance(value: Int) {
            retryCountBalance = value
        }

        fun setRetryCountNewProfileSection(value: Int) {
            retryCountNewProfileSection = value
        }

        fun setRetryCountQuota(value: Int) {
            retryCountQuota = value
        }

        fun getEmail(): String {
            return email
        }
        fun setRecommendedMccmLocation(value: String) {
            recommendedMccmLocation = value
        }
        fun getDeepLink(): String {
            return DeepLink
        }
        fun getPackageDuration(): String {
            return packageDuration
        }
        fun getPackagePaymentMethod(): String {
            return packagePaymentMethod
        }
        fun getPackageUpsellFav(): String {
            return packageUpsellFav
        }
        fun getExpiredUmb():String {
            return expiredUmb
        }
        fun getUpsellSelectString(): String {
            return upsellSelectString
        }

        /**
         * Write-only from here; there is no matching getter in this accessor.
         */
        fun setDeepLinkCategory(value: String) {
            deepLinkCategory = value
        }
        fun getLacNew(): Int {
            return lacNew
        }
        /**
         * Write-only from here; there is no matching getter in this accessor.
         */
        fun setIsRecommendedClick(value: Boolean) {
            isRecommendedClick = value
        }

        fun setLacNew(value: Int) {
            lacNew = value
        }

        fun getLocalQuotaType(): String {
            return localQuotaType
        }

        /**
         * * DEEPLINK
         */
        fun getDeeplinkZenvaVikName(): String {
            return deeplinkZenvaVikName
        }

        fun setDeeplinkZenvaVikName(value: String) {
            deeplinkZenvaVikName = value
        }

        fun getDeeplinkPaketNontonCategory(): String {
            return deeplinkPaketNontonCategory
        }

        fun setDeeplinkPaketNontonCategory(value: String) {
            deeplinkPaketNontonCategory = value
        }

        fun getDeeplinkPaketNontonName(): String {
            return deeplinkPaketNontonName
        }

        fun setDeeplinkPaketNontonName(value: String) {
            deeplinkPaketNontonName = value
        }

        fun setDeeplinkPaketPremiumName(value: String) {
            deeplinkPaketPremiumName = value
        }

        fun getDeeplinkPaketPremiumName(): String {
            return deeplinkPaketPremiumName
        }

        /**
         * These deeplink flags only record the value. The names are kept separately through the
         * name setters, so a caller must set both the flag and the name.
         */
        fun setIsDeeplinkZenvaVik(value: Boolean) {
            isDeeplinkZenvaVik = value
        }

        fun setIsDeeplinkPaketNonton(value: Boolean) {
            isDeeplinkPaketNonton = value
        }

        fun setIsDeeplinkPaketPremium(value: Boolean) {
            isDeeplinkPaketPremium = value
        }

        fun getDataTransfer(): String {
            return dataTransfer
        }
        fun getAkulaku(): String {
            return AKULAKU
        }

        fun getWarnet(): String {
            return WARNET
        }
        fun getSavingPrice(): Long {
            return savingPrice
        }

        /**
         * Overwrites the previous saving with no check, so negative or zero values are stored as
         * given.
         */
        fun setSavingPrice(value: Long) {
            savingPrice = value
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

        fun getKuotaUtama(): Double {
            return kuotaUtama
        }

        /**
         * Replaces the stored quota outright; a caller that wants to accumulate must read, add and
         * write back itself.
         */
        fun setKuotaUtama(value: Double) {
            kuotaUtama = value
        }

        fun setKuotaBoy(value: Double) {
            kuotaBoy = value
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

        fun setKuotaTambahanMusic(value: Double) {
            kuotaTambahanMusic = value
        }

        fun getKuotaTambahanVideo(): Double {
            return kuotaTambahanVideo
        }

        fun setKuotaTambahanVideo(value: Double) {
            kuotaTambahanVideo = value
        }

        fun setKuotaTambahanKomik(value: Double) {
            kuotaTambahanKomik = value
        }

        fun getKuotaTambahanSosmed(): Double {
            return kuotaTambahanSosmed
        }

        fun setKuotaTambahanSosmed(value: Double) {
            kuotaTambahanSosmed = value
        }

        fun setKuotaTambahanGame(value: Double) {
            kuotaTambahanGame = value
        }

        fun setKuotaTambahanConference(value: Double) {
            kuotaTambahanConference = value
        }

        fun setKuotaTambahanChat(value: Double) {
            kuotaTambahanChat = value
        }

        /**
         * Each extra quota category has its own field; setting one never changes kuotaUtama or any
         * other category.
         */
        fun setKuotaTambahanMalam(value: Double) {
            kuotaTambahanMalam = value
        }

        fun setMasaAktifLimited(value: Int) {
            masaAktifLimited = value
        }

        fun setMasaAktifPaket(value: Double) {
            masaAktifPaket = value
        }

        fun getShowDialogPulsaMenu(): Boolean {
            return showDialogPulsaMenu
        }

        fun setShowDialogPulsaMenu(value: Boolean) {
            showDialogPulsaMenu = value
        }

        /**
         * * CROSS SELL
         */

        fun setCrossSellName(value: String) {
            crossSellName = value
        }

        fun setCrossSellTotal(value: Int) {
            crossSellTotal = value
        }

        /**
         * Stores the count only; the badge state is a separate field set through
         * setStatusBadgeVoucherku, so both may need updating.
         */
        fun setCountNewNotifVoucherku(value: Int) {
            countNewNotifVoucherku = value
        }

        fun getStatusBadgeVoucherku(): Boolean {
            return statusBadgeVoucherku
        }

        fun setStatusBadgeVoucherku(value: Boolean) {
            statusBadgeVoucherku = value
        }

        fun setCurrentPageName(value: String) {
            currentPageName = value
        }

        fun setServiceIdLimited(value: String) {
            serviceIdLimited = value
        }

        fun setIsLimitedOffer(value: Boolean) {
            isLimitedOffer = value
        }

        /**
         * Accepts null so callers can reset the teaser flag to "unset" rather than false.
         */
        fun setIsLimitedOfferTeaser(value: Boolean?) {
            isLimitedOfferTeaser = value
        }

        /*
        * PAYMENT
        */
        fun getPaymentMethods2(): Payment {
            // Returns the field paymentMethods; the "2" belongs only to the method name.
            return paymentMethods
        }
        fun getPaymentMethodsOvo(): Payment {
            return paymentMethodsOvo
        }
        fun getFlagUnderscore(): String {
            // Reads FLAG_, a different value from FLAG returned by getFlag.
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
        fun getAdminFee(): Int {
            return adminFee
        }
        fun getVoucherCode(): String {
            return voucherCode
        }
        fun getShopeePayType(): String {
            return shopeePayType
        }
        fun setShopeePayType(value: String) {
            shopeePayType = value
        }
        fun setIsSuccessCancelOrderMeldeRen(value: Boolean) {
            isSuccessCancelOrderMeldeRen = value
        }

        fun setServiceId(value: String) {
            serviceId = value
        }

        fun setClaimType(value: String) {
            claimType = value
        }

        fun setIsClaimLordenix(value: Boolean) {
            isClaimLordenix = value
        }

        fun setServiceIdUmb(value: String) {
            serviceIdUmb = value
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

        /**
         * Only stores the flag; releasing the lock means a later call with false, since nothing
         * here resets it.
         */
        fun setIsLockButtonClick(value: Boolean) {
            isLockButtonClick = value
        }

        fun setContentAddOnMccm(value: String) {
            contentAddOnMccm = value
        }

        fun setLoop(value: Int) {
            loop = value
        }

        fun getFree(): String {
            return free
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

        fun getSourceSelnovel(): String {
            return sourceSelnovel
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

        fun getListPackagesScoMethod(): List<PackageCO> {
            return listPackagesScoMethod
        }

        fun getSingleAddOnPackageSelected(): List<AddOnPackage> {

            return singleAddOnPackageSelected

        }

        /**
         * * main package BYOP
         */
        fun setMainPackageSelected(selected: PackageItem2) {
            mainPackageSelected = selected
        }

        /**
         * * ALL BYOP PACKAGE SELECTED
         */
        fun getAllByopPackageSelected() : ByopPackage {

            return allByopPackageSelected

        }

        fun getLimitAddOnApp(): Int {
            return LIMIT_ADD_ON_APP
        }
    }
}
