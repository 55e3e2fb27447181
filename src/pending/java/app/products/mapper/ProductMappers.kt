package app.products.mapper

import app.product.dto.CategoryGroupDto
import app.product.dto.ProductSubCategory
import app.product.model.ProductCategory
import app.product.model.ProductDataRecommended
import app.product.model.ProductModel
import app.product.model.ProductSubCategoryModel
import app.product.model.ProductsModel
import app.product.model.ProductsRecommendedModel
import app.products.dto.PackageCategoryDto
import app.products.dto.ProductResponseDto
import com.dortedex.net.extensions.ValueConverter
import product.response.ProductCategoryResponse

/**
 * Flattens every category's subcategories into one list, in input order; each subcategory carries
 * its parent's primaryKey so the pair can be rejoined later.
 */
fun List<ProductCategoryResponse>.toCategoriesModel(): Pair<List<ProductCategory>, List<ProductSubCategoryModel>> {
    val categories = mutableListOf<ProductCategory>()

    val subCategories = mutableListOf<ProductSubCategoryModel>()

    forEach {
        // Built before its subcategories because their link uses this category's primaryKey.
        val category = it.toProductCategoryModel()

        categories.add(category)

        val subCategoryModelResponse = it.subCategories.orEmpty().map { subCategoryModelResponse ->
            subCategoryModelResponse.toProductSubCategoryModel(category.primaryKey)
        }

        subCategories.addAll(subCategoryModelResponse)
    }

    return Pair(categories, subCategories)
}

/**
 * primaryKey is the lowercased name, so names differing only by case share a key, and a null name
 * gives an empty key.
 */
fun ProductCategoryResponse.toProductCategoryModel(): ProductCategory {
    return ProductCategory(
        name.orEmpty(),
        description.orEmpty(),
        name.orEmpty().lowercase(),
        location.orEmpty(),
        iconBadge.orEmpty(),
        iconBadgeLeft.orEmpty()
    )
}

fun CategoryGroupDto.toProductDataRecommendedModel(): ProductDataRecommended {
    return ProductDataRecommended(
        title.orEmpty(),
        backgroundImage.orEmpty(),
        categories.orEmpty().map { it.toProductRecommendedModel() }
    )
}

/**
 * Pools the products of all subcategories in order; a product listed under two subcategories
 * appears twice.
 */
fun List<ProductSubCategory>.toProductModel(): List<ProductModel> {
    val products = mutableListOf<app.product.dto.Product>()
    val list = this.toList()
    // map is used only for its side effect; its result is discarded.
    list.map {
        products.addAll(it.products.orEmpty())
    }
    return products.map {
        it.toProductsModel()
    }
}

fun ProductCategoryResponse.toProductRecommendedModel(): ProductsRecommendedModel {
    return ProductsRecommendedModel(
        key = key.orEmpty(),
        name = name.orEmpty(),
        description = description.orEmpty(),
        location = location.orEmpty(),
        products = subCategories.orEmpty().toProductModel(),
        iconBadgeLeft = iconBadgeLeft.orEmpty(),
        iconBadge = iconBadge.orEmpty(),
    )
}

fun ProductSubCategory.toProductSubCategoryModel(primaryKey: String): ProductSubCategoryModel {
    return ProductSubCategoryModel(
        name.orEmpty(),
        primaryKey,
        iconBadge.orEmpty(),
        products.orEmpty().map { product -> product.toProductsModel() }
    )
}

fun CategoryGroupDto.toProductsModel(): ProductsModel {

    val (categories, subCategories) = this.categories.orEmpty().toCategoriesModel()

    return ProductsModel(
        title.orEmpty(),
        titleColor.orEmpty(),
        backgroundImage.orEmpty(),
        backgroundColor.orEmpty(),
        categories = categories,
        subCategories = subCategories
    )

}

/**
 * Only the first category is read; a null or empty list gives empty fields and no products. The
 * key is the lowercased type.
 */
fun PackageCategoryDto.toProductsRecommendedModel(): ProductsRecommendedModel {

    val category = categories?.firstOrNull()

    return ProductsRecommendedModel(
        key = category?.type.orEmpty().lowercase(),
        name = category?.name.orEmpty(),
        location = "",
        iconBadge = "",
        iconBadgeLeft = "",
        description = category?.desc.orEmpty(),
        products = category?.packages.orEmpty().toProductsModel()
    )
}

/**
 * Reuses key as primaryKey as-is, with no lowercasing.
 */
fun List<ProductsRecommendedModel>.toProductCategoryModel(): List<ProductCategory> {

    return map {
        ProductCategory(
            name = it.name,
            description = it.description,
            primaryKey = it.key,
            location = it.location,
            iconBadge = it.iconBadge,
            iconBadgeLeft = it.iconBadgeLeft
        )
    }
}

fun app.product.dto.Product.toProductsModel(): ProductModel {
    // Runs inside ValueConverter's scope so its conversions are available for the flag and price
    // fields.
    return with(ValueConverter) {
        ProductModel(
            discount = discount.orEmpty(),
            expired = expired.orEmpty(),
            id = id.orEmpty(),
            isDiscount = isDiscount.toBoolean(),
            isMccm = isMccm.toBoolean(),
            location = locationType.orEmpty(),
            name = name.orEmpty(),
            price = price.toInt(),
            priceDiscount = priceDiscount.toInt(),
            ribbon = ribbon.orEmpty(),
            serviceId = serviceId.orEmpty(),
            type = type.orEmpty(),
            volume = volume.orEmpty(),
            volumeBackgroundColor = volumeBackgroundColor.orEmpty(),
            volumeUnit = volumeUnit.orEmpty(),
            formattedPrice = formatted?.price.orEmpty(),
            formattedPriceDiscount = formatted?.priceDiscount.orEmpty(),
            formattedVolume = formatted?.volume.orEmpty(),
            formattedExpired = formatted?.expired.orEmpty(),
            isUnlimited = isUnlimited.toBoolean(),
            denominationId = denominationId.orEmpty()
        )
    }
}

/**
 * The unnamed false and "" fill the parameters in their own positions, after ribbon and after
 * formattedPriceDiscount. serviceId comes from mccmServiceId, and denominationId is always empty.
 */
fun ProductResponseDto.toProductModel(): ProductModel {
    return with(ValueConverter) {
        ProductModel(
            discount = discount.orEmpty(),
            expired = expired.orEmpty(),
            id = id.orEmpty(),
            isDiscount = isDiscount.toBoolean(),
            isMccm = isMccm.toBoolean(),
            location = location.orEmpty(),
            name = name.orEmpty(),
            price = price.toInt(),
            priceDiscount = priceDisc.toInt(),
            ribbon = ribbon.orEmpty(),
            false,
            serviceId = mccmServiceId.orEmpty(),
            type = type.orEmpty(),
            volume = volume.orEmpty(),
            volumeBackgroundColor = volumeBackgroundColor.orEmpty(),
            volumeUnit = volumeUnit.orEmpty(),
            formattedPrice = formatted?.price.orEmpty(),
            formattedPriceDiscount = formatted?.priceDiscount.orEmpty(),
            "",
            formattedVolume = formatted?.volume.orEmpty(),
            formattedExpired = formatted?.expired.orEmpty(),
            isUnlimited = isUnlimited.toBoolean(),
            denominationId = ""
        )
    }
}

fun List<ProductResponseDto>.toProductsModel(): List<ProductModel> {
    return map {
        it.toProductModel()
    }
}
