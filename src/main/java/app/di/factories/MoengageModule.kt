/*
 * Builds a MoEngageHelper around the given Application; the function carries the @Singleton scope.
 */
package app.di.factories

import android.app.Application
import com.dortedex.net.helper.MoEngageHelper
import javax.inject.Singleton

class MoengageModule {
    @Singleton
    fun provideMoengageHelper(app: Application): MoEngageHelper = MoEngageHelper(app)
}
