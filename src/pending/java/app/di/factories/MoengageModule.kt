package app.di.factories

import android.app.Application
import com.dortedex.net.helper.AxisnetMoengageHelper
import javax.inject.Singleton

class MoengageModule {
    @Singleton
    fun provideMoengageHelper(app: Application): AxisnetMoengageHelper = AxisnetMoengageHelper(app)
}
