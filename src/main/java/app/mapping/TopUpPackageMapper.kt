/*
 * Converts the top-up package response into UI models. A null list becomes an empty ArrayList, and
 * each item is mapped by the function below.
 */
package app.mapping

import com.dortedex.net.extensions.ValueConverter
import com.dortedex.net.features.topUpBalance.models.BalancePackageItem
import com.dortedex.net.features.topUpBalance.models.TUBPackageItemModel
import com.dortedex.net.features.topUpBalance.models.TUBPackageModel
import com.dortedex.net.features.topUpBalance.models.TUBPackagesResponse

/*
    Mapping list paket
    dari model response ke UI model
 */
fun TUBPackagesResponse.toUIModel() = TUBPackageModel(
    list = (list?.map { it.toUIModel() } ?: arrayListOf())
)

/**
 * Copies fields one by one, turning null text into empty strings and sending price, discount and
 * sort through ValueConverter.safeValue.
 */
fun BalancePackageItem.toUIModel() = TUBPackageItemModel(
    serviceId = serviceId.orEmpty(),
    subscriberType = subscriberType.orEmpty(),
    quota = quota.orEmpty(),
    price = ValueConverter.safeValue(price),
    priceDiscount = ValueConverter.safeValue(priceDiscount),
    desc = desc.orEmpty(),
    type = type.orEmpty(),
    sort = ValueConverter.safeValue(sort)
)
