package app.di.factories

import android.app.Application
import com.dortedex.net.helper.AxisNetFirebaseHelper
import javax.inject.Singleton

class FirebaseModule {
    @Singleton
    fun provideFirebaseHelper(app: Application): AxisNetFirebaseHelper = AxisNetFirebaseHelper(app)
}
