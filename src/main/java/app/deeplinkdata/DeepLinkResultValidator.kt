package app.deeplinkdata

object DeepLinkResultValidator {
    // The parser keeps looking (URI, then extras) while this holds: the result carries no field and no parameter.
    fun isValid(result: DeepLinkResult): Boolean = result == DeepLinkResult.empty()
}
