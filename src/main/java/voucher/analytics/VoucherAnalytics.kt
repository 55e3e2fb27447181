/*
 * Sends voucher-screen analytics events to two trackers, MoEngage and Firebase, built from a
 * nullable VoucherPromoModel. Each public method picks an event name and fills two parameter sets
 * with the same attributes. MoEngage gets an EventParams that uses the raw attribute names.
 * Firebase gets a Bundle whose keys, like its event name, pass through
 * getFormattedFirebaseEventName. Optional voucher fields are mostly added only when non-null, so a
 * null voucher usually yields an event that carries just the flags. The methods share no state and
 * build fresh parameter objects on each call, so they can be called in any order.
 */
package voucher.analytics

import android.os.Bundle

import app.analytics5.FirebaseTracker
import app.analytics5.MoEngageTracker
import app.moengage.resources.EventParams

import com.dortedex.net.features.voucher.models.VoucherPromoModel

object VoucherAnalytics {
    /**
     * Tracks the "Pilih voucher promo" event.
     * This event is triggered when a user selects a promotional voucher.
     *
     * @param voucher promo detail of voucher
     * @param isFirstTime truth of first time user using the feature
     */
    fun trackChooseVoucherPromo(voucher: VoucherPromoModel?, isFirstTime: Boolean) {
        val eventName = VoucherAnalyticsConstants.EVENT_CHOOSE_VOUCHER_PROMO

        /** MoEngage implementation */
        val params = EventParams()
        // The Bundle and the EventParams are filled in lockstep, so both trackers receive the same
        // attribute set, only under differently formatted keys.
        val firebaseParams = Bundle()

        params.addAttribute(VoucherAnalyticsConstants.ATTR_IS_FIRST_TIME, isFirstTime)
        firebaseParams.putBoolean(getFormattedFirebaseEventName(VoucherAnalyticsConstants.ATTR_IS_FIRST_TIME), isFirstTime)

        // A null voucher or a null code skips both puts, so neither tracker gets a voucher-code
        // key; the same let-guard pattern covers each optional field in these methods.
        voucher?.code?.let {
            params.addAttribute(VoucherAnalyticsConstants.ATTR_VOUCHER_CODE, it)
            firebaseParams.putString(getFormattedFirebaseEventName(VoucherAnalyticsConstants.ATTR_VOUCHER_CODE), it)
        }

        voucher?.name?.let {
            params.addAttribute(VoucherAnalyticsConstants.ATTR_NAME, it)
            firebaseParams.putString(getFormattedFirebaseEventName(VoucherAnalyticsConstants.ATTR_NAME), it)
        }

        // The is-add-code flag is a constant true on every call, not derived from the arguments.
        params.addAttribute(VoucherAnalyticsConstants.ATTR_IS_ADD_CODE, true)
        firebaseParams.putBoolean(getFormattedFirebaseEventName(VoucherAnalyticsConstants.ATTR_IS_ADD_CODE), true)


        /** Tracker implementation */
        MoEngageTracker.instance.trackMoEngageEvent(eventName, params)
        // MoEngage receives the event name unchanged, while Firebase receives the formatted form,
        // e.g. "Pilih voucher promo" becomes "pilih_voucher_promo".
        FirebaseTracker.instance.logEvent(getFormattedFirebaseEventName(eventName), firebaseParams)
    }

    /**
     * Tracks the "Pakai Voucher Promo" event.
     * This event is triggered when a user applies a promotional voucher.
     *
     * @param voucher promo detail of voucher
     * @param isFirstTime truth of first time user using the feature
     */
    fun trackUseVoucherPromo(voucher: VoucherPromoModel?, isFirstTime: Boolean) {
        // Sends the fullest attribute set of these methods: the first-time flag, code, type, name,
        // description, expiry date and discount flag.
        val eventName = VoucherAnalyticsConstants.EVENT_USE_VOUCHER_PROMO

        val firebaseParams = Bundle()
        val params = EventParams()

        params.addAttribute(VoucherAnalyticsConstants.ATTR_IS_FIRST_TIME, isFirstTime)
        firebaseParams.putBoolean(getFormattedFirebaseEventName(VoucherAnalyticsConstants.ATTR_IS_FIRST_TIME), isFirstTime)

        voucher?.code?.let {
            params.addAttribute(VoucherAnalyticsConstants.ATTR_VOUCHER_CODE, it)
            firebaseParams.putString(getFormattedFirebaseEventName(VoucherAnalyticsConstants.ATTR_VOUCHER_CODE), it)
        }

        voucher?.type?.let {
            params.addAttribute(VoucherAnalyticsConstants.ATTR_TYPE, it)
            firebaseParams.putString(getFormattedFirebaseEventName(VoucherAnalyticsConstants.ATTR_TYPE), it)
        }

        voucher?.name?.let {
            params.addAttribute(VoucherAnalyticsConstants.ATTR_NAME, it)
            firebaseParams.putString(getFormattedFirebaseEventName(VoucherAnalyticsConstants.ATTR_NAME), it)
        }

        voucher?.description?.let {
            params.addAttribute(VoucherAnalyticsConstants.ATTR_DESCRIPTION, it)
            firebaseParams.putString(getFormattedFirebaseEventName(VoucherAnalyticsConstants.ATTR_DESCRIPTION), it)
        }

        // Expiry date is read through the nested formatted object, so a null voucher, a null
        // formatted or a null expirationDate all leave this attribute out.
        voucher?.formatted?.expirationDate?.let {
            params.addAttribute(VoucherAnalyticsConstants.ATTR_EXPIRY_DATE, it)
            firebaseParams.putString(getFormattedFirebaseEventName(VoucherAnalyticsConstants.ATTR_EXPIRY_DATE), it)
        }

        // The discount is true only when percent is non-null and non-blank and discountedNominal,
        // taken as 0 when null, is above zero; e.g. percent "10" with nominal 5000 gives true,
        // while percent "" or a nominal of 0 gives false, and a null voucher gives false.
        val isDiscount = !voucher?.percent.isNullOrBlank() && (voucher?.discountedNominal ?: 0) > 0

        // The discount flag, unlike the optional fields, is always sent, as false when there is no
        // usable discount.
        params.addAttribute(VoucherAnalyticsConstants.ATTR_DISCOUNT, isDiscount)
        firebaseParams.putBoolean(getFormattedFirebaseEventName(VoucherAnalyticsConstants.ATTR_DISCOUNT), isDiscount)

        MoEngageTracker.instance.trackMoEngageEvent(eventName, params)
        FirebaseTracker.instance.logEvent(getFormattedFirebaseEventName(eventName), firebaseParams)
    }

    /**
     * Tracks the "Copy voucher hiburan" event.
     *
     * @param voucher promo detail of voucher
     */
    fun trackVoucherCopy(voucher: VoucherPromoModel?) {
        val eventName = VoucherAnalyticsConstants.EVENT_COPY_VOUCHER

        /** Firebase implementation */
        val firebaseParam = Bundle()
        // The keys here are literal strings, not constants, and the values are put without a null
        // check, so a null voucher field is passed to putString as null instead of being skipped.
        firebaseParam.apply {
            putString(getFormattedFirebaseEventName("OTT name"), voucher?.name)
            putString(getFormattedFirebaseEventName("product_duration"), voucher?.type)
            // Purchase date comes from formatted.createdAt, not from the expiration date used by
            // the promo events.
            putString(getFormattedFirebaseEventName("purchase_date"), voucher?.formatted?.createdAt)
        }

        /** MoEngage implementation */
        val moEngageParams = EventParams()
        moEngageParams.apply {
            // MoEngage gets the literal names as written, e.g. "OTT name", while the Firebase keys
            // above become "ott_name", "product_duration" and "purchase_date" after formatting.
            addAttribute("OTT name", voucher?.name)
            addAttribute("product_duration", voucher?.type)
            addAttribute("purchase_date", voucher?.formatted?.createdAt)
        }

        /** Tracker implementation */
        MoEngageTracker.instance.trackMoEngageEvent(eventName, moEngageParams)
        FirebaseTracker.instance.logEvent(getFormattedFirebaseEventName(eventName), firebaseParam)
    }

    /**
     * Tracks the "Voucher Promo Detail" event.
     * This event is triggered when a user views the details of a promotional voucher.
     *
     * @param voucher promo detail of voucher
     * @param isFirstTime truth of first time user using the feature
     */
    fun trackVoucherDetail(voucher: VoucherPromoModel?, isFirstTime: Boolean) {
        // Sends the same attributes as trackUseVoucherPromo except the voucher code.
        val eventName = VoucherAnalyticsConstants.EVENT_VOUCHER_PROMO_DETAIL

        val firebaseParams = Bundle()
        val params = EventParams()

        params.addAttribute(VoucherAnalyticsConstants.ATTR_IS_FIRST_TIME, isFirstTime)
        firebaseParams.putBoolean(getFormattedFirebaseEventName(VoucherAnalyticsConstants.ATTR_IS_FIRST_TIME), isFirstTime)

        voucher?.type?.let {
            params.addAttribute(VoucherAnalyticsConstants.ATTR_TYPE, it)
            firebaseParams.putString(getFormattedFirebaseEventName(VoucherAnalyticsConstants.ATTR_TYPE), it)
        }

        voucher?.name?.let {
            params.addAttribute(VoucherAnalyticsConstants.ATTR_NAME, it)
            firebaseParams.putString(getFormattedFirebaseEventName(VoucherAnalyticsConstants.ATTR_NAME), it)
        }

        voucher?.description?.let {
            params.addAttribute(VoucherAnalyticsConstants.ATTR_DESCRIPTION, it)
            firebaseParams.putString(getFormattedFirebaseEventName(VoucherAnalyticsConstants.ATTR_DESCRIPTION), it)
        }

        voucher?.formatted?.expirationDate?.let {
            params.addAttribute(VoucherAnalyticsConstants.ATTR_EXPIRY_DATE, it)
            firebaseParams.putString(getFormattedFirebaseEventName(VoucherAnalyticsConstants.ATTR_EXPIRY_DATE), it)
        }

        // Uses the same discount rule as trackUseVoucherPromo, so both events report matching
        // values for the same voucher.
        val isDiscount = !voucher?.percent.isNullOrBlank() && (voucher?.discountedNominal ?: 0) > 0

        params.addAttribute(VoucherAnalyticsConstants.ATTR_DISCOUNT, isDiscount)
        firebaseParams.putBoolean(getFormattedFirebaseEventName(VoucherAnalyticsConstants.ATTR_DISCOUNT), isDiscount)

        MoEngageTracker.instance.trackMoEngageEvent(eventName, params)
        FirebaseTracker.instance.logEvent(getFormattedFirebaseEventName(eventName), firebaseParams)
    }

    /**
     * Tracks the "Lihat Voucher Hiburan page" event.
     * This event is triggered when a user views the details of a entertainment vouchers.
     *
     * @param voucher promo detail of voucher
     * @param isFirstTime truth of first time user using the feature
     */
    fun trackVoucherEntertainment(voucher: VoucherPromoModel?, isFirstTime: Boolean) {
        // Uses the same three literal keys as trackVoucherCopy, plus the first-time flag, but here
        // each voucher value is skipped when it is null.
        val eventName = VoucherAnalyticsConstants.EVENT_VOUCHER_ENTERTAINMENT

        val firebaseParams = Bundle()
        val params = EventParams()

        params.addAttribute(VoucherAnalyticsConstants.ATTR_IS_FIRST_TIME, isFirstTime)
        firebaseParams.putBoolean(getFormattedFirebaseEventName(VoucherAnalyticsConstants.ATTR_IS_FIRST_TIME), isFirstTime)

        voucher?.name?.let {
            params.addAttribute("OTT name", it)
            firebaseParams.putString(getFormattedFirebaseEventName("OTT name"), it)
        }

        voucher?.type?.let {
            params.addAttribute("product_duration", it)
            firebaseParams.putString(getFormattedFirebaseEventName("product_duration"), it)
        }

        voucher?.formatted?.createdAt?.let {
            params.addAttribute("purchase_date", it)
            firebaseParams.putString(getFormattedFirebaseEventName("purchase_date"), it)
        }

        MoEngageTracker.instance.trackMoEngageEvent(eventName, params)
        FirebaseTracker.instance.logEvent(getFormattedFirebaseEventName(eventName), firebaseParams)
    }

    /**
     * Tracks the "Lihat Voucher Promo page" event.
     * This event is triggered when a user views the details of a promotional vouchers.
     *
     * @param voucher promo detail of voucher
     * @param isFirstTime truth of first time user using the feature
     * @param source source voucher detail
     */
    fun trackVoucherPromo(
        voucher: VoucherPromoModel?,
        isFirstTime: Boolean,
        source: String
    ) {
        // Sends the same attributes as trackVoucherDetail plus an optional source.
        val eventName = VoucherAnalyticsConstants.EVENT_VOUCHER_PROMO

        val params = EventParams()
        val firebaseParams = Bundle()
        params.addAttribute(VoucherAnalyticsConstants.ATTR_IS_FIRST_TIME, isFirstTime)
        firebaseParams.putBoolean(getFormattedFirebaseEventName(VoucherAnalyticsConstants.ATTR_IS_FIRST_TIME), isFirstTime)

        voucher?.type?.let {
            params.addAttribute(VoucherAnalyticsConstants.ATTR_TYPE, it)
            firebaseParams.putString(getFormattedFirebaseEventName(VoucherAnalyticsConstants.ATTR_TYPE), it)
        }

        voucher?.name?.let {
            params.addAttribute(VoucherAnalyticsConstants.ATTR_NAME, it)
            firebaseParams.putString(getFormattedFirebaseEventName(VoucherAnalyticsConstants.ATTR_NAME), it)
        }

        voucher?.description?.let {
            params.addAttribute(VoucherAnalyticsConstants.ATTR_DESCRIPTION, it)
            firebaseParams.putString(getFormattedFirebaseEventName(VoucherAnalyticsConstants.ATTR_DESCRIPTION), it)
        }

        voucher?.formatted?.expirationDate?.let {
            params.addAttribute(VoucherAnalyticsConstants.ATTR_EXPIRY_DATE, it)
            firebaseParams.putString(getFormattedFirebaseEventName(VoucherAnalyticsConstants.ATTR_EXPIRY_DATE), it)
        }

        val isDiscount = !voucher?.percent.isNullOrBlank() && (voucher?.discountedNominal ?: 0) > 0

        params.addAttribute(VoucherAnalyticsConstants.ATTR_DISCOUNT, isDiscount)
        firebaseParams.putBoolean(getFormattedFirebaseEventName(VoucherAnalyticsConstants.ATTR_DISCOUNT), isDiscount)

        // A blank source such as "" or "   " is left out entirely rather than sent as an empty
        // attribute.
        if (source.isNotBlank()) {
            params.addAttribute(VoucherAnalyticsConstants.ATTR_SOURCE, source)
            firebaseParams.putString(getFormattedFirebaseEventName(VoucherAnalyticsConstants.ATTR_SOURCE), source)
        }

        MoEngageTracker.instance.trackMoEngageEvent(eventName, params)
        FirebaseTracker.instance.logEvent(getFormattedFirebaseEventName(eventName), firebaseParams)
    }

    /**
     * Event and attribute names are kept in their display form with spaces and capitals; the
     * Firebase form is derived from them at call time, not stored here.
     */
    private object VoucherAnalyticsConstants {
        const val EVENT_USE_VOUCHER_PROMO = "Pakai Voucher Promo"
        const val EVENT_VOUCHER_PROMO = "Lihat Voucher Promo page"
        const val EVENT_VOUCHER_ENTERTAINMENT = "Lihat Voucher Hiburan page"
        const val EVENT_COPY_VOUCHER = "Copy voucher hiburan"
        const val EVENT_CHOOSE_VOUCHER_PROMO = "Pilih voucher promo"
        const val EVENT_VOUCHER_PROMO_DETAIL = "Voucher Promo Detail"
        const val ATTR_VOUCHER_CODE = "Voucher code"
        const val ATTR_DISCOUNT = "Discount"
        const val ATTR_NAME = "Name"
        const val ATTR_IS_FIRST_TIME = "is first time"
        const val ATTR_IS_ADD_CODE = "is add code"
        const val ATTR_TYPE = "Type"
        const val ATTR_EXPIRY_DATE = "Expiry date"
        const val ATTR_DESCRIPTION = "Description"
        const val ATTR_SOURCE = "source"
    }

    /**
     * Lowercases the whole string and then replaces each space with an underscore, e.g. "Expiry
     * date" becomes "expiry_date" and "Lihat Voucher Promo page" becomes
     * "lihat_voucher_promo_page". Only spaces are replaced; other characters pass through
     * unchanged. It is applied to both event names and parameter keys.
     */
    private fun getFormattedFirebaseEventName(event: String): String =
        event.lowercase().replace(" ", "_")
}
