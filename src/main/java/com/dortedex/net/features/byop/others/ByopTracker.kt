/*
 * Builds analytics payloads for the BYOP flow and sends them through AnalyticsTracker and
 * AppsFlyerTracker. Each method holds no state between calls. It copies its arguments into new
 * HashMaps keyed by the attribute constants and hands them off, so callers can invoke the methods
 * in any order. Several methods build two parallel maps with identical keys. One goes to
 * AppsFlyerTracker under an "af_" name and the other to AnalyticsTracker under the bare name. The
 * rest send only to AnalyticsTracker, some of them with an explicit destination list such as
 * "firebase" or "moengage".
 */
package com.dortedex.net.features.byop.others

import analytics.AnalyticsTracker
import app.analytics5.AppsFlyerTracker
import app.byop2.ByopSummaryDataModel
import com.dortedex.net.payment.models.CrossSellItem
import com.dortedex.net.extensions.PriceFormatter

/**
 * Singleton whose only members besides the methods are compile-time constants, so calls share
 * nothing except the tracker backends they reach.
 */
object ByopTracker {

    // TRACKER NAME
    private const val EVENT_BYOP_CHOOSE_XSELL = "s_byop_choose_xsell"
    private const val EVENT_BYOP_CHOOSE_SUBMITTED = "s_byop_choose_submitted"
    private const val EVENT_OPEN_BYOP = "Open BYOP"
    private const val EVENT_CHOOSE_PERSONA_BYOP = "choose_persona_byop"
    const val EVENT_ACTIVATE_PERSONA_BYOP = "activate_persona_byop"
    private const val EVENT_CLICK_BYOP = "click_byop"
    const val EVENT_CUSTOM_BYOP = "racik_byop"
    private const val EVENT_SUBMIT_NAMING_BYOP = "submit_naming_byop"
    private const val EVENT_SELECTED_QUOTA_BYOP = "selected_quota_byop"
    private const val EVENT_CONFIRMATION_BUY_BYOP = "confirmation_buy_byop"
    private const val EVENT_AF_OPEN_BYOP = "af_open_byop"

    /**
     * Prepended to bare event names for AppsFlyer. For example, EVENT_CLICK_BYOP is logged there
     * as "af_click_byop" while AnalyticsTracker receives "click_byop".
     */
    private const val VALUE_PREFIX_APPS_FLYER = "af_"
    private const val VALUE_SUCCEED = "succeed"
    private const val VALUE_FAILED = "failed"
    const val VALUE_BYOP_CUSTOM = "racik_paket"
    const val VALUE_RECOMMENDATION = "rekomendasi"

    // ATTRIBUTE NAME
    private const val ATTR_SERVICE_ID_PELENGKAP =  "service_id_pelengkap"
    private const val ATTR_KUOTA_XSELL_NAME = "kuota_xsell_name"
    private const val ATTR_KUOTA_XSELL_GB = "kuota_xsell_GB"
    private const val ATTR_KUOTA_UTAMA_GB = "kuota_utama_GB"
    private const val ATTR_PSEUDOCODE_ID = "pseudocode_id"
    private const val ATTR_USER_ID = "user_id"
    /**
     * The MOE_ keys use spaces instead of underscores. trackOpenByop is the only method here that
     * reads them, and it uses them in both of its maps.
     */
    private const val MOE_ATTR_LOCAL_KUOTA_TYPE = "local kuota type"
    private const val MOE_ATTR_IS_FIRST_TIME = "is_first_time"
    private const val MOE_ATTR_KUOTA_UTAMA = "kuota utama"
    private const val MOE_ATTR_KUOTA_BOY = "kuota boy"
    private const val MOE_ATTR_KUOTA_BIGBRO = "kuota bigbro"
    private const val MOE_ATTR_KUOTA_TAMBAHAN_VIDEO = "kuota tambahan video"
    private const val MOE_ATTR_KUOTA_TAMBAHAN_SOSMED = "kuota tambahan sosmed"
    private const val MOE_ATTR_KUOTA_TAMBAHAN_GAME = "kuota tambahan game"
    private const val MOE_ATTR_KUOTA_TAMBAHAN_MUSIC = "kuota tambahan music"
    private const val MOE_ATTR_KUOTA_TAMBAHAN_CHAT = "kuota tambahan chat"
    private const val MOE_ATTR_KUOTA_TAMBAHAN_MALAM = "kuota tambahan malam"
    private const val MOE_ATTR_KUOTA_TAMBAHAN_KOMIK = "kuota tambahan komik"
    private const val MOE_ATTR_KUOTA_TAMBAHAN_CONFERENCE = "kuota tambahan conference"
    private const val MOE_ATTR_MASA_AKTIF_PAKET = "masa aktif paket"
    private const val MOE_ATTR_IS_CUSTOM_BOOSTR = "is custom boostr"
    private const val MOE_ATTR_SERVICE_ID = "service id"

    private const val ATTR_PERSONA_TYPE = "persona_type"
    private const val ATTR_SERVICE_ID = "service_id"
    private const val ATTR_PRODUCT_PRICE = "product_price"
    private const val ATTR_VALIDITY_NAME = "validity_name"
    private const val ATTR_PAKET_TYPE = "Paket_type"
    /**
     * This differs from MOE_ATTR_MASA_AKTIF_PAKET only in letter case, so the two are distinct map
     * keys.
     */
    private const val ATTR_VALIDITY = "Masa aktif paket"
    /**
     * Same string as MAIN_QUOTA, and IS_FIRST_TIME likewise equals MOE_ATTR_IS_FIRST_TIME.
     * Changing only one constant of such a pair splits a key that different events currently
     * share.
     */
    private const val ATTR_KUOTA_UTAMA = "kuota_utama"
    private const val ATTR_SINGLE_ADDONS = "paket_satuan"
    private const val ATTR_BUNDLE_ADDONS = "paket_bundling"
    private const val ATTR_VOUCHER_OTT = "voucher_ott"
    private const val ATTR_NAMING_STATUS = "naming_status"

    private const val CUSTOM_NAME = "custom_name"
    private const val IS_NAME = "is_name"
    private const val IS_FIRST_TIME = "is_first_time"
    private const val IS_MCCM_PACKAGE = "is_mccm"
    private const val TOTAL_PRICE = "total_price"

    private const val TAKE_CROSS_SELL = "take_cross_sell"
    private const val CROSS_SELL_NAME = "cross_sell_name"
    private const val CROSS_SELL_TOTAL = "cross_sell_total"

    private const val MAIN_QUOTA = "kuota_utama"
    private const val ADDONS_QUOTA = "kuota_pelengkap"
    private const val ATTR_KUOTA_PELENGKAP_NAME = "kuota_pelengkap_name"
    private const val ATTR_PAYMENT = "payment_method"
    private const val ATTR_MASA_AKTIF = "masa_aktif"

    /**
     * Logs the caller-chosen eventName to both backends with the same four attributes. For an
     * eventName of "x", AppsFlyer gets "af_x" and AnalyticsTracker gets "x". The price stays an
     * Int in both maps rather than a formatted string.
     */
    fun trackByopBundleEvent(
        personaType: String,
        validityName: String,
        price: Int,
        serviceId: String,
        eventName: String
    ) {
        val eventMoengage = hashMapOf<String, Any>()

        eventMoengage[ATTR_PERSONA_TYPE] = personaType
        eventMoengage[ATTR_VALIDITY_NAME] = validityName
        eventMoengage[ATTR_PRODUCT_PRICE] = price
        eventMoengage[ATTR_SERVICE_ID] = serviceId

        // Built as a separate map from eventMoengage, so each backend receives its own instance
        // with the same four entries.
        val paramsAF = HashMap<String, Any?>()

        paramsAF[ATTR_PERSONA_TYPE] = personaType
        paramsAF[ATTR_VALIDITY_NAME] = validityName
        paramsAF[ATTR_PRODUCT_PRICE] = price
        paramsAF[ATTR_SERVICE_ID] = serviceId

        // AppsFlyer is logged first. If that call throws, the AnalyticsTracker call below is not
        // reached.
        AppsFlyerTracker.logEvent(VALUE_PREFIX_APPS_FLYER + eventName, paramsAF)
        AnalyticsTracker.logEvent(eventName, eventMoengage)
    }

    /**
     * Logs the confirmation-buy event to AnalyticsTracker only, with no AppsFlyer copy. givenName
     * defaults to null and orEmpty turns that into an empty string, so the non-null map never
     * receives null for custom_name.
     */
    fun trackByopSuccessCreateTrx(
        packageValidity: Int,
        mainQuota: String,
        addOnsQuota: String,
        paymentMethod: String,
        isTakeXsell: Boolean,
        selectedCrossSellName: String,
        xsellPrice: Int,
        totalPrice: Long,
        isFirstTime: Boolean,
        isMccmPackage: Boolean,
        givenName: String? = null
    ) {
        val params = hashMapOf<String, Any>()
        val validityPeriod = packageValidity
        val customName = givenName.orEmpty()

        params.apply {
            this[ATTR_PAYMENT] = paymentMethod
            // totalPrice is a Long while xsellPrice is an Int, so the two price attributes reach
            // the tracker with different numeric types.
            this[TOTAL_PRICE] = totalPrice
            this[CUSTOM_NAME] = customName
            // True only when the name has a non-whitespace character. For example, "  " gives
            // false and "Andi" gives true.
            this[IS_NAME] = customName.isNotBlank()
            this[IS_FIRST_TIME] = isFirstTime
            this[IS_MCCM_PACKAGE] = isMccmPackage
            this[ATTR_VALIDITY] = validityPeriod
            this[ATTR_VALIDITY] = validityPeriod
            this[CROSS_SELL_NAME] = selectedCrossSellName
            this[CROSS_SELL_TOTAL] = xsellPrice
            this[TAKE_CROSS_SELL] = isTakeXsell
            this[MAIN_QUOTA] = mainQuota
            this[ADDONS_QUOTA] = addOnsQuota
        }

        AnalyticsTracker.logEvent(EVENT_CONFIRMATION_BUY_BYOP, params)
    }

    /**
     * Same two-backend pattern as trackByopBundleEvent, with a fixed event name and persona_type
     * as the only attribute.
     */
    fun trackChoosePersona(type: String) {
        val eventMoengage = HashMap<String, Any>()
        eventMoengage[ATTR_PERSONA_TYPE] = type

        val paramsAF = HashMap<String, Any?>()
        paramsAF[ATTR_PERSONA_TYPE] = type

        AppsFlyerTracker.logEvent(VALUE_PREFIX_APPS_FLYER + EVENT_CHOOSE_PERSONA_BYOP, paramsAF)
        AnalyticsTracker.logEvent(EVENT_CHOOSE_PERSONA_BYOP, eventMoengage)
    }

    /**
     * Sends the package type under "Paket_type", whose capital P distinguishes it from the
     * lowercase keys used elsewhere.
     */
    fun trackClickByop(type: String) {
        val eventMoengage = HashMap<String, Any>()
        eventMoengage[ATTR_PAKET_TYPE] = type

        val paramsAF = HashMap<String, Any?>()
        paramsAF[ATTR_PAKET_TYPE] = type

        AppsFlyerTracker.logEvent(VALUE_PREFIX_APPS_FLYER + EVENT_CLICK_BYOP, paramsAF)
        AnalyticsTracker.logEvent(EVENT_CLICK_BYOP, eventMoengage)
    }

    /**
     *                  FIREBASE ANALYTIC
     */
    fun trackFbByopChooseXSell(
        userId: String,
        pseudoCode: String,
        posXoncall: CrossSellItem?,
        volumeMainQuota: String
    ) {
        // posXoncall may be null; each of its four fields then falls back to "" through the elvis
        // operator, so this Any-typed map gets no nulls. userId, pseudoCode and volumeMainQuota
        // are stored exactly as passed.
        val params = HashMap<String, Any>()
        params[ATTR_USER_ID] = userId
        params[ATTR_PSEUDOCODE_ID] = pseudoCode
        params[ATTR_MASA_AKTIF] = posXoncall?.expired ?: ""
        params[ATTR_KUOTA_UTAMA_GB] = volumeMainQuota
        params[ATTR_KUOTA_XSELL_NAME] = posXoncall?.name ?: ""
        params[ATTR_KUOTA_XSELL_GB] = posXoncall?.volume ?: ""
        params[ATTR_SERVICE_ID] = posXoncall?.id ?: ""

        // The destination list names only "firebase", and no AppsFlyer call is made for this
        // event.
        AnalyticsTracker.logEventWithDestinations(
            EVENT_BYOP_CHOOSE_XSELL,
            params,
            listOf("firebase")
        )
    }

    fun trackFbByopSubmitted(
        userId: String,
        pseudoCode: String,
        dataSummary: ByopSummaryDataModel?,
        paymentMethod: String
    ) {
        // A null dataSummary makes both values below null. Those nulls are stored in params as
        // they are, which is why this map is typed Any? rather than Any.
        val summaryByopProduct = dataSummary?.summaryProduct
        // The first product is the main quota, the rest are add-ons
        val kuotaUtama = summaryByopProduct?.firstOrNull()
        // With products A, B and C, this keeps B and C, and the name join below gives "B, C"
        // because joinToString's default separator is a comma and a space. With a single product,
        // drop(1) is empty and both joined strings are empty.
        val kuotaPelengkap = summaryByopProduct?.drop(1)

        val params = HashMap<String, Any?>()
        params[ATTR_USER_ID] = userId
        params[ATTR_PSEUDOCODE_ID] = pseudoCode
        // The validity goes through PriceFormatter.orDefault and is then converted with toString.
        // masa_aktif is therefore a String here, whereas trackOpenByop sends its validity as a
        // Double.
        params[ATTR_MASA_AKTIF] = PriceFormatter.orDefault(dataSummary?.validity).toString()
        params[ATTR_PAYMENT] = paymentMethod
        params[ATTR_KUOTA_UTAMA] = kuotaUtama?.formattedName
        params[ATTR_KUOTA_PELENGKAP_NAME] = kuotaPelengkap?.joinToString { item -> item.formattedName }
        // Names and ids are joined over the same list in the same order, so the n-th name lines up
        // with the n-th service id.
        params[ATTR_SERVICE_ID_PELENGKAP] = kuotaPelengkap?.joinToString { item -> item.id }

        AnalyticsTracker.logEventWithDestinations(
            EVENT_BYOP_CHOOSE_SUBMITTED, params, listOf("firebase"))
    }

    /**
     * Sends the same sixteen attributes to two places. AnalyticsTracker gets them under "Open
     * BYOP", limited to "moengage", and AppsFlyer gets them under EVENT_AF_OPEN_BYOP. That name
     * already starts with "af_", so no prefix is added.
     */
    fun trackOpenByop(
        isFirstTime: Boolean,
        validityPackage: Double,
        kuotaUtama: Double,
        localQuotaType: String,
        kuotaBoy: Double,
        kuotaBigBro: Double,
        serviceId: String,
        kuotaTambahanVideo: Double,
        kuotaTambahanSosmed: Double,
        kuotaTambahanGame: Double,
        kuotaTambahanMusic: Double,
        kuotaTambahanChat: Double,
        kuotaTambahanMalam: Double,
        kuotaTambahanKomik: Double,
        kuotaTambahanConference: Double,
        isCustomBoostr: Boolean
    ) {
        val params = HashMap<String, Any>()
        params[MOE_ATTR_IS_FIRST_TIME] = isFirstTime
        params[MOE_ATTR_MASA_AKTIF_PAKET] = validityPackage
        params[MOE_ATTR_KUOTA_UTAMA] = kuotaUtama
        params[MOE_ATTR_LOCAL_KUOTA_TYPE] = localQuotaType
        params[MOE_ATTR_KUOTA_BOY] = kuotaBoy
        params[MOE_ATTR_KUOTA_BIGBRO] = kuotaBigBro
        params[MOE_ATTR_SERVICE_ID] = serviceId
        params[MOE_ATTR_KUOTA_TAMBAHAN_VIDEO] = kuotaTambahanVideo
        params[MOE_ATTR_KUOTA_TAMBAHAN_SOSMED] = kuotaTambahanSosmed
        params[MOE_ATTR_KUOTA_TAMBAHAN_GAME] = kuotaTambahanGame
        params[MOE_ATTR_KUOTA_TAMBAHAN_MUSIC] = kuotaTambahanMusic
        params[MOE_ATTR_KUOTA_TAMBAHAN_CHAT] = kuotaTambahanChat
        params[MOE_ATTR_KUOTA_TAMBAHAN_MALAM] = kuotaTambahanMalam
        params[MOE_ATTR_KUOTA_TAMBAHAN_KOMIK] = kuotaTambahanKomik
        params[MOE_ATTR_KUOTA_TAMBAHAN_CONFERENCE] = kuotaTambahanConference
        params[MOE_ATTR_IS_CUSTOM_BOOSTR] = isCustomBoostr

        // This map repeats every key and value of params but is a separate instance, so each
        // backend gets its own map.
        val paramsAF = HashMap<String, Any?>()
        paramsAF[MOE_ATTR_IS_FIRST_TIME] = isFirstTime
        paramsAF[MOE_ATTR_MASA_AKTIF_PAKET] = validityPackage
        paramsAF[MOE_ATTR_KUOTA_UTAMA] = kuotaUtama
        paramsAF[MOE_ATTR_LOCAL_KUOTA_TYPE] = localQuotaType
        paramsAF[MOE_ATTR_KUOTA_BOY] = kuotaBoy
        paramsAF[MOE_ATTR_KUOTA_BIGBRO] = kuotaBigBro
        paramsAF[MOE_ATTR_SERVICE_ID] = serviceId
        paramsAF[MOE_ATTR_KUOTA_TAMBAHAN_VIDEO] = kuotaTambahanVideo
        paramsAF[MOE_ATTR_KUOTA_TAMBAHAN_SOSMED] = kuotaTambahanSosmed
        paramsAF[MOE_ATTR_KUOTA_TAMBAHAN_GAME] = kuotaTambahanGame
        paramsAF[MOE_ATTR_KUOTA_TAMBAHAN_MUSIC] = kuotaTambahanMusic
        paramsAF[MOE_ATTR_KUOTA_TAMBAHAN_CHAT] = kuotaTambahanChat
        paramsAF[MOE_ATTR_KUOTA_TAMBAHAN_MALAM] = kuotaTambahanMalam
        paramsAF[MOE_ATTR_KUOTA_TAMBAHAN_KOMIK] = kuotaTambahanKomik
        paramsAF[MOE_ATTR_KUOTA_TAMBAHAN_CONFERENCE] = kuotaTambahanConference
        paramsAF[MOE_ATTR_IS_CUSTOM_BOOSTR] = isCustomBoostr

        // The AnalyticsTracker call runs before the AppsFlyer one here, the reverse of the order
        // used by the other two-backend methods.
        AnalyticsTracker.logEventWithDestinations(
            EVENT_OPEN_BYOP, params, listOf("moengage"))
        AppsFlyerTracker.logEvent(EVENT_AF_OPEN_BYOP, paramsAF)
    }

    /**
     * All five values are caller-supplied Strings and are sent to AnalyticsTracker only. The
     * masa_aktif key is the same one the two Firebase methods above also send.
     */
    fun trackSelectedBYOP(
        mainQuota: String,
        singleAddOns: String,
        bundleAddOns: String,
        voucherOtt: String,
        validity: String
    ) {
        val params = HashMap<String, Any>()

        params[ATTR_KUOTA_UTAMA] = mainQuota
        params[ATTR_SINGLE_ADDONS] = singleAddOns
        params[ATTR_BUNDLE_ADDONS] = bundleAddOns
        params[ATTR_VOUCHER_OTT] = voucherOtt
        params[ATTR_MASA_AKTIF] = validity

        AnalyticsTracker.logEvent(EVENT_SELECTED_QUOTA_BYOP, params)
    }

    /**
     * Converts the Boolean into "succeed" or "failed" before sending, so both backends receive a
     * text status rather than true or false.
     */
    fun trackSubmitNamingByop(isSucceed: Boolean) {
        val status = if (isSucceed) VALUE_SUCCEED else VALUE_FAILED
        val eventMoengage = HashMap<String, Any>()
        eventMoengage[ATTR_NAMING_STATUS] = status

        val paramsAF = HashMap<String, Any?>()
        paramsAF[ATTR_NAMING_STATUS] = status

        AppsFlyerTracker.logEvent(VALUE_PREFIX_APPS_FLYER + EVENT_SUBMIT_NAMING_BYOP, paramsAF)
        AnalyticsTracker.logEvent(EVENT_SUBMIT_NAMING_BYOP, eventMoengage)
    }
}
