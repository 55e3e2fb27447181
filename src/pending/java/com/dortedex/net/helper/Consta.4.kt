package com.dortedex.net.helper

import androidx.annotation.Keep

// Shared app constants and state.
@Keep
class Consta {
    /**
     * All members live in this companion, so each var is one process-wide value shared by every
     * screen. Nothing here saves them, so a new process starts again from these initial values.
     */
    companion object {
        var formIdEncourage: String = ""

        //CONSTANTA UNTUK MENYIMPAN IDFAVORIT GAME
        val GAMEFAVORIT = "gameFavorit"
        val LOCK_UNLOCK_STATUS = "is_lock_or_unlock"
        var loop = 0
        //CONSTANT VALUE UNTUK PACKAGE
        val LOW = "Low"
        val HIGH = "High"
        //INI UNTUK VARIABLE IDNOTIF
        val ID_NOTIF_CHANNEL = "idNotif"
        //INI UNTUK VARIABLE kode rahasia
        val KODE_RAHASIA = "kode_rahasia"
        //MENG VAR UNTUK ACTION KONFIRMASI PEMABLIASN KUOTA AGOGO
        val AIGO_UMB_CLAIMED = "action_aigo_umb_claimed"
       //MENG VAR UNTUK ACTION MASUKKAN YANG BISSS PEMABLIASN KUOTA AGOGO
        val AIGO_UMB_LATER = "action_aigo_umb_later"

        //USER LOCATION
        val LATITUDE = "lat"
        val LONGITUDE = "long"

        /**
         * Int counters and indexes start at 0 and keep their last value until set again.
         */
        var indexFocus = 0
        //menghitung jumlah transaksi yang sudah dibeli
        var countNewNotifVoucherku = 0
        var filterHistoryStatus = false

        var addToFavorite = false

        //CONSTANTA TYPE USER CARD (GOLD)
        val GOLD = "GOLD"

        //CONSTANT UNTUK MENENTUKAN APAKAH SEBELUMNYA ADALH LOGIN OTP
        val from_intent = ""

        //INI UNTUK APABILA TERDAPAT DEEPLINK
        val deeplink = ""

        var zenvaVikRows = 0
        var blogOrder = 0
        var indexSwap = 0
        var denom = 0
        var bonusName = ""
        var iconMethod = ""
        var bonusParcelHeader = ""
        var bonusParcelName = ""
        var CATEGORY_ID = ""
        var CATEGORY_ID_2 = ""
        var CATEGORY_NAME_2 = ""
        var inboxType = ""
        /**
         * The list object itself is shared, so adding to it is seen by every reader, and assigning
         * a new list replaces it for all of them.
         */
        var backgroundRecomen = ArrayList<String>()
        /**
         * This is the only const here, so its value is copied into callers at compile time and
         * changing it needs those callers rebuilt. The plain vals are read at run time.
         */
        const val categoryBooster = "BOOSTER"

        val hubungikami = "hubungi_kami"
        val Get_Detail_Package_Failed = "get_detail_package_failed"
        val Get_Payment_Methode_Failed = "get_payment_method_failed"
        val Get_Otp_Gift_Failed = "get_otp_gift_failed"
        val Get_Data_Sureprize_Failed = "get_data_sureprize_failed"
        val Homepage = "homepage"
        val Get_Data_Sureprize_New_Failed = "get_data_sureprize_new_failed"
        val Error_Connection = "error_connection"

        var IS_FROM_DETAIL_BTN = false

        //constanta untuk deeplink detail
        var FROM_AXIS_CARE = ""

        var itemZenvaVik = ""

        //constanta untuk tau pembelian dari akun apa
        val KB = "con"

        //constanta deeplink package category
        var deepLinkCategory = ""
        var deepLinkPositionTabCategory = ""
        var categoryId = ""


        //constanta untuk memastikan user sudah pernah login otp atau belum
        var FROM_DETAIL_VA =""
        var FIRST_INSTALLED =""

        //tag untuk akuisisi
        val E_WALLET = "wallet"
        val BOOSTER_DEEPLINK = "booster"
        val BLN = "BLN"

        val isiPulsa = "IsiPulsa"
        val berbagiPulsa = "BerbagiPulsa"

        var date2Reset = false
        val CATEGORY_MENU  = "CATEGORY_MENU"
        var expiredDate = ArrayList<String>()  //date

        //Untuk initial master account
        val DANA_BALANCE = "DANA"

        var date1Reset = false
        val LMT3 = "LMT3"


        //do not change, (request internet yang gagal saat akses internet mati di awal)
        var statusInternet = true
        val ACCEPT_OFFER = "ACCEPT_OFFER"
        val FOREVER_ONLINE ="forever-online"
        val FAVHOMEPAGE ="FAV_HOMEPAGE"
        val FAVDETAILPKG ="FAV_DETAIL_PKG"
        val FAVCONFIRMATIONPAGE ="FAV_CONFIRMATION_PAGE"
        val BONUS = "bonus"
        var labelName="" //entertainment
        val ENTERTAINMENT_SUB ="entertainment-sub"
        val EntertainmentPage ="ENTERTAINMENT_PAGE"
        val GOPAY_SINGLE_CHECKOUT ="GOPAY_SINGLE_CHECKOUT"
        val AXIS_ZONE ="AXIS_ZONE"
        var IS_AXIS_ZONE = false
        val basic =""
        val boy="" //xlaunch
        val bigbro="" //xlaunch
        /**
         * Declared var, so an assignment anywhere changes the value every later reader gets,
         * though the name reads like a constant.
         */
        var CGI_AXIS_ZONE="CGI_AXIS_ZONE"
        var descHiburan="" //hiburan
        var gamesOrderHiburan=""//hiburan
        var gamesSectionNameHiburan =""//hiburan
        var indexRibbon = 0

        //warna-warna menu baru
        var colorTintA = ""
        var colorBgTintA =""
        var colorTintB =""
        var colorBgTintB =""

        //data notifikasi lock unlock
        var LOCK_UNLOCK_UPDATED = false
        var imageNotifLock =""
        var descNotifLock=""

        //Untuk set CGI style
        var body =""
        var colorSisaA =""
        var colorSisaB =""

        val AGREE_CONSENT = "agreeConsent"

        //untuk menentukan user sepenuhnya membuka halaman baru
        var currentPageName = ""

        val LABEL_VOUCHER_FOR_YOU = "MYAXISNET_VOUCHERFORYOU"
        val LABEL_SCAN_AIGO = "SCAN_AIGO_FILI"

        /**
         * Holds a Double starting at 0.0, unlike the Int counters.
         */
        var kuotaTransferred = 0.0
    }
}
