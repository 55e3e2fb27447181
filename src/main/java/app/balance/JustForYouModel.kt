/*
 * Groups CategoryModel entries under a titled, coloured section with a sort value; every field has
 * a default.
 */
package app.balance

data class JustForYouModel(
    val backgroundColor: String = "",
    val backgroundIllustration: String = "",
    val description: String = "",
    val sort: Int = 0,
    val categories: List<CategoryModel> = emptyList(),
    val title: String = ""
)
