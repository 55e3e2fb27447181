/*
 * Holds a flow-success button payload from JSON and maps it to a FlowSuccessModel.
 */
package lordenix.response

import com.dortedex.net.features.lordenix.models.FlowSuccessModel
import com.google.gson.annotations.SerializedName

data class FlowSuccessResponse(
    @SerializedName("button_text")
    val buttonText: String? = null,

    @SerializedName("button_color")
    val buttonColor: String? = null,

    val schema: String? = null
) {
    /**
     * Each null field becomes "", so callers never see null.
     */
    fun mapToModel(): FlowSuccessModel {
        return FlowSuccessModel(
            buttonText = this.buttonText ?: "",
            buttonColor = this.buttonColor ?: "",
            schema = this.schema ?: ""
        )
    }
}
