package com.dortedex.net.helper

import byop.SelectedPackageItem
import byop.PackageItem2

import androidx.annotation.Keep
import com.dortedex.net.ui.homePage.buyPackage.singleCheckOut.models.Cart
import com.dortedex.net.ui.homePage.buyPackage.singleCheckOut.models.PackageCO

/**
 * Kept from code shrinking, so the class and its companion keep their names and members in
 * minified builds.
 */
@Keep
class Consta {
    /**
     * Process-wide mutable state with no locking: the last writer wins, and values persist until
     * the process ends or a caller resets them.
     */
    companion object {
        var isFromPlaygroundPage: Boolean = false
        var myMsisdn: String = "" // 62xxxxxxxxxx
        var sectionName: String = ""
        var zenvaVikRows: Int = 0
        /**
         * These ArrayList instances are shared, so an add or clear through any reference is seen
         * by every reader.
         */
        var serviceIdList: ArrayList<String> = arrayListOf()
        var productNameList: ArrayList<String> = arrayListOf()
        var productNameCustomBoostr: String = ""
        var getKategoriHiburanAb: String = ""
        var packageDescription: String = ""
        var productExpiry: String = ""
        var itemExpandable = arrayListOf<Int>()
        var itemSelected = arrayListOf<Int>()
        var itemZenvaVik: String = ""
        var listPackagesAll: List<Cart> = listOf()
        var paymentMethod: String = ""
        var ottName: String = ""
        var listPackagesScoMethod: List<PackageCO> = listOf()
        var inquiryDataToReceipt: String = ""
        var labelName: String = ""

        var QUICK_MENU = ""
        var SUM_SELECTED_MENU = ""

        //payment method option
        var paymentMethodPulsa: String = ""

        //dialog custom
        var messageParcel: String = ""
        var NAME_AXIS_ZONE = "" //axiszone
        var POC_AXIS_ZONE = "" //axiszone

        var shareFee: Int = 0
        var pricePulsa: Int = 0
        var nominalPulsa: Int = 0
        var isPaketPremium = false
        var paketPremiumSize = 0
        /**
         * Retry counters start at 0, and nothing here bounds or resets them.
         */
        var retryCountProfile = 0
        var retryCountPackages = 0
        var retryCountPromo = 0
        var isRunningOnMeldeRen = false
        var LOCK_UNLOCK_UPDATED = false
        var RESULT_QUOTA = 0
        var MSG_RESULT_QUOTA = ""
        var localQuotaTotal: Double = 0.0
        var kuotaTransferred: Double = 0.0
        //global
        var isFromBanner = false
        var recommendedMccmLocationVACcDc: String = ""
        var IS_FIRST_TOPUPSUREPRIZE: String = ""
        var securityLevel: String = ""
        var packageNumber = ""

        var isRamadhanTabShown = false
        var positionTabBefore = 0
        var positionTabPackage = 0
        var positionSachet = 0
        var positionCarousel = 0
        var positionReco = 0
        var sizeReco = 0

        var isRamadhanGift = false
        var isRecommended = false
        var isSachetClick = false
        var isLowerPricePackage = false

        var indexRibbon = 0

        var IS_FROM_DETAIL_BTN = false

        var isPaketNonton = false
        var paketNontonSize = 0
        var packageTypes: String = ""

        var indexSwap = 0

        var mccmServiceId = ""
        var mccmType = ""

        var productName: String = ""
        var offerAccepted = false
        var isOfferAccepteds = false

        var kuota_masa_aktif = ""
        var kuota_utama_gb = ""
        var localQuotaType = ""
        var LIFESTYLE: String = ""

        var isFromPremium = false
        var packageType: String = ""
        var isFromPlayground = false

        var packageId = ""

        var imageNotifLock = ""
        var packagePaymentMethod = ""
        var isLockUnlock = false

        var ramadhan = ""

        var gopayRefId = ""
        var packageCategory = ""
        var packageCategoryName = ""
        var packageSubCategory = ""
        var packageDataToReceipt = ""
        var pageNameUmb = ""

        var subCategoryId = ""
        var subCategoryName = ""

        var premiumPackageType = ""
        /**
         * The element type is Any, so readers must cast each item and handle a wrong type
         * themselves.
         */
        var listOvoPackage: List<Any> = listOf()

        var listPackagesAllByop: List<PackageItem2> = listOf()

        /**
         * These are declared var, not const, so any caller can reassign them, and comparisons
         * against them use whatever value was last written.
         */
        var NONTON = "NONTON"
        var PREMIUM = "PREMIUM"

        var optionHiburan = ""
        var gamesOrderHiburan = ""
        var gamesSectionNameHiburan = ""
        var paketNontonHiburan = ""
        var paketNontonSectionNameHiburan = ""
        var paketPremiumHiburan = ""
        var paketPremiumSectionNameHiburan = ""

        var packageDurationAigo = ""
        var sureprizeNameAigo = ""
        var isSureprize = false
        var takeBonusPertama = false
        var productPrice2 = 0
        var packageNameForDialog: String = ""

        var TRANSFER_VALUE = ""
        var TO_PAGE_BUY_PACKAGE = ""
        var state = ""

        var isFromNotification: Boolean = false

        /**
         * Reading any lateinit field before it is assigned throws
         * UninitializedPropertyAccessException, and there is no default to fall back on.
         */
        lateinit var itemName: String
        lateinit var itemId: String
        lateinit var itemPrice: String

        var packagePosition: Int = 0

        var isLoaded = false

        /**
         * Same lateinit rule: it must be assigned before the first read.
         */
        lateinit var paymentType: String

        lateinit var brand: String

        lateinit var model: String

        var inboxType: String = ""

        var NOTIF_HISTORY_STATUS = false

        var mainBucketPackageSelected: List<SelectedPackageItem> = listOf()
        var singleAddOnPackageSelected: List<SelectedPackageItem> = listOf()
    }
}
