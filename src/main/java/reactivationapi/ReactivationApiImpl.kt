/*
 * Supplies the reactivation endpoint URLs from native functions in the native-lib library.
 */
package reactivationapi

class ReactivationApiImpl : ReactivationApi {

    /**
     * The library must be loaded before any external function runs. If the library is missing,
     * loadLibrary throws UnsatisfiedLinkError and construction fails.
     */
    init {
        System.loadLibrary("native-lib")
    }

    private external fun reactivationCheckNumberUrl(): String
    private external fun reactivationValidateIccidUrl(): String
    private external fun reactivationValidateImeiUrl(): String
    private external fun reactivationValidateNikUrl(): String
    private external fun reactivationProvisioningUrl(): String

    /**
     * Each read calls into native code again, because no URL is cached.
     */
    override val checkNumberUrl: String
        get() = reactivationCheckNumberUrl()
    override val validateIccidUrl: String
        get() = reactivationValidateIccidUrl()
    override val validateImeiUrl: String
        get() = reactivationValidateImeiUrl()
    override val validateNikUrl: String
        get() = reactivationValidateNikUrl()
    override val provisioningUrl: String
        get() = reactivationProvisioningUrl()
}
