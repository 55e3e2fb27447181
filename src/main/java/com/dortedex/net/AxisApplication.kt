package com.dortedex.net

import android.os.StrictMode
import android.provider.Settings
import android.support.v7.app.AppCompatDelegate
import com.dortedex.net.api.request.FcmTokenApi
import com.dortedex.net.utils.Logger
import com.dortedex.net.utils.Tracker
import com.dortedex.net.util.common.ProfileCrashKeys
import com.dortedex.net.models.ApiKeys
import com.dortedex.net.models.AppConfig
import com.dortedex.net.models.DefaultAppConfig
import com.dortedex.net.models.profile.ProfileData
import com.dortedex.net.repo.ultron.UltronHandler
import com.dortedex.net.service.AxisFCM
import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.iid.FirebaseInstanceId
import com.google.firebase.messaging.FirebaseMessaging
import com.vicpin.krealmextensions.queryFirst
import io.fabric.sdk.android.Fabric
import io.realm.Realm
import io.realm.RealmConfiguration
import zm.ultron.com.UltronClient

class AxisApplication : android.support.multidex.MultiDexApplication()
{

    var token: String?

    /**
     * Initializes the shared application runtime state.
     *
     * This sets the singleton instance for application-wide access,
     * assigns the global app configuration and clears the stored token.
     */
    init
    {
        // The companion fields are set here, at construction, so they can be read before onCreate
        // runs. Reading a lateinit field before it is assigned throws
        // UninitializedPropertyAccessException.
        instance = this
        config = DefaultAppConfig()
        token = null

        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
    }

    /**
     * Performs application startup initialization.
     *
     * The method re-initializes the singleton instance and configuration, then
     * sets up Fabric, Firebase Messaging, Ultron, logging, Realm and Analytics
     * one after another.
     *
     * [afterStartup] runs last.
     */
    override fun onCreate() {
        instance = this
        // This replaces the DefaultAppConfig created in init with a fresh one, so anything stored
        // on the first instance is discarded.
        config = DefaultAppConfig()
        super.onCreate()

        // Fabric with Crashlytics is set up before Firebase, Ultron, logging and Realm start.
        this.initFabric()
        this.initFirebaseMessaging()
        this.initUltron()
        this.initLogging()
        this.initRealm()
        this.initAnalytics()

        // A failure in this block is logged, and startup still reaches afterStartup.
        try {
            StrictMode.setVmPolicy(StrictMode.VmPolicy.Builder().build())
            com.google.android.gms.security.ProviderInstaller.installIfNeeded(this)
        } catch (ex: Exception) {
            Logger.logException(ex)
        }

        this.afterStartup()
    }

    /**
     * Hook executed at the end of [onCreate]. It does nothing.
     */
    fun afterStartup() {

    }

    /**
     * Provides access to the application-wide [AppConfig] instance.
     *
     * @return the shared application configuration
     */
    fun getConfig(): AppConfig {
        return config
    }

    /**
     * Initializes Firebase and sets up Firebase Cloud Messaging.
     *
     * The method initializes [FirebaseApp], configures Firebase Messaging
     * and initializes [AxisFCM]. Any exception thrown during setup is ignored.
     */
    fun initFirebaseMessaging() {
        try {
            FirebaseApp.initializeApp(this)
            FirebaseMessaging.getInstance().setAutoInitEnabled(true)

            AxisFCM.initialize(this)
        } catch (e: Exception) {
        }
    }

    /**
     * Nothing here catches exceptions, unlike initFirebaseMessaging, so a failure here propagates
     * out of onCreate and the later init steps never run.
     */
    fun initUltron(){
        val context = this
        UltronClient.getInstance(context).setDebugMode(false)
        UltronHandler.initialize(context)
    }

    /**
     * Initializes Realm with the application context and applies an encrypted
     * configuration for "mydb.realm", using the key provided by [ApiKeys].
     */
    fun initRealm() {
        Realm.init(this.getApplicationContext())
        val realmConfiguration = RealmConfiguration.Builder().name("mydb.realm").deleteRealmIfMigrationNeeded().schemaVersion(92)
        val realmEncryptionKey = ApiKeys.getInstance().getRealmKey()

        // The ApiKeys key is attached to the builder before the final call, so the configuration
        // handed to Realm.setDefaultConfiguration is the encrypted one for "mydb.realm". Opening the same file later needs
        // that same key.
        Realm.setDefaultConfiguration(realmConfiguration.encryptionKey(realmEncryptionKey).build())
    }

    /**
     * Registers a [NullLogger] adapter with the logger.
     */
    fun initLogging() {
        com.orhanobut.logger.Logger.addLogAdapter(NullLogger())
    }

    /**
     * Log adapter that reports every message as not loggable.
     */
    private class NullLogger : com.orhanobut.logger.AndroidLogAdapter() {

        override fun isLoggable(priority: Int, tag: String?): Boolean {
            // Returning false for every priority and tag means no message passes through this
            // adapter.
            return false
        }

    }

    /**
     * Passes the current user's profile information to the crash reporting system.
     *
     * This method reads the stored profile data and, if available, sets the user
     * identifier (derived from the MSISDN), the name and the email. It also forwards
     * the profile data to the tracker.
     *
     * If no profile data is found, the method does nothing.
     */
    fun syncProfileToCrashlytics() {
        // With no stored profile this returns at once, and the Crashlytics user fields and the
        // Tracker user are left unchanged.
        val profileData = ProfileData().queryFirst() ?: return

        com.crashlytics.android.Crashlytics.setUserIdentifier(ProfileCrashKeys.toUserId(profileData.msisdn))
        com.crashlytics.android.Crashlytics.setUserName(profileData.name)
        com.crashlytics.android.Crashlytics.setUserEmail(profileData.email)

        Tracker.setUser(profileData.msisdn)
    }

    /**
     * Initializes the Fabric SDK with the Crashlytics kit.
     */
    fun initFabric() {
        Fabric.with(Fabric.Builder(this)
                .kits(com.crashlytics.android.Crashlytics())
                .debuggable(false)
                .build())
    }

    /**
     * Initializes Firebase Analytics for the application.
     *
     * The method retrieves the shared [FirebaseAnalytics] instance
     * using the current application context and assigns it to
     * [mFirebaseAnalytics] for later use.
     */
    fun initAnalytics() {
        AxisApplication.mFirebaseAnalytics = FirebaseAnalytics.getInstance(this)
    }

    /**
     * Retrieves the device's Android ID.
     *
     * @return the device's Android ID
     */
    fun getAndroidId(): String
    {
        val androidId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        return androidId
    }

    /**
     * Registers the current FCM token with the notification API.
     *
     * The method reads the stored profile data, fetches the current
     * Firebase Cloud Messaging (FCM) token asynchronously, and sends
     * it to the API along with the Android ID.
     */
    fun registerToken() {
        Logger.log("registerToken", "trigger")
        // With no stored profile, no token is fetched and nothing is registered.
        val profileData = ProfileData().queryFirst() ?: return

        val instanceId = FirebaseInstanceId.getInstance()

        instanceId.instanceId.addOnSuccessListener(object : com.google.android.gms.tasks.OnSuccessListener<com.google.firebase.iid.InstanceIdResult> {
            // This callback runs later, on the async result. It uses the profile captured when
            // registerToken was called and reads the Android ID only at that point.
            override fun onSuccess(instanceIdResult: com.google.firebase.iid.InstanceIdResult) {
                val deviceToken = instanceIdResult.token
                Logger.log("registerToken", "ON registerToken FCM: $deviceToken")
                FcmTokenApi.registerToken(deviceToken, getAndroidId(), profileData)
            }
        })
    }

    companion object {
        lateinit var instance: AxisApplication
        lateinit var config: AppConfig
        lateinit var mFirebaseAnalytics: FirebaseAnalytics

        @JvmName("requireInstance")
        fun getInstance(): AxisApplication = instance

        /** This application, or the running one's context when another Application class started the app. */
        fun getContext(): android.content.Context =
            if (this::instance.isInitialized) instance else appcontext.AppContextProvider.getAppContext()
    }
}
