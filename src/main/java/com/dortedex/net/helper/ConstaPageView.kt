package com.dortedex.net.helper

import androidx.annotation.Keep

@Keep
class ConstaPageView {
    /**
     * Public vals are read directly. Private vals are reachable only through the get functions
     * below. None are const, so Java callers go through Companion getters.
     */
    companion object {
        val page = "page"
        private val previousPage = "previousPage"
        /**
         * The value's casing differs from the property name. Only the value is ever returned or
         * compared.
         */
        val openApplication: String = "Open_Application"
        private val Input_Ovo_Number: String  = "Input_Ovo_Number"
        private val Metode_Aktifasi: String = "Metode_Aktifasi"
        private val Payment_Confirm: String = "Payment_Confirm"
        private val Detail_Package: String = "Detail_Package"
        private val Payment_Receipt: String = "Payment_Receipt"
        private val Detail_Virtual_Account: String = "Detail_Virtual_Account"
        private val Dana: String = "Dana"
        private val Bantuan_Dana: String = "Bantuan_Dana"
        val Raffle: String = "Raffle"
        private val Home: String = "Home"
        val Home_Page: String = "Home_Page"
        private val History: String = "History"
        private val Tentang_Axis: String = "Tentang_Axis"
        val faq: String = "Faq"
        private val Chat_CS: String = "Chat_CS"
        private val Quick_Menu: String = "Quick_Menu"
        private val Cek_Aigo: String = "Cek_Aigo"
        private val Isi_Aigo: String = "Isi_Aigo"
        val Scan_Camera: String = "Scan_Camera"
        private val Auto_Repurchase: String = "Auto_Repurchase"
        val Hubungi_Kami: String = "Hubungi_Kami"
        private val Kotak_Saran: String = "Kotak_Saran"
        val New_Profile_Section: String = "New_Profile_Section"
        private val Lordenix: String = "Lordenix"
        private val Axis_Saya: String = "Axis_Saya"
        private val Axis_Care: String = "Axis_Care"
        private val Featured_Promo: String = "Featured_Promo"
        val LockUnlock_Information: String = "LockUnlock_Information"
        val LockUnlock: String = "LockUnlock"
        /**
         * The value uses a lowercase "information", unlike the property name. Callers that compare
         * strings must match the value, not the name.
         */
        val PointAxis_Information: String = "PointAxis_information"
        val PointAxis: String = "PointAxis"
        val Isi_Pulsa: String = "Isi_Pulsa"
        /**
         * The value ends in "VA", while the name ends in "Va".
         */
        private val Payment_Methode_Va: String = "Payment_Methode_VA"
        val Pay_Virtual_Account: String = "Pay_Virtual_Account"
        val Card_Information: String = "Card_Information"
        private val Detail_Quota: String = "Detail_Quota"
        private val Buy_Package: String = "Buy_Package"
        private val Hiburan: String = "Hiburan"
        /**
         * The trailing underscore is part of the stored value, and getLanggananPaket returns it
         * unchanged.
         */
        private val Langganan_Paket_: String = "Langganan_Paket_"
        val Toggle_On_Banner: String = "Toggle_On_Banner"
        val Toggle_On: String = "Toggle_On"
        val Toggle_Off: String = "Toggle_Off"
        val Lihat_Semua_List: String = "Lihat_Semua_List"
        private val Profil_Saya: String = "Profil_Saya"
        private val MyAxis: String = "MyAxis"
        val Product_Tour: String = "Product_Tour"
        private val Kebijakan_Privacy_Policy: String = "Kebijakan_Privacy_Policy"
        val Always_On: String = "Always_On"
        private val Logout: String = "Logout"
        private val Login: String = "Login"
        val Recommended: String = "Recommended"
        val Raffle_History: String = "Raffle_History"
        val Raffle_See_Winner: String = "Raffle_See_Winner"
        val Raffle_Information = "Raffle_Information"
        val Play_Raffle = "Play_Raffle"
        val Raffle_Result = "Raffle_Result"
        val Raffle_Intro = "Raffle_Intro"
        private val Sureprize: String = "Sureprize"
        val Sureprize_information: String = "Sureprize_information"
        private val Sureprize_New: String = "Sureprize_New"
        private val Sureprize_New_information: String = "Sureprize_New_information"
        private val Notif: String = "Notif"
        private val QR_Code: String = "QR_Code"
        private val Otp: String = "Otp"
        private val Dapatkan_Sp: String = "Dapatkan_Sp"
        private val User_Concern: String = "User_Concern"
        private val Splash_Screen: String = "Splash_Screen"
        private val On_Boarding: String = "On_Boarding"
        val Maintenance: String = "Maintenance"
        private val Game_Token_Info = "Game_Token_Info"
        /**
         * Holds the same string as Game_Token_Info, so anything that compares or stores these
         * values treats the two as one page.
         */
        val Game_Token_Webview = "Game_Token_Info"
        private val Game_Token_Search = "Game_Token_Search"
        private val Game_Token_Detail = "Game_Token_Detail"
        private val Game_Token = "Game_Token"
        private val See_All_Benefit: String = "See_All_Benefit"
        private val Bantuan: String = "Bantuan"
        val Product_Tour_Notif: String = "Product_Tour_Notif"
        val Tentang_Forever_Online: String = "Tentang_Forever_Online"
        val Cart: String = "Cart"
        val Info_Product: String = "Info_Product"
        val Input_Number: String = "Input_Number"
        val Cart_Summary_Confirmation: String = "Cart_Summary_Confirmation"
        val New_Receipt: String = "New_Receipt"
        private val New_Receipt_Success: String = "New_Receipt_Success"
        private val New_Receipt_Failed: String = "New_Receipt_Failed"
        private val Transaction_In_Process: String = "Transaction_In_Process"
        val Refund: String = "Refund"
        val Umb_Aigo: String = "Umb_Aigo"
        val Playground: String = "Playground"
        val Playground_information: String = "Playground_information"
        val TopUpSureprize: String = "TopUpSureprize"
        val LOGIN_TNC: String = "Login_TnC"
        val PAGE_GROUP: String = "page_group"

        /**
         * Shared mutable state on the companion, not a constant. It starts as an empty string and
         * any caller can overwrite it, so the last write wins for the whole process.
         */
        var beforePageLordenix = ""
        var newReceiptPage = ""
            set

        /**
         * The value is "Kredivo_Browse", with a capital B, though the property name has a
         * lowercase b.
         */
        val Kredivo_browse: String = "Kredivo_Browse"
        /**
         * The value is "Kredivo_Virtual_Pay", which is longer than the property name suggests.
         */
        val Kredivo_Pay: String = "Kredivo_Virtual_Pay"

        /**
         * Each getter returns its private constant as is. There is no public field for these
         * names, so adding a new private page means adding a matching getter.
         */
        fun getInputOvoNumber(): String {
            return Input_Ovo_Number
        }
        fun getMetodeAktifasi(): String {
            return Metode_Aktifasi
        }
        fun getPaymentConfirm(): String {
            return Payment_Confirm
        }
        fun getPaymentMethodeVa(): String {
            return Payment_Methode_Va
        }
        fun getDetailPackage(): String {
            return Detail_Package
        }
        fun getDetailQuota(): String {
            return Detail_Quota
        }
        fun getPaymentReceipt(): String {
            return Payment_Receipt
        }
        fun getDetailVirtualAccount(): String {
            return Detail_Virtual_Account
        }
        fun getDana(): String {
            return Dana
        }
        fun getBantuanDana(): String {
            return Bantuan_Dana
        }
        fun getHome(): String {
            return Home
        }
        fun getHistory(): String {
            return History
        }
        fun getTentangAxis(): String {
            return Tentang_Axis
        }
        fun getChatCS(): String {
            return Chat_CS
        }
        fun getQuickMenu(): String {
            return Quick_Menu
        }
        fun getCekAigo(): String {
            return Cek_Aigo
        }
        /**
         * Returns the fixed string "previousPage", not the page last visited. Nothing in this
         * class records navigation apart from the two vars above.
         */
        fun getPreviousPage(): String {
            return previousPage
        }
        fun getIsiAigo(): String {
            return Isi_Aigo
        }
        fun getAutoRepurchase(): String {
            return Auto_Repurchase
        }
        fun getKotakSaran(): String {
            return Kotak_Saran
        }
        fun getLordenix(): String {
            return Lordenix
        }
        fun getFeaturedPromo(): String {
            return Featured_Promo
        }
        fun getAxisCare(): String {
            return Axis_Care
        }
        fun getAxisSaya(): String {
            return Axis_Saya
        }
        fun getBantuan(): String {
            return Bantuan
        }
        fun getBuyPackage(): String {
            return Buy_Package
        }
        fun getHiburan(): String {
            return Hiburan
        }
        fun getLanggananPaket(): String {
            return Langganan_Paket_
        }
        fun getProfilSaya(): String {
            return Profil_Saya
        }
        fun getKebijakanPrivacyPolicy(): String {
            return Kebijakan_Privacy_Policy
        }
        fun getLogout(): String {
            return Logout
        }
        fun getLogin(): String {
            return Login
        }
        fun getSureprize(): String {
            return Sureprize
        }
        fun getSureprizeNew(): String {
            return Sureprize_New
        }
        fun getSureprizeNewInformation(): String {
            return Sureprize_New_information
        }
        fun getNotif(): String {
            return Notif
        }
        fun getQRCode(): String {
            return QR_Code
        }
        fun getOtp() : String{
            return Otp
        }
        fun getDapatkanSp() : String{
            return Dapatkan_Sp
        }
        fun getUserConcern() : String{
            return User_Concern
        }
        fun getSplashScreen() : String{
            return Splash_Screen
        }
        fun getSeeAllBenefit() : String{
            return See_All_Benefit
        }
        fun getMyAxis() : String{
            return MyAxis
        }
        fun getOnBoarding() : String{
            return On_Boarding
        }
        fun getZenvaVik() : String{
            return Game_Token
        }
        fun getZenvaVikDetail() : String{
            return Game_Token_Detail
        }
        fun getZenvaVikInfo() : String{
            return Game_Token_Info
        }
        fun getZenvaVikSearch() : String{
            return Game_Token_Search
        }
        fun getNewReceiptFailed() : String{
            return New_Receipt_Failed
        }
        fun getNewReceiptSuccess() : String{
            return New_Receipt_Success
        }
        fun getTransactionInProcess() : String{
            return Transaction_In_Process
        }
        fun getLandingPage() : String{
            return "Landing_Page"
        }
        fun getRegisterAction() : String{
            return "Register"
        }
        fun getViewAction() : String{
            return "View"
        }
    }
}
