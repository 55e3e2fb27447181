package payment.model

import com.google.gson.annotations.SerializedName

data class PdDeeplinkData(
    // service_id adalah ID langganan yang terkait dengan kontributor pay divide.
    @SerializedName("service_id")
    val serviceId: String,

    // type adalah tipe dari aksi yang diberikan dari deeplink.
    val type: String = "",

    // offer_location adalah lokasi kontributor pay divide.
    @SerializedName("offer_location")
    val offerLocation: String = "",

    // denominationId adalah ID produk yang akan di beli.
    val denominationId: String = "",

    @SerializedName("is_mccm")
    val isMccm: Boolean = false
){
    /**
     * The printed label is PDDeeplinkDataModel, not the class name, so log searches must use that
     * label.
     */
    override fun toString(): String{
        return "PDDeeplinkDataModel(" +
                "serviceId=$serviceId, " +
                "type=$type, " +
                "offerLocation=$offerLocation, " +
                "denominationId=$denominationId, " +
                "isMccm=$isMccm)"
    }
}
