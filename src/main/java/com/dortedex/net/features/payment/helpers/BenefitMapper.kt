/*
 * Converts each package benefit one to one into a DetailPaymentMethod, keeping the list order.
 */
package com.dortedex.net.features.payment.helpers

import com.dortedex.net.payment.models.DetailPaymentMethod
import payment.model.PackageDetailModel

/** A package's benefits as the detail card lists them. */
object BenefitMapper {
    /**
     * A null images list becomes an empty mutable list, so the card never gets null there.
     */
    fun toDetailPaymentMethods(benefits: List<PackageDetailModel>): List<DetailPaymentMethod> = benefits.map {
        DetailPaymentMethod(
            icon = it.icon,
            iconImages = it.iconImages,
            images = it.images.orEmpty().toMutableList(),
            name = it.name,
            quota = it.quota,
            remark = it.remark,
            url = it.url
        )
    }
}
