/*
 * Holds fixed sets of template names and manufacturer names, handed out only through getters typed
 * as read-only Set.
 */
package sdk.instance

private val basicTemplates = setOf(
    "stylizedBasic",
    "imageBanner",
    "timer",
    "timerWithProgressbar"
)

/**
 * This set holds every basic template plus imageCarousel and imageBannerText.
 */
private val carouselTemplates = setOf(
    "stylizedBasic",
    "imageCarousel",
    "imageBanner",
    "imageBannerText",
    "timer",
    "timerWithProgressbar"
)

/**
 * Set membership is case-sensitive, so only the uppercase name matches.
 */
private val restrictedManufacturers = setOf(
    "VIVO"
)

fun getRestrictedManufacturers(): Set<String> = restrictedManufacturers

fun getBasicTemplates(): Set<String> = basicTemplates

fun getCarouselTemplates(): Set<String> = carouselTemplates
