/*
 * Maps each constant to a fixed string held in value, so callers share one spelling of each
 * string. The constant name and its value often differ in case or wording. For example, ICCID
 * holds "CCID" and Lordenix holds "alife_time", so code must read value. Enum.valueOf and name
 * work on the constant name and will not find a constant by its value; that needs a search over
 * entries. The type holds no other state or behaviour.
 */
package com.dortedex.net.helper

/**
 * value is a read-only property set once per constant. Entries are singletons, so two AxisnetTag
 * references are equal only when they are the same constant, while comparing with a plain string
 * must go through value.
 */
enum class AxisnetTag(val value : String){
    FcmToken("fcm_token"),
    LastTimeLogin("last_login"),
    ServiceId("service_id"),
    ServiceIdClaim("service_id_claim"),
    Screen("screen"),
    ICCID("CCID"),
    CounterCheck("counterCheck"),
    SecurityLevel("security_level"),
    RECOMMENDED("Recommended"),
    SESSION("session"),
    SESSION_OFF("session_off"),
    PRODUCT_DETAIL("PRODUCT_DETAIL"),
    DOUBLE("DOUBLE"),
    DOUBLE_STOP("DOUBLE_STOP"),
    DOUBLE_HORIZONTAL("DOUBLE_HORIZONTAL"),
    CHECK_AIGO("CHECK_AIGO"),
    REDEEM_AIGO("REDEEM_AIGO"),

    ExtraPackage("packagesaxis"),
    HistoryList("historylist"),
    ExtraUsername("username"),
    ExtraEmail("email"),
    ExtraBalance("balance"),
    BalanceExpired("balanceexpired"),
    ExtraContactHistoty("contact_history"),
    QuotaPosition("quotaposition"),

    AxisnetPref("AXIS_NET_PREF"),
    FirstStart("FIRST_START"),
    FirstNotif("FIRST_NOTIF"),
    FirstSureprize("FIRST_SUREPRIZE"),
    FirstSuperSureprise("FIRST_SS"),
    FirstSelnoVel("FIRST_Rekre_AXIS"),
    FirstMeldeRen("FIRST_Pay_Ro"),

    FirstInstalled("first_installed"),
    /**
     * This value and AgreeNewTnc's end in an underscore, so text appended to value follows it
     * directly. For example, "first_login_" plus "abc" gives "first_login_abc". Changing the value
     * changes every string built from it.
     */
    FirstLogin("first_login_"),
    AgreeNewTnc("agree_new_tnc_"),

    ContactUs("contact_us"),
    IsLogin("is_login"),
    Voucher("voucher"),
    Yes("yes"),
    Read("READ"),
    Unread("UNREAD"),

    ExtraData("data"),
    ExtraContactUs("CONTACT_US_EXTRA"),
    ExtraFromLogin("FROM_LOGIN"),
    ExtraFromMyAxis("FROM_MYAXIS"),
    ExtraFromOtp("FROM_OTP"),
    ExtraFromOnBoardingFragment("onBoardingFragment"),
    ExtraTourCategory("TOUR_CATEGORY"),
    /**
     * This value differs from Notif's "notif" only in case, and string comparison is case
     * sensitive, so the two never match. The same holds for ExtraSureprize and Sureprize,
     * ExtraHighligths and Highlights, and REDEEM_AIGO and Redeem.
     */
    ExtraNotif("NOTIF"),
    ExtraFirstLogin("FIRST_LOGIN"),
    ExtraUsage("USAGE"),
    ExtraReload("reload"),
    ExtraTermPrivacy("term_privacy"),
    ExtraFrom("FROM"),
    ExtraHighligths("HIGHLIGHTS"),
    ExtraSureprize("SUREPRIZE"),
    ExtraLockUnlock("LOCK_UNLOCK"),
    ExtraBanner("BANNER"),
    BannerItem("BANNER_ITEM"),

    Title("title"),
    Desc("desc"),
    Bg("bg"),
    Img("img"),
    BgColor("bg_color"),

    PackageName("package_name"),
    ActiveUntil("active_until"),
    TotalQuota("total_quota"),
    UsedQuota("used_quota"),
    ActiveIn("active_in"),
    PercentUsed("percent_used"),

    Wifi("WIFI"),
    Mobile("MOBILE"),
    IpAddress("IPADDRESS"),
    Network("NETWORK"),
    /**
     * The digits are stored as a String, so a caller that needs a number must parse value.
     */
    PhoneNum("838"),

    /*quick menu*/

    ActiveMenu("activeMenu"),
    LabelMenu("labelMenu"),
    Position("position"),
    AddNewQuickMenu("ADD_NEW_QUICK_MENU"),
    AddNewOtherMenu("ADD_NEW_OTHER_MENU"),
    NewQuickMenu("NEW_QUICK_MENU"),
    NewOtherMenu("NEW_OTHER_MENU"),
    /**
     * Unlike its neighbours, value is a whole JSON object with escaped quotes, not a single key.
     * Its activeMenu, labelMenu and position field names equal the values of ActiveMenu, LabelMenu
     * and Position. Renaming one of those values without editing this literal leaves the two
     * spellings out of step.
     */
    ClearMenuValue("{\"activeMenu\":2,\"iconMenu\":\"\",\"labelMenu\":\"Drop Here\",\"position\":88,\"newMenu\":false}"),

    /*lock unlock*/

    LockUnlocktelepon("Telepon"),
    LockUnlocksms("SMS"),
    LockUnlockData("DATA"),
    LockUnlocklainnya("Lainnya (RBT/SMS Premium)"),
    LockUnlockvastraditional("layanan pembayaran lainnya"),
    LockUnlockmbanking("SMS Banking"),
    LockUnlockStamp("LOCK_UNLOCK_STAMP"),

    PackageData("package_data"),
    CurrentVersion("current_version"),

    ScreenName("screen_name"),
    PositionPurchase("position_purchase"),

    ResponseCode("response_code"),

    Type("type"),
    Redeem("redeem_aigo"),

    /**
     * In this group and the FROM_ groups below, each value equals its constant name, so name and
     * value give the same text. That agreement does not hold across the whole enum.
     */
    OVO_PAYMENT("OVO_PAYMENT") ,
    OVO_MCCM_PAYMENT("OVO_MCCM_PAYMENT"),
    GOPAY_PAYMENT("GOPAY_PAYMENT") ,
    GOPAY_MCCM_PAYMENT("GOPAY_MCCM_PAYMENT"),
    SHOPEEPAY_PAYMENT("SHOPEEPAY_PAYMENT"),
    DANA_PAYMENT("DANA_PAYMENT"),
    DANA_MCCM_PAYMENT("DANA_MCCM_PAYMENT"),

    /**
     * Each FROM_ group here and below has the same shape: a plain entry plus _RAFFLE, _TARGET and
     * _REFID variants.
     */
    FROM_OVO("FROM_OVO"),
    FROM_OVO_RAFFLE("FROM_OVO_RAFFLE"),
    FROM_OVO_TARGET("FROM_OVO_TARGET"),
    FROM_OVO_REFID("FROM_OVO_REFID"),

    FROM_GOPAY("FROM_GOPAY"),
    FROM_GOPAY_RAFFLE("FROM_GOPAY_RAFFLE"),
    FROM_GOPAY_TARGET("FROM_GOPAY_TARGET"),
    FROM_GOPAY_REFID("FROM_GOPAY_REFID"),

    FROM_SHOPEEPAY("FROM_SHOPEEPAY"),
    FROM_SHOPEEPAY_RAFFLE("FROM_SHOPEEPAY_RAFFLE"),
    FROM_SHOPEEPAY_TARGET("FROM_SHOPEEPAY_TARGET"),
    FROM_SHOPEEPAY_REFID("FROM_SHOPEEPAY_REFID"),

    SHOPEEPAY_DEEPLINK("SHOPEEPAY_DEEPLINK"),

    Disclaimer("disclaimer_check"),

    FROM_KREDIVO("FROM_KREDIVO"),
    FROM_KREDIVO_RAFFLE("FROM_KREDIVO_RAFFLE"),
    FROM_KREDIVO_TARGET("FROM_KREDIVO_TARGET"),
    FROM_KREDIVO_REFID("FROM_KREDIVO_REFID"),
    BUY_PACKAGE_STATUS("BUY_PACKAGE_STATUS"),
    BUY_PACKAGE_FEATURE("BUY_PACKAGE_FEATURE"),
    BUY_PACKAGE_TIME("BUY_PACKAGE_TIME"),
    BUY_PACKAGE_TRANSACTION("BUY_PACKAGE_TRANSACTION"),

    DANA_URL("DANA_URL"),
    DANA_ACQUIREMENT_ID("DANA_ACQUIREMENT_ID"),
    DANA_MERCHANT_TRANS_ID("DANA_MERCHANT_TRANS_ID"),

    /*game token*/
    TITLE_GAME_TOKEN("TITLE_GAME_TOKEN"),
    CATEGORY_TITLE_GAME_TOKEN("CATEGORY_TITLE_GAME_TOKEN"),
    SERVICE_ID_GAME_TOKEN("SERVICE_ID_GAME_TOKEN"),
    VALIDATION_TOKEN("VALIDATION_TOKEN"),

    DISPLAY_NAME("DISPLAY_NAME"),
    PRICE_GAME_TOKEN("PRICE_GAME_TOKEN"),
    BONUS_ID("BONUS_ID"),
    DENOMINATION_ID("DENOMINATION_ID"),
    FIELD_USER_ID("FIELD_USER_ID"),
    FIELD_USERNAME("FIELD_USERNAME"),
    FIELD_ZONE_ID("FIELD_ZONE_ID"),
    FIELD_SERVER_ID("FIELD_SERVER_ID"),
    DISCOUNT_PRICE("DISCOUNT_PRICE"),
    IS_FLASHSALE("IS_FLASHSALE"),

    SERVICE_ID_LIST("SERVICE_ID_LIST"),
    PACKAGE_NAME_LIST("PACKAGE_NAME_LIST"),
    TOTAL_PRICE_SINGLE_CHECKOUT("TOTAL_PRICE_SINGLE_CHECKOUT"),

    /**
     * Values in this run mix styles, such as "splash", "userConcern", "Transaction_In_Proccess"
     * and "Cart". Each must be kept exactly as written, spelling and case included, because
     * comparisons are on the exact text.
     */
    Splash("splash"),
    Login("login"),
    Otp("otp"),
    UserConcern("userConcern"),
    About("about"),
    Other("other"),
    Transaction_In_Proccess("Transaction_In_Proccess"),

    New_Receipt("New_Receipt"),
    BuyPackage("buyPackage"),
    DetailPackage("detailPackage"),
    Ovo("ovo"),
    Dana("dana"),
    IsiPulsa("isiPulsa"),
    DetailVa("detailVa"),
    PayVa("payVa"),
    CardInformation("cardInformation"),
    Profile("profile"),
    Highlights("highlights"),
    Autorepurchase("autorepurchase"),
    HighlightsPromo("highlightsPromo"),
    Webview("webview"),
    WebviewTwo("webviewTwo"),
    Cart("Cart"),
    Umb_Aigo("Umb_Aigo"),
    Cart_Confirm("Cart_Confirm"),
    Term_Privacy("Term_Privacy"),
    Lordenix_Page("Lordenix_Page"),
    Axis_Setting_Care("Axis_Setting_Care"),

    MyPackage("myPackage"),
    DetailLangganan("detailLangganan"),
    Quota("quota"),
    History("history"),
    ContactUsPage("contactUsPage"),
    KotakSaran("kotakSaran"),
    Notif("notif"),
    QrCode("qrcode"),
    QuickMenuPage("quickMenuPage"),
    Aigo("aigo"),
    HomePage("homePage"),
    RecommendedPage("RecommendedPage"),
    OtherRecommendedPage("otherRecommendedPage"),
    PaymentMethodPage("paymentMethodPage"),
    PaymentConfirmPage("paymentConfirmPage"),
    PaymentReceiptPage("paymentReceiptPage"),

    Raffle("raffle"),
    RaffleIntro("raffleIntro"),
    RafflePlayGame("playGame"),
    RaffleResult("raffleResult"),
    Sureprize("sureprize"),
    ZenvaVik("zenvaVik"),
    ZenvaVikSearch("zenvaVikSearch"),
    ZenvaVikDetail("zenvaVikDetail"),
    InfoSuperSureprize("infoSuperSureprize"),
    NewProfileSection("newProfileSection"),
    /**
     * The value is "chateCs", not "chatCs", and the value is the string that callers receive.
     */
    ChatCs("chateCs"),
    Bantuan("Bantuan"),
    OnBoardingPage("OnBoardingPage"),
    Page("page"),
    Previous("previous"),
    FreshInstall("fresh_install"),
    CurrentVersionCode("current_version_code"),

    SubsId("subs_id"),
    FromTab("from_tab"),
    SuperSurePrize("super_sure_prize"),
    /**
     * These three values start with "alife_time" while the constant names start with Lordenix, so
     * searching the code for one spelling will not find the other.
     */
    Lordenix("alife_time"),
    LordenixLevelName("alife_time_level_name"),
    LordenixJoinDate("alife_time_join_date"),

    GPS("gps"),


    /*first time open page*/
    OpenByopFirstTime("open_byop_firsttime"),
    OpenLihatDetailMeldeRenFirstTime("open_lihatdetailpayro_firsttime"),
    OpenCariOutletMeldeRenFirstTime("open_carioutletpayro_firsttime"),
    OpenVoucherkuFirstTime("open_voucherku_firsttime"),
    LihatVoucherkuFirstTime("lihat_voucherku_firsttime"),
    OpenLiveFirstTime("open_live_firsttime"),
    OpenLihatSemuaBlogFirstTime("open_LihatSemuaBlog_firsttime"),
    OpenChatFirstTime("open_chat_firsttime"),
    PurchaseFirstTime("purchase_firsttime"),
    RedeemSuperSureprizeFirstTime("redeem_supersureprize_firsttime"),
    HiburanFirstTime("hiburan_firsttime"),
    SubscribePremiumPackageFirstTime("subscribe_premiumpackage_firsttime"),
    ActivationMethodFirstTime("activation_method_firsttime"),
    LordenixRedeemSuccessFirstTime("lordenix_redeem_success_firsttime"),
    ByopSuccessFirstTime("byop_success_firsttime"),
    BuyLimitedOfferFirstTime("buy_limited_offer_firsttime"),
    FirstTimeOpenChat("firsttime_open_chat"),
    UIDMaya("UIDMaya"),

    StartTimeInAppReview("start_time_in_app_review"),
    IsAlreadyReview("is_already_review"),

    AddOnPackage("ADD_ON_PACKAGES"),
    AddOnPackageFav("ADD_ON_PACKAGES_FAV"),
    AddOnSingles("ADD_ON_SINGLES"),
    AddOnSingleSelected("ADD_ON_SINGLE_SELECTED"),
    IsCartNotEmpty("is_cart_not_empty"),
    StartAbandonCart("start_abandon_cart"),
    VisitTimeAxisNet("visit_time_axis_net"),
    VisitPageAxisNet("visit_page_axis_net"),
    TwoWeeksVisitTime("two_weeks_visit_time"),
    InAppUpdateTime("in_app_app_update_time"),

    LVUrl("link_vidio_url"),
    LVWording("link_vidio_wording"),
    LVIcon("link_vidio_Icon"),

    TotalQuotaCheck("Total_Quota_Check"),
    RemainQuotaCheck("Remain_Quota_Check"),
    CheckVidio("Vidio"),

    Playground("playground"),

    AxisTalkHome("axis_talk_home"),
    AxisTalkHomeCacheTime("axis_talk_home_cache_time"),


    IsAigoUser("is_aigo_user"),

    Tnc("tnc"),

    LordenixMissionTitle("lordenix_mission_title"),
    LordenixMissionList("lordenix_mission_list"),
    LordenixMissionStatus("lordenix_mission_status"),

    PointAxisInformation("point_axis_information"),

    ProfileData("profile_data"),

    AvatarsData("avatars_data"),

    AvatarsCacheTime("avatars_cache_time"),

    CityName("city_name"),

    /**
     * As the final entry it has no trailing comma. Adding a property or function to the enum body
     * would require a semicolon after the last entry.
     */
    LIVEON_USER("live_on_user")
}
