package homeapi

/** The native-lib endpoints of the home configuration that HomeRepositoryImpl fetches. */
interface HomeApi {
    val aboutConfigUrl: String
    val appConfigUrl: String
    val campaignsUrl: String
    val settingsUrl: String
    val preferencesUrl: String
}
