/*
 * Converts PreRegisterResponse to PreRegisterModel, replacing each null field with an empty
 * string.
 */
package app.registration

fun PreRegisterResponse.toDomain(): PreRegisterModel {
    return PreRegisterModel(url?:"", livenessKey?:"")
}
