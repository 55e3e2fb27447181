package byop.ui

import com.dortedex.net.extensions.ValueConverter
import com.dortedex.net.features.byop.confirmation.models.ByopSummaryRequest
import com.dortedex.net.features.byop.confirmation.models.RequestBucketSpec
import product.recommendation.ByopPageResponse
import product.recommendation.InformationBonus
import product.recommendation.ProductDetail
import product.recommendation.ProductsByopRecommendationResponse

public fun ByopPageResponse.toByopUIModel(): ByopUiModel {
    val defaultBackgroundColor = "#E5F5FF"
    val defaultTextColor = "#333333"

    // A missing header yields an all-default header, and a null or blank color in a present header
    // falls back to its default.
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

    // The list position is passed on so only the product at index 0 gets isFirst set; a null list
    // gives no products.
    val items = productsByopRecommendation?.mapIndexed { index, e ->
        e.toProductsByopRecommendationUIModel(index)
    } ?: emptyList()

    return ByopUiModel(
        propertiesHeader = header,
        products = items
    )
}

/**
 * Null text fields become empty strings, but ribbons stays null when the response has none.
 */
public fun ProductsByopRecommendationResponse.toProductsByopRecommendationUIModel(index: Int): ProductsByopRecommendationUIModel =
    ProductsByopRecommendationUIModel(
        validityName = validityName ?: "",
        name = name ?: "",
        totalVolume = formatted?.totalVolume ?: "",
        activePeriod = formatted?.activePeriod ?: "",
        finalPrice = formatted?.finalPrice ?: "",
        finalPriceDisc = formatted?.finalPriceDisc ?: "",
        productInformations = productDetails?.map { it.toProductInformation() } ?: emptyList(),
        productByopInformation = informationBonus?.map { it.toProductInformation() } ?: emptyList(),
        summaryBundleByopRequest = getSummaryBundle(),
        isFirst = index == 0,
        leftImage = leftIcon ?: "",
        rightImage = rightIcon ?: "",
        ribbons = ribbons?.map { ByopRibbonUIModel(it.text ?: "", it.backgroundColor ?: "") },
        ribbonUrl = ribbonUrl ?: "",
    )

internal fun ProductsByopRecommendationResponse.getSummaryBundle(): ByopSummaryRequest {
    // Details without an id are left out of the request
    val bucketSpecs = productDetails?.mapNotNull { detail ->
        detail.takeUnless { it.id.isNullOrBlank() }?.toRequestBucketSpec()
    } ?: emptyList()
    // productId comes only from the first kept bucket, and only when ValueConverter.isTrue accepts
    // its isMccm; otherwise it is an empty string.
    return ByopSummaryRequest(
        productId = bucketSpecs.firstOrNull()
            ?.takeIf { ValueConverter.isTrue(it.isMccm) }
            ?.productId ?: "",
        validity = validity ?: "",
        productDetails = bucketSpecs
    )
}

internal fun ProductDetail.toRequestBucketSpec(): RequestBucketSpec =
    RequestBucketSpec(
        isMccm = isMccm,
        volume = volume,
        volumeUnit = volumeUnit,
        id = id,
        name = name,
        type = type,
    )

/**
 * The formatted name wins; the raw name is used only when the formatted one is null or blank.
 */
internal fun ProductDetail.toProductInformation(): ProductInformation =
    ProductInformation(
        icon = icon ?: "",
        name = (formatted?.name ?: "").ifBlank { name ?: "" }
    )

internal fun InformationBonus.toProductInformation(): ProductInformation =
    ProductInformation(
        icon = icon ?: "",
        name = name ?: ""
    )
