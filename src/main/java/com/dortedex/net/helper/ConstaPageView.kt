/*
 * Holds the fixed strings the app uses for page names, screen names and tracking fields, all
 * inside one companion object so callers reach them through the class name with no instance. The
 * strings come in four forms: const vals, which the compiler copies into each caller; plain vals,
 * many private and handed out only through get functions; functions that return a literal; and
 * @JvmField aliases that Java code reads as static fields. No function computes anything, so every
 * call returns the same text. The only shared mutable state is two var properties, and the aliases
 * near the end rely on the companion's properties being initialised top to bottom.
 */
package com.dortedex.net.helper

import androidx.annotation.Keep

/**
 * The androidx Keep annotation tells R8 and ProGuard not to remove or rename this class during
 * code shrinking.
 */
@Keep
class ConstaPageView {
    companion object {
        /**Page names read by screens and trackers elsewhere in the app*/
        const val ENTERTAINMENT = "ENTERTAINMENT"; const val ENTERTAINMENT_PAGE = "ENTERTAINMENT_PAGE"
        /**
         * Each const val is a compile-time constant: its text is copied into callers when they are
         * compiled, so reading one never loads this class, and a changed value reaches only
         * callers that are recompiled.
         */
        const val ENTERTAINMENT_SCREEN = "ENTERTAINMENT_SCREEN"; const val HELP = "HELP"
        const val HISTORY_SUPERSUREPRIZE = "HISTORY_SUPERSUREPRIZE"; const val PREMIUM_PACKAGE_PREFIX = "PREMIUM_PACKAGE_PREFIX"
        const val SUPERSUREPRIZE = "SUPERSUREPRIZE"; const val TOGGLE_DISABLE = "TOGGLE_DISABLE"; const val TOGGLE_ENABLE = "TOGGLE_ENABLE"
        const val TOGGLE_FAQ = "TOGGLE_FAQ"; const val WEBVIEW_PAGE = "WEBVIEW_PAGE"; const val WEBVIEW_SUPERSUREPRIZE = "WEBVIEW_SUPERSUREPRIZE"
        /**
         * From here the names are camelCase but the text is Capitalised_With_Underscores, for
         * example confirmationLayer holds Confirmation_Layer; callers receive the text, so
         * renaming a constant leaves what they read unchanged, while editing the string changes
         * it.
         */
        const val confirmationLayer = "Confirmation_Layer"; const val constCartSource = "Const_Cart_Source"
        const val disclaimerPage = "Disclaimer_Page"; const val helpPage = "Help_Page"; const val notificationPage = "Notification_Page"
        const val packagePageClass = "Package_Page_Class"; const val packagePageName = "Package_Page_Name"; const val pageViewKey = "Page_View_Key"
        const val pageViewSureprize = "Page_View_Sureprize"; const val playgroundInfo = "Playground_Info"
        const val playgroundInfoAction = "Playground_Info_Action"; const val pointInfoAction = "Point_Info_Action"
        const val pointInfoPage = "Point_Info_Page"; const val recommendedPackagePage = "Recommended_Package_Page"
        const val singleCheckoutScreen = "Single_Checkout_Screen"
        /**
         * Each function here takes no arguments, has no side effects and returns a fixed literal,
         * so calls in any order or number give equal text; unlike a const val, the result is not a
         * compile-time constant and cannot be used as an annotation argument.
         */
        fun aigoPageGroup(): String = "Aigo_Page_Group"; fun buyPackageSection(): String = "Buy_Package_Section"
        fun cardInformationContentName(): String = "Card_Information_Content_Name"
        fun cardInformationContentType(): String = "Card_Information_Content_Type"; fun checkAigoPage(): String = "Check_Aigo_Page"
        fun currentPage(): String = "Current_Page"; fun detailBonusPackagePage(): String = "Detail_Bonus_Package_Page"
        /**
         * A property and a function can both be named detailPackagePage because Kotlin keeps
         * property and function names apart; the function returns the const, so both give
         * Detail_Package_Page and cannot drift apart.
         */
        const val detailPackagePage = "Detail_Package_Page"; fun detailPackagePage(): String = detailPackagePage
        fun detailVaPage(): String = "Detail_Va_Page"; fun detailVaPageClass(): String = "Detail_Va_Page_Class"
        fun eventAction(): String = "Event_Action"; fun eventName(): String = "Event_Name"; fun getAboutLabel(): String = "About_Label"
        fun getAction(): String = "Action"; fun getAutomatedLabel(): String = "Automated_Label"
        fun getAxisNetInfoScreenViewPager2Page2(): String = "Axis_Net_Info_Screen_View_Pager2_Page2"
        fun getAxisNetScreenName(): String = "Axis_Net_Screen_Name"; fun getBuyPackagePage(): String = "Buy_Package_Page"
        fun getBuyPerdana(): String = "Buy_Perdana"; fun getCategory(): String = "Category"; fun getChatCsPage(): String = "Chat_Cs_Page"
        fun getHelp(): String = "Help"; fun getHelpLabel(): String = "Help_Label"; fun getHighlightsPage(): String = "Highlights_Page"
        fun getHistoryLabel(): String = "History_Label"; fun getIntroSuperSurprise(): String = "Intro_Super_Surprise"
        fun getLinkReffearnCommision(): String = "Link_Reffearn_Commision"; fun getLoginPage(): String = "Login_Page"
        fun getLogoutAction(): String = "Logout_Action"; fun getLogoutCategory(): String = "Logout_Category"
        fun getLogoutLabel(): String = "Logout_Label"; fun getMyBonusPackagePage(): String = "My_Bonus_Package_Page"
        fun getMyPackageScreen(): String = "My_Package_Screen"; fun getNewQuickMenuPage(): String = "New_Quick_Menu_Page"
        fun getNewQuickMenuPageId(): String = "New_Quick_Menu_Page_Id"; fun getPackageScreen(): String = "Package_Screen"
        /**
         * getPageCategory, getPageGroup, getPageName, getPageType and getPageViewEvent return the
         * same text as pageCategory, pageGroup, pageName, pageType and pageViewEvent further down,
         * so a value obtained through either spelling compares equal with ==.
         */
        fun getPageCategory(): String = "Page_Category"; fun getPageGroup(): String = "Page_Group"
        fun getPageLoadEvent(): String = "Page_Load_Event"; fun getPageName(): String = "Page_Name"; fun getPageType(): String = "Page_Type"
        fun getPageViewEvent(): String = "Page_View_Event"; fun getPageViewInstallment(): String = "Page_View_Installment"
        fun getPageViewLocationInstallment(): String = "Page_View_Location_Installment"
        fun getPageViewNameInstallment(): String = "Page_View_Name_Installment"; fun getPointPage(): String = "Point_Page"
        fun getPrivacyLabel(): String = "Privacy_Label"; fun getPrivacyPolicy(): String = "Privacy_Policy"
        fun getProfileLabel(): String = "Profile_Label"; fun getRefundPage(): String = "Refund_Page"; fun getRefundTitle(): String = "Refund_Title"
        fun getSearchPage(): String = "Search_Page"; fun getSelected_item(): String = "Selected_Item"
        fun getSuperSureprizeRafflePage(): String = "Super_Sureprize_Raffle_Page"
        fun getSuperSureprizeStartPage(): String = "Super_Sureprize_Start_Page"; fun getSuperSurprise(): String = "Super_Surprise"
        fun getSuperSurpriseHistory(): String = "Super_Surprise_History"; fun getSureprizePage(): String = "Sureprize_Page"
        fun getSureprizeScreen(): String = "Sureprize_Screen"; fun getTermsPrivacyPage(): String = "Terms_Privacy_Page"
        fun getTransactionInProcessPage(): String = "Transaction_In_Process_Page"
        fun getTransactionInProcessTitle(): String = "Transaction_In_Process_Title"; fun getUmbAigoPage(): String = "Umb_Aigo_Page"
        fun getUmbAigoScreen(): String = "Umb_Aigo_Screen"; fun getWebViewPageName(): String = "Web_View_Page_Name"
        fun getWebViewPageSource(): String = "Web_View_Page_Source"; fun getZenvaVikDetailPage(): String = "Zenva_Vik_Detail_Page"
        fun getZenvaVikPage(): String = "Zenva_Vik_Page"; fun highlightsPrevious(): String = "Highlights_Previous"
        fun historySection(): String = "History_Section"; fun infoSection(): String = "Info_Section"
        fun lockUnlockPage(): String = "Lock_Unlock_Page"; fun lockUnlockPrevious(): String = "Lock_Unlock_Previous"
        fun loggedIn(): String = "Logged_In"; fun myPackage(): String = "My_Package"; fun myPackagePage(): String = "My_Package_Page"
        fun pageCategory(): String = "Page_Category"; fun pageGroup(): String = "Page_Group"; fun pageName(): String = "Page_Name"
        fun pageSection(): String = "Page_Section"; fun pageTitle(): String = "Page_Title"; fun pageType(): String = "Page_Type"
        fun pageViewEvent(): String = "Page_View_Event"; fun payButton(): String = "Pay_Button"
        fun prizeHistoryPage(): String = "Prize_History_Page"; fun rafflePage(): String = "Raffle_Page"
        fun raffleSection(): String = "Raffle_Section"; fun redeemAigoPage(): String = "Redeem_Aigo_Page"
        fun reloadJourney(): String = "Reload_Journey"; fun reloadPage(): String = "Reload_Page"; fun reloadPrevious(): String = "Reload_Previous"
        fun reloadScreen(): String = "Reload_Screen"; fun screenClassPayVa(): String = "Screen_Class_Pay_Va"
        fun screenName(): String = "Screen_Name"; fun supersureprizePage(): String = "Supersureprize_Page"
        fun supersureprizeResultPage(): String = "Supersureprize_Result_Page"; fun supersureprizeSection(): String = "Supersureprize_Section"
        fun titlePayVa(): String = "Title_Pay_Va"
        /**END*/

        val page = "page"
        /**
         * Because previousPage is private, getPreviousPage() below is the only way code outside
         * the companion obtains this text, and the getter's name is what callers depend on.
         */
        private val previousPage = "previousPage"
        val openApplication: String = "Open_Application"
        private val Input_Ovo_Number: String  = "Input_Ovo_Number"
        private val Metode_Aktifasi: String = "Metode_Aktifasi"
        private val Payment_Confirm: String = "Payment_Confirm"
        private val Detail_Package: String = "Detail_Package"
        private val Payment_Receipt: String = "Payment_Receipt"
        private val Detail_Virtual_Account: String = "Detail_Virtual_Account"
        private val Dana: String = "Dana"
        private val Bantuan_Dana: String = "Bantuan_Dana"
        /**
         * Public vals such as Raffle are read directly, from Kotlin as ConstaPageView.Raffle; as
         * plain vals they are assigned when the companion is initialised rather than inlined like
         * const vals.
         */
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
        val PointAxis_Information: String = "PointAxis_information"
        val PointAxis: String = "PointAxis"
        val Isi_Pulsa: String = "Isi_Pulsa"
        private val Payment_Methode_Va: String = "Payment_Methode_VA"
        val Pay_Virtual_Account: String = "Pay_Virtual_Account"
        val Card_Information: String = "Card_Information"
        private val Detail_Quota: String = "Detail_Quota"
        private val Buy_Package: String = "Buy_Package"
        private val Hiburan: String = "Hiburan"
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
        /**
         * This text is lowercase page_group, not the Page_Group returned by getPageGroup() and
         * pageGroup(); Kotlin string comparison is case-sensitive, so the two never compare equal.
         */
        val PAGE_GROUP: String = "page_group"

        /**
         * One of two mutable properties here: the companion is a single object for the whole
         * process, so a value written by one caller is what every later reader sees, and it holds
         * an empty string until something writes it. No locking is done around reads or writes.
         */
        var beforePageLordenix = ""
        /**
         * Shares the process-wide lifetime of beforePageLordenix; the bare set line below declares
         * the default public setter and adds no logic, so any code can overwrite the value.
         */
        var newReceiptPage = ""
            set

        /**
         * Property names and texts differ here: Kredivo_browse gives Kredivo_Browse and
         * Kredivo_Pay gives Kredivo_Virtual_Pay, so search by the text when tracing where a value
         * is consumed.
         */
        val Kredivo_browse: String = "Kredivo_Browse"
        val Kredivo_Pay: String = "Kredivo_Virtual_Pay"

        /**
         * Each getter from here on returns one of the private vals above and does nothing else;
         * the getter is public, so its name is the stable handle while the backing val stays
         * private and can be renamed.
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
        /**
         * The four ZenvaVik getters return the Game_Token family of texts, not anything spelled
         * ZenvaVik: getZenvaVik gives Game_Token and getZenvaVikInfo gives Game_Token_Info, while
         * getZenvaVikPage and getZenvaVikDetailPage near the top return separate Zenva_Vik
         * literals.
         */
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

        /**Other spellings of the names above, read after those are set*/
        @JvmField val GAME_TOKEN_INFO = Game_Token_Info
        @JvmField val dana = Dana
        @JvmField val detailPackage = Detail_Package
        @JvmField val hiburan = Hiburan
        @JvmField val homePage = Home_Page
        @JvmField val langgananPaket = Langganan_Paket_
        @JvmField val paymentConfirm = Payment_Confirm
        @JvmField val paymentReceipt = Payment_Receipt
        /**
         * This alias calls getZenvaVik() instead of naming Game_Token, so the compiler does not
         * check declaration order for it; it holds Game_Token only because that val is declared
         * earlier and is already assigned when this line runs.
         */
        @JvmField val zenvaVik = getZenvaVik()
        /**
         * These last functions return literals directly rather than a val, so unlike the aliases
         * above they do not depend on where they sit in the companion.
         */
        fun getLandingPage() : String{
            return "Landing_Page"
        }
        /**
         * getRegisterAction and getViewAction return bare verbs, Register and View, with no
         * suffix, in the same style as getAction's plain Action text.
         */
        fun getRegisterAction() : String{
            return "Register"
        }
        fun getViewAction() : String{
            return "View"
        }
        /**
         * As const vals, these four are copied into callers at compile time and do not wait for
         * the companion's initialisation, even though they are declared last.
         */
        const val constPackageCartPath = "Package_Cart_Path"; const val constCartOrigin = "Cart_Origin"
        const val constAddPackagePath = "Add_Package_Path"; const val constPackageDetailPath = "Package_Detail_Path"
    }
}
