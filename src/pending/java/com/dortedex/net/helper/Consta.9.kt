package com.dortedex.net.helper

import packages.PackageBucket
import packages.PackageItem2

import androidx.annotation.Keep
import banners.BannerItem
import com.dortedex.net.payment.models.PaymentMethod
import vouchers.AppliedVoucher

/**
 * Keeps this object and its members from being removed or renamed by R8/ProGuard shrinking.
 */
@Keep
object Consta {

    /**
     * Each value equals its property name. Getters return the literal, so renaming a property
     * keeps its value, but editing the literal changes what every caller receives.
     */
    private val BAYAR_OUTLET = "BAYAR_OUTLET"
    private val MOBILE = "MOBILE"
    private val TimeOut = "TimeOut"
    private val Login_OTP_Failed = "Login_OTP_Failed"
    private val Beli_Paket = "Beli_Paket"
    private val Payment_Receipt = "Payment_Receipt"
    private val Payment_OVO_Failed = "Payment_OVO_Failed"
    private val Payment_OVO_MCCM_Failed = "Payment_OVO_MCCM_Failed"
    private val TRANSFER_QUOTA = "TRANSFER_QUOTA"
    /**
     * Public var despite the constant-style names. Any caller can reassign them, and every later
     * comparison against Consta.SUCCESS or FAILED then uses the new value.
     */
    var SUCCESS = "SUCCESS"
    var FAILED = "FAILED"
    var app_channel = "axisapps"

    private val GB = "GB"
    private val BALANCE = "BALANCE"
    private val BALANCE_NEW = "BALANCE_NEW"
    private val GOPAY = "GOPAY"
    private val MCCM = "MCCM"
    private val GOPAY_SINGLE_CHECKOUT_BATCH = "GOPAY_SINGLE_CHECKOUT_BATCH"
    private val GOPAY_BYOP = "GOPAY_BYOP"
    private val GOPAY_BYOP_MCCM = "GOPAY_BYOP_MCCM"
    private val GOPAY_BALANCE = "GOPAY_BALANCE"
    private val BAGI_PULSA = "BAGI_PULSA"
    private val CATEGORY_EXPIRY = "CATEGORY_EXPIRY"

    private val NBO_AXISNET = "NBO_AXISNET"
    private val Promo = "Promo"
    private val Promosi = "Promosi"
    private val CHANNEL_ANDROID = "CHANNEL_ANDROID"
    private val COMPLETE = "COMPLETE"

    /**
     * These are val, so their getters always return the value given here. No setter or accessor
     * can change them.
     */
    private val category = ""

    private val INPUT_OVO_NUMBER = "INPUT_OVO_NUMBER"
    private val NOTIFICATION_HISTORY = "NOTIFICATION_HISTORY"

    private val CATEGORY_INTERNET = "CATEGORY_INTERNET"
    private var CATEGORY_NAME = ""
    private var categoryId2 = ""

    private var packageUpsellFav = ""
    private val toolbarTittle = ""
    private var totalPriceByop = ""
    private val Home = ""

    private var appliedVoucher: AppliedVoucher? = null
    private var takeCrossSell = false
    private var premiumPackageType = ""
    private var packageName = ""
    private var packageDuration = ""
    /**
     * Double, so prices are stored as given, with no rounding to whole units. Reading them back
     * can show fractional binary artefacts, for example 0.1 + 0.2 gives 0.30000000000000004.
     */
    private var packagePrice = 0.0
    private var fromFragment = ""

    private val BOTTOM_SHEET_INFO = "BOTTOM_SHEET_INFO"
    private var isFromSureprizePage = false
    private val phoneNum = "phoneNum"
    private var hargaPromo = 0
    private var hargaNormal = 0

    private var option = ""
    private var title = ""
    var comment = ""

    private var playlistNameSelnoVelMusic = ""
    private var titleSelnoVelMusic = ""
    private var musicPosition = 0

    private var ottNameMovie = ""
    private var movieName = ""
    private var titleMovie = ""
    private var movieOrder = 0

    private var podcastOrder = 0
    private var titlePodcast = ""

    private var playlistOrder = 0

    private var nontonPosition = 0
    private var titleStreaming = ""
    private var NONTON = ""

    var packageId = ""

    private var isFreeFire = false
    private var isBuyMovie = false
    private var isBuyMusic = false

    private var appsCounterLordenixClaimed = 0
    /**
     * Double, while masaAktifLimited is Int. The two active-period values are not interchangeable
     * without conversion.
     */
    private var masaAktifPaket: Double = 0.0
    private var masaAktifLimited: Int = 0

    private var isBuyForMySelf = false

    /**
     * lateinit with no initial value: getBanner() throws UninitializedPropertyAccessException if
     * it runs before banner has been assigned.
     */
    private lateinit var banner: BannerItem
    /**
     * lateinit: getMethodsList() throws UninitializedPropertyAccessException unless
     * setMethodsList() has run earlier in this process.
     */
    private lateinit var methodsList: PaymentMethod
    private var pricePulsa: Int = 0
    private var productPrice = 0
    private var nominalPulsa = 0
    private var totalKuotaTambahan = 0
    private val zalbetia_id = ""
    private var isTinder = false

    private var formIdEncourage = ""

    /**
     * Declared var and holding its own name as a string. getTOPUP_SUREPRIZE() returns the current
     * value of this field.
     */
    private var IS_FIRST_TOPUPSUREPRIZE = "IS_FIRST_TOPUPSUREPRIZE"
    private var IS_BUDGET_MATCH = false

    private var isSuccessClaim = false

    private var isClaimLordenix = false
    private var namePackageClaimNewProfile = ""
    private var namePackageClaimNewPilihan = ""
    /**
     * Public lateinit: reading it before any assignment throws
     * UninitializedPropertyAccessException. Unlike the String fields that start empty, it has no
     * default.
     */
    lateinit var limitedPackagePrice: String

    private var isZalbetiaForm = false
    /**
     * Starts as an empty String, but the setter accepts null. After setZalbetiaFormIdintent(null),
     * getZalbetiaFormIdintent() returns null rather than "".
     */
    private var zalbetiaFormIdintent: String? = ""

    private var totalOrder = 0

    private var isGenflix = false

    private var isByop2 = false

    private var filterHistoryStatus = false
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
    /**
     * Three states: null until setLimitedOfferTeaser() runs, then true or false. The setter also
     * accepts null, so callers of isLimitedOfferTeaser() must handle null separately from false.
     */
    private var isLimitedOfferTeaser: Boolean? = null
    private var isLockButtonClick = false
    private var isDeeplinkTab = false
    private var isDeeplinkPaketPremium = false
    private var isDeeplinkZenvaVik = false
    private var isDeeplinkPaketNonton = false
    private var isFromSureprize = false
    var packagePromoLimitedOffer = ""

    private var getKategoriHiburanAb = ""
    private var getHiburanAb = false
    private var getLimitedOffer = false
    private var isBonusTambahan = false
    private var isFavorite = false
    private var isZenvaVik = false

    private var isFromZenvaVik = false
    private var isSushiroll = false

    var mccmMsisdn = ""
    private var isMccm = false
    var voucherTopUpVo = ""

    var totalBillerCount = 0
    private var isFromPackage = false
    private var paymentMethodVa = ""
    private var isCustomBoostr = false

    private var toMsisdn = ""
    private var isFromLimited = false
    private var isSwiped = false
    private var isFromReload = false

    private var isFromNotif = false
    private var isFromPremium = false
    private var isInbox = false
    var shouldRedirectOnboarding = false

    private var email = ""
    private var area = ""

    private var gopayRefId = ""
    private var gopayType = ""
    private var gopayByopRefId = ""
    var masterPackageC = ""
    var categoryC = ""
    var targetType = ""
    private var ovoNumber = ""
    var BUCKET_ORDER = ""
    /**
     * Public and nullable: getCashFreeCustomerDetails() returns null until this has been assigned.
     */
    var cashFreeCustomerDetails: CashFreeCustomerDetails? = null

    private var productDuration = 0
    private var productDescription = ""
    private var productExpiry = ""
    private var productName2 = ""
    private var productNameLimited = ""
    private var expiredUmb = ""
    private var benefitStatusUmb = ""
    private var productNameUmb = ""
    private var expiredByop = ""

    var zalbetia_type = ""

    private val TOKEN = ""

    private val TEXTBLOCK_VALUE = ""
    private var isFromBottomNav = false
    private var isPackageToInAppReview = false

    private var subCategoryId = ""
    private var subCategoryName = ""
    var catalog = ""

    private var targetNumber = ""
    private var tfKuotaProductName = ""
    private var tfKuotaServiceId = ""
    private var tfKuotaJumlahTransfer = ""
    private var tfKuotaBiayaTransfer = ""
    private var tfKuotaSisakuota = ""

    private var TO_PAGE_BUY_PACKAGE = ""

    /**
     * lateinit: getMainPackageSelected() throws UninitializedPropertyAccessException if it is
     * called before this has been assigned.
     */
    private lateinit var mainPackageSelected: PackageItem2
    /**
     * Starts as an empty list, not null, so getMainBucketPackageSelected() never returns null. It
     * is empty until something replaces it.
     */
    private var mainBucketPackageSelected: List<PackageBucket> = emptyList()

    var channelName = ""

    /**
     * Public var that also has an accessor pair. Direct writes and setGopayQrWebUrl() change the
     * same field, so either path is seen by both kinds of reader.
     */
    var gopayQrWebUrl: String? = null

    /**
     * Same as gopayQrWebUrl: nullable, public, and shared with the accessor's get/set pair.
     */
    var gopayCustomerPhone: String? = null

    /**
     * All three variants start with the same value and can change independently.
     */
    var entryPointVariantHome: String = "axisnet_home"
    var entryPointVariantIgnore: String = "axisnet_home"
    var entryPointVariantLater: String = "axisnet_home"

    /**
     * Nested inside Consta, so it can read and write Consta's private fields. Outside code reaches
     * those fields only through these functions, while public vars such as packageId are reached
     * directly.
     */
    object ConstaAccessor {

        fun getTextblockValue() = TEXTBLOCK_VALUE

        fun setPremiumPackageType(value: String) {
            premiumPackageType = value
        }

        fun getPremiumPackageType() = premiumPackageType

        fun getBottomSheetInfo() = BOTTOM_SHEET_INFO

        fun getPhoneNum() = phoneNum


        fun getCategory() = category

        fun setSubCategoryName(value: String) {
            subCategoryName = value
        }

        fun getSubCategoryName() = subCategoryName

        fun setSubCategoryId(value: String) {
            subCategoryId = value
        }

        fun getSubCategoryId() = subCategoryId

        fun setHargaPromo(value: Int) {
            hargaPromo = value
        }

        fun getHargaPromo() = hargaPromo

        fun setHargaNormal(value: Int) {
            hargaNormal = value
        }

        fun getHargaNormal() = hargaNormal


        fun setOption(value: String) {
            option = value
        }

        fun getOption() = option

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

        fun getPlaylistNameSelnoVelMusic() = playlistNameSelnoVelMusic

        fun setMovieName(value: String) {
            movieName = value
        }

        fun getMovieName() = movieName

        fun setTitleMovie(value: String) {
            titleMovie = value
        }

        fun getTitleMovie() = titleMovie

        fun setOttNameMovie(value: String) {
            ottNameMovie = value
        }

        fun setMovieOrder(value: Int) {
            movieOrder = value
        }

        fun getMovieOrder() = movieOrder

        fun setTitlePodcast(value: String) {
            titlePodcast = value
        }

        fun getTitlePodcast() = titlePodcast

        fun setPodcastOrder(value: Int) {
            podcastOrder = value
        }

        fun getPodcastOrder() = podcastOrder

        fun getPlaylistOrder() = playlistOrder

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

        fun setIsBuyMovie(value: Boolean) {
            isBuyMovie = value
        }

        /**
         * Same pattern as the other isX() functions: the body names the private property, so the
         * call returns the stored flag and does not recurse.
         */
        fun isBuyMovie() = isBuyMovie


        fun setIsBuyMusic(value: Boolean) {
            isBuyMusic = value
        }

        fun isBuyMusic() = isBuyMusic

        fun getTOKEN() = TOKEN

        fun setAppsCounterLordenixClaimed(value: Int) {
            appsCounterLordenixClaimed = value
        }

        fun getAppsCounterLordenixClaimed() = appsCounterLordenixClaimed

        fun setBuyForMySelf(value: Boolean) {
            isBuyForMySelf = value
        }

        fun isBuyForMySelf() = isBuyForMySelf

        fun setMasaAktifPaket(value: Double) {
            masaAktifPaket = value
        }

        fun getMasaAktifPaket() = masaAktifPaket

        fun setIsSuccessClaim(value: Boolean) {
            isSuccessClaim = value
        }

        fun isSuccessClaim() = isSuccessClaim

        fun setMethodsList(value: PaymentMethod) {
            methodsList = value
        }

        fun getMethodsList() = methodsList

        fun getBanner() = banner
        fun getPricePulsa() = pricePulsa
        fun getNominalPulsa() = nominalPulsa
        fun getBAYAR_OUTLET() = BAYAR_OUTLET

        fun setTotalKuotaTambahan(value: Int) {
            totalKuotaTambahan = value
        }

        fun getTotalKuotaTambahan() = totalKuotaTambahan

        fun getZalbetiaId() = zalbetia_id

        fun setFormIdEncourage(value: String) {
            formIdEncourage = value
        }

        fun setClaimLordenix(value: Boolean) {
            isClaimLordenix = value
        }

        fun isClaimLordenix() = isClaimLordenix

        fun setNamePackageClaimNewProfile(value: String) {
            namePackageClaimNewProfile = value
        }

        fun getNamePackageClaimNewProfile() = namePackageClaimNewProfile

        fun setNamePackageClaimNewPilihan(value: String) {
            namePackageClaimNewPilihan = value
        }

        fun getPROMO() = Promo
        fun getPROMOSI() = Promosi
        fun getNamePackageClaimNewPilihan() = namePackageClaimNewPilihan
        fun isZalbetiaForm() = isZalbetiaForm
        fun setZalbetiaForm(value: Boolean) {
            isZalbetiaForm = value
        }

        fun getZalbetiaFormIdintent() = zalbetiaFormIdintent
        /**
         * Accepts null, which replaces the initial empty String.
         */
        fun setZalbetiaFormIdintent(value: String?) {
            zalbetiaFormIdintent = value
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

        fun setPlaylistNameSelnoVelMusic(value: String) {
            playlistNameSelnoVelMusic = value
        }

        fun getToolbarTittle() = toolbarTittle

        fun setDeeplinkTab(value: Boolean) {
            isDeeplinkTab = value
        }

        fun isDeeplinkTab() = isDeeplinkTab

        fun setDeeplinkPaketPremium(value: Boolean) {
            isDeeplinkPaketPremium = value
        }

        fun isDeeplinkPaketPremium() = isDeeplinkPaketPremium

        fun setDeeplinkZenvaVik(value: Boolean) {
            isDeeplinkZenvaVik = value
        }

        fun isDeeplinkZenvaVik() = isDeeplinkZenvaVik

        fun setDeeplinkPaketNonton(value: Boolean) {
            isDeeplinkPaketNonton = value
        }

        fun isDeeplinkPaketNonton() = isDeeplinkPaketNonton

        fun setFromSureprize(value: Boolean) {
            isFromSureprize = value
        }

        fun isFromSureprize() = isFromSureprize

        fun setPackageToInAppReview(value: Boolean) {
            isPackageToInAppReview = value
        }

        fun isPackageToInAppReview() = isPackageToInAppReview

        fun setLimitedOffer(value: Boolean) {
            // Inside the accessor, getLimitedOffer without parentheses is the Consta property, not
            // the function below. This sets the flag, and the getter returns it without recursion.
            getLimitedOffer = value
        }

        fun getLimitedOffer() = getLimitedOffer
        fun isLockButtonClick() = isLockButtonClick
        fun setBonusTambahan(value: Boolean) {
            isBonusTambahan = value
        }

        fun isBonusTambahan() = isBonusTambahan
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

        fun isFromZenvaVik() = isFromZenvaVik

        fun setSushiroll(value: Boolean) {
            isSushiroll = value
        }

        fun isSushiroll() = isSushiroll


        fun setMccm(value: Boolean) {
            isMccm = value
        }

        fun isMccm() = isMccm


        fun getMCCM() = MCCM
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
        fun getCashFreeCustomerDetails() = cashFreeCustomerDetails

        fun getProductDuration() = productDuration

        fun setProductDuration(value: Int) {
            productDuration = value
        }

        fun getExpiredUmb() = expiredUmb
        fun setExpiredUmb(value: String) {
            expiredUmb = value
        }


        fun getProductName2() = productName2
        fun getProductNameUmb() = productNameUmb
        fun getProductNameLimited() = productNameLimited

        fun getBenefitStatusUmb() = benefitStatusUmb
        fun setBenefitStatusUmb(value: String) {
            benefitStatusUmb = value
        }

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


        fun setFromReload(value: Boolean) {
            isFromReload = value
        }

        fun isFromReload() = isFromReload

        fun getTotalPriceByop() = totalPriceByop


        fun setTotalPriceByop(value: String) {
            totalPriceByop = value
        }

        /**
         * Stores the display text as given. No parsing is done, so getPackageDuration() returns
         * exactly what was passed in.
         */
        fun setPackageDuration(display: String) {
            packageDuration = display

        }

        /**
         * Overwrites the previous price with no range check. Zero and negative amounts are stored
         * as they are.
         */
        fun setPackagePrice(amount: Double) {

            packagePrice = amount
        }

        fun getPackageName() = packageName


        fun setPackageName(packName: String) {
            packageName = packName

        }

        fun getPackageDuration() = packageDuration

        fun getPackagePrice() = packagePrice

        fun setToMsisdn(msisdn: String) {
            toMsisdn = msisdn
        }

        fun getToMsisdn() = toMsisdn
        fun setFromPage(from: String) {
            fromFragment = from
        }

        fun getFromPage() = fromFragment

        /**
         * The parameter shadows the public Consta.packageId. This setter writes only
         * packageUpsellFav and leaves packageId unchanged.
         */
        fun setPackageUpsellFav(packageId: String) {
            packageUpsellFav = packageId
        }

        fun getPackageUpsellFav() = packageUpsellFav

        fun getNOTIFICATION_HISTORY() = NOTIFICATION_HISTORY

        fun setProductPrice(price: Int) {
            productPrice = price
        }

        fun getProductPrice() = productPrice

        fun getINPUT_OVO_NUMBER() = INPUT_OVO_NUMBER

        fun getCATEGORY_INTERNET() = CATEGORY_INTERNET


        fun getCATEGORY_NAME() = CATEGORY_NAME

        fun getCategoryId() = categoryId2


        fun setOvoNumber(value: String) {
            ovoNumber = value
        }

        /**
         * Passing null here returns the flag to its initial unknown state.
         */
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

        /**
         * Returns the Boolean property getHiburanAb, not this function, because the property
         * reference has no parentheses.
         */
        fun getHiburanAb() = getHiburanAb


        fun setIsFromPremium(value: Boolean) {
            isFromPremium = value
        }

        fun isFromPremium() = isFromPremium


        fun isFromSureprizePage() = isFromSureprizePage
        fun setFromSureprizePage(value: Boolean) {
            isFromSureprizePage = value
        }


        fun getKategoriHiburanAb() = getKategoriHiburanAb

        fun setNominalPulsa(value: Int) {
            nominalPulsa = value
        }


        fun setFromLimited(value: Boolean) {
            isFromLimited = value
        }

        fun isFromLimited() = isFromLimited

        fun setSwiped(value: Boolean) {
            isSwiped = value
        }

        fun isSwiped() = isSwiped


        fun getGopayQrWebUrl(): String? = gopayQrWebUrl
        fun setGopayQrWebUrl(value: String?) {
            gopayQrWebUrl = value
        }

        fun getGopayCustomerPhone(): String? = gopayCustomerPhone
        fun setGopayCustomerPhone(value: String?) {
            gopayCustomerPhone = value
        }

        fun getAppliedVoucher() = appliedVoucher

        fun getGB() = GB

        fun setEmail(value: String) {
            email = value
        }

        fun setExpiredByop(value: String) {
            expiredByop = value
        }

        fun getArea() = area

        fun getGopayBalance() = GOPAY_BALANCE

        fun setTakeCrossSell(value: Boolean) {
            takeCrossSell = value
        }

        fun getTakeCrossSell() = takeCrossSell

        fun getBagiPulsa() = BAGI_PULSA

        fun getGopayByop() = GOPAY_BYOP

        fun getGopayByopMccm() = GOPAY_BYOP_MCCM

        fun getGopaySingleCheckoutBatch() = GOPAY_SINGLE_CHECKOUT_BATCH

        fun getBalance() = BALANCE

        fun getBalanceNew() = BALANCE_NEW

        fun getCategoryExpiry() = CATEGORY_EXPIRY

        fun getIxlaTro() = TRANSFER_QUOTA

        fun getToPageBuyPackage() = TO_PAGE_BUY_PACKAGE

        fun getMainBucketPackageSelected() = mainBucketPackageSelected

        fun getMainPackageSelected() = mainPackageSelected

        fun getMasaAktifLimited() = masaAktifLimited

        fun isCustomBoostr() = isCustomBoostr

        fun getTargetNumber() = targetNumber

        fun getProductDescription() = productDescription

        fun getGopayRefId() = gopayRefId

        fun getGopayType() = gopayType

        fun getGopayByopRefId() = gopayByopRefId

        fun setTfKuotaProductName(value: String) {
            tfKuotaProductName = value
        }

        fun setTfKuotaServiceId(value: String) {
            tfKuotaServiceId = value
        }

        fun setTfKuotaJumlahTransfer(value: String) {
            tfKuotaJumlahTransfer = value
        }

        fun setTfKuotaBiayaTransfer(value: String) {
            tfKuotaBiayaTransfer = value
        }

        fun setTfKuotaSisakuota(value: String) {
            tfKuotaSisakuota = value
        }

        fun setTinder(value: Boolean) {
            isTinder = value
        }

        fun setFromNotif(value: Boolean) {
            isFromNotif = value
        }

        fun isInbox() = isInbox

        fun setPaymentMethodVa(value: String) {
            paymentMethodVa = value
        }

    }

}
