/*
 * Non-null counterpart of OttDialog; its defaults of empty strings and an empty list let it be
 * built with no arguments.
 */
package app.byop2

data class OttDialogModel(
    val title: String = "",
    val description: String = "",
    val action: String = "",
    val ottList: List<OttModel> = emptyList(),
) {
    override fun toString(): String {
        return "OttDialogModel(title=$title, description=$description, action=$action, ottList=$ottList)"
    }
}
