/*
 * Describes one package category that Gson fills from JSON, with defaults for absent keys, and
 * that is Serializable so it can be passed whole.
 */
package com.dortedex.net.ui.homePage.byop.models

import byopmodels.PackageItem
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class SinglePackage(
    @SerializedName("category") val category: String = "",
    @SerializedName("icon") val icon: String = "",
    @SerializedName("new") val new: Boolean = false,
    @SerializedName("new_icon") val new_icon: String = "",
    @SerializedName("list_packages") val listPackages: List<PackageItem> = emptyList(),
    @SerializedName("name") val name: String = "",
    @SerializedName("type_packages_sub") val typePackagesSub: String = "",
    val sort: Int? = 0,
    var positionInListAllApps: Int = 0,

    ) : Serializable
