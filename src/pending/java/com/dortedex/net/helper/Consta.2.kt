package com.dortedex.net.helper

import android.media.MediaPlayer
import byop.ByopItem
import byop.ByopPackage
import byop.PackageItem2
import androidx.annotation.Keep
import com.dortedex.net.BuildConfig
import com.dortedex.net.ui.homePage.buyPackage.singleCheckOut.models.Cart

@Keep
object Consta {
/**
 * Copied from BuildConfig once, when Consta is first touched. Because it is a var, reassigning it
 * changes the value for every later reader until the process dies.
 */
var WARNET_HOTSPOT_AUTH_URL = BuildConfig.WARNET_HOTSPOT_AUTH_URL
var WARNET_HOTSPOT_BASE_URL = BuildConfig.WARNET_HOTSPOT_BASE_URL
var WARNET_HOTSPOT_IMPACT_URL = BuildConfig.WARNET_HOTSPOT_IMPACT_URL

/**
 * Held statically, so a MediaPlayer stored here outlives any screen that created it. Whoever
 * assigns one must release() it and set the field back to null.
 */
var player: MediaPlayer? = null
var player2: MediaPlayer? = null

var AXIS_WEB = BuildConfig.AXIS_WEB
var WARNET_GUIDES_BASE_URL = BuildConfig.WARNET_GUIDES_BASE_URL
var LANG_TYPE_ID = "AXI001"
var LANG_TYPE_EN = "AXI002"

/**
 * Hard-coded Indonesian text. It does not follow the device locale the way a string resource
 * would.
 */
var SESSION_TIMEOUT_MSG = "Sesi anda sudah habis, silahkan login ulang untuk bisa menggunakan kembali aplikasi myProvider."

var ICE_PRESENCE_PRODUCTION = "https://api.operator.example/ice-presence/v1/"
var ICE_PRESENCE_UAT = "http://10.80.21.79:8080/ice-presence/v1/"
/**
 * Decided once at initialization. Only a build type spelled exactly "debug" picks the UAT address;
 * release or any custom type gets production. Later reassigning either source URL does not update
 * this field.
 */
var ICE_PRESENCE_BASE_URL = if (BuildConfig.BUILD_TYPE == "debug") ICE_PRESENCE_UAT else ICE_PRESENCE_PRODUCTION

var ICE_PORTAL_BASE_URL = BuildConfig.ICE_PORTAL_BASE_URL
var WARNET_ICE_BASE_URL = BuildConfig.WARNET_ICE_BASE_URL

var paketComboCcHome = "BNP"

/**
 * The key stored under DEVICE_MODEL is the literal "brand", so look it up by that value.
 */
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

/**
 * Takes the value of NATIONALITY_CODE at initialization and does not track it afterwards.
 */
var CCPG_NATIONALITY = NATIONALITY_CODE

var CCPG_ALT_CONTACT_INFO = "alternateContact"

var UNLIMITED_TEXT_AIGO = "UNLIMITED TEXT"

var UNLIMITED_SMS_INDO_AIGO = "UNLIMITED SMS INTERNASIONAL"

var UNLIMITED_SOCIAL_MEDIA_AIGO = "UNLIMITED SOCIAL MEDIA"

/**
 * Holds the same text as UNLIMITED_SOCIAL_MEDIA_AIGO, so a string comparison cannot tell the two
 * apart.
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
private val userid = ""
private val pseudocodeid = ""

private val totalRetries = 0
//latitude and longitude location
var latitude = ""
var longitude = ""
private val DeepLink = "DeepLink"
private val Promo = "PROMO"
private val Promosi = "PROMOSI"
private val toolbarTittle = "ToolbarTitle"

private val url = "Link"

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
private var packageName = "packageName"

private var packageNumber = "packageNumber"
private var ovoNumber = "ovoNumber"

private var toPhoneNumber = "toPhoneNumber"

private var packagePaymentMethod = "packagePaymentMethod"
private var packageDataToReceipt = "packageDataToReceipt"
private var typeBuy = "typeBuy"

private var mccmType = "mccmType"

private var packageDuration = "packageDuration"
private var packageId = "packageId"
private var toMsisdn = "toMsisdn"
private var itemZenvaVik = "itemZenvaVik"

private var packageDurationAigo = "packageDurationAigo"

private var iconMethod = "iconMethod"
private var paymentMethodVa = "paymentMethodVa"
private var recommendedMccmLocation = "recommendedMccmLocation"

//reguler payment
var WORDING_APP_DETAIL_PACKAGE = "WORDING_DETAIL_PACKAGE"
var WORDING_SHARE_RECEIPT = "WORDING_SHARE_RECEIPT"

private val Payment_Kredivo_Failed = "Payment_Kredivo_FAiled"

private var inquiryDataToReceipt = "inquiryDataDeeplink"

val GB = "GB"
val MB = "MB"
val KB = "KB"
val UNLIMITED = "UNLIMITED"
val WARNET_UNLIMITED = "WARNET_UNLIMITED"
var deepLinkCategory = ""
private var deepLinkPositionTabCategory = "tabPosition"

// PackageType
var packageTypes = "quotaType"
var categoryId = "categoryId"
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

val BALANCE = "saldoCC"
val BALANCE_NEW = "saldoCCNew"

val PULSA = "pulsa"
val PULSA_CAPS = "Pulsa"
val OVO = "OVO"
val GOPAY = "GOPAY"

/**
 * The value "emonex" belongs to DANA, while the literal "DANA" is XDANA. Compare by the value, not
 * by the constant's name.
 */
val DANA = "emonex"
val XDANA = "DANA"
val SHOPEEPAY = "ShopeePay"

val SPAYLATER = "SPaylater"

val E_WALLET = "E_WALLET"
val VIRTUAL_ACCOUNT = "VIRTUAL_ACCOUNT"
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
val LMT = "QUOTA"
val BLN = "BUNDLE"
val NBO_AXISNET = "OMNE"
val ACCEPT_OFFER = "ACCEPT_OFFER"
val PKG = "Axis"
val FOREVER_ONLINE = "ForeverOnline"
val BAYAR_OUTLET = "OFFLINE"

val NOTIFICATION_SUCCESS = "notifSuccess"
val NOTIFICATION_FAILED = "notifFailed"
val NOTIFICATION_HISTORY = "notifHistory"

val FAVHOMEPAGE = "IconFavHomepage"
val FAVDETAILPKG = "FavDetailPkg"
val FAVCONFIRMATIONPAGE = "FavConfirmPkg"

var myMsisdn = "myMsisdn"

/// SHOPING CART
val SINGLE_CHECKOUT = "SINGLECHECKOUT"
val SINGLE_CHECKOUT_MCCM = "SINGLECHECKOUTMCCM"
val BONUS = "BONUS"

val UPSELL = "UPSELL"
val INPUT_OVO_NUMBER = "INPUT_OVO_NUMBER"

//payment method
val PAYMENT_METHODS_SINGLE_CHECKOUT = "PAYMENT_METHODS_SINGLE_CHECKOUT"

val PAYMENT_METHODS = "PAYMENT_METHODS"


//upsell
val LIMIT_ADD_ON_APP = 3

val DELIM_COMMA = ","
val dan = "dan"
val AKSES_APLIKASI = "AKSES APLIKASI"

var expiredByop = "BYOPExpiredDate"

val RECOMMENDED_L_CASE = "recommended"

val CATEGORY_INTERNET = "Internet"

val CATEGORY_EXPIRY = "Expiry"

val surprizeNew = "surprizeNew"

val semua = "semua"

val packageInfo = "packageInfo"

val TOGGLE_GET_STATUS = "FCMTOGGLESTATUS"
val SINGLE = "SINGLE"
val TOGGLE_ON = "ON"
val TOGGLE_OFF = "OFF"

val ENTERTAINMENT_SUB = "ENTERTAINMENT_SUB"
val DOUBLE_DATE = "DOUBLE_DATE"
val EntertainmentPage = "ENT_PAGE"
val singleDate = "SINGLE_DATE"
var premiumPackageType = "PREMIUM_PACKAGE"

/**
 * emptyList() gives a read-only list. To change the contents, assign a new list; adding to this
 * one is not possible.
 */
var listOvoPackage = emptyList<Any>()

var gopayRefId = "openUrl"
var gopayType = "GopayType"
val GOPAY_SINGLE_CHECKOUT = "GOPAY_SINGLE_CHECKOUT"

val GOPAY_SINGLE_CHECKOUT_BATCH = "GOPAY_SINGLE_CHECKOUT_BATCH"
val GOPAY_BYOP = "GOPAY_BYOP"
val GOPAY_BYOP_MCCM = "GOPAY_BYOP_MCCM"

/**
 * Read-only like listOvoPackage. Replace the whole list when the cart changes.
 */
var listPackagesAll = emptyList<Cart>()

var packageUpsellFav = "packageUpsellFav"

var gopayByopRefId = "refIdGopayByop"

var listPackagesAllByop = emptyList<PackageItem2>()

var totalPriceByop = "totalPriceByop"
var upsellSelectString = "upsellSelect"
val PAYMENT_METHODS_BYOP = "PAYMENT_METHODS_BYOP"

var typeByop = "BYOP"
var shopeePayType = "ShopeePayType"
val SHOPEEPAY_SHINGLE_CHECKOUT = "SHOPEEPAY_SHINGLE_CHECKOUT"

val SHOPEEPAY_SHINGLE_CHECKOUT_BATCH = "SHOPEEPAY_SHINGLE_CHECKOUT_BATCH"

val AXIS_ZONE = "AXISZONE"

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

var kuota_lokal = "Kuota Lokal"
var kuota_masa_aktif = "Kuota Masa Aktif"

var kuota_utama_gb = "Kuota Utama GB"

/**
 * CATEGORY_ID_2 and categoryId2 share the value "Category Id 2", just as CATEGORY_NAME and
 * categoryName share "Category Name". A map or bundle keyed by them treats each pair as one key,
 * and the last write wins.
 */
var CATEGORY_ID = "Category Id"
var CATEGORY_NAME = "Category Name"
var CATEGORY_ID_2 = "Category Id 2"
var CATEGORY_NAME_2 = "Category Name 2"
var email = "Email"
var categoryId2 = "Category Id 2"
var categoryName = "Category Name"
var subCategoryId = "Subscription Category Id"
var subCategoryName = "Subscription Category Name"
var type2 = "Type 2"
var serviceId = "Service Id"
var paymentMethod = "Payment Method"
var productName2 = "Product Name 2"
var productDescription = "Product Description"
var productExpiry = "productExpiry"
var targetNumber = "Target Number"
var totalProduct: Int = 0
var sectionName = "Section Name"
var voucherCode = "Voucher Code"
var inboxType = "Inbox Type"
var productNameIxlaTro = "productNameIxlaTro"
var productNameCustomBoostr = "productNameCustomBoostr"
/**
 * Two spaces, not empty. valueurl.isEmpty() is false while valueurl.isBlank() is true, so the
 * check chosen decides whether it counts as "no URL".
 */
var valueurl  = "  "

/**
 * A mutable list shared by the whole process. Mutations are visible to every caller, so confine
 * changes to one thread.
 */
var backgroundRecomen = ArrayList<String>()

val BAGI_PULSA = "BAGI_PULSA"

var transferFee = 2500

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
 * Shared mutable lists like backgroundRecomen. Clearing one affects every reader of the same
 * instance.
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
var title = "TITLE"
var body = "BODY"

var productNameLimited = "PRODUCT_NAME_LIMITED"
var serviceIdLimited = "SERVICE_ID_LIMITED"

var viewHiburan = "viewHiburan"
val View1 = "VIEW1"
val View2 = "VIEW2"

var getKategoriHiburanAb = "GET_KATEGORI_HIBURAN_AB"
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


var isFromBottomNav = false



var sourceSelnovel =""
var titleSelnoVelMusic = ""
var playlistNameSelnoVelMusic = ""
var movieName = ""
var ottName = ""

var titlePodcast = ""
var titleBlog = ""
var titleStreaming = ""
var titleMovie = ""

var ottNameMovie = ""

var isFirstTimeOpenChat = false

var sureprizeNameAigo = ""
var type_premium_subscription = "ONE_OFF"
var labelName = "labelName"

var voucherCodePremiumSubscription = ""

var colorSisaA = ""
var colorSisaB = ""

var colorTintA = ""
var colorBgTintA = ""
var colorTintB = ""
var colorBgTintB = ""

var contentAddOnMccm = ""

/**
 * Default instances are built once at initialization. Clearing these lists changes them for
 * everyone holding the reference. Assigning a new list gives later readers a fresh one, while
 * earlier holders keep the old contents.
 */
var mainPackageSelected: PackageItem2 = PackageItem2()
var mainBucketPackageSelected: MutableList<ByopItem> = ArrayList<ByopItem>()
var singleAddOnPackageSelected: MutableList<ByopItem> = ArrayList<ByopItem>()
var allByopPackageSelected: ByopPackage = ByopPackage()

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



}
