package responses

/** The gift parcel sent to this subscriber, as the back end returns it (snake-case JSON names). */
data class ReceiverParcelResponse(
    val sender_number: String = "",
    val wording_header: String = "",
    val wording_detail: String = "",
    val images: String = "",
    val tgl: String = "",
    val message: String = ""
)
