/*
 * Builds a PromoModel by walking each group of a promo response in order and adding one
 * PromoModelItem per group, with the group's subtitle becoming its description.
 */
@file:JvmName("PromoMapper")

package app.mapper2

import app.balance.PromoModelItem
import com.dortedex.net.ui.homePage.home.data.response.PromoBannerResponse
import com.dortedex.net.ui.homePage.home.domain.models.PromoModel

fun PromoBannerResponse.toPromoModel(): PromoModel {
    val promoModelItem = PromoModel()
    forEach {
        promoModelItem.add(
            element = PromoModelItem(
                description = it.subtitle ?: "",
                title = it.title ?: "",
                banners = it.banners?.map {
                    // Here it is a single banner, shadowing the outer group.
                    it.mapToModelBanner()
                } ?: emptyList()
            )
        )
    }
    return promoModelItem
}
