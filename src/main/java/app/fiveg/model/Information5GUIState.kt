/*
 * Holds the screen state for 5G information: readiness flags, FAQ and benefit content, header
 * image, products and banners.
 */
package app.fiveg.model

import app.product.model.ProductModel
import faq.FaqSectionConfig
import sections.SectionBannerPromo
import sections.SectionBannerUpgrade
import sections.SectionBenefit

/**
 * Every field has a non-null default (false, empty string, empty list or empty section), so a
 * freshly built state shows nothing as ready.
 */
data class Information5GUIState(
    val isAreaReady: Boolean = false,
    val isDeviceReady: Boolean = false,
    val isStatus5G: Boolean = false,
    val faq5G: FaqSectionConfig = FaqSectionConfig(),
    val benefitsOf5G: SectionBenefit = SectionBenefit(),
    val imageHeader: String = "",
    val products: List<ProductModel> = emptyList(),
    val bannerUpgrade: SectionBannerUpgrade = SectionBannerUpgrade(),
    val bannerPromo: SectionBannerPromo = SectionBannerPromo(),
    val titleSectionProducts: String = "",
)
