package model

/** The SDK core's store of the registered banner data. */
class BannerSource
