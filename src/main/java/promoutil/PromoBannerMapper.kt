/*
 * Converts a promo into the banner model, copying its key and image and the texts of its formatted
 * part.
 */
package promoutil

import com.dortedex.net.features.promo.models.PromoModel
import models.BannerModel

object PromoBannerMapper {
    /**
     * serviceId fills both id and serviceId. A missing isImageOnly counts as true, and a missing
     * isMccm counts as false.
     */
    fun mapPromoModelToBannerModel(promo: PromoModel) = BannerModel(
        id = promo.serviceId,
        key = promo.key,
        image = promo.image,
        title = promo.formatted?.title,
        subtitle = promo.formatted?.subtitle,
        price = promo.formatted?.price,
        priceDisc = promo.formatted?.priceDisc,
        serviceId = promo.serviceId,
        isImageOnly = promo.isImageOnly ?: true,
        mccm = promo.isMccm == true
    )
}
