/*
 * Groups a benefit's name, category, item id, status flag and list of Package entries as one
 * serializable value.
 */
package com.dortedex.net.ui.homePage.home.models

import com.dortedex.net.ui.homePage.buyPackage.models.Package
import java.io.Serializable

data class InfoBenefit(
    val bname: String,
    val category: String,
    val itemId: String,
    val packages: List<Package>,
    val status: Boolean
): Serializable
