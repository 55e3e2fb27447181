package com.dortedex.net.helper

import androidx.annotation.Keep
import bannermodels.BannerItem
import byopmodels.ByopPackage
import byopmodels.PackageGroup
import byopmodels.PackageItem2
import com.dortedex.net.payment.models.Payment
import com.dortedex.net.payment.models.PaymentCategory
import com.dortedex.net.payment.models.PaymentMethod
import com.dortedex.net.ui.homePage.buyPackage.singleCheckOut.models.PackageCO
import java.util.ArrayList

/**
 * Keep stops the code shrinker from removing or renaming this object and its members. Besides
 * fixed texts, this object holds many var fields that act as process-wide state shared between
 * screens. None of it is synchronized or saved, so every var returns to its initial value when the
 * process restarts.
 */
@Keep
object Consta {

    val USER_NAME = "user_name"
    val USER_EMAIL = "user_email"

    val VOUCHER = "Voucher"
    val GAMEFAVORIT = "favorit"
    val FLASHTOPUP = "flash_topup"

    val TIER_SS = "TIER_SS"
    val SCREEN = "SCREEN"
    val SERVER = "server"
    val USERID = "userid"
    val USERNAME = "username"
    val ZONEID = "zoneid"

    //REKRE AXIS

    val REKRE_AXIS = "REKRE_AXIS"

    /**
     * Permission request codes must stay distinct so each result can be matched to its request.
     * All four values fit within the lower 16 bits that request codes are limited to.
     */
    val PERMISSION_CAMERA = 100
    val PERMISSION_READ_CONTACT = 300
    val PERMISSION_READ_PHONE_STATE = 400
    val PERMISSION_PHONE_LOC_CODE = 11

    val CHANNEL_ANDROID = "android"
    val LANGUAGE_ID = "id"
    val WIFI = "wifi"
    val MOBILE = "mobile"
    /**
     * Paging values are kept as text: page "1" and limit "25".
     */
    val PAGES = "1"
    val LIMIT = "25"
    val UNREAD = "UNREAD"
    val DELETED = "DELETED"
    val LOCK_UNLOCK_STATUS = "None"

    val NONE = "None"
    val LOW = "Low"
    val MEDIUM = "Medium"
    val RECOMMENDED = "RECOMMENDED"
    val HIGH = "High"

    /**
     * Android identifies a notification channel by this ID, so changing it creates a separate
     * channel rather than updating the existing one.
     */
    val ID_NOTIF_CHANNEL = "10001"
    val NAME_NOTIF_CHANNEL = "SUPERSUREPRIZE"
    val VALUE_0 = "0"

    val TEXTBLOCK_VALUE: String = "1234567812345678"
    val KODE_RAHASIA: String = "kode rahasia"
    val SERIAL_NUMBER: String = "serial number"
    val AIGO_UMB_CLAIMED: String = "AIGO_UMB_CLAIMED"
    val AIGO_UMB_LATER: String = "AIGO_UMB_LATER"
    var serviceIdUmb: String = ""
    var productNameUmb: String = ""
    var expiredUmb: String = ""
    var benefitStatusUmb: String = ""
    var pageNameUmb: String = ""
    var typeUmb: String = ""

    /**
     * Kept as strings, so callers must parse them before any arithmetic.
     */
    val LATITUDE = "-6.258977"
    val LONGITUDE = "106.8255075"

    val FLAG = "flag"
    val MYAXIS = "myaxis"

    val SILVER = "SILVER"
    val GOLD = "GOLD"
    val PLATINUM = "PLATINUM"

    val NON_TELCO = "NON-TELCO"

    val LABEL_CODE = "code"
    /**
     * "00" and VALUE_0 are different strings and never compare equal.
     */
    val VALUE_00 = "00"

    /**
     * The trailing z formats or parses a zone name. TIME_ZONE is written as a zone ID that
     * TimeZone accepts, and TIME_ZONE_WIB as an offset suffix. Both stand for UTC+7.
     */
    val PATTERN_DATE_FORMAT = "yyyy-MM-dd HH:mm:ss z"
    val TIME_ZONE = "GMT+07"
    val TIME_ZONE_WIB = "+07:00"

    val COMPLETE = "Complete ..."
    val TIME_OUT = "TimeOut"
    val ERROR_CONNECTION = "Error Connection"
    val ERROR_STATUS = "error"
    val ERROR_MESSAGE = "error_message"
    val SUCCESS = "Success"

    val from_intent = "from"
    val TOKEN = "token"
    val TOKEN_MSISDN = "token_msisdn"
    val TOKEN_SUPER_SUREPRIZE = "tokensupersureprize"
    val action = "action"

    val WARNING = "warning"
    val type = "package_type"

    val position_tab_moengage = "position_tab"
    val category = "package_category"

    val deeplink = "deeplink"
    val package_tab_name = "package_tab_name"
    val package_tab_position = "package_tab_position"
    val service_id = "service_id"

    val zalbetia_id = "zalbetiaId"

    var packageType = ""
    var packageNameForDialog = ""
    var packageDescription = ""
    var serviceID = ""
    var itemExpandable: ArrayList<Int> = ArrayList()
    var itemSelected: ArrayList<Int> = ArrayList()
    var banner: BannerItem = BannerItem()
    var namePackageClaimNewProfile: String = ""
    var namePackageClaimNewPilihan: String = ""
    var claimType: String = ""
    var rankName: String = ""

    var listPackagesScoMethod: MutableList<PackageCO> = ArrayList()
    var typeScoMethod: String = ""
    var fromFragment: String = ""

    /**
     * Starts as one category holding one payment with every text field empty, so the nested lists
     * are never empty before a real value is assigned.
     */
    var methodsList: PaymentMethod = PaymentMethod(
        listOf(
            PaymentCategory(
                "", "", listOf(
                    Payment("", "", "", "", listOf(""))
                ), ""
            )
        ), "")

    /**
     * The two defaults differ only in the fourth argument, which matches the BALANCE and OVO
     * constants below.
     */
    var paymentMethods: Payment = Payment("", "", "", "BALANCE", listOf(""))
    var paymentMethodsOvo: Payment = Payment("", "", "", "OVO", listOf(""))
    var totalPriceCart: String = ""

    /**
     * Same text as FLAG.
     */
    val FLAG_ = "flag"
    val SPLASH_ = "splash"
    val otp = "Otp"
    val hubungikami = "Hubungi_kami"
    val userid = "user_id"
    val pseudocodeid = "pseudocode_id"
    val totalRetries = 3

    val DeepLink = "DeepLink"
    val Promo = "Promo"

    val Promosi = "Promosi"

    val toolbarTittle = "toolbarTitle"
    val url = "url"

    val Get_Detail_Package_Failed = "Get_Detail_Package_Failed"
    val Detail_Package = "Detail_Package"
    val Get_Payment_Methode_Failed = "Get_Payment_Methode_Failed"
    val Metode_Aktifasi = "Metode_Aktifasi"
    val Payment_Failed = "Payment_Failed"
    val Payment_Confirm = "Payment_Confirm"
    val Payment_Receipt = "Payment_Receipt"
    val Get_Otp_Gift_Failed = "Get_Otp_Gift_Failed"
    val Otp_Gift_Failed = "Otp_Gift_Failed"
    val Payment_Gift_Failed = "Payment_Gift_Failed"
    val Payment_ClaimMCCM_Failed = "Payment_ClaimMCCM_Failed"
    val Payment_RedeemAigo_Failed = "Payment_RedeemAigo_Failed"
    val Payment_OVO_Failed = "Payment_OVO_Failed"
    val Payment_OVO_MCCM_Failed = "Payment_OVO_MCCM_Failed"
    val Payment_GOPAY_Failed = "Payment_GOPAY_Failed"
    val Payment_GOPAY_MCCM_Failed = "Payment_GOPAY_MCCM_Failed"
    val Payment_SHOPEEPAY_Failed = "Payment_SHOPEEPAY_Failed"
    val Payment_DANA_Failed = "Payment_DANA_Failed"
    val Payment_DANA_MCCM_Failed = "Payment_DANA_MCCM_Failed"
    val Cek_Aigo_Failed = "Cek_Aigo_Failed"
    val Cek_Aigo = "Cek_Aigo"
    val Cek_Aigo_Detail = "Cek_Aigo_Detail"
    val Isi_Aigo_Failed = "Isi_Aigo_Failed"
    val Isi_Aigo = "Isi_Aigo"
    val Login_OTP_Failed = "Login_OTP_Failed"
    val Login = "Login"
    val Login_OTP = "Login_OTP"
    val Get_Data_Sureprize_Failed = "Get_Data_Sureprize_Failed"
    val Home = "Home"
    val Homepage = "homepage"
    val Beli_Paket = "Beli Paket"
    val Sureprize = "Sureprize"
    val Get_Data_Sureprize_New_Failed = "Get_Data_Sureprize_New_Failed"
    val Sureprize_New = "Sureprize_New"
    val Login_Failed = "Login_Failed"
    /**
     * Same text as TIME_OUT, and Error_Connection matches ERROR_CONNECTION, so either name of each
     * pair compares equal.
     */
    val TimeOut = "TimeOut"
    val Error_Connection = "Error Connection"
    val FIRST_INSTALLED = "FIRST_INSTALLED"
    val FROM_AXIS_CARE = "FROM_AXIS_CARE"
    var packageName = ""
    var packageNumber = ""
    var ovoNumber = ""
    var toPhoneNumber = ""
    var packagePaymentMethod = ""
    var packageDataToReceipt = ""
    var typeBuy = ""
    var mccmType = ""
    var packageDuration = ""
    var packageId = ""
    var toMsisdn = ""
    var itemZenvaVik = ""
    var packageDurationAigo = ""
    var iconMethod = ""
    var paymentMethodVa = ""
    var recommendedMccmLocation = ""
    val WORDING_APP_DETAIL_PACKAGE = "WORDING_APP_DETAIL_PACKAGE"
    val WORDING_SHARE_RECEIPT = "WORDING_SHARE_RECEIPT"

    /**
     * The value spells KREDIVO in capitals while the KREDIVO constant reads "Kredivo". String
     * comparison is case-sensitive, so the two texts never match each other.
     */
    val Payment_Kredivo_Failed = "Payment_KREDIVO_Failed"

    var inquiryDataToReceipt = ""

    val GB = "GB"
    val MB = "MB"
    val KB = "KB"

    val UNLIMITED = "unlimited"

    val WARNET_UNLIMITED = "warnet unlimited"

    var deepLinkCategory = ""
    var deepLinkPositionTabCategory = ""
    var packageTypes = ""
    var categoryId = ""
    var productName = ""
    var isBNumberEligible = true
    var serviceIdCustomPackage = ""
    var crossSellName = ""
    var isFromSureprizePage = true

    var bonusName = ""

    var localQuotaType = ""

    val QUICK_MENU = "QUICK_MENU_LIST"
    val SUM_SELECTED_MENU = "SUM_MENU"
    val FROM_DETAIL_VA = "FROM_DETAIL_VA"

    val BALANCE = "BALANCE"
    val BALANCE_NEW = "BALANCE_NEW"

    /**
     * The two spellings differ only in case and are not equal under ordinary string comparison.
     */
    val PULSA = "Pulsa"
    val PULSA_CAPS = "PULSA"
    val OVO = "OVO"
    val GOPAY = "GOPAY"
    val DANA = "DANA"
    val XDANA = "XDANA"
    val SHOPEEPAY = "ShopeePay"
    val SPAYLATER = "SPayLater"
    val E_WALLET = "E-WALLET"
    val VIRTUAL_ACCOUNT = "VIRTUAL ACCOUNT"
    val KARTU_DEBIT_KREDIT = "Kartu Debit / Kredit"
    val ONLINE_DEBIT = "Online Debit"
    val MELDEREN = "MeldeRen"

    val PACKAGE = "PACKAGE"
    val AIGO = "AIGO"
    val MCCM = "MCCM"
    val SUBSCRIPTION = "SUBSCRIPTION"
    val PREMIUM_SUBSCRIPTION = "PREMIUM_SUBSCRIPTION"
    val BOOSTER_DEEPLINK = "BOOSTER_DEEPLINK"
    val AXLT = "AXLT"
    val GAME_TOKEN = "GAME_TOKEN"
    val free = "FREE"
    val RMD = "RMD"
    val LMT = "LMT"
    val BLN = "BLN"
    val NBO_AXISNET = "NBO_AXISNET"
    val ACCEPT_OFFER = "ACCEPT_OFFER"

    val PKG = "PKG"

    val FOREVER_ONLINE = "FOREVER_ONLINE"
    val BAYAR_OUTLET = "BAYAR_OUTLET"

    val NOTIFICATION_SUCCESS = "NOTIFICATION_SUCCESS"
    val NOTIFICATION_FAILED = "NOTIFICATION_FAILED"
    val NOTIFICATION_HISTORY = "NOTIFICATION_HISTORY"

    // FAVOURITE
    val FAVHOMEPAGE = "FAVHOMEPAGE"
    val FAVDETAILPKG = "FAVDETAILPKG"
    val FAVCONFIRMATIONPAGE = "FAVCONFIRMATIONPAGE"
    var myMsisdn: String = ""

    // Single Checkout
    val SINGLE_CHECKOUT = "SINGLE_CHECKOUT"
    val SINGLE_CHECKOUT_MCCM = "SINGLE_CHECKOUT_MCCM"
    val BONUS = "BONUS"
    val UPSELL = "UPSELL"
    val INPUT_OVO_NUMBER = "INPUT_OVO_NUMBER"
    val PAYMENT_METHODS_SINGLE_CHECKOUT = "PAYMENT_METHODS_SINGLE_CHECKOUT"
    val PAYMENT_METHODS = "PAYMENT_METHODS"

    val LIMIT_ADD_ON_APP = 3
    /**
     * Each piece carries its own spaces, so plain concatenation reads correctly. For example,
     * AKSES_APLIKASI + "A" + DELIM_COMMA + "B" + dan + "C" gives "Akses aplikasi A, B dan C".
     */
    val DELIM_COMMA = ", "
    val dan = " dan "
    val AKSES_APLIKASI = "Akses aplikasi "

    val expiredByop = "EXPIRED_BYOP"
    val RECOMMENDED_L_CASE = "Recommended"

    // Category
    val CATEGORY_INTERNET = "Internet"
    val CATEGORY_EXPIRY = "Masa Aktif Kartu"
    /**
     * Same text as Sureprize_New.
     */
    val surprizeNew = "Sureprize_New"
    val semua = "Semua"

    val packageInfo = "PACKAGE_INFO"

    val TOGGLE_GET_STATUS = "TOGGLE_GET_STATUS"

    val SINGLE = "SINGLE"
    val TOGGLE_ON = "TOGGLE_ON"
    val TOGGLE_OFF = "TOGGLE_OFF"
    val ENTERTAINMENT_SUB = "TOGGLE_ENTERTAINMENT_SUB"
    val DOUBLE_DATE = "DOUBLE_DATE"
    val EntertainmentPage = "entertainmentPage"
    val singleDate = "SINGLE_DATE"

    var premiumPackageType = ""

    var listOvoPackage: MutableList<PackageOvo> = ArrayList()

    var gopayRefId = ""

    var gopayType = ""
    val GOPAY_SINGLE_CHECKOUT = "GOPAY_SINGLE_CHECKOUT"
    val GOPAY_SINGLE_CHECKOUT_BATCH = "GOPAY_SINGLE_CHECKOUT_BATCH"
    val GOPAY_BYOP = "GOPAY_BYOP"
    val GOPAY_BYOP_MCCM = "GOPAY_BYOP_MCCM"

    var listPackagesAll: MutableList<PackageHolder> = ArrayList()
    var packageUpsellFav = ""
    var gopayByopRefId = ""
    var listPackagesAllByop: MutableList<PackageHolder> = ArrayList()
    var totalPriceByop = ""
    var upsellSelectString: String = ""
    val PAYMENT_METHODS_BYOP = "PAYMENT_METHODS_BYOP"
    val typeByop = "BYOP"

    var shopeePayType = ""
    val SHOPEEPAY_SHINGLE_CHECKOUT = "SHOPEEPAY_SHINGLE_CHECKOUT"
    val SHOPEEPAY_SHINGLE_CHECKOUT_BATCH = "SHOPEEPAY_SHINGLE_CHECKOUT_BATCH"

    val AXIS_ZONE = "AXIS ZONE"

    val basic = "basic"
    val boy = "boy"
    val bigbro = "bigbro"
    val nat = "nat"

    var NAME_AXIS_ZONE = ""
    var POC_AXIS_ZONE = ""
    var CGI_AXIS_ZONE = ""

    val ramadhan = "RAMADHAN"

    var toPhoneNumbGift = ""

    var messageParcel = ""
    var bonusParcelHeader = ""
    var bonusParcelName = ""

    var area = ""
    var kuota_lokal = ""
    var kuota_masa_aktif = ""
    var kuota_utama_gb = ""

    var CATEGORY_ID = ""
    var CATEGORY_NAME = ""

    var CATEGORY_ID_2 = ""
    var CATEGORY_NAME_2 = ""

    var email = ""
    var categoryId2 = ""

    var categoryName = ""

    var subCategoryId = ""
    var subCategoryName = ""
    var type2 = ""
    var serviceId = ""
    var paymentMethod = ""
    var productName2 = ""
    var productDescription = ""
    var productExpiry = ""
    var targetNumber = ""
    /**
     * Both start as null, unlike the empty-string defaults around them. totalProduct starts at 1,
     * not 0.
     */
    var valueDefault: String? = null
    var val2: String? = null
    var totalProduct: Int = 1

    var sectionName: String = ""

    var voucherCode: String = ""

    var inboxType: String = ""

    var productNameIxlaTro: String = ""
    var productNameCustomBoostr: String = ""

    /**
     * The type is nullable but the field starts as an empty string, so readers must handle both
     * null and "".
     */
    var valueurl: String? = ""
    var backgroundRecomen = ArrayList<String>()

    val BAGI_PULSA = "BAGI_PULSA"
    val transferFee: Int = 500
    val isiPulsa = "Isi Pulsa"
    val berbagiPulsa = "Transfer Pulsa"
    val perpanjanganMasaAktif = "Perpanjangan Masa Aktif"
    val pulsaSiaga = "Pulsa Darurat"

    /**
     * Both stay null until assigned.
     */
    var dataNotif: NotificationDataItem? = null
    var QuotaTransferresp: DetailIxlaTroResponse? = null

    val CATEGORY_MENU = "categoryMenu"
    val TRANSFER_QUOTA = "Transfer Kuota"

    var TRANSFER_VALUE = ""
    /**
     * These start with key-like text but are declared var, so any write changes the value that
     * every later reader sees.
     */
    var dataTransfer = "dataTransfer"
    var phoneNum = "phoneNum"
    var dataQuotaSelected = "dataQuotaSelected"

    val KREDIVO = "Kredivo"
    val AKULAKU = "Akulaku"

    var total_quota: Int = 0

    var totalIxlaTro: String = ""

    val BOTTOM_SHEET_INFO = "bottom_sheet_info"

    var serviceIdList: MutableList<String> = ArrayList()
    var productNameList: MutableList<String> = ArrayList()
    var expiredDate: MutableList<String> = ArrayList()

    val GOPAY_BALANCE: String = "GOPAY_BALANCE"
    val SHOPEEPAY_BALANCE: String = "SHOPEEPAY_BALANCE"
    val DANA_BALANCE: String = "DANA_BALANCE"

    var mccmServiceId: String = ""

    val WARNET = "WARNET"
    val LIFESTYLE = "LIFESTYLE"
    var packageCategoryName = ""

    var tfKuotaProductName = ""
    var tfKuotaServiceId = ""
    var tfKuotaJumlahTransfer = ""
    var tfKuotaBiayaTransfer = ""
    var tfKuotaSisakuota = ""

    var date1Reset = true
    var date2Reset = true

    val SUCCESS_FAV = "SUCCESS_FAV"

    var paymentMethodPulsa = ""
    var recommendedMccmLocationVACcDc = ""
    var viewLimitedOffer = ""

    val LMT1 = "LMT1"
    val LMT3 = "LMT3"
    val changePage = "changePage"
    val TO_PAGE_BUY_PACKAGE = "PAGE_BUY_PACKAGE"

    var state = ""
    var option = ""
    var title = ""
    var body = ""
    var productNameLimited = ""
    var serviceIdLimited = ""
    var viewHiburan = ""
    val View1 = "View1"
    val View2 = "View2"
    var getKategoriHiburanAb = ""
    val NONTON = "NONTON"
    val PREMIUM = "PREMIUM"
    var optionHiburan = ""
    var titleHiburan = ""
    var descHiburan = ""
    var gamesOrderHiburan = ""
    var gamesSectionNameHiburan = ""
    var paketNontonHiburan = ""
    var paketNontonSectionNameHiburan = ""
    var paketPremiumHiburan = ""
    var paketPremiumSectionNameHiburan = ""
    var isFromBottomNav = true

    var sourceSelnovel = ""

    var titleSelnoVelMusic = ""
    var playlistNameSelnoVelMusic = ""

    var movieName = ""
    var ottName = ""

    var titlePodcast = ""
    var titleBlog = ""
    var titleStreaming = ""
    var titleMovie = ""
    var ottNameMovie = ""

    var isFirstTimeOpenChat = true
    var sureprizeNameAigo = ""

    var type_premium_subscription = ""
    var labelName = ""
    var voucherCodePremiumSubscription = ""
    var colorSisaA = ""
    var colorSisaB = ""
    var colorTintA = ""
    var colorBgTintA = ""
    var colorTintB = ""
    var colorBgTintB = ""

    var contentAddOnMccm : String = ""
    var mainPackageSelected = PackageItem2()
    var mainBucketPackageSelected = mutableListOf<Int>()
    var singleAddOnPackageSelected = ArrayList<PackageItem2>()
    /**
     * Starts as two empty package groups and 0.
     */
    var allByopPackageSelected = ByopPackage(PackageGroup(emptyList()),PackageGroup(emptyList()),0)

    var titleNotifLock = "title"
    var descNotifLock = "desc"
    var imageNotifLock = "image"

    /**
     * Starts with the same text as NONE and LOCK_UNLOCK_STATUS, so a comparison with either
     * matches until another level is assigned.
     */
    var securityLevel = "None"

    var AGREE_CONSENT = "agree_consent"

    var IS_FIRST_TOPUPSUREPRIZE = "is_first_topupsureprize"

    var isFromPlaygroundPage = true
    var currentPageName = ""
    var packageCategory = ""
    var packageSubCategory = ""

    var MSG_RESULT_QUOTA = ""

    var LABEL_VOUCHER_FOR_YOU = "Voucher Untukmu"
    var LABEL_SCAN_AIGO = "Scan AIGO yuk!"
}
