package application

import android.app.Application

/**
 * The one module a caller must hand to a component: the running Application.
 */
class ApplicationModule(private val application: Application) {

    fun provideApplication(): Application = application
}
