/*
 * Supplies the five home configuration endpoints by calling native-lib functions. The library is
 * loaded when the object is built, so any getter can call into it.
 */
package homeapi

class HomeApiImpl : HomeApi {

    init {
        System.loadLibrary("native-lib")
    }

    private external fun homeAboutConfigUrl(): String
    private external fun homeAppConfigUrl(): String
    private external fun homeCampaignsUrl(): String
    private external fun homeSettingsUrl(): String
    private external fun homePreferencesUrl(): String

    /**
     * Each read calls the native function again, and no value is cached.
     */
    override val aboutConfigUrl: String
        get() = homeAboutConfigUrl()
    override val appConfigUrl: String
        get() = homeAppConfigUrl()
    override val campaignsUrl: String
        get() = homeCampaignsUrl()
    override val settingsUrl: String
        get() = homeSettingsUrl()
    override val preferencesUrl: String
        get() = homePreferencesUrl()
}
