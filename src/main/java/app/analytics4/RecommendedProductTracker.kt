/*
 * Reports taps on recommended products and tab switches to several analytics back ends.
 * onItemClickTracker is the main entry point. It runs the private senders in a fixed order,
 * covering Firebase, MoEngage, AppsFlyer, the shared AnalyticsEvents cart call and Zalbetia custom
 * parameters. trackJustForYouTabClicked and trackRecommendedBuyPackage are separate entry points.
 * Null user and pseudocode ids become empty strings before they are sent. The object keeps no
 * mutable state, and each call builds fresh maps, bundles and params.
 */
package app.analytics4

import android.os.Bundle
import app.analytics5.AppsFlyerTracker
import app.analytics5.AnalyticsEvents
import app.analytics5.EventTracker
import app.analytics5.FirebaseTracker
import app.analytics5.MoEngageTracker
import app.home.banner.JustForYouProduct
import app.moengage.resources.EventParams
import com.dortedex.net.helper.ZalbetiaConstans
import com.dortedex.net.ui.homePage.buyPackage.models.Package
import com.zalbetia.digital.mobilesdk.ZalbetiaDigital

object RecommendedProductTracker {
    const val SECTION_ONLY_FOR_YOU = "Hanya Untukmu"


    private const val EVENT_CLICK_BUDGET_MATCH = "Click Budget Match"
    private const val EVENT_ONLY_FOR_YOU_TAB_CLICK = "hanyauntukmu_tab_click"
    private const val EVENT_HOMEPAGE_RECOMMENDED_PRODUCT_CLICK_AF =
        "af_homepage_recommended_product_click"
    private const val EVENT_PRODUCT_CLICK_AF = "af_product_click"

    private const val ATTR_TAB_NAME = "tab_name"
    private const val ATTR_TAB_POSITION = "tab_position"
    private const val ATTR_USER_ID = "user_id"
    private const val ATTR_PSEUDOCODE_ID = "pseudocode_id"
    private const val ATTR_PRODUCT_ID = "product_id"
    private const val ATTR_NAME = "name"
    private const val ATTR_RENDER = "render"
    private const val ATTR_PRICE = "price"
    private const val ATTR_POSITION = "position"
    private const val ATTR_SECTION = "Section"
    /**
     * Kept as a string, so Firebase and AppsFlyer both receive "0" rather than a number.
     */
    private const val RENDER_VALUE = "0"

    private const val EVENT_NBOS_ONLY_FOR_YOU = "NBOS hanya untukmu"
    private const val EVENT_HOMEPAGE_RECOMMENDED_PRODUCT_CLICK =
        "homepage_recommended_product_click"
    private const val EVENT_PRODUCT_CLICK = "product_click"
    private const val EVENT_VIEW_PACKAGE_RECOMMENDED = "View Package - recommended"
    private const val ATTR_PRODUCT_NAME = "product_name"
    private const val ATTR_SERVICE_ID_H = "serviceid_h"
    private const val ATTR_OFFER_ID_H = "offerid_h"
    private const val ATTR_OFFER_NAME_H = "offername_h"
    private const val ATTR_PRICE_NORMAL_H = "pricenormal_h"
    private const val ATTR_PRICE_DISCOUNT_H = "pricediscount_h"

    /**
     * Tab positions arrive zero-based and are reported one-based, so a tabPosition of 0 is sent as
     * 1.
     */
    fun trackJustForYouTabClicked(tabName: String, tabPosition: Int) {
        EventTracker.instance.trackEventAll(
            EVENT_ONLY_FOR_YOU_TAB_CLICK, hashMapOf<String, Any>(
                ATTR_TAB_NAME to tabName,
                ATTR_TAB_POSITION to tabPosition + 1
            )
        )
    }

    /**
     * Each attribute key is prefixed with the one-based slot, so every listed package writes to
     * its own keys. For example, position 2 produces "3serviceid_h", "3offerid_h" and so on. The
     * same five values go to MoEngage under these raw keys. They go to Firebase under the keys
     * returned by toFirebaseEventName, with both prices stored as Ints.
     */
    fun trackRecommendedBuyPackage(position: Int, pkg: Package) {
        val servId = "${position + 1}$ATTR_SERVICE_ID_H"
        val offerId = "${position + 1}$ATTR_OFFER_ID_H"
        val offername = "${position + 1}$ATTR_OFFER_NAME_H"
        val priceNormal = "${position + 1}$ATTR_PRICE_NORMAL_H"
        val priceDiscount = "${position + 1}$ATTR_PRICE_DISCOUNT_H"

        MoEngageTracker.instance.trackMoEngageEvent(
            EVENT_NBOS_ONLY_FOR_YOU,
            EventParams().apply {
                addAttribute(servId, pkg.MCCM_SERVICE_ID)
                addAttribute(offerId, pkg.id)
                addAttribute(offername, pkg.name)
                addAttribute(priceNormal, pkg.price)
                addAttribute(priceDiscount, pkg.price_disc)
            }
        )

        // Inside each run block the tracker instance is the receiver of the toFirebaseEventName
        // call. As a result, Firebase gets converted key and event names while MoEngage gets the
        // raw ones.
        val firebaseTracker = FirebaseTracker.instance
        val params = Bundle().apply {
            putString(firebaseTracker.run { servId.toFirebaseEventName() }, pkg.MCCM_SERVICE_ID)
            putString(firebaseTracker.run { offerId.toFirebaseEventName() }, pkg.id)
            putString(firebaseTracker.run { offername.toFirebaseEventName() }, pkg.name)
            putInt(firebaseTracker.run { priceNormal.toFirebaseEventName() }, pkg.price)
            putInt(firebaseTracker.run { priceDiscount.toFirebaseEventName() }, pkg.price_disc)
        }
        firebaseTracker.logEvent(firebaseTracker.run { EVENT_NBOS_ONLY_FOR_YOU.toFirebaseEventName() }, params)
    }

    /**
     * Sends the section to both back ends. Firebase gets the converted event name and key, while
     * MoEngage gets the raw "Click Budget Match" and "Section".
     */
    private fun trackClickBudgetMatch(section: String) {
        val params = Bundle().apply {
            putString(FirebaseTracker.instance.run { ATTR_SECTION.toFirebaseEventName() }, section)
        }
        FirebaseTracker.instance.logEvent(
            FirebaseTracker.instance.run { EVENT_CLICK_BUDGET_MATCH.toFirebaseEventName() }, params
        )
        MoEngageTracker.instance.trackMoEngageEvent(
            EVENT_CLICK_BUDGET_MATCH, EventParams().apply {
                addAttribute(ATTR_SECTION, section)
            })
    }

    /**
     * Sends only the two ids. A null id is sent as an empty string, so both keys are always
     * present.
     */
    private fun trackHomeRecommendedProductClick(userId: String?, pseudocodeId: String?) {
        FirebaseTracker.instance.logEvent(
            EVENT_HOMEPAGE_RECOMMENDED_PRODUCT_CLICK, Bundle().apply {
                putString(ATTR_USER_ID, userId ?: "")
                putString(ATTR_PSEUDOCODE_ID, pseudocodeId ?: "")
            })
    }

    /**
     * position is stored as a string, while price is stored as an Int taken from discountedPrice.
     */
    private fun trackProductClick(
        userId: String?,
        pseudocodeId: String?,
        product: JustForYouProduct,
        position: Int
    ) {
        FirebaseTracker.instance.logEvent(
            EVENT_PRODUCT_CLICK, Bundle().apply {
                putString(ATTR_USER_ID, userId ?: "")
                putString(ATTR_PSEUDOCODE_ID, pseudocodeId ?: "")
                putString(ATTR_PRODUCT_ID, product.serviceId)
                putString(ATTR_NAME, product.title)
                putString(ATTR_RENDER, RENDER_VALUE)
                putString(ATTR_POSITION, position.toString())
                putInt(ATTR_PRICE, product.discountedPrice)
            })
    }

    /**
     * Sends the same fields as the Firebase product click, except position. The map type allows
     * null values, but the two ids are replaced by empty strings when null.
     */
    private fun trackAFRecommendedProductClick(
        userId: String?,
        pseudocodeId: String?,
        product: JustForYouProduct
    ) {
        AppsFlyerTracker.instance.logEvent(
            EVENT_HOMEPAGE_RECOMMENDED_PRODUCT_CLICK_AF, hashMapOf<String, Any?>(
                ATTR_USER_ID to (userId ?: ""),
                ATTR_PSEUDOCODE_ID to (pseudocodeId ?: ""),
                ATTR_PRODUCT_ID to product.serviceId,
                ATTR_NAME to product.title,
                ATTR_RENDER to RENDER_VALUE,
                ATTR_PRICE to product.discountedPrice
            )
        )
    }

    /**
     * Sends the fields of trackAFRecommendedProductClick plus position, stored as a string.
     */
    private fun trackAFProductClick(
        userId: String?,
        pseudocodeId: String?,
        product: JustForYouProduct,
        position: Int
    ) {
        AppsFlyerTracker.instance.logEvent(
            EVENT_PRODUCT_CLICK_AF, hashMapOf<String, Any?>(
                ATTR_USER_ID to (userId ?: ""),
                ATTR_PSEUDOCODE_ID to (pseudocodeId ?: ""),
                ATTR_PRODUCT_ID to product.serviceId,
                ATTR_NAME to product.title,
                ATTR_RENDER to RENDER_VALUE,
                ATTR_PRICE to product.discountedPrice,
                ATTR_POSITION to position.toString()
            )
        )
    }

    /**
     * Budget-match and home-click events fire only when their flags are set. Every other step runs
     * on each click, with the Zalbetia parameters set before the events are sent.
     */
    fun onItemClickTracker(
        product: JustForYouProduct,
        isBestMatch: Boolean,
        position: Int,
        section: String,
        isFromHome: Boolean,
        userId: String?,
        pseudocodeId: String?
    ) {
        if (isBestMatch) {
            trackClickBudgetMatch(section)
        }
        if (isFromHome) {
            trackHomeRecommendedProductClick(userId, pseudocodeId)
        }

        sentOnlyForYouZalbetia()
        // product.title is passed as the product name. If it is null, nothing is sent to MoEngage
        // for this step.
        trackViewRecommendedPackage(product.title)
        AnalyticsEvents.trackMccmCart(product.title, product.discountedPrice)
        // The Firebase product click and both AppsFlyer events are sent on every click, after the
        // MoEngage view event and the cart call. Only the second AppsFlyer event carries the
        // position.
        trackProductClick(userId, pseudocodeId, product, position)
        trackAFRecommendedProductClick(userId, pseudocodeId, product)
        trackAFProductClick(userId, pseudocodeId, product, position)
    }

    /**
     * Tags the Zalbetia context as an MCCM package detail view.
     */
    private fun sentOnlyForYouZalbetia() {
        ZalbetiaDigital.setCustomParameter(ZalbetiaConstans.ACTIVITY_TYPE, ZalbetiaConstans.PACKAGE_DETAIL)
        ZalbetiaDigital.setCustomParameter(ZalbetiaConstans.PACKAGE_TYPE, ZalbetiaConstans.MCCM)
    }


    /**
     * If the name is null, the MoEngage event is skipped entirely rather than sent without the
     * attribute.
     */
    private fun trackViewRecommendedPackage(productName: String?) {
        productName?.let {
            MoEngageTracker.instance.trackMoEngageEvent(
                EVENT_VIEW_PACKAGE_RECOMMENDED,
                EventParams().apply {
                    addAttribute(ATTR_PRODUCT_NAME, it)
                })
        }
    }
}
