/*
 * Builds the predefined cart for the edit screen. It copies the validity, maps the main quota
 * through ByopMapper when present, and converts both product lists with one per-item mapper that
 * marks every item selected.
 */
package predefined

import com.dortedex.net.features.byop.others.models.ByopAddOnAppsModel
import com.dortedex.net.features.byop.others.models.ByopEditableModel
import mappers.ByopMapper

/** Maps a predefined package response to the edit screen's model; absent values become empty. */
object ByopEditMapper {

    /**
     * A null response yields an empty validity, a null main quota and two empty lists.
     */
    fun toByopEditModel(response: ByopPredefinedResponse?) = ByopPredefinedDataModel(
        validity = response?.validity.orEmpty(),
        mainQuota = response?.mainQuota?.let { ByopMapper.toByopQuotaModel(it) },
        bundlingProducts = response?.bundlingProducts.orEmpty().map { toEditableModel(it) },
        singleProducts = response?.singleProducts.orEmpty().map { toEditableModel(it) }
    )

    /**
     * formattedName takes the raw name, not a formatted value. Prices fall back to 0 and isMccm
     * falls back to false. appsIncluded stays null when the server omits it, unlike the other
     * fields. isSelected is true, so every predefined product starts selected.
     */
    private fun toEditableModel(item: ByopPredefinedProductResponse) = ByopEditableModel(
        serviceId = item.serviceId.orEmpty(),
        icon = item.icon.orEmpty(),
        type = item.type.orEmpty(),
        name = item.name.orEmpty(),
        mccmName = item.mccmName.orEmpty(),
        volume = item.volume.orEmpty(),
        volumeUnit = item.volumeUnit.orEmpty(),
        isMccm = item.isMccm ?: false,
        price = item.price ?: 0,
        priceDiscount = item.priceDiscount ?: 0,
        formattedName = item.name.orEmpty(),
        formattedPrice = item.formatted?.price.orEmpty(),
        formattedPriceDiscount = item.formatted?.priceDiscount.orEmpty(),
        formattedVolume = item.formatted?.volume.orEmpty(),
        keyProduct = item.keyProduct.orEmpty(),
        appsIncluded = item.appsIncluded?.map { ByopAddOnAppsModel(it.appIcon.orEmpty(), it.appName.orEmpty()) },
        isSelected = true
    )
}
