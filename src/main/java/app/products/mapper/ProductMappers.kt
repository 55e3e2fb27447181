/*
 * Converts product catalog network responses into the app's model classes, turning null strings
 * into empty strings and null flags and prices into false and zero. Categories pass through
 * toCategoriesModel, which splits them into a flat category list and a flat subcategory list
 * linked by the parent's primaryKey. Recommended data is built from ProductsResponse or
 * PackageRecommendedResponse as ProductsRecommendedModel, and that can be mapped back to
 * ProductCategory. Two product shapes, Product and PackageProductResponse, both end up as
 * ProductModel.
 */
package app.products.mapper

import product.model.Product
import product.model.ProductSubCategory
import app.product.model.ProductCategory
import app.product.model.ProductDataRecommended
import app.product.model.ProductModel
import app.product.model.ProductSubCategoryModel
import app.product.model.ProductsModel
import app.product.model.ProductsRecommendedModel
import product.response.PackageProductResponse
import product.response.PackageRecommendedResponse
import com.dortedex.net.extensions.ValueConverter
import product.response.ProductCategoryResponse
import product.response.ProductsResponse

/**
 * Walks the categories in input order and stamps each subcategory with its parent's primaryKey, so
 * the two flat lists can be joined again. A category with null subCategories still goes into the
 * first list and adds nothing to the second. For example, two categories holding 2 and 3
 * subcategories give lists of sizes 2 and 5.
 */
fun List<ProductCategoryResponse>.toCategoriesModel(): Pair<List<ProductCategory>, List<ProductSubCategoryModel>> {
    val categories = mutableListOf<ProductCategory>()

    val subCategories = mutableListOf<ProductSubCategoryModel>()

    forEach {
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
 * Fields are passed by position. The third is the name in lower case, so "Data Plan" yields "data
 * plan", and a null name leaves both of those slots empty.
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

/**
 * Each entry of categories becomes a ProductsRecommendedModel through toProductRecommendedModel. A
 * null list gives an empty one.
 */
fun ProductsResponse.toProductDataRecommendedModel(): ProductDataRecommended {
    return ProductDataRecommended(
        title.orEmpty(),
        backgroundImage.orEmpty(),
        categories.orEmpty().map { it.toProductRecommendedModel() }
    )
}

/**
 * Flattens the products of every subcategory into one list, keeping subcategory order and then
 * product order, and drops the grouping. Subcategories with null products add nothing. For
 * example, subcategories holding 2 and 1 products give 3 models.
 */
fun List<ProductSubCategory>.toProductModel(): List<ProductModel> {
    val products = mutableListOf<Product>()
    val list = this.toList()
    list.map {
        products.addAll(it.products.orEmpty())
    }
    return products.map {
        it.toProductsModel()
    }
}

/**
 * Unlike toProductCategoryModel, the key comes from the response's key field. Products are the
 * products of all subcategories, merged by toProductModel.
 */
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

/**
 * primaryKey comes from the caller rather than from the subcategory, which is how
 * toCategoriesModel ties each subcategory to its parent.
 */
fun ProductSubCategory.toProductSubCategoryModel(primaryKey: String): ProductSubCategoryModel {
    return ProductSubCategoryModel(
        name.orEmpty(),
        primaryKey,
        iconBadge.orEmpty(),
        products.orEmpty().map { product -> product.toProductsModel() }
    )
}

/**
 * Categories are split by toCategoriesModel, and the two lists are stored side by side. A null
 * categories list gives two empty lists.
 */
fun ProductsResponse.toProductsModel(): ProductsModel {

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

fun PackageRecommendedResponse.toProductsRecommendedModel(): ProductsRecommendedModel {

    // Only the first category is read, and any later ones are ignored. With null or empty
    // categories, every text field is empty and products is an empty list.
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
 * Copies each recommended model field by field into a ProductCategory, with key becoming
 * primaryKey. Products are not carried over.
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

fun Product.toProductsModel(): ProductModel {
    // Runs with ValueConverter as the receiver, where orFalse and orZero are resolved. Text fields
    // fall back to empty strings. The formatted block is optional, and when it is null all four
    // display texts are empty.
    return with(ValueConverter) {
        ProductModel(
            discount = discount.orEmpty(),
            expired = expired.orEmpty(),
            id = id.orEmpty(),
            isDiscount = isDiscount.orFalse(),
            isMccm = isMccm.orFalse(),
            locationType = locationType.orEmpty(),
            name = name.orEmpty(),
            price = price.orZero(),
            priceDiscount = priceDiscount.orZero(),
            ribbon = ribbon.orEmpty(),
            serviceId = serviceId.orEmpty(),
            type = type.orEmpty(),
            volume = volume.orEmpty(),
            volumeBackgroundColor = volumeBackgroundColor.orEmpty(),
            volumeUnit = volumeUnit.orEmpty(),
            originalPriceText = formatted?.price.orEmpty(),
            discountedPriceText = formatted?.priceDiscount.orEmpty(),
            volumeWithUnit = formatted?.volume.orEmpty(),
            fullExpirationDate = formatted?.expired.orEmpty(),
            isUnlimited = isUnlimited.orFalse(),
            denominationId = denominationId.orEmpty()
        )
    }
}

/**
 * Mirrors Product.toProductsModel but reads differently named fields: location for locationType,
 * priceDisc for priceDiscount and mccmServiceId for serviceId. The positional false and "" fill
 * the parameters that follow ribbon and discountedPriceText, which the Product mapping leaves at
 * their defaults. denominationId is always empty.
 */
fun PackageProductResponse.toProductModel(): ProductModel {
    return with(ValueConverter) {
        ProductModel(
            discount = discount.orEmpty(),
            expired = expired.orEmpty(),
            id = id.orEmpty(),
            isDiscount = isDiscount.orFalse(),
            isMccm = isMccm.orFalse(),
            locationType = location.orEmpty(),
            name = name.orEmpty(),
            price = price.orZero(),
            priceDiscount = priceDisc.orZero(),
            ribbon = ribbon.orEmpty(),
            false,
            serviceId = mccmServiceId.orEmpty(),
            type = type.orEmpty(),
            volume = volume.orEmpty(),
            volumeBackgroundColor = volumeBackgroundColor.orEmpty(),
            volumeUnit = volumeUnit.orEmpty(),
            originalPriceText = formatted?.price.orEmpty(),
            discountedPriceText = formatted?.priceDiscount.orEmpty(),
            "",
            volumeWithUnit = formatted?.volume.orEmpty(),
            fullExpirationDate = formatted?.expired.orEmpty(),
            isUnlimited = isUnlimited.orFalse(),
            denominationId = ""
        )
    }
}

/**
 * Converts each package one to one, keeping order.
 */
fun List<PackageProductResponse>.toProductsModel(): List<ProductModel> {
    return map {
        it.toProductModel()
    }
}
