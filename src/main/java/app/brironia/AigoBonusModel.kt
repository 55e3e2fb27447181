/*
 * Non-null bonus entry filled by the mapper from AigoBonusResponse; every field defaults to an
 * empty string.
 */
package app.brironia

data class AigoBonusModel(
    val serviceId: String = "",
    val name: String = "",
    val status: String = "",
    val tnc: String = ""
){
    override fun toString(): String {
        return "AigoBonusModels(serviceId=$serviceId, name=$name, status=$status, tnc=$tnc)"
    }
}
