/*
 * Wraps a list of AxisSnk items read from JSON key snk_list.
 */
package app.axis

import com.google.gson.annotations.SerializedName

data class AxisSnkListConfig(
    @SerializedName("snk_list")
    val snkList: List<AxisSnk>
)
