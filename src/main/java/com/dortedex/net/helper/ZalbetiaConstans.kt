package com.dortedex.net.helper

/** Custom parameter names and values the screens pass to ZalbetiaDigital. */
object ZalbetiaConstans {
    const val ACTIVITY_TYPE = "activity_type"
    const val PACKAGE_TYPE = "package_type"
    const val PACKAGE_DETAIL = "package_detail"
    const val HIBURAN = "hiburan"
    const val MCCM = "mccm"
}
