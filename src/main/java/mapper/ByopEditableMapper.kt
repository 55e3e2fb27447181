/*
 * Turns an add-on detail response into one ByopEditableModel per product; a null response or a
 * null product list gives an empty list. The product's own fields come first. The add-on data
 * model fills icon, name, key product and apps when the product leaves them null. The type always
 * comes from the add-on.
 */
package mapper

import com.dortedex.net.features.byop.addondetail.models.ByopAddOnsDataModel
import com.dortedex.net.features.byop.others.models.ByopAddOnAppsModel
import com.dortedex.net.features.byop.others.models.ByopEditableModel
import response.ByopAddOnDetailResponse

/**
 * An add-on's options as editable items: the add-on's own name, icon, type and apps fill what an
 * option leaves out, and the option already in the cart comes selected.
 */
object ByopEditableMapper {

    fun mapToEditableModel(response: ByopAddOnDetailResponse?, addOnsDataModel: ByopAddOnsDataModel) =
        response?.products.orEmpty().map {
            // A product with an empty apps list keeps that empty list; only a null list falls back
            // to the add-on's apps. isSelected compares the raw serviceId, before orEmpty, with
            // selectedServiceId. Missing prices become 0.
            ByopEditableModel(
                serviceId = it.serviceId.orEmpty(),
                icon = it.icon ?: addOnsDataModel.icon,
                type = addOnsDataModel.addOnType,
                name = it.name ?: addOnsDataModel.name,
                mccmName = it.mccmName.orEmpty(),
                volume = it.volume.orEmpty(),
                volumeUnit = it.volumeUnit.orEmpty(),
                isMccm = it.isMccm ?: false,
                price = it.price ?: 0,
                priceDiscount = it.priceDiscount ?: 0,
                formattedName = it.name ?: addOnsDataModel.name,
                formattedPrice = it.formatted?.price.orEmpty(),
                formattedPriceDiscount = it.formatted?.priceDiscount.orEmpty(),
                formattedVolume = it.formatted?.volume.orEmpty(),
                keyProduct = it.keyProduct ?: addOnsDataModel.keyProduct,
                appsIncluded = it.appsIncluded?.map { app -> ByopAddOnAppsModel(app.appIcon.orEmpty(), app.appName.orEmpty()) }
                    ?: addOnsDataModel.appsIncluded,
                isSelected = it.serviceId == addOnsDataModel.selectedServiceId
            )
        }
}
