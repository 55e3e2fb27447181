package highlightmodels

/** The back end's answer to a highlight banner's deep-link request. */
class DeepLinkResponse
