/*
 * Maps PostRegisterResponse to PostRegisterModel by copying both fields in order.
 */
package app.registration

fun PostRegisterResponse.toDomain(): PostRegisterModel {
    return PostRegisterModel(description, message)
}
