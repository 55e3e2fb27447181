package com.dortedex.net.helper

/** The add-on group (watching or music) the premium voucher list was opened for. */
object AppHelper {
    const val ADD_ON_TYPE_NONTON = "nonton"
    const val ADD_ON_TYPE_MUSIK = "musik"

    private var addOnType: String = ""

    fun setAddOnType(type: String) {
        addOnType = type
    }
}
