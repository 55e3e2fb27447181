package stampapi

/**
 * An empty StampApi: it adds no members and loads no native library.
 */
class StampApiImpl : StampApi
