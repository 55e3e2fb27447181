/*
 * Converts a ByopResponse into a ByopResponseModel in one of two ways: bundled categories for
 * paketan, or single categories for satuan. Each way turns nullable response entries into
 * ByopCategoryModel values, using empty strings for missing fields. A category is marked
 * selectable when one of the caller's already selected items matches it. The selected list is
 * placed in the result next to the mapped categories.
 */
package app.byop.response

import app.listing.ByopResponse
import com.dortedex.net.extensions.ValueConverter
import com.dortedex.net.features.byop.others.models.ByopAddOnAppsModel
import com.dortedex.net.features.byop.others.models.ByopEditableModel

/**
 * The private constructor means the mapping is reached only through the companion functions.
 */
class ByopResponseMapper private constructor() {

    companion object {
        fun mapPaketanResponseToModel(
            selectedPaketan: List<ByopEditableModel>,
            response: ByopResponse
        ): ByopResponseModel {

            // A null bundlingCategories gives an empty list. Selectability matches on type alone,
            // so a selected item of type "A" marks every category of type "A".
            val converted = response.bundlingCategories?.map { category ->
                ByopCategoryModel(
                    name = category?.name ?: "",
                    icon = category?.icon ?: "",
                    description = category?.description ?: "",
                    type = category?.type ?: "",
                    apps = category?.listApps?.map { app ->
                        ByopAddOnAppsModel(
                            appIcon = app?.icon ?: "",
                            appName = app?.name ?: ""
                        )
                    } ?: listOf(),
                    isAvailabilityForSelect = ValueConverter.toBoolean(selectedPaketan.any { it.type == category?.type })
                )
            }.orEmpty()

            val categoryPaketan = converted.toMutableList()

            return ByopResponseModel(
                paketan = selectedPaketan,
                categoryPaketan = categoryPaketan
            )
        }

        fun mapSatuanResponseToModel(
            selectedSatuan: List<ByopEditableModel>,
            response: ByopResponse
        ): ByopResponseModel {
            // Each single category adds its nested items, flattened in order. Two categories with
            // 3 and 2 items give 5 models, each taking description and headerName from its parent.
            val converted = response.singleCategories?.map { category ->
                category?.categories.orEmpty().map { item ->
                    ByopCategoryModel(
                        name = item?.name.orEmpty(),
                        icon = item?.icon.orEmpty(),
                        description = category?.description.orEmpty(),
                        type = item?.typeCategory.orEmpty(),
                        headerName = category?.name.orEmpty(),
                        ribbonImage = item?.ribbonImage.orEmpty(),
                        keyProduct = item?.keyProduct.orEmpty(),
                        isAvailabilityForSelect = selectedSatuan.any {
                            // Unlike the paketan mapping, a match here needs both the type and the
                            // name to agree.
                            it.type == item?.typeCategory && it.name == item!!.name
                        }
                    )
                }
            }.orEmpty().flatten()

            val categorySatuan = converted.toMutableList()

            return ByopResponseModel(
                satuan = selectedSatuan,
                categorySatuan = categorySatuan
            )
        }
    }
}
