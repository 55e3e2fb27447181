package app.home

import com.dortedex.net.features.home.enums.JustForYouEnum

/**
 * Maps a product type to the categoryType of the first JustForYouEnum entry whose productsType
 * contains it. If no entry matches, it returns an empty string.
 */
object JustForYouCategoryResolver {
    fun getCategoryType(productType: String): String {
        return JustForYouEnum.values().find { 
            it.productsType.contains(productType) 
        }?.categoryType ?: ""
    }
}
