package com.dortedex.net.helper

import androidx.annotation.Keep
import com.dortedex.net.payment.models.Payment
import banner.BannerItem
import byop.ByopPackage
import voucher.AppliedVoucher

@Keep
class Consta {

  /**
   * Everything here lives in the companion object, so each field has one value for the whole
   * process. A value set on one screen is what every later reader sees, until a setter overwrites
   * it or the process ends. Nothing here resets these fields between flows.
   */
  companion object {

    /**
     * Despite the constant-style name, this is a var and setIsAxisZone changes it at runtime.
     */
    private var IS_AXIS_ZONE: Boolean = false
    private var IS_BUDGET_MATCH: Boolean = false
    private var addToFavoriteHiburan: Boolean = false
    /**
     * Null means no voucher is applied. setAppliedVoucher accepts null, so passing null clears a
     * previous voucher.
     */
    private var appliedVoucher: AppliedVoucher? = null
    private var crossSellTotal: Int = 0
    private var getHiburanAb: Boolean = false
    private var getLimitedOffer: Boolean = false
    /**
     * hargaNormal and hargaPromo are Int, inferred from the 0 literal, so a fractional price
     * cannot be stored here.
     */
    private var hargaNormal = 0
    private var hargaPromo = 0
    private var isGtunes: Boolean = false
    private var isZalbetiaForm: Boolean = false
    private var isSingleCheckout2 = false
    private var isSuccessCancelOrderMeldeRen = false
    private var isSuccessClaim: Boolean = false
    private var isSureprize: Boolean = false
    private var isSwiped: Boolean = false
    private var isUdemy: Boolean = false
    /**
     * The quota amounts are Double and start at 0.0 until a setter stores a value.
     */
    private var kuotaBigBro: Double = 0.0
    private var kuotaBoy: Double = 0.0
    private var kuotaTambahanChat = 0.0
    private var kuotaTambahanConference = 0.0
    private var nontonPosition: Int = 0
    private var playlistOrder = 0
    private var podcastOrder = 0
    private var positionRecommended = 0
    private var positionTab: Int = 0
    private var productDuration = 0
    /**
     * The retry counters start at 0. This class only exposes them through getters.
     */
    private var retryCountBalance = 0
    private var retryCountNewProfileSection = 0
    private var retryCountQuota = 0
    private var totalAmount = 0
    private var totalZenvaVikRows = 0
    private var totalProductCustomBoostr = 0
    private var totalShare = 0
    private var totalTransfer: Int = 0
    private var totalTransferIxlaTro = 0
    /**
     * This fee is a Double, while transferFee is an Int, so the two cannot be assigned to each
     * other without a conversion.
     */
    private var transferFeeIxlaTro = 0.0
    /**
     * Fields declared with val cannot be reassigned after initialization, so their getters always
     * return the same value.
     */
    private val SCREEN: String
    private val PAGES: String
    private val DELETED: String
    private var typeUmb: String
    private val type: String
    private var itemExpandable: ArrayList<Int>
    private var itemSelected: ArrayList<Int>
    private var banner: BannerItem
    private var claimType: String
    private var typeScoMethod: String
    private var paymentMethods: Payment
    private var paymentMethodsOvo: Payment
    private var totalPriceCart: String
    private val otp: String
    private val pseudocodeid: String
    private val totalRetries: Int
    private val Cek_Aigo_Failed: String
    private val Cek_Aigo: String
    private val Cek_Aigo_Detail: String
    private val Isi_Aigo_Failed: String
    private val Isi_Aigo: String
    private var ovoNumber: String
    private var toPhoneNumber: String
    private var typeBuy: String
    private var iconMethod: String
    private var recommendedMccmLocation: String
    private var WORDING_APP_DETAIL_PACKAGE: String
    private var WORDING_SHARE_RECEIPT: String
    private var inquiryDataToReceipt: String
    private var crossSellName: String
    private var QUICK_MENU: String
    private val OVO: String
    private val DANA: String
    private val SHOPEEPAY: String
    private val KARTU_DEBIT_KREDIT: String
    private val ONLINE_DEBIT: String
    private val PACKAGE: String
    private val RMD: String
    private val PAYMENT_METHODS: String
    private val RECOMMENDED_L_CASE: String
    private var gopayType: String
    private var gopayByopRefId: String
    private var upsellSelectString: String
    private var typeByop: String
    private var toPhoneNumbGift: String
    private var categoryName: String
    private var type2: String
    private var productName2: String
    /**
     * Unlike most String fields here, this one, totalIxlaTro and playlistNameSelnoVelMusic
     * start as "" instead of waiting for a setter.
     */
    private var productDescription: String = ""
    private var targetNumber: String
    private var totalProduct: Int = 0
    private var voucherCode: String
    private var valueurl: String
    private var transferFee = 0
    private val pulsaSiaga: String
    private val KREDIVO: String
    /**
     * Held as a String, separate from the Int totalTransferIxlaTro, so callers choose which
     * form they read and write.
     */
    private var totalIxlaTro: String = ""
    private var WARNET: String
    private var changePage: String
    private var option: String
    private var viewHiburan: String
    private var optionHiburan: String
    private var titleHiburan: String
    private var playlistNameSelnoVelMusic: String = ""
    private var titleBlog: String
    private var ottNameMovie: String
    private var type_premium_subscription: String
    private var voucherCodePremiumSubscription: String
    private var contentAddOnMccm: String
    /**
     * The type is non-null, so a selection cannot be cleared by passing null.
     */
    private var allByopPackageSelected: ByopPackage
    private var titleNotifLock: String

    /**
     * Reverses the string one character at a time, for example "abc" becomes "cba". An empty
     * string comes back empty.
     */
    private fun reverseString(stringValue: String): String =
      StringBuilder(stringValue).reverse().toString()

    fun getCategoryName(): String = categoryName

    fun getInquiryDataToReceipt(): String = inquiryDataToReceipt

    fun getNontonPosition(): Int = nontonPosition

    fun getPseudocodeid(): String = pseudocodeid

    fun getTotalPriceCart(): String = totalPriceCart

    fun getIsZalbetiaForm(): Boolean = isZalbetiaForm

    /**
     * Writes the field named getHiburanAb, not a getter.
     */
    fun setHiburanAb(point: Boolean) {
      getHiburanAb = point
    }

    fun setPaymentMethods(point: Payment) {
      paymentMethods = point
    }

    fun setTotalProduct(point: Int) {
      totalProduct = point
    }

    fun getCekAigo(): String = Cek_Aigo

    fun getIsiAigo(): String = Isi_Aigo

    fun getOnlineDebit(): String = ONLINE_DEBIT

    fun getPulsaSiaga(): String = pulsaSiaga

    fun getTotalProduct(): Int = totalProduct

    fun isSingleCheckout2(): Boolean = isSingleCheckout2

    /**
     * Writes the field named getLimitedOffer.
     */
    fun setLimitedOffer(point: Boolean) {
      getLimitedOffer = point
    }

    fun setPaymentMethodsOvo(point: Payment) {
      paymentMethodsOvo = point
    }

    fun setTotalIxlaTro(point: String) {
      totalIxlaTro = point
    }

    fun getCekAigoDetail(): String = Cek_Aigo_Detail

    fun getIsiAigoFailed(): String = Isi_Aigo_Failed

    fun getOvo(): String = OVO

    fun getQuickMenu(): String = QUICK_MENU

    fun getTotalRetries(): Int = totalRetries

    fun getIsSuccessCancelOrderMeldeRen(): Boolean = isSuccessCancelOrderMeldeRen

    fun setGopayByopRefId(point: String) {
      gopayByopRefId = point
    }

    fun setPlaylistNameSelnoVelMusic(point: String) {
      playlistNameSelnoVelMusic = point
    }

    fun setTransferFeeIxlaTro(point: Double) {
      transferFeeIxlaTro = point
    }

    fun getCekAigoFailed(): String = Cek_Aigo_Failed

    /**
     * Returns the stored list itself, not a copy. Adding or removing items through the result
     * changes the shared state for every caller.
     */
    fun getItemExpandable(): ArrayList<Int> = itemExpandable

    fun getOption(): String = option

    fun getRecommendedLCase(): String = RECOMMENDED_L_CASE

    fun getTotalTransfer(): Int = totalTransfer

    fun getIsSuccessClaim(): Boolean = isSuccessClaim

    fun setGopayType(point: String) {
      gopayType = point
    }

    fun setPlaylistOrder(point: Int) {
      playlistOrder = point
    }

    fun setType2(point: String) {
      type2 = point
    }

    fun getChangePage(): String = changePage

    /**
     * Returns the shared list, so the same mutation rule as getItemExpandable applies.
     */
    fun getItemSelected(): ArrayList<Int> = itemSelected

    fun getOptionHiburan(): String = optionHiburan

    fun getRmd(): String = RMD

    fun getTotalIxlaTro(): String = totalIxlaTro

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

    fun getRecommendedMccmLocation(): String = recommendedMccmLocation

    fun getTransferFee(): Int = transferFee

    fun getIsSwiped(): Boolean = isSwiped

    fun setHargaNormal(point: Int) {
      hargaNormal = point
    }

    fun setPositionRecommended(point: Int) {
      positionRecommended = point
    }

    fun setTypeByop(point: String) {
      typeByop = point
    }

    fun getContentAddOnMccm(): String = contentAddOnMccm

    fun getKredivo(): String = KREDIVO

    fun getOttNameMovie(): String = ottNameMovie

    fun getRetryCountBalance(): Int = retryCountBalance

    fun getType(): String = type

    fun setHargaPromo(point: Int) {
      hargaPromo = point
    }

    fun setPositionTab(point: Int) {
      positionTab = point
    }

    fun setTypeUmb(point: String) {
      typeUmb = point
    }

    fun getCrossSellName(): String = crossSellName

    fun getKuotaBigBro(): Double = kuotaBigBro

    fun getOvoNumber(): String = ovoNumber

    fun getRetryCountNewProfileSection(): Int = retryCountNewProfileSection

    fun getType2(): String = type2

    /**
     * The method uses the spelling "Favourite", while the field it writes uses "Favorite".
     */
    fun setAddToFavouriteHiburan(point: Boolean) {
      addToFavoriteHiburan = point
    }

    fun setIsAxisZone(point: Boolean) {
      IS_AXIS_ZONE = point
    }

    fun setProductDescription(point: String) {
      productDescription = point
    }

    fun setTypePremiumSubscription(point: String) {
      type_premium_subscription = point
    }

    fun getCrossSellTotal(): Int = crossSellTotal

    fun getKuotaBoy(): Double = kuotaBoy

    fun getPackage(): String = PACKAGE

    fun getRetryCountQuota(): Int = retryCountQuota

    fun getTypeBuy(): String = typeBuy

    /**
     * The ByopPackage reference is stored as passed, so later changes to that object show up here.
     */
    fun setAllByopPackageSelected(point: ByopPackage) {
      allByopPackageSelected = point
    }

    fun setIsBudgetMatch(point: Boolean) {
      IS_BUDGET_MATCH = point
    }

    fun setProductDuration(point: Int) {
      productDuration = point
    }

    fun setIsUdemy(point: Boolean) {
      isUdemy = point
    }

    fun getDana(): String = DANA

    fun getKuotaTambahanChat(): Double = kuotaTambahanChat

    fun getPages(): String = PAGES

    fun getScreen(): String = SCREEN

    fun getTypeByop(): String = typeByop

    /**
     * Passing null is how a voucher is removed.
     */
    fun setAppliedVoucher(point: AppliedVoucher?) {
      appliedVoucher = point
    }

    fun setIconMethod(point: String) {
      iconMethod = point
    }

    fun setProductName2(point: String) {
      productName2 = point
    }

    fun setUpsellSelectString(point: String) {
      upsellSelectString = point
    }

    fun getDeleted(): String = DELETED

    fun getKuotaTambahanConference(): Double = kuotaTambahanConference

    fun getPaymentMethodsLabel(): String = PAYMENT_METHODS

    fun getShopeepay(): String = SHOPEEPAY

    fun getTypeScoMethod(): String = typeScoMethod

    /**
     * Only the reference is kept; the BannerItem is not copied.
     */
    fun setBanner(point: BannerItem) {
      banner = point
    }

    fun setIsInbox(point: Boolean) {
      isInbox = point
    }

    fun setProductNameLimited(point: String) {
      productNameLimited = point
    }

    fun setUrutanCard(point: Int) {
      urutanCard = point
    }

    fun getDelimComma(): String = DELIM_COMMA

    fun getKuotaTambahanGame(): Double = kuotaTambahanGame

    fun getPaymentMethodsByop(): String = PAYMENT_METHODS_BYOP

    fun getShopeepayBalance(): String = SHOPEEPAY_BALANCE

    fun getTypeUmb(): String = typeUmb

    fun setBenefitStatusUmb(point: String) {
      benefitStatusUmb = point
    }

    fun setIndexFocus(point: Int) {
      indexFocus = point
    }

    fun setProductNameIxlaTro(point: String) {
      productNameIxlaTro = point
    }

    fun setIsVideo(point: Boolean) {
      isVideo = point
    }

    fun getDoubleDate(): String = DOUBLE_DATE

    fun getKuotaTambahanKomik(): Double = kuotaTambahanKomik

    fun getPaymentMethodsSingleCheckout(): String = PAYMENT_METHODS_SINGLE_CHECKOUT

    fun getSingle(): String = SINGLE

    fun getTypePremiumSubscription(): String = type_premium_subscription

    fun setBody(point: String) {
      body = point
    }

    fun setIsJoox(point: Boolean) {
      isJoox = point
    }

    fun setProductNameUmb(point: String) {
      productNameUmb = point
    }

    fun setViewLimitedOffer(point: String) {
      viewLimitedOffer = point
    }

    fun getDan(): String = dan

    fun getKuotaTambahanMalam(): Double = kuotaTambahanMalam

    fun getMelderen(): String = MELDEREN

    fun getSingleCheckout(): String = SINGLE_CHECKOUT

    fun getUnlimited(): String = UNLIMITED

    fun setIsBonusTambahan(point: Boolean) {
      isBonusTambahan = point
    }

    fun setKuotaBigBro(point: Double) {
      kuotaBigBro = point
    }

    fun setProductPrice(point: Int) {
      productPrice = point
    }

    fun setIsViu(point: Boolean) {
      isViu = point
    }

    fun getDataQutaSelected(): String = dataQuotaSelected

    fun getKuotaTambahanMusic(): Double = kuotaTambahanMusic

    fun getPermissionPhoneLocCode(): Int = PERMISSION_PHONE_LOC_CODE

    fun getSingleCheckoutMccm(): String = SINGLE_CHECKOUT_MCCM

    fun getUnread(): String = UNREAD
  }
}
