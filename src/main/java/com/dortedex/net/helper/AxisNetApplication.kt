/*
 * Starts the application: native-lib loads when the instance is constructed, then onCreate brings
 * up Firebase, the Zalbetia SDK, install-status tracking, MoEngage push, remote config, analytics,
 * AppsFlyer, an optional production tracker, a crash handler and DXA, in that order. Keys and ids
 * come from external native functions, so the library must be loaded before any of them run. The
 * companion holds the running instance, shared preferences and Firebase Analytics, and these stay
 * unset until onCreate assigns them. Pushes from MoEngage's Firebase helper that did not come from
 * MoEngage itself are filtered by sender id. The two show methods turn them into local
 * notifications, and both post under id 1.
 */
package com.dortedex.net.helper

import android.annotation.SuppressLint
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Color
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.multidex.MultiDex
import com.google.firebase.FirebaseApp
import com.moengage.core.config.NotificationConfig
import com.moengage.core.config.GeofenceConfig
import base.BaseApplication
import com.appsflyer.AppsFlyerLib
import com.dortedex.net.R
import com.dortedex.net.config.RemoteConfig
import com.dortedex.net.config.ServerEnv
import com.dortedex.net.ui.about.AboutActivity
import com.dortedex.net.ui.homePage.HomeActivity
import com.google.firebase.FirebaseException
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.RemoteMessage
import com.zalbetia.digital.mobilesdk.MDExternalError
import com.zalbetia.digital.mobilesdk.MDResultCallback
import com.zalbetia.digital.mobilesdk.ZalbetiaDigital
import com.zalbetia.dxa.DXA
import com.zalbetia.dxa.common.internal.models.DXAConfig
import com.moengage.core.MoEngage
import com.moengage.core.model.AppStatus
import com.moengage.firebase.MoEFireBaseHelper
import com.moengage.pushbase.MoEPushHelper
import appcontext.AppContextProvider
import core.TrackerManager
import crashhandler.CrashHandler
import di.DaggerAppComponent
import di.DaggerViewVisibilityHelper
import di.Navigator
import di.ViewComponent
import java.io.File
import module.AppModule
import okhttp3.Cache
import analytics.AnalyticsTracker
import app.analytics5.AppsFlyerTracker
import tracking.MedalliaTracker
import app.analytics5.MoEngageTracker

class AxisNetApplication : BaseApplication() {

    init {
        // Runs at construction, before onCreate. Unlike AxisnetHelpers, a load failure here is not
        // caught.
        System.loadLibrary("native-lib")
    }

    companion object {
        /**
         * Assigned as the first step of onCreate and null before that.
         */
        var instance: AxisNetApplication? = null
            private set
        /**
         * Both are lateinit, so reading either one before onCreate assigns it throws
         * UninitializedPropertyAccessException.
         */
        lateinit var sharedPreferences: SharedPreferences
        lateinit var firebaseAnalytics: FirebaseAnalytics
        private var cachedKey: String? = null

        /**
         * Created together with the companion; onCreate takes the AppsFlyer key from it.
         */
        private val helpers: AxisnetHelpers = AxisnetHelpers()

        fun createHttpCache(): Cache {
            // 1024.toLong() makes the product a Long: 20 * 1024 * 1024 = 20,971,520 bytes (20
            // MiB).
            val size = 20 * 1024 * 1024.toLong()
            // instance!! throws if this is called before onCreate has set instance.
            return Cache(File(instance!!.cacheDir, "cache_file"), size)
        }
    }

    /**
     * Each lazy component builds its own AppModule on first access, so the two never share a
     * module instance.
     */
    val viewComponent: ViewComponent by lazy {
        DaggerViewVisibilityHelper.builder().appModule(AppModule(this))
            .build()
    }
    val navigator: Navigator by lazy {
        DaggerAppComponent.builder().appModule(
            AppModule(this)
        ).build()
    }

    private fun initFirebase() {
        // Only FirebaseException is caught; any other failure propagates out of onCreate.
        try {
            FirebaseApp.initializeApp(this)
            FirebaseMessaging.getInstance().setAutoInitEnabled(true)
            FirebaseCrashlytics.getInstance().sendUnsentReports()
        } catch (e: FirebaseException) {
            e.printStackTrace()
        }
    }

    private fun initOptionalTracking() {
        if (AppContextProvider.isProd()) {
            TrackerManager.init()
        }
    }

    private external fun getZalbetiaKey(): String
    private external fun getZalbetiaDxaAccountId(): Long
    private external fun getZalbetiaDxaPropertyId(): Long

    private fun initZalbetia() {
        ZalbetiaDigital.init(
            this,
            getZalbetiaKey(),
            object : MDResultCallback {
                override fun onError(e: MDExternalError?) {
                    // Only error code 10035 triggers revertZalbetiaStop; every other error, and
                    // success, is ignored.
                    if (e?.errorCode == 10035) {
                        revertZalbetiaStop()
                    }
                }

                override fun onSuccess() {
                    // init success
                }
            }
        )
    }

    private fun initDxa() {
        try {
            val zalbetia = MedalliaTracker
            // Returns before any DXA setup when the tracker reports itself disabled.
            if (!zalbetia.isEnabled()) {
                return
            }
            zalbetia.init(this)

            val prefStorage = SharedPreferencesHelper(applicationContext)
            val server = prefStorage.getDevEnv()
            // The stored environment key is compared ignoring case, so a stored value differing
            // from the PRODUCTION key only in letter case still counts as production.
            val isProduction = ServerEnv.PRODUCTION.key.equals(server, ignoreCase = true)
            // Outside production the native ids are never read, and 0 is passed for both.
            val accountId = if (isProduction) getZalbetiaDxaAccountId() else 0L
            val propertyId = if (isProduction) getZalbetiaDxaPropertyId() else 0L

            DXA.getInstance(applicationContext).initialize(
                DXAConfig(
                    accountId = accountId,
                    propertyId = propertyId,
                    enhancedLogsEnabled = false
                )
            )
        } catch (e: Exception) {
            // Any exception, including one from the tracker's init, is printed and DXA stays
            // uninitialised without stopping app start.
            e.printStackTrace()
        }
    }

    private fun setUncaughtHandler(context: Context) {
        // Replaces the process-wide default handler; the handler installed before is not kept
        // here.
        Thread.setDefaultUncaughtExceptionHandler(CrashHandler(context))
    }

    private fun revertZalbetiaStop() {
        ZalbetiaDigital.revertStopSDK()
    }

    @SuppressLint("WrongConstant")
    private fun showTargetNotification(title: String, message: String, target: String) {
        // Maps the push's click action to a screen; an unknown or empty target falls back to
        // HomeActivity.
        val targetIntent = when (target) {
            "HOMEACTIVITY" -> Intent(this, HomeActivity::class.java).also {
                it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            }
            "ABOUTACTIVITY" -> Intent(this, AboutActivity::class.java).also {
                it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            }
            "PAYMENTACTIVITY" -> {}
            else -> Intent(applicationContext, HomeActivity::class.java).apply {
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            }
        }

        // Android 12 (S) and later require a mutability flag; FLAG_UPDATE_CURRENT overwrites the
        // extras of a matching earlier PendingIntent with request code 1.
        val pendingFlags = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        } else {
            PendingIntent.FLAG_UPDATE_CURRENT
        }
        val pendingIntent = PendingIntent.getActivity(
            applicationContext,
            1,
            targetIntent as? Intent ?: Intent(applicationContext, HomeActivity::class.java),
            pendingFlags
        )

        val channelId = "Payment"
        val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Channels exist only from Android O. Re-creating an existing channel id does not change
        // its importance, lights or vibration, so these values take effect only the first time.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                channelId,
                "PAYMENT STATUS",
                NotificationManager.IMPORTANCE_MAX
            ).apply {
                setDescription("Channel description")
                enableLights(true)
                lightColor = Color.RED
                // Wait 0 ms, vibrate 1000 ms, pause 500 ms, vibrate 1000 ms.
                vibrationPattern = longArrayOf(0, 1000, 500, 1000)
                enableVibration(true)
            }
            notificationManager.createNotificationChannel(channel)
        }

        val builder = NotificationCompat.Builder(this, channelId).apply {
            setAutoCancel(true)
            setDefaults(Notification.DEFAULT_ALL)
            setWhen(System.currentTimeMillis())
            setSmallIcon(R.drawable.simcard)
            setContentIntent(pendingIntent)
            setTicker("Hearty365")
            setContentTitle(title)
            setContentText(message)
            setContentInfo("Beli Paket")
        }

        // Both show methods post with id 1, so each new notification replaces the one currently
        // shown.
        notificationManager.notify(1, builder.build())
    }

    private fun showDefaultNotification(title: String, message: String) {
        val pendingFlags = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        } else {
            PendingIntent.FLAG_UPDATE_CURRENT
        }
        val pendingIntent = PendingIntent.getActivity(
            applicationContext,
            1,
            Intent(applicationContext, HomeActivity::class.java),
            pendingFlags
        )
        val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // The channel id comes from resources, unlike the fixed "Payment" channel in
        // showTargetNotification.
        val channelId = getString(R.string.default_channel_id)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                channelId,
                "AXISnet Notification",
                NotificationManager.IMPORTANCE_HIGH
            ).apply {
                setDescription("Notification for payment, promo, etc")
                enableLights(true)
                lightColor = Color.BLUE
                vibrationPattern = longArrayOf(0, 1000, 500, 1000)
                enableVibration(true)
            }
            notificationManager.createNotificationChannel(channel)
        }

        val builder = NotificationCompat.Builder(this, channelId).apply {
            setAutoCancel(true)
            setDefaults(Notification.DEFAULT_ALL)
            setWhen(System.currentTimeMillis())
            setSmallIcon(R.drawable.simcard)
            setContentIntent(pendingIntent)
            setTicker("Hearty365")
            setContentTitle(title)
            setContentText(message)
            setContentInfo("Beli Paket")
        }

        notificationManager.notify(1, builder.build())
    }

    private external fun getMoengageKey(): String
    private external fun getSenderIdKey(): String

    private fun initMoEngage() {
        val geofenceConfig = GeofenceConfig(false, false)
        val builder = MoEngage.Builder(this, getMoengageKey())
            .configureNotificationMetaData(
                NotificationConfig(
                    2131230990,
                    2131231864,
                    R.color.teal_200,
                    false,
                    true,
                    true
                )
            )
            .configureGeofence(geofenceConfig)
            .configureFcm(com.moengage.core.config.FcmConfig(true))
            .configurePushKit(com.moengage.core.config.PushKitConfig(true))
            .build()
        MoEngage.initialiseDefaultInstance(builder)
        MoEFireBaseHelper.getInstance().addNonMoEngagePushListener(object : com.moengage.firebase.listener.NonMoEngagePushListener {
            override fun onPushReceived(message: RemoteMessage) {
                // Messages carrying the af-uinstall-tracking data key produce no notification.
                if (message.data.containsKey("af-uinstall-tracking")) {
                    // AppsFlyer uninstall tracking message, nothing to show
                } else {
                    val senderId = message.senderId.orEmpty()
                    // A push is shown only when its sender id matches the native key, ignoring
                    // case. A missing sender id becomes "" and is dropped by isNotBlank.
                    if (senderId.isNotBlank() && senderId.equals(getSenderIdKey(), ignoreCase = true)) {
                        val notification = message.notification
                        // A notification payload leads to showTargetNotification, with its click
                        // action as the target.
                        if (notification != null) {
                            val messageTitle = notification.title
                            val messageDesc = notification.body
                            val messageTarget = notification.clickAction
                            Consta.hasNewNotification = true
                            showTargetNotification(
                                messageTitle.orEmpty(),
                                messageDesc.orEmpty(),
                                messageTarget.orEmpty()
                            )
                        }
                        // This check runs independently of the payload check. One message with
                        // both a notification and non-MoEngage data posts twice, and the second
                        // post replaces the first under id 1.
                        val moEnginePush = MoEPushHelper.getInstance().isFromMoEngagePlatform(message.data)
                        if (message.data.values.isNotEmpty() && !moEnginePush) {
                            Consta.hasNewNotification = true
                            val title = message.data["title"] ?: ""
                            val body = message.data["body"] ?: ""
                            val tag = message.data["tag"]
                            val target = message.data["click_action"]
                            showDefaultNotification(title, body)
                        }
                    }
                }
            }
        })
        MoEFireBaseHelper.getInstance().addTokenListener(object : com.moengage.core.listeners.TokenAvailableListener {
            override fun onTokenAvailable(token: com.moengage.core.model.Token) {
                // Forwards each new push token to AppsFlyer for uninstall tracking.
                AppsFlyerLib.getInstance().updateServerUninstallToken(
                    this@AxisNetApplication,
                    token.pushToken
                )
            }
        })
    }

    /**
     * Sends the MoEngage install or update status only once. On a first run with neither flag set
     * it reports INSTALL. If has_sent_install is false but existing is true it reports UPDATE.
     * Once has_sent_install is true, nothing is sent again.
     */
    private fun trackInstallStatus() {
        val sharedPreferences = getSharedPreferences("axsn", Context.MODE_PRIVATE)
        var appStatus = AppStatus.INSTALL
        if (!sharedPreferences.getBoolean("has_sent_install", false)) {
            appStatus = if (sharedPreferences.getBoolean("existing", false)) {
                AppStatus.UPDATE
            } else {
                AppStatus.INSTALL
            }
            MoEngageTracker.setAppStatus(appStatus)
            // Two separate editors, each applied asynchronously; both flags end up true.
            sharedPreferences.edit().putBoolean("has_sent_install", true).apply()
            sharedPreferences.edit().putBoolean("existing", true).apply()
        }
    }

    @SuppressLint("MissingPermission")
    override fun onCreate() {
        super.onCreate()
        // Set first so that createHttpCache and other users of instance work during the rest of
        // startup.
        instance = this
        MultiDex.install(this)
        cachedKey = null
        sharedPreferences = getSharedPreferences(
            AxisnetTag.AxisnetPref.value,
            Context.MODE_PRIVATE
        )
        // Firebase is initialised before FirebaseAnalytics.getInstance runs on the next line.
        initFirebase()
        firebaseAnalytics = FirebaseAnalytics.getInstance(this)
        initZalbetia()
        trackInstallStatus()
        // Passes the stored dev environment to AppContextProvider before initOptionalTracking
        // checks AppContextProvider.isProd().
        AppContextProvider.setApp(this, isTesting = false, SharedPreferencesHelper(applicationContext).getDevEnv())
        MoEngageTracker.init(getMoengageKey())
        initMoEngage()
        RemoteConfig.initialize(this)
        AnalyticsTracker.init(this)
        AppsFlyerTracker.init(this, helpers.getAppsFlayerKey())
        initOptionalTracking()
        // Installed near the end, so exceptions thrown earlier in onCreate reach whatever default
        // handler existed before.
        setUncaughtHandler(this)
        // Runs last and swallows its own exceptions.
        initDxa()
    }
}
