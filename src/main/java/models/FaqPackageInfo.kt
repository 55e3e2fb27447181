package models

/** The texts of the "my packages" FAQ dialog. */
data class FaqPackageInfo(val title: String, val subTitle: String, val description: String)
