/*
 * One raw entry of the list_ott array, mapped to OttModel with a null name replaced by an empty
 * string.
 */
package app.byop2

data class OttList(
    val name: String? = null,
) {
    fun mapOttToModel(): OttModel {
        return OttModel(
            name = name.orEmpty()
        )
    }

    override fun toString(): String {
        return "OttList(name=$name)"
    }
}
