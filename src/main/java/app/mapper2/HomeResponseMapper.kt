/*
 * Flattens the home page's "just for you" response into models, going from the section to its
 * categories, to each category's products, and to each product's formatted strings. Every function
 * takes a nullable receiver, so a missing object at any level still yields a full model with empty
 * strings and empty lists. Numeric and flag fields are handed to ValueConverter instead of being
 * defaulted inline.
 */
@file:JvmName("HomeResponseMapper")

package app.mapper2

import app.balance.CategoryModel
import app.balance.JustForYouModel
import app.balance.ProductFormattedModel
import app.balance.ProductModel
import com.dortedex.net.extensions.ValueConverter
import com.dortedex.net.ui.homePage.home.data.response.CategoryResponse
import com.dortedex.net.ui.homePage.home.data.response.JustForYouResponse
import com.dortedex.net.ui.homePage.home.data.response.ProductFormattedResponse
import com.dortedex.net.ui.homePage.home.data.response.ProductResponse

/**
 * Called on null, this returns a model of empty strings and an empty category list, with sort set
 * to whatever ValueConverter.toIntOrZero gives for null.
 */
fun JustForYouResponse?.toJustForYouModel(): JustForYouModel = JustForYouModel(
    backgroundColor = this?.backgroundColor ?: "",
    backgroundIllustration = this?.backgroundIllustration ?: "",
    description = this?.description ?: "",
    sort = ValueConverter.toIntOrZero(this?.sort),
    categories = this?.categories?.map { it.toCategoryModel() } ?: emptyList(),
    title = this?.title ?: ""
)

fun CategoryResponse?.toCategoryModel(): CategoryModel = CategoryModel(
    endDate = this?.endDate ?: "",
    buttonColorSelected = this?.buttonColorSelected ?: "",
    iconSelected = this?.iconSelected ?: "",
    buttonColor = this?.buttonColor ?: "",
    textColor = this?.textColor ?: "",
    description = this?.description ?: "",
    textColorSelected = this?.textColorSelected ?: "",
    type = this?.type ?: "",
    startDate = this?.startDate ?: "",
    isLimitedPromo = ValueConverter.toBooleanOrFalse(this?.isLimitedPromo),
    icon = this?.icon ?: "",
    countdown = ValueConverter.toLongOrZero(this?.countdown),
    sort = ValueConverter.toIntOrZero(this?.sort),
    products = this?.products?.map { it.toProductModel() }?: emptyList(),
    background = this?.background ?: "",
    name = this?.name ?: "",
    status = this?.status ?: ""
)

fun ProductResponse?.toProductModel(): ProductModel = ProductModel(
    priceDiscount = ValueConverter.toIntOrZero(this?.priceDiscount),
    isMccm = ValueConverter.toBooleanOrFalse(this?.isMccm),
    isLimitedPromo = ValueConverter.toBooleanOrFalse(this?.isLimitedPromo),
    isUnlimited = ValueConverter.toBooleanOrFalse(this?.isUnlimited),
    isDiscount = ValueConverter.toBooleanOrFalse(this?.isDiscount),
    canGift = ValueConverter.toBooleanOrFalse(this?.canGift),
    productParent = this?.productParent ?: "",
    serviceId = this?.serviceId ?: "",
    volumeUnit = this?.volumeUnit ?: "",
    canBuy = ValueConverter.toBooleanOrFalse(this?.canBuy),
    remainingPercent = ValueConverter.toIntOrZero(this?.remainingPercent?.toInt()),
    remaining = ValueConverter.toIntOrZero(this?.remaining),
    formatted = this?.formatted.toProductFormattedModel(),
    icon = this?.icon ?: "",
    ribbon = this?.ribbon ?: "",
    description = this?.description ?: "",
    discount = this?.discount ?: "",
    type = this?.type ?: "",
    volume = this?.volume ?: "",
    endpoint = this?.endpoint ?: "",
    expired = this?.expired ?: "",
    price = ValueConverter.toIntOrZero(this?.price),
    name = this?.name ?: "",
    id = this?.id ?: "",
    status = this?.status ?: "",
    location = this?.locationType ?: ""
)

fun ProductFormattedResponse?.toProductFormattedModel(): ProductFormattedModel = ProductFormattedModel(
    priceDiscount = this?.priceDiscount ?: "",
    expired = this?.expired ?: "",
    price = this?.price ?: "",
    volume = this?.volume ?: "",
    remainingPercent = this?.remainingPercent ?: "",
    remaining = this?.remaining ?: ""
)
