/*
 * Three payloads under one sealed parent, so a when over them needs no else branch; each payload
 * carries the msisdn along with its own fields.
 */
package welrenor.model

sealed class CheckNumberResult() {
    data class CheckNumber(
        val msisdn: String
    ) : CheckNumberResult()

    data class SentICCID(
        val iccid: String,
        val imageICCID: String,
        val msisdn: String
    ) : CheckNumberResult()

    data class SentNIK(
        val nik: String,
        val imageKTP: String,
        val email: String,
        val contactNumber: String,
        val msisdn: String,
        val ticketId: String
    ) : CheckNumberResult()
}
