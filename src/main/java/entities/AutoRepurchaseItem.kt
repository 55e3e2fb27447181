/*
 * Gson reads one auto-repurchase entry, mapping service_id by name, and the entry converts to the
 * display model.
 */
package entities

import com.google.gson.annotations.SerializedName

/** One entry of the auto-repurchase list response. */
data class AutoRepurchaseItem(
    val name: String? = null,
    @SerializedName("service_id")
    val serviceId: String? = null,
    val soccd: String? = null,
    val price: String? = null,
    val masa_aktif: String = ""
) {
    /**
     * Null name, service id or soccd becomes an empty string, and price and masa_aktif are not
     * carried over.
     */
    fun mapToUIModel() = AutoRepurchaseData(name.orEmpty(), serviceId.orEmpty(), soccd.orEmpty())
}
