package appcontext

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import android.content.pm.ApplicationInfo
import com.dortedex.net.config.ServerEnv

/**
 * Holds the application context and the chosen server environment for code that has no context of
 * its own. The Application calls [setApp] first thing; the environment key is the one stored in
 * the preferences (blank until one is chosen).
 */
@SuppressLint("StaticFieldLeak")
object AppContextProvider {

    lateinit var context: Context
        private set

    @get:JvmName("appContextValue") val appContext: Context get() = context

    private var envKey: String = ""
    private var testing: Boolean = false

    fun setApp(app: Application, isTesting: Boolean, envKey: String?) {
        context = app.applicationContext
        testing = isTesting
        this.envKey = envKey.orEmpty()
    }

    @JvmName("contextValue") fun getContext(): Context = context

    fun getAppContext(): Context = context

    fun provide(): Context = context

    /** True for a debuggable build, where the server environment can be switched. */
    fun isDebugMode(): Boolean =
        this::context.isInitialized && (context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0

    fun getServerEnvKey(): String = envKey

    fun setEnvKey(key: String) {
        envKey = key
    }

    fun changeEnv(key: String) = setEnvKey(key)

    fun isEnvSelected(): Boolean = envKey.isNotBlank()

    /** Production unless another environment was chosen. */
    fun isProd(): Boolean = envKey.isBlank() || ServerEnv.PRODUCTION.key.equals(envKey, true)

    /** True when the app was started for tests, against a mock back end. */
    fun isMock(): Boolean = testing

    /** Certificate pins hold for production hosts only; a debug build on another server skips them. */
    fun isPinningDisabled(): Boolean = isDebugMode() && !isProd()
}
