/*
 * Pairs each registration method with a string key and a drawable resource; OTHER has no drawable,
 * marked by -1.
 */
package com.dortedex.net.features.registrations.helpers.others

import com.dortedex.net.R

enum class RegistrationMethodEnum(val key: String, val res: Int) {
    OTP("otp_method", R.drawable.ic_method_otp),
    PUK("puk_method", R.drawable.ic_method_puk),
    OTHER("", -1);
}
