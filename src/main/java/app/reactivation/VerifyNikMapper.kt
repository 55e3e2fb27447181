package app.reactivation

import reactivationdata.VerifyNikResponse

/**
 * Maps a NIK verification response to its model, turning a null url into "".
 */
fun VerifyNikResponse.toModel(): VerifyNIKModel {
    return VerifyNIKModel(
        url = this.url ?: ""
    )
}
