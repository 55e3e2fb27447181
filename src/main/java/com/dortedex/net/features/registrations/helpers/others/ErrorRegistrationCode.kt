/*
 * Pairs each registration error code with the numeric image resource id used by
 * RegistrationHelper's error screens.
 */
package com.dortedex.net.features.registrations.helpers.others

enum class ErrorRegistrationCode(
    val code: Int,
    val image: Int
) {
    REGISTRATION_FAILED(400, 2131231291),
    DATA_NOT_CORRECT(412, 2131231265),
    REGISTRATION_WRONG(403, 2131232065),
    NIK_NOT_FOUND(404, 2131232014),
    NIK_ALREADY_REGISTERED(406, 2131232014),
    PUK_NOT_VALID(418, 2131231291)
}
