package com.dortedex.net.helper

enum class SchemasEnum(val link: String) {
    BYOP("axisnet://paket-suka-suka"),
    LORDENIX("axisnet://lordenix"),
    SUREPRIZE("axisnet://playground/sureprize"),
    /**
     * PLAYGROUND's link is a prefix of SUREPRIZE's, which is declared earlier.
     */
    PLAYGROUND("axisnet://playground"),
    SELNOVEL("axisnet://selnovel"),
    BUY_PACKAGE("axisnet://buy_package"),
    CHECK_QUOTA("axisnet://check_quota"),
    TOP_UP_BALANCE("axisnet://reload"),
    DETAIL_PACKAGE("axisnet://detail-package"),
    IOU("axisnet://iou"),
    GO_AXISNET("go://axisnet"),
    AXISNET_GOPAY("AXISNETGOPAY"),
    AXISNET_VASGOPAY("AXISNET_VASGOPAY"),
    ACTIVATED_UNLIMITED_GAMING("axisnet://activated-unlimited-gaming"),
    HOME("axisnet://home"),
    AUTO_REPURCHASE("axisnet://autorepurchase"),
    AIGO("axisnet://aigo"),
    DIGITAL_AIGO("axisnet://digital-aigo"),
    BONUS_EXTRA("axisnet://bonus-extra"),
    REDEEM_AIGO("axisnet://redeem-aigo"),
    VOUCHER("axisnet://voucher"),
    TRANSFER_BALANCE("axisnet://transfer-balance"),
    TRANSFER_QUOTA("axisnet://transfer-quota"),
    /**
     * This link is a string prefix of PRODUCT_DETAIL's link further down.
     */
    PRODUCT("axisnet://product"),
    MYSTERY_BOX("axisnet://mystery-box"),
    TOP_UP_SUREPRIZE("axisnet://topup-sureprize"),
    TOKENIZATION("axisnet://tokenization"),
    /**
     * PRODUCT_DETAIL and DETAIL_PRODUCT hold different links that use the same two words in
     * reverse order.
     */
    PRODUCT_DETAIL("axisnet://product-detail"),
    LOCK_UNLOCK("axisnet://lock-unlock"),
    SETTING("axisnet://setting"),
    CARE("axisnet://care"),
    ENTERTAINMENT("axisnet://entertainment"),
    /**
     * AXISTALK is declared before AXISTALK_LEADERBOARD, and its link is a prefix of that one. A
     * prefix scan in declaration order therefore reaches AXISTALK first.
     */
    AXISTALK("axisnet://axistalk"),
    AXISTALK_LEADERBOARD("axisnet://axistalk/leaderboard"),
    QUOTA_DONATION("axisnet://donasi-kuota"),
    MELDEREN("axisnet://melderen"),
    DETAIL_PRODUCT("axisnet://detail-product"),
    VOLTE("axisnet://volte"),
    PDP("axisnet://pdp"),
    BYOP_PERSONA("axisnet://byop-persona"),
    BYOP_LANDING("axisnet://byop-landing"),
    GAME_TOKEN("axisnet://game"),
    GEMINI_LP("axisnet://gemini")
}
