package payment.model

import com.google.gson.annotations.SerializedName

/**
 * isNextStep defaults to true and isNeedCheckBox to false. Both are nullable, so null needs its
 * own handling. positiveButton and negativeButton read the button_text_active and
 * button_text_inactive keys.
 */
data class PackageConfirmation(
    // url icon of dialog confirmation
    val icon: String? = "",

    // title of dialog confirmation
    val title: String? = "",

    // description of dialog confirmation
    val description: String? = "",

    // status visibility for checkbox
    @SerializedName("is_need_checkbox") val isNeedCheckBox: Boolean? = false,

    // text label of checkbox
    @SerializedName("text_checkbox") val textCheckbox: String? = "",

    // status for next step
    @SerializedName("is_next_step") val isNextStep: Boolean? = true,

    // text label of positive button in dialog confirmation
    @SerializedName("button_text_active") val positiveButton: String? = "",

    // text label of negative button in dialog confirmation
    @SerializedName("button_text_inactive") val negativeButton: String? = ""

){
    override fun toString(): String {
        return "PackageConfirmation(icon=$icon, title=$title, description=$description, isNeedCheckBox=$isNeedCheckBox, textCheckbox=$textCheckbox, isNextStep=$isNextStep, positiveButton=$positiveButton, negativeButton=$negativeButton)"
    }
}
