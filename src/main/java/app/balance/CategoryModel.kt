/*
 * Holds one category's styling colours and icons, date strings, promo flag, countdown and sort
 * value, plus its ProductModel list, as an immutable value whose every property has a default.
 */
package app.balance

/**
 * Because every parameter has a default, an instance can be built with no arguments; dates stay
 * raw strings, and equality compares every field.
 */
data class CategoryModel(
    val endDate: String = "",
    val buttonColorSelected: String = "",
    val iconSelected: String = "",
    val buttonColor: String = "",
    val textColor: String = "",
    val textColorSelected: String = "",
    val startDate: String = "",
    val isLimitedPromo: Boolean = false,
    val icon: String = "",
    val countdown: Long = 0L,
    val description: String = "",
    val sort: Int = 0,
    val type: String = "",
    val products: List<ProductModel> = emptyList(),
    val background: String = "",
    val name: String = "",
    val status: String = ""
)
