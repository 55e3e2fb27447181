/*
 * Gson-read display texts plus an optional FeatureMaintenanceConfigModel; every field is nullable
 * and defaults to null.
 */
package app.model2

import com.google.gson.annotations.SerializedName

data class PartialMaintenanceModel(
    val title: String? = null,
    val subtitle: String? = null,
    @SerializedName("button_text")
    val buttonText: String? = null,
    @SerializedName("maintenance_message")
    val maintenanceMessage: String? = null,
    val features: FeatureMaintenanceConfigModel? = null,
)
