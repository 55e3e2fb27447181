/*
 * Creates a FirebaseHelper around the given Application, with the method marked @Singleton.
 */
package app.di.factories

import android.app.Application
import com.dortedex.net.helper.FirebaseHelper
import javax.inject.Singleton

class FirebaseModule {
    @Singleton
    fun provideFirebaseHelper(app: Application): FirebaseHelper = FirebaseHelper(app)
}
