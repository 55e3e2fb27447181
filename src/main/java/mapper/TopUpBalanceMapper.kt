/*
 * Maps the top-up package response to the page model, with one item per listed package; a null
 * list gives a model with no items.
 */
package mapper

import com.dortedex.net.features.topUpBalance.models.TUBPackageItemModel
import com.dortedex.net.features.topUpBalance.models.TUBPackageModel
import com.dortedex.net.features.topUpBalance.models.TUBPackagesResponse

/** The top-up packages as the page shows them: missing texts empty, missing numbers zero. */
fun TUBPackagesResponse.toUIModel(): TUBPackageModel = TUBPackageModel(
    list.orEmpty().map {
        // Missing price, discount and sort become 0, and missing texts become empty.
        TUBPackageItemModel(
            serviceId = it.serviceId.orEmpty(),
            subscriberType = it.subscriberType.orEmpty(),
            quota = it.quota.orEmpty(),
            price = it.price ?: 0,
            priceDiscount = it.priceDiscount ?: 0,
            desc = it.desc.orEmpty(),
            type = it.type.orEmpty(),
            sort = it.sort ?: 0
        )
    }
)
