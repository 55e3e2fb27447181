/*
 * Models a category with its apps, subcategories and descriptive text; the JSON key list_apps
 * fills listApps.
 */
package app.listing

import com.google.gson.annotations.SerializedName

data class SingleCategoriesItem(

	@field:SerializedName("list_apps")
	val listApps: List<ListAppsItem>? = null,

	val name: String? = null,

	val icon: String? = null,

	val description: String? = null,

	val categories: List<SingleCategoryItem>? = null,

	val type: String? = null
)
