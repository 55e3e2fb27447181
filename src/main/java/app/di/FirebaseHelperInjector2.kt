/*
 * Declares one method that fills the injected members of an existing FirebaseHelper object.
 */
package app.di

import com.dortedex.net.helper.FirebaseHelper

import javax.inject.Singleton

@Singleton
interface FirebaseHelperInjector2 {
    fun injectFirebaseHelper(firebaseAnalytics: FirebaseHelper)
}
