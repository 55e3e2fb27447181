/*
 * Logs buy-package screen actions straight to FirebaseTracker.logEvent, each as one event with a
 * Bundle of its arguments. Nullable inputs are either turned into empty strings or, for errors,
 * cause the event to be skipped.
 */
package analytics

import androidx.core.os.bundleOf
import app.analytics5.FirebaseTracker
import app.product.model.ProductModel
import network.ApiError

/** Buy-package screen events, logged through FirebaseTracker under snake_case names. */
object ProductAnalytics {

    fun trackBuyPackagePage(city: String) =
        FirebaseTracker.logEvent("view_buy_package_page", bundleOf("city" to city))

    fun trackBannerClick(title: String) =
        FirebaseTracker.logEvent("click_banner_buy_package", bundleOf("banner_name" to title))

    fun trackWidgetClick(widgetName: String) =
        FirebaseTracker.logEvent("click_widget_buy_package", bundleOf("widget_name" to widgetName))

    fun trackError(apiError: ApiError?) {
        // A null error logs nothing at all.
        apiError ?: return
        FirebaseTracker.logEvent(
            "error_buy_package",
            bundleOf("path" to apiError.path, "code" to apiError.code, "message" to apiError.message)
        )
    }

    /**
     * A null trackId or deviceId is sent as an empty string rather than left out.
     */
    fun trackProductClick(id: String, name: String, index: Int, price: Int, trackId: String?, deviceId: String?) =
        FirebaseTracker.logEvent(
            "select_item",
            bundleOf(
                "item_id" to id, "item_name" to name, "index" to index, "price" to price,
                "track_id" to trackId.orEmpty(), "device_id" to deviceId.orEmpty()
            )
        )

    fun trackOpenPDP(name: String, price: Int, id: String, source: String) =
        FirebaseTracker.logEvent(
            "open_package_detail",
            bundleOf("item_name" to name, "price" to price, "item_id" to id, "source" to source)
        )

    fun trackViewProductList(category: String, subCategory: String) =
        FirebaseTracker.logEvent("view_item_list", bundleOf("category" to category, "sub_category" to subCategory))

    fun trackFlyerBuyPackage(category: String, subCategory: String) =
        FirebaseTracker.logEvent("flyer_buy_package", bundleOf("category" to category, "sub_category" to subCategory))

    /**
     * The ids are joined into one string separated by a comma and a space, so ids A and B give "A,
     * B"; an empty list sends an empty string.
     */
    fun trackNBOSRecommended(products: List<ProductModel>) =
        FirebaseTracker.logEvent(
            "nbos_recommended",
            bundleOf("item_ids" to products.joinToString(", ") { it.id })
        )

    /**
     * Each map entry becomes one bundle key; bundleOf throws IllegalArgumentException if a value's
     * type cannot go into a Bundle.
     */
    fun trackUseFilterProduct(filters: HashMap<String, Any>) =
        FirebaseTracker.logEvent("use_filter_product", bundleOf(*filters.toList().toTypedArray()))
}
