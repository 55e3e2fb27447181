package app.byop.response

import com.dortedex.net.features.byop.others.models.ByopEditableModel

/** The add-on choices of a build-your-own package: what is already picked and the categories on offer. */
data class ByopResponseModel(
    val paketan: List<ByopEditableModel> = emptyList(),
    val categoryPaketan: MutableList<ByopCategoryModel> = mutableListOf(),
    val satuan: List<ByopEditableModel> = emptyList(),
    val categorySatuan: MutableList<ByopCategoryModel> = mutableListOf()
)
