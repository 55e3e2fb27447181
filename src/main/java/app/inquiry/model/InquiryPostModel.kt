/*
 * Bundles an inquiry message with its category, email, msisdn and nested device network details.
 */
package app.inquiry.model

data class InquiryPostModel(
    val email: String,
    val isi_pesan: String,
    val kategori: String,
    val lainlain: DeviceNetworkInfo,
    val msisdn: String
) {
    /**
     * The nested lainlain value prints through DeviceNetworkInfo's own toString.
     */
    override fun toString(): String =
        "ResponseAndPostInqueryModel(email=$email, isi_pesan=$isi_pesan, kategori=$kategori" +
            ", lainlain=$lainlain, msisdn=$msisdn)"
}
