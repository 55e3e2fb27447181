/*
 * Builds analytics events for the build-your-own-package flow and sends them through EventTracker,
 * some of them also through AppsFlyerTracker. Each public method takes plain values, puts them
 * into a new HashMap under the attribute-key constants below, and passes that map on. The object
 * keeps no mutable state, so the methods can be called in any order and from any caller. Methods
 * that also report to AppsFlyer build a second map with the same entries. trackFbByopChooseXSell
 * and trackFbByopSubmitted send only to "firebase", and trackOpenByop sends its EventTracker event
 * only to "moengage"; the other EventTracker calls go through trackEventAll.
 */
package app.byop.tracking

import app.analytics5.AppsFlyerTracker
import app.analytics5.EventTracker
import app.byop2.ByopSummaryDataModel
import app.byop2.ProductCrossSellModel
import com.dortedex.net.extensions.ValueConverter

/**
 * A singleton holding only constants, so every call sends exactly the values passed in and nothing
 * carried over from earlier calls.
 */
object ByopTracker {

    private const val EVENT_OPEN_BYOP = "Open BYOP"
    private const val EVENT_BYOP_ENTER = "byop_enter"
    /**
     * Public, unlike most event names here, so code outside this object can use it;
     * trackByopBundleEvent takes its event name as an argument.
     */
    const val EVENT_CUSTOM_BYOP = "racik_byop"

    private const val EVENT_CHOOSE_PERSONA_BYOP = "choose_persona_byop"

    const val EVENT_ACTIVATE_PERSONA_BYOP = "activate_persona_byop"

    private const val EVENT_CLICK_BYOP = "click_byop"

    private const val EVENT_CLICK_BYOP_HISTORY = "click_byop_history"

    private const val EVENT_SUBMIT_NAMING_BYOP = "submit_naming_byop"

    private const val EVENT_SELECTED_QUOTA_BYOP = "selected_quota_byop"

    private const val EVENT_CONFIRMATION_BUY_BYOP = "confirmation_buy_byop"

    private const val EVENT_BYOP_SUCCESS = "byop_success"

    private const val EVENT_AF_OPEN_BYOP = "af_open_byop"

    private const val EVENT_BYOP_CHOOSE_XSELL = "s_byop_choose_xsell"

    private const val EVENT_BYOP_CHOOSE_SUBMITTED = "s_byop_choose_submitted"

    /**
     * Put in front of an event name for AppsFlyer, so "click_byop" is logged there as
     * "af_click_byop" while EventTracker gets the bare name.
     */
    private const val VALUE_PREFIX_APPS_FLYER = "af_"

    private const val VALUE_SUCCEED = "succeed"

    private const val VALUE_FAILED = "failed"

    private const val ATTR_PRICE = "price"

    private const val CROSS_SELL_NAME = "cross_sell_name"

    /**
     * Attribute keys are matched as exact strings downstream, so this capitalised "Paket_type" is
     * a different key from a lowercase spelling.
     */
    private const val ATTR_PAKET_TYPE = "Paket_type"

    private const val CUSTOM_NAME = "custom_name"

    private const val IS_NAME = "is_name"

    private const val ATTR_PERSONA_TYPE = "persona_type"

    private const val ATTR_VALIDITY_NAME = "validity_name"

    private const val ATTR_PRODUCT_PRICE = "product_price"

    private const val ATTR_SERVICE_ID = "service_id"

    /**
     * Same string as MOE_ATTR_IS_FIRST_TIME, so both constants produce the same attribute key.
     */
    private const val IS_FIRST_TIME = "is_first_time"

    /**
     * Unlike the snake_case keys, this one contains spaces and capitals, and it differs from
     * MOE_ATTR_MASA_AKTIF_PAKET only in case.
     */
    private const val ATTR_VALIDITY = "Masa aktif paket"

    private const val ATTR_VALIDITY_LC = "validity"

    private const val CROSS_SELL_TOTAL = "cross_sell_total"

    private const val TAKE_CROSS_SELL = "take_cross_sell"

    private const val TOTAL_PRICE = "total_price"

    /**
     * Same string as ATTR_KUOTA_UTAMA; the success events use this constant and the selection and
     * Firebase events use the other.
     */
    private const val MAIN_QUOTA = "kuota_utama"

    private const val ADDONS_QUOTA = "kuota_pelengkap"

    /**
     * Public values that this object never puts into a map itself.
     */
    const val VALUE_BYOP_CUSTOM = "racik_paket"

    const val VALUE_RECOMMENDATION = "rekomendasi"

    private const val IS_MCCM_PACKAGE = "is_mccm"

    private const val IS_FROM_HISTORY = "is_from_history"

    private const val ATTR_NAMING_STATUS = "naming_status"

    private const val ATTR_PACKAGE_NAME = "package_name"

    /**
     * The keys in this group use spaces instead of underscores; trackOpenByop sends them to
     * MoEngage and AppsFlyer, and trackByopSuccess reuses "local kuota type".
     */
    private const val MOE_ATTR_IS_FIRST_TIME = "is_first_time"
    private const val MOE_ATTR_MASA_AKTIF_PAKET = "masa aktif paket"
    private const val MOE_ATTR_KUOTA_UTAMA = "kuota utama"
    private const val MOE_ATTR_LOCAL_KUOTA_TYPE = "local kuota type"
    private const val MOE_ATTR_KUOTA_BOY = "kuota boy"
    private const val MOE_ATTR_KUOTA_BIGBRO = "kuota bigbro"
    private const val MOE_ATTR_SERVICE_ID = "service id"
    private const val MOE_ATTR_KUOTA_TAMBAHAN_VIDEO = "kuota tambahan video"
    private const val MOE_ATTR_KUOTA_TAMBAHAN_SOSMED = "kuota tambahan sosmed"
    private const val MOE_ATTR_KUOTA_TAMBAHAN_GAME = "kuota tambahan game"
    private const val MOE_ATTR_KUOTA_TAMBAHAN_MUSIC = "kuota tambahan music"
    private const val MOE_ATTR_KUOTA_TAMBAHAN_CHAT = "kuota tambahan chat"
    private const val MOE_ATTR_KUOTA_TAMBAHAN_MALAM = "kuota tambahan malam"
    private const val MOE_ATTR_KUOTA_TAMBAHAN_KOMIK = "kuota tambahan komik"
    private const val MOE_ATTR_KUOTA_TAMBAHAN_CONFERENCE = "kuota tambahan conference"
    private const val MOE_ATTR_IS_CUSTOM_BOOSTR = "is custom boostr"

    private const val ATTR_USER_ID = "user_id"
    private const val ATTR_PSEUDOCODE_ID = "pseudocode_id"
    private const val ATTR_KUOTA_UTAMA = "kuota_utama"
    private const val ATTR_KUOTA_PELENGKAP_NAME = "kuota_pelengkap_name"
    private const val ATTR_SERVICE_ID_PELENGKAP = "service_id_pelengkap"
    private const val ATTR_KUOTA_XSELL_NAME = "kuota_xsell_name"
    private const val ATTR_KUOTA_XSELL_GB = "kuota_xsell_GB"
    private const val ATTR_KUOTA_UTAMA_GB = "kuota_utama_GB"
    private const val ATTR_SINGLE_ADDONS = "paket_satuan"
    private const val ATTR_BUNDLE_ADDONS = "paket_bundling"
    private const val ATTR_VOUCHER_OTT = "voucher_ott"
    private const val ATTR_MASA_AKTIF = "masa_aktif"
    private const val ATTR_PAYMENT = "payment_method"

    /**
     * The caller chooses the event name. AppsFlyer gets it with the "af_" prefix and EventTracker
     * gets it bare, so passing "racik_byop" logs "af_racik_byop" and "racik_byop". Both events
     * carry the same four attributes.
     */
    fun trackByopBundleEvent(
        personaType: String,
        validityName: String,
        productPrice: Int,
        serviceId: String,
        eventName: String,
    ) {
        // Two maps with identical entries are built, so each tracker receives its own map
        // instance.
        val parameters = hashMapOf<String, Any?>().apply {
            put(ATTR_PERSONA_TYPE, personaType)
            put(ATTR_VALIDITY_NAME, validityName)
            put(ATTR_PRODUCT_PRICE, productPrice)
            put(ATTR_SERVICE_ID, serviceId)
        }

        val builderForAF = HashMap<String, Any?>().apply {
            put(ATTR_PERSONA_TYPE, personaType)
            put(ATTR_VALIDITY_NAME, validityName)
            put(ATTR_PRODUCT_PRICE, productPrice)
            put(ATTR_SERVICE_ID, serviceId)
        }

        // AppsFlyer is logged before EventTracker here, the same order as in the persona, click
        // and naming methods.
        AppsFlyerTracker.logEvent(
            eventName = "$VALUE_PREFIX_APPS_FLYER$eventName",
            params = builderForAF
        )

        EventTracker.trackEventAll(
            eventName = eventName,
            attrs = parameters
        )
    }

    /**
     * Sends an empty attribute map, so the event carries only its name.
     */
    fun trackByopEnter() {
        EventTracker.trackEventAll(
            eventName = EVENT_BYOP_ENTER,
            attrs = hashMapOf()
        )
    }

    /** A paid build-your-own package: what was in the cart, how it was paid and by whom. */
    fun trackByopSuccess(
        mainQuota: String, validityDays: String, localQuotaType: String, totalQuota: String, totalPriceLabel: String,
        entryPoint: String, paymentMethod: String, source: String, category: String, subCategory: String,
        sosmedQuota: String, streamingQuota: String, gameQuota: String, musicQuota: String, chatQuota: String,
        videoQuota: String, productivityQuota: String, educationQuota: String, unlimitedQuota: String,
        totalPrice: Int, savingAmount: Int, userTier: String, isMccm: Boolean, addOnNames: String
    ) {
        // Keys mix constants and inline literals. The add-on names go under ADDONS_QUOTA
        // ("kuota_pelengkap"), validityDays goes under "masa_aktif", and the local quota type goes
        // under the space-separated MoEngage key.
        val parameters = hashMapOf<String, Any?>(
            MAIN_QUOTA to mainQuota, ATTR_MASA_AKTIF to validityDays, MOE_ATTR_LOCAL_KUOTA_TYPE to localQuotaType,
            "total_quota" to totalQuota, "total_price_label" to totalPriceLabel, "entry_point" to entryPoint,
            ATTR_PAYMENT to paymentMethod, "source" to source, "category" to category, "sub_category" to subCategory,
            "sosmed_quota" to sosmedQuota, "streaming_quota" to streamingQuota, "game_quota" to gameQuota,
            "music_quota" to musicQuota, "chat_quota" to chatQuota, "video_quota" to videoQuota,
            "productivity_quota" to productivityQuota, "education_quota" to educationQuota,
            "unlimited_quota" to unlimitedQuota, TOTAL_PRICE to totalPrice, "saving_amount" to savingAmount,
            "user_tier" to userTier, IS_MCCM_PACKAGE to isMccm, ADDONS_QUOTA to addOnNames
        )
        // No AppsFlyer event is logged for this one.
        EventTracker.trackEventAll(eventName = EVENT_BYOP_SUCCESS, attrs = parameters)
    }

    /**
     * Despite the method name, the event sent is confirmation_buy_byop, not byop_success.
     */
    fun trackByopSuccessCreateTrx(
        validity: Int,
        mainQuota: String,
        addOnsQuota: String,
        paymentMethod: String,
        takeCrossSell: Boolean,
        selectedCrossSellName: String,
        crossSellOfferTotal: Int,
        totalPrice: Long,
        isFirstTime: Boolean,
        isMCCM: Boolean,
        customName: String? = null
    ) {
        val parameters = hashMapOf<String, Any?>().apply {
            put(ATTR_PAYMENT, paymentMethod)
            put(TOTAL_PRICE, totalPrice)
            // A null customName is stored as "". is_name is true only when the name has a
            // non-whitespace character, so null, "" and "  " all give false.
            put(CUSTOM_NAME, customName.orEmpty())
            put(IS_NAME, customName.orEmpty().isNotBlank())
            put(IS_FIRST_TIME, isFirstTime)
            put(IS_MCCM_PACKAGE, isMCCM)
            put(ATTR_VALIDITY, validity)
            put(ATTR_VALIDITY, validity)
            put(CROSS_SELL_NAME, selectedCrossSellName)
            put(CROSS_SELL_TOTAL, crossSellOfferTotal)
            put(TAKE_CROSS_SELL, takeCrossSell)
            put(MAIN_QUOTA, mainQuota)
            put(ADDONS_QUOTA, addOnsQuota)
        }

        EventTracker.trackEventAll(
            eventName = EVENT_CONFIRMATION_BUY_BYOP,
            attrs = parameters
        )
    }

    /**
     * Persona choice is sent to both trackers, logged in AppsFlyer as "af_choose_persona_byop".
     */
    fun trackChoosePersona(type: String) {
        val parameter = hashMapOf<String, Any?>().apply {
            put(ATTR_PERSONA_TYPE, type)
        }

        val builderForAF = HashMap<String, Any?>().apply {
            put(ATTR_PERSONA_TYPE, type)
        }

        AppsFlyerTracker.logEvent(
            eventName = "$VALUE_PREFIX_APPS_FLYER$EVENT_CHOOSE_PERSONA_BYOP",
            params = builderForAF
        )

        EventTracker.trackEventAll(
            eventName = EVENT_CHOOSE_PERSONA_BYOP,
            attrs = parameter
        )
    }

    /**
     * The package type goes under the capitalised "Paket_type" key for both trackers.
     */
    fun trackClickByop(type: String) {
        val parameter = hashMapOf<String, Any?>().apply {
            put(ATTR_PAKET_TYPE, type)
        }

        val builderForAF = HashMap<String, Any?>().apply {
            put(ATTR_PAKET_TYPE, type)
        }

        AppsFlyerTracker.logEvent(
            eventName = "$VALUE_PREFIX_APPS_FLYER$EVENT_CLICK_BYOP",
            params = builderForAF
        )

        EventTracker.trackEventAll(
            eventName = EVENT_CLICK_BYOP,
            attrs = parameter
        )
    }

    /**
     * Reports only to EventTracker. It uses the lowercase "validity" key and "price", not the keys
     * the purchase events use.
     */
    fun trackClickByopHistory(
        packageName: String,
        price: Int,
        validity: Int,
        isMccm: Boolean,
    ) {
        val parameter = hashMapOf<String, Any?>().apply {
            put(ATTR_PACKAGE_NAME, packageName)
            put(ATTR_PRICE, price)
            put(ATTR_VALIDITY_LC, validity)
            put(IS_MCCM_PACKAGE, isMccm)
        }

        EventTracker.trackEventAll(
            eventName = EVENT_CLICK_BYOP_HISTORY,
            attrs = parameter
        )
    }

    /**
     * Sends only to Firebase. A null crossSell still sends the event, with masa_aktif,
     * kuota_xsell_name, kuota_xsell_GB and service_id all set to "". volumeMainQuota is passed
     * through unchanged.
     */
    fun trackFbByopChooseXSell(
        userId: String,
        pseudoCode: String,
        crossSell: ProductCrossSellModel?,
        volumeMainQuota: String,
    ) {
        val params = hashMapOf<String, Any?>().apply {
            put(ATTR_USER_ID, userId)
            put(ATTR_PSEUDOCODE_ID, pseudoCode)
            put(ATTR_MASA_AKTIF, crossSell?.expired.orEmpty())
            put(ATTR_KUOTA_UTAMA_GB, volumeMainQuota)
            put(ATTR_KUOTA_XSELL_NAME, crossSell?.name.orEmpty())
            put(ATTR_KUOTA_XSELL_GB, crossSell?.volume.orEmpty())
            put(ATTR_SERVICE_ID, crossSell?.id.orEmpty())
        }

        // The third argument lists the destinations, so this event reaches Firebase alone rather
        // than every tracker.
        EventTracker.trackEvent(
            eventName = EVENT_BYOP_CHOOSE_XSELL,
            attrs = params,
            arrayListOf("firebase")
        )
    }

    /**
     * Sends only to Firebase. It treats the first summary product as the main quota and every
     * later one as an add-on.
     */
    fun trackFbByopSubmitted(
        userId: String,
        pseudoCode: String,
        byopSummaryDataModel: ByopSummaryDataModel?,
        paymentMethod: String,
    ) {
        // A null model or a null summaryProduct gives null here. A non-null but empty list makes
        // first() throw NoSuchElementException, so callers must supply at least one product.
        val mainQuota = byopSummaryDataModel?.summaryProduct?.first()
        // For products [main, A, B] the add-ons are [A, B]. With only the main product the list is
        // empty, and both joined strings become "".
        val addons = byopSummaryDataModel?.summaryProduct?.drop(1)

        val params = hashMapOf<String, Any?>().apply {
            put(ATTR_USER_ID, userId)
            put(ATTR_PSEUDOCODE_ID, pseudoCode)
            // The validity is stored as text, the string form of whatever ValueConverter.orDefault
            // returns.
            put(
                ATTR_MASA_AKTIF,
                ValueConverter.orDefault(byopSummaryDataModel?.validity).toString()
            )
            put(
                ATTR_PAYMENT,
                paymentMethod
            )
            put(ATTR_KUOTA_UTAMA, mainQuota?.formattedName)
            // joinToString uses its default ", " separator, so two add-ons named A and B produce
            // "A, B". Service ids below are joined the same way, in the same order.
            put(
                ATTR_KUOTA_PELENGKAP_NAME,
                addons?.joinToString { summaryProduct ->
                    summaryProduct.formattedName
                }
            )
            put(
                ATTR_SERVICE_ID_PELENGKAP,
                addons?.joinToString { summaryProduct ->
                    summaryProduct.id
                }
            )
        }

        EventTracker.trackEvent(
            eventName = EVENT_BYOP_CHOOSE_SUBMITTED,
            attrs = params,
            arrayListOf("firebase")
        )
    }

    /**
     * Sends the same sixteen attributes to MoEngage through EventTracker and to AppsFlyer. The
     * AppsFlyer name is its own constant, "af_open_byop", and no prefix is added to it. Quota and
     * validity values go out as Doubles, not as the formatted strings the other events use.
     */
    fun trackOpenByop(
        isFirstTime: Boolean,
        masaAktifPaket: Double,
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
        isCustomBoostr: Boolean,
    ) {
        val parameter = hashMapOf<String, Any?>().apply {
            put(MOE_ATTR_IS_FIRST_TIME, isFirstTime)
            put(MOE_ATTR_MASA_AKTIF_PAKET, masaAktifPaket)
            put(MOE_ATTR_KUOTA_UTAMA, kuotaUtama)
            put(MOE_ATTR_LOCAL_KUOTA_TYPE, localQuotaType)
            put(MOE_ATTR_KUOTA_BOY, kuotaBoy)
            put(MOE_ATTR_KUOTA_BIGBRO, kuotaBigBro)
            put(MOE_ATTR_SERVICE_ID, serviceId)
            put(MOE_ATTR_KUOTA_TAMBAHAN_VIDEO, kuotaTambahanVideo)
            put(MOE_ATTR_KUOTA_TAMBAHAN_SOSMED, kuotaTambahanSosmed)
            put(MOE_ATTR_KUOTA_TAMBAHAN_GAME, kuotaTambahanGame)
            put(MOE_ATTR_KUOTA_TAMBAHAN_MUSIC, kuotaTambahanMusic)
            put(MOE_ATTR_KUOTA_TAMBAHAN_CHAT, kuotaTambahanChat)
            put(MOE_ATTR_KUOTA_TAMBAHAN_MALAM, kuotaTambahanMalam)
            put(MOE_ATTR_KUOTA_TAMBAHAN_KOMIK, kuotaTambahanKomik)
            put(MOE_ATTR_KUOTA_TAMBAHAN_CONFERENCE, kuotaTambahanConference)
            put(MOE_ATTR_IS_CUSTOM_BOOSTR, isCustomBoostr)
        }

        val mapForAF = hashMapOf<String, Any?>().apply {
            put(MOE_ATTR_IS_FIRST_TIME, isFirstTime)
            put(MOE_ATTR_MASA_AKTIF_PAKET, masaAktifPaket)
            put(MOE_ATTR_KUOTA_UTAMA, kuotaUtama)
            put(MOE_ATTR_LOCAL_KUOTA_TYPE, localQuotaType)
            put(MOE_ATTR_KUOTA_BOY, kuotaBoy)
            put(MOE_ATTR_KUOTA_BIGBRO, kuotaBigBro)
            put(MOE_ATTR_SERVICE_ID, serviceId)
            put(MOE_ATTR_KUOTA_TAMBAHAN_VIDEO, kuotaTambahanVideo)
            put(MOE_ATTR_KUOTA_TAMBAHAN_SOSMED, kuotaTambahanSosmed)
            put(MOE_ATTR_KUOTA_TAMBAHAN_GAME, kuotaTambahanGame)
            put(MOE_ATTR_KUOTA_TAMBAHAN_MUSIC, kuotaTambahanMusic)
            put(MOE_ATTR_KUOTA_TAMBAHAN_CHAT, kuotaTambahanChat)
            put(MOE_ATTR_KUOTA_TAMBAHAN_MALAM, kuotaTambahanMalam)
            put(MOE_ATTR_KUOTA_TAMBAHAN_KOMIK, kuotaTambahanKomik)
            put(MOE_ATTR_KUOTA_TAMBAHAN_CONFERENCE, kuotaTambahanConference)
            put(MOE_ATTR_IS_CUSTOM_BOOSTR, isCustomBoostr)
        }

        // Unlike the other dual-tracker methods, this one calls EventTracker first and AppsFlyer
        // second.
        EventTracker.trackEvent(
            eventName = EVENT_OPEN_BYOP,
            attrs = parameter,
            arrayListOf("moengage")
        )
        AppsFlyerTracker.logEvent(
            eventName = EVENT_AF_OPEN_BYOP,
            params = mapForAF
        )
    }

    /**
     * isMccm and isFromHistory default to null, and put stores them as null values, so the keys
     * are still present in the map.
     */
    fun trackSelectedBYOP(
        mainQuota: String,
        singleAddOns: String,
        bundleAddOns: String,
        voucherOtt: String,
        validity: String,
        isMccm: Boolean? = null,
        isFromHistory: Boolean? = null,
    ) {
        val params = hashMapOf<String, Any?>().apply {
            put(ATTR_KUOTA_UTAMA, mainQuota)
            put(ATTR_SINGLE_ADDONS, singleAddOns)
            put(ATTR_BUNDLE_ADDONS, bundleAddOns)
            put(ATTR_VOUCHER_OTT, voucherOtt)
            put(ATTR_MASA_AKTIF, validity)
            put(IS_MCCM_PACKAGE, isMccm)
            put(IS_FROM_HISTORY, isFromHistory)
        }

        EventTracker.trackEventAll(
            eventName = EVENT_SELECTED_QUOTA_BYOP,
            attrs = params
        )
    }

    /**
     * Maps the boolean to "succeed" or "failed", and both trackers receive that string under
     * naming_status.
     */
    fun trackSubmitNamingByop(isSuccess: Boolean) {
        val status = if (isSuccess) VALUE_SUCCEED else VALUE_FAILED

        val parameter = hashMapOf<String, Any?>().apply {
            put(ATTR_NAMING_STATUS, status)
        }

        val builderForAF = HashMap<String, Any?>().apply {
            put(ATTR_NAMING_STATUS, status)
        }

        AppsFlyerTracker.logEvent(
            eventName = "$VALUE_PREFIX_APPS_FLYER$EVENT_SUBMIT_NAMING_BYOP",
            params = builderForAF
        )

        EventTracker.trackEventAll(
            eventName = EVENT_SUBMIT_NAMING_BYOP,
            attrs = parameter
        )
    }
}
