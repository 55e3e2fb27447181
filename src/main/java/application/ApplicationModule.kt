package application

import android.app.Application
import navigation.DestinationFactory
import navigation.DestinationFactoryImpl

/**
 * The one module a caller must hand to a component: the running Application.
 */
class ApplicationModule(private val application: Application) {

    fun provideApplication(): Application = application

    fun provideRepository(): DestinationFactory = DestinationFactoryImpl()
}
