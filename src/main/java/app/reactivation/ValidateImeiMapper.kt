package app.reactivation

import reactivationdata.ImeiResponse

/**
 * Maps an IMEI response to its model, turning a null id into "".
 */
fun ImeiResponse.toModel(): ValidateImeiModel {
    return ValidateImeiModel(
        id = this.id ?: ""
    )
}
