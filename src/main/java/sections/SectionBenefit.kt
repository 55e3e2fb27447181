/*
 * Gson model for a titled benefit list; both the list and its items may be null.
 */
package sections

import com.google.gson.annotations.SerializedName

data class SectionBenefit (
    @SerializedName("title")
    val title: String? = null,

    @SerializedName("list_benefit")
    val listBenefit: List<ListBenefitItem?>? = null
)
