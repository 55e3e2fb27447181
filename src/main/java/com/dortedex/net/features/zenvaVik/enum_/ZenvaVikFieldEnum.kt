/*
 * Maps each input field type to the string tag naming it.
 */
package com.dortedex.net.features.zenvaVik.enum_

enum class ZenvaVikFieldEnum(val field: String) {
    STRING("string"),
    DROPDOWN("dropdown")
}
