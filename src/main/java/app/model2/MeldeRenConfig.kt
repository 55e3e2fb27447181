/*
 * Gson-mapped show flags and integer fees for mass and mccm, plus an optional title; every field
 * is nullable.
 */
package app.model2

import com.google.gson.annotations.SerializedName

data class MeldeRenConfig(
    @SerializedName("is_mass_show")
    val isMassShow:Boolean? = false,
    @SerializedName("is_mccm_show")
    val isMCCMShow:Boolean? = false,
    @SerializedName("mass_fee")
    val massFee:Int? = 0,
    @SerializedName("mccm_fee")
    val mccmFEE:Int? = 0,
    val title:String? = null
)
