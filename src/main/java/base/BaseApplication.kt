package base

import android.app.Application
import appcontext.AppContextProvider

/**
 * Base of the app's Application: the Application object that Android creates first; subclasses
 * start their services in onCreate, after the application context is handed to [AppContextProvider].
 */
open class BaseApplication : Application() {
    override fun onCreate() {
        super.onCreate()
        AppContextProvider.setApp(this, isTesting = false, envKey = null)
    }
}
