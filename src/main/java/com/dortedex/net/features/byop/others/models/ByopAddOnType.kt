/*
 * Names three add-on kinds, each paired with a lowercase string value.
 */
package com.dortedex.net.features.byop.others.models

enum class ByopAddOnType(val value: String) {
    PAKETAN("paketan"),
    SATUAN("satuan"),
    OTT("ott")
}
