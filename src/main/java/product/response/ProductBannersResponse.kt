/*
 * Holds a banner block as Gson reads it: a title, a subtitle and its banners, each with an image,
 * a link type and a redirection link.
 */
package product.response

import com.google.gson.annotations.SerializedName

data class ProductBannersResponse(
    val title: String? = null,
    val subtitle: String? = null,
    val banners: List<ProductBannerResponse>? = null,
)

data class ProductBannerResponse(
    val id: String? = null,
    val title: String? = null,
    val image: String? = null,
    @SerializedName("link_type")
    val linkType: String? = null,
    @SerializedName("redirection_link")
    val redirectionLink: String? = null,
    @SerializedName("tnc_key")
    val tncKey: String? = null,
)
