package responses

/** The back end's answer to accepting an inbox offer. */
data class AcceptOfferResponse(val response: Response = Response()) {
    data class Response(val responseMessage: String = "")
}
