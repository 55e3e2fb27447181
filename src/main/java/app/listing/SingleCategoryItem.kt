package app.listing

import com.google.gson.annotations.SerializedName

/** One single-app add-on inside a [SingleCategoriesItem] group. */
data class SingleCategoryItem(

	val name: String? = null,

	val icon: String? = null,

	@field:SerializedName("type_category")
	val typeCategory: String? = null,

	@field:SerializedName("ribbon_image")
	val ribbonImage: String? = null,

	@field:SerializedName("key_product")
	val keyProduct: String? = null
)
