package claims

/** The answer of an AIGO reload claim (decrypted). */
data class AigoReloadClaimResponse(
    val status: String? = null,
    val message: String? = null
)
