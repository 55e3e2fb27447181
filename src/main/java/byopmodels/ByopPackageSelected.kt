package byopmodels

import com.google.gson.annotations.SerializedName

/** The cart of a build-your-own package: validity, main quota, add-on groups and the summed prices. */
data class ByopPackageSelected(
    @SerializedName("validity") var validity: String = "",
    @SerializedName("main_quota") var mainQuota: PackageItem2 = PackageItem2(),
    @SerializedName("list_add_on") val listAddOn: MutableList<AddOnCategory> = mutableListOf(),
    @SerializedName("total_amount") var totalAmount: Int = 0,
    @SerializedName("discount") var discount: Int = 0
)
