/*
 * Maps the two input modes to their lowercase string values.
 */
package com.dortedex.net.features.aigo.helpers

enum class AigoInputType(val type: String) {
    SCAN("scan"),
    INPUT("input")
}
