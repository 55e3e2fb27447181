/*
 * Converts a reactivation-check response to its model, replacing each null string with an empty
 * one.
 */
package app.number

fun ReactivationCheckNumberResponse.mapToModel(): ReactivationCheckNumberModel {
    return ReactivationCheckNumberModel(
            numberStatus.orEmpty(),
            title.orEmpty(),
            description.orEmpty()
    )
}
