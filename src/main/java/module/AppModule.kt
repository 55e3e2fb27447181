package module

import android.app.Application
import com.dortedex.net.helper.AppsFlyerHelper
import com.dortedex.net.helper.FirebaseHelper
import com.dortedex.net.helper.SharedPreferencesHelper
import javax.inject.Singleton

/**
 * Provides the Application and the helpers built from it. The components that take no Application
 * of their own (AppComponentImpl's builder) create it without one and pass the Application to each
 * provide method instead.
 */
class AppModule @JvmOverloads constructor(private val application: Application? = null) {

    fun provideApplication(): Application =
        application ?: throw IllegalStateException("AppModule was created without an Application")

    @Singleton
    fun provideSharedPreferencesHelper(app: Application): SharedPreferencesHelper = SharedPreferencesHelper(app)

    fun provideFirebaseHelper(app: Application): FirebaseHelper = FirebaseHelper(app)

    fun provideAppsFlyerHelper(app: Application): AppsFlyerHelper = AppsFlyerHelper(app)
}
