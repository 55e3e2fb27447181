/*
 * Maps nullable banner responses to non-null models: each missing string becomes empty and a
 * missing banner list becomes an empty list, so callers never see null.
 */
package app.products.mapper

import app.product.model.ProductBanner
import app.product.model.ProductBanners
import product.response.ProductBannerResponse
import product.response.ProductBannersResponse

/**
 * Each banner goes through toProductBannerModel, and the response's order is kept.
 */
fun ProductBannersResponse.toProductsBannerModel(): ProductBanners {
    return ProductBanners(
        title = title.orEmpty(),
        subtitle = subtitle.orEmpty(),
        banners = banners.orEmpty().map { it.toProductBannerModel() }
    )
}

fun ProductBannerResponse.toProductBannerModel(): ProductBanner {
    return ProductBanner(
        id = id.orEmpty(),
        title = title.orEmpty(),
        image = image.orEmpty(),
        linkType = linkType.orEmpty(),
        redirectionLink = redirectionLink.orEmpty(),
        tncKey = tncKey.orEmpty()
    )
}
