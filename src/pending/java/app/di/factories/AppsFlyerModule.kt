package app.di.factories

import android.app.Application
import com.dortedex.net.helper.AxisnetAppsFlayerHelper
import javax.inject.Singleton

class AppsFlyerModule {
    @Singleton
    fun provideAppsFlyerHelper(app: Application): AxisnetAppsFlayerHelper = AxisnetAppsFlayerHelper(app)
}
