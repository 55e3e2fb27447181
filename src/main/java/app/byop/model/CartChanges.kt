/*
 * Records five independent flags, each saying whether one part of the cart changed.
 */
package app.byop.model

data class CartChanges(
    val hasValidityChanged: Boolean,
    val hasMainQuotaChanged: Boolean,
    val hasAddOnsBundleChanged: Boolean,
    val hasAddOnsSingleChanged: Boolean,
    val hasSubscriptionChanged: Boolean
)
