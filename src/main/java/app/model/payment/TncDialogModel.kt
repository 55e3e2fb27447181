/*
 * Pairs the isShowTnc flag with a tncType string; toString prints them under the DialogTncModel
 * label.
 */
package app.model.payment

data class TncDialogModel(
    val isShowTnc: Boolean,
    val tncType: String
) {
    override fun toString(): String {
        return "DialogTncModel(isShowTnc=$isShowTnc, tncType=$tncType)"
    }
}
