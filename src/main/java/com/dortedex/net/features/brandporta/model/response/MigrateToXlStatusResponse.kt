/*
 * Holds the raw status string parsed from the migrate-to-XL status response, alongside an enum
 * pairing each known status with its string value.
 */
package com.dortedex.net.features.brandporta.model.response

data class MigrateToXlStatusResponse @JvmOverloads constructor(
    val status: String? = "",
) {
    enum class Status constructor(val value: String) {
        NOT_YET_ELIGIBLE_TO_TRY_MIGRATING_TO_XL(""),
        NOT_YET_TRY_MIGRATING_TO_XL("non_migrate"),
        ALREADY_TRIED_MIGRATING_TO_XL("migrated_from_xl_to_axis")
    }
}
