/*
 * Detail response for one product: identity, image and category, plus its denominations and input
 * fields, every property nullable with empty or zero defaults.
 */
package app.zenvavik

data class ZenvaVikDetailResponse(
        val id: Int? = 0,
        val name: String? = "",
        val code: String? = "",
        val image: String? = "",
        val category: String? = "",
        val denominations: List<DenominationModel>? = listOf(),
        val fields: List<FieldModel>? = listOf(),
        val integrationKey: String? = ""
)
