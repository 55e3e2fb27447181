package reactivationapi

/**
 * The endpoint URLs of the reactivation steps; NativeLibModule provides ReactivationApiImpl.
 */
interface ReactivationApi {
    val checkNumberUrl: String
    val validateIccidUrl: String
    val validateImeiUrl: String
    val validateNikUrl: String
    val provisioningUrl: String
}
