package app.reactivation

import reactivationdata.IccidResponse

/**
 * Maps an ICCID response to its model, turning a null id into "".
 */
fun IccidResponse.toModel(): ValidateIccidModel {
    return ValidateIccidModel(
        id = this.id ?: ""
    )
}
