package app.listing

import com.google.gson.annotations.SerializedName

/** The add-on listing reply: bundled (paketan) and single-app (satuan) categories. */
data class ByopResponse(
    @field:SerializedName("bundling_categories")
    val bundlingCategories: List<SingleCategoriesItem?>? = null,
    @field:SerializedName("single_categories")
    val singleCategories: List<SingleCategoriesItem?>? = null
)
