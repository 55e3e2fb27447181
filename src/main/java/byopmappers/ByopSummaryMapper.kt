/*
 * Flattens the cart into the summary request: the main quota first, then every chosen add-on
 * package, under the main quota's offer id and the cart's validity.
 */
package byopmappers

import byopmodels.ByopPackageSelected
import com.dortedex.net.features.byop.confirmation.models.ByopSummaryRequest
import com.dortedex.net.features.byop.confirmation.models.RequestBucketSpec

/** Turns the build-your-own cart into the summary request the confirmation screen loads. */
object ByopSummaryMapper {
    fun mapToSummary(cart: ByopPackageSelected): ByopSummaryRequest {
        val main = cart.mainQuota
        // An empty serviceId means no main quota is chosen, so its spec is dropped and only the
        // add-on specs go out.
        val mainSpec = RequestBucketSpec(main.is_mccm, main.volume, null, main.serviceId, main.name, type = main.serviceType)
            .takeIf { main.serviceId.isNotEmpty() }
        val addOns = cart.listAddOn.flatMap { it.listPackages }
            .map { RequestBucketSpec(it.is_mccm, it.volume, null, it.serviceId, it.name, type = it.serviceType) }
        return ByopSummaryRequest(main.offer_id, cart.validity, listOfNotNull(mainSpec) + addOns)
    }
}
