/*
 * Supplies an AppsFlyerHelper built from the Application, with its factory method marked with the
 * javax.inject Singleton scope.
 */
package app.di.factories

import android.app.Application
import com.dortedex.net.helper.AppsFlyerHelper
import javax.inject.Singleton

class AppsFlyerModule {
    @Singleton
    fun provideAppsFlyerHelper(app: Application): AppsFlyerHelper = AppsFlyerHelper(app)
}
