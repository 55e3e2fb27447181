/*
 * Converts bundle recommendation responses into UI models, replacing each null string with an
 * empty string or a default colour. toByopUIModel builds the header and maps each recommendation
 * along with its position, so only the first one starts selected. Each recommendation also gets a
 * ByopSummaryRequest built from its product details. That request's offer id comes from the first
 * detail with an id, and only when ValueConverter.isTrue accepts that detail's isMccm flag.
 */
package byop.ui

import com.dortedex.net.extensions.ValueConverter
import com.dortedex.net.features.byop.confirmation.models.ByopSummaryRequest
import com.dortedex.net.features.byop.confirmation.models.RequestBucketSpec
import byop.response.IconNameResponse
import product.recommendation.ByopBundleResponse
import product.recommendation.ProductDetail
import product.recommendation.ProductsByopRecommendationResponse

public fun ByopBundleResponse.toByopUIModel(): ByopBundleUiModel {
    val defaultBackgroundColor = "#E5F5FF"
    val defaultTextColor = "#333333"

    // A missing header and a header with null or blank colours both end up with the default
    // colours; image and wording fall back to empty strings.
    val header = propertiesHeader?.let {
        PropertiesHeaderUIModel(
            backgroundColor = (it.backgroundColor ?: "").ifBlank { defaultBackgroundColor },
            image = it.image ?: "",
            textColor = (it.textColor ?: "").ifBlank { defaultTextColor },
            wording = it.wording ?: "",
        )
    } ?: PropertiesHeaderUIModel(
        backgroundColor = defaultBackgroundColor,
        image = "",
        textColor = defaultTextColor,
        wording = ""
    )

    // A null list gives an empty list. The index passed on makes position 0 the selected item,
    // e.g. three items give selections true, false, false.
    val items = productsByopRecommendation?.mapIndexed { index, e ->
        e.toProductsByopRecommendationUIModel(index)
    } ?: emptyList()

    return ByopBundleUiModel(
        propertiesHeader = header,
        productsByopRecommendation = items
    )
}

/**
 * Unlike the two information lists, ribbons stays null when the response has none.
 */
public fun ProductsByopRecommendationResponse.toProductsByopRecommendationUIModel(index: Int): ProductsByopRecommendationUIModel =
    ProductsByopRecommendationUIModel(
        validityCategory = validityName ?: "",
        name = name ?: "",
        formattedVolume = formatted?.totalVolume ?: "",
        formattedActivePeriod = formatted?.activePeriod ?: "",
        formattedPrice = formatted?.finalPrice ?: "",
        formattedPriceDiscount = formatted?.finalPriceDisc ?: "",
        productInformation = productDetails?.map { it.toProductInformation() } ?: emptyList(),
        bonusInformation = informationBonus?.map { it.toProductInformation() } ?: emptyList(),
        summaryBundle = getSummaryBundle(),
        isSelected = index == 0,
        validityLeftIcon = leftIcon ?: "",
        validityRightIcon = rightIcon ?: "",
        ribbons = ribbons?.map { ByopRibbonUIModel(it.text ?: "", it.backgroundColor ?: "") },
        ribbonUrl = ribbonUrl ?: "",
    )

internal fun ProductsByopRecommendationResponse.getSummaryBundle(): ByopSummaryRequest {
    // Details without an id are left out of the request
    val bucketSpecs = productDetails?.mapNotNull { detail ->
        detail.takeUnless { it.id.isNullOrBlank() }?.toRequestBucketSpec()
    } ?: emptyList()
    // offerId is empty when no detail has an id or when the first such detail's flag is not
    // accepted; later details are never checked.
    return ByopSummaryRequest(
        offerId = bucketSpecs.firstOrNull()
            ?.takeIf { ValueConverter.isTrue(it.isMccm) }
            ?.productId ?: "",
        validity = validity ?: "",
        requestBucketSpec = bucketSpecs
    )
}

/**
 * Copies the fields as they are, nulls included, with the detail id becoming productId.
 */
internal fun ProductDetail.toRequestBucketSpec(): RequestBucketSpec =
    RequestBucketSpec(
        isMccm = isMccm,
        volume = volume,
        volumeUnit = volumeUnit,
        productId = id,
        name = name,
        type = type,
    )

/**
 * A null or blank formatted name falls back to the raw name, e.g. formatted name "" and name
 * "Basic" give "Basic".
 */
internal fun ProductDetail.toProductInformation(): ProductInformation =
    ProductInformation(
        icon = icon ?: "",
        name = (formatted?.name ?: "").ifBlank { name ?: "" }
    )

internal fun IconNameResponse.toProductInformation(): ProductInformation =
    ProductInformation(
        icon = icon ?: "",
        name = name ?: ""
    )
