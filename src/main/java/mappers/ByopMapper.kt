/*
 * Converts custom-package quota responses and add-on item responses into screen models. In the
 * quota, missing prices become 0 and a missing isMccm becomes false. The detail, bonus and ribbon
 * lists stay null when absent instead of becoming empty lists. Both disable flags pass through
 * unchanged.
 */
package mappers

import byop.response.ByopQuotaResponse
import com.dortedex.net.features.byop.custom.models.ui.ByopQuotaModel
import com.dortedex.net.features.byop.custom.models.ui.IconNameModel
import com.dortedex.net.features.byop.others.models.ByopAddOnAppsModel
import com.dortedex.net.features.byop.others.models.ByopRibbonModel
import productmodels.ByopProduct
import response.ByopAddOnItemResponse

/** Maps the custom-package responses to the screen's models; absent values become empty. */
object ByopMapper {

    /**
     * A ribbon that has a background colour passes it to ByopRibbonModel. A ribbon without one
     * uses the two-argument form. Icon and text default to empty in both cases.
     */
    fun toByopQuotaModel(response: ByopQuotaResponse) = ByopQuotaModel(
        id = response.id.orEmpty(),
        serviceId = response.serviceId.orEmpty(),
        name = response.name.orEmpty(),
        mccmName = response.mccmName.orEmpty(),
        price = response.price ?: 0,
        priceDisc = response.priceDisc ?: 0,
        isMccm = response.isMccm ?: false,
        type = response.type.orEmpty(),
        volume = response.volume.orEmpty(),
        volumeUnit = response.volumeUnit.orEmpty(),
        formattedDiscountedPrice = response.formatted?.priceDiscount.orEmpty(),
        formattedPrice = response.formatted?.price.orEmpty(),
        formattedVolume = response.formatted?.volume.orEmpty(),
        detailProduct = response.detailProduct?.map { IconNameModel(it.icon.orEmpty(), it.name.orEmpty()) },
        bonusProduct = response.bonusProduct?.map { IconNameModel(it.icon.orEmpty(), it.name.orEmpty()) },
        ribbons = response.ribbons?.map { ribbon ->
            ribbon.backgroundColor?.let { ByopRibbonModel(ribbon.icon.orEmpty(), ribbon.text.orEmpty(), it) }
                ?: ByopRibbonModel(ribbon.icon.orEmpty(), ribbon.text.orEmpty())
        },
        isDisableAddOns = response.isDisableAddOns,
        isDisableOtt = response.isDisableOtt
    )

    /**
     * Add-on items become ByopProduct, with empty texts for missing fields. A null appsIncluded
     * gives an empty app list. Each app's icon and name default to empty.
     */
    fun toAddOnItemModel(response: ByopAddOnItemResponse) = ByopProduct(
        name = response.name.orEmpty(),
        icon = response.icon.orEmpty(),
        type = response.type.orEmpty(),
        keyProduct = response.keyProduct.orEmpty(),
        appsIncluded = response.appsIncluded.orEmpty().map { ByopAddOnAppsModel(it.appIcon.orEmpty(), it.appName.orEmpty()) }
    )
}
